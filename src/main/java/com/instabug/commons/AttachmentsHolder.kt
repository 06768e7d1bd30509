package com.instabug.commons

import android.net.Uri

import com.instabug.library.model.Attachment

/**
 * An incident that carries attachments.
 */
interface AttachmentsHolder {
    var attachments: List<Attachment>

    fun addAttachment(uri: Uri?, type: Attachment.Type, isEncrypted: Boolean)
}
