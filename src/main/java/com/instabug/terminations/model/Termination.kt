/*
 * Models an app termination incident that is stored on disk and can carry attachments. The Factory
 * builds instances. Given a state and a context, it marks the state as foreground, writes it as
 * JSON into the incident's saving directory and keeps the returned Uri in stateUri. Given a
 * screenshots directory and a context, it attaches a zip of repro screenshots. Attachment calls go
 * to a private BasicAttachmentsHolder, and equality and hashing use only metadata and id.
 */
package com.instabug.terminations.model

import android.content.Context
import android.net.Uri
import com.instabug.commons.AttachmentsHolder
import com.instabug.commons.BasicAttachmentsHolder
import com.instabug.commons.caching.DiskHelper
import com.instabug.commons.models.Incident
import com.instabug.commons.models.IncidentMetadata
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.internal.storage.operation.WriteStateToFileDiskOperation
import com.instabug.library.model.Attachment
import com.instabug.library.model.State
import java.io.File
import java.io.IOException
import org.json.JSONException

internal class Termination(
    override val metadata: IncidentMetadata,
    val id: Long
) : Incident, AttachmentsHolder {

    var sessionId: String? = null

    var state: State? = null
        private set

    var stateUri: Uri? = null

    var temporaryServerToken: String? = null

    var incidentState: Int = 1

    override val type: Incident.Type = Incident.Type.Termination

    override fun getSavingDirOnDisk(ctx: Context): File {
        // The directory is keyed by type name and id, and type is always Termination, so two
        // instances with id 42 share one directory.
        return DiskHelper.getIncidentSavingDirectory(ctx, type.name, id.toString())
    }

    fun readStateFile(context: Context) {
        // Loads the state from stateUri, which the factory sets only when it received both a state
        // and a context.
        state = State.getState(context, stateUri)
    }

    override fun addAttachment(uri: Uri?, type: Attachment.Type, isEncrypted: Boolean) {
        attachmentsHolder.addAttachment(uri, type, isEncrypted)
    }

    fun clearStateFile() {
        state = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Termination) return false

        if (metadata != other.metadata) return false
        return id == other.id
    }

    override var attachments: List<Attachment>
        get() = attachmentsHolder.attachments
        set(value) {
            attachmentsHolder.attachments = value
        }

    override fun hashCode(): Int {
        var result = metadata.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "Termination(metadata=$metadata, id=$id)"
    }

    /**
     * Property initializers run in the constructor, so this holder exists before any attachment
     * method can be called despite being declared below them.
     */
    private val attachmentsHolder: AttachmentsHolder = BasicAttachmentsHolder()

    object Factory {

        private fun addReproScreenshotsAttachment(
            termination: Termination,
            context: Context,
            screenshotsDir: File
        ) {
            // The zip path can be null, in which case no attachment is added.
            val (reproScreenshotsZipUri, isEncrypted) = DiskHelper.getReproScreenshotsZipPath(
                context,
                termination.id.toString(),
                termination.getSavingDirOnDisk(context),
                screenshotsDir
            )
            if (reproScreenshotsZipUri != null) {
                val encryptedAttachmentUri: Uri? = Uri.parse(reproScreenshotsZipUri)
                termination.addAttachment(
                    encryptedAttachmentUri, Attachment.Type.VISUAL_USER_STEPS, isEncrypted
                )
            }
        }

        @Throws(IOException::class, JSONException::class)
        private fun persist(state: State, context: Context, savingDir: File): Uri {
            // The state is written as JSON to a file named app_termination_state, and the write
            // operation's Uri is returned.
            val stateFile: File = DiskHelper.getIncidentStateFile(savingDir,
                "app_termination_state")
            return DiskUtils.with(context)
                .writeOperation(WriteStateToFileDiskOperation(stateFile, state.toJson()))
                .execute()
        }

        @Throws(IOException::class, JSONException::class)
        operator fun invoke(
            ctx: Context?,
            id: Long,
            sessionId: String,
            state: State?,
            screenshotsDir: File?,
            metadata: IncidentMetadata = IncidentMetadata.Factory.create()
        ): Termination = Termination(metadata, id).apply {
            // The caller's State is marked foreground even when ctx is null, but then it is not
            // persisted and stateUri stays null.
            state?.apply {
                setAppStatusToForeground()
                stateUri = ctx?.let {
                    persist(this, ctx, getSavingDirOnDisk(ctx))
                }
            }
            screenshotsDir?.let {
                ctx?.let {
                    addReproScreenshotsAttachment(this, ctx, screenshotsDir)
                }
            }
            // sessionId is assigned only after the disk work, and if persisting throws, no
            // Termination is returned.
            this.sessionId = sessionId
        }
        // Skips all disk work and runs creator with the new instance as its receiver.
        operator fun invoke(
            id: Long,
            metadata: IncidentMetadata,
            creator: Termination.() -> Unit
        ) = Termination(metadata, id).apply(creator)
    }
}
