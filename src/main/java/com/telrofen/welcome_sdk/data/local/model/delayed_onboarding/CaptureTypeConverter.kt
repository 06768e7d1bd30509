/*
 * Maps CaptureType to and from its enum ordinal, so stored numbers depend on declaration order.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

internal object CaptureTypeConverter {
    /**
     * An ordinal outside the range of CaptureType.values() throws on this lookup.
     */
    fun fromOrdinal(ordinal: Int): CaptureType {
        return CaptureType.values()[ordinal]
    }

    fun toOrdinal(captureType: CaptureType): Int {
        return captureType.ordinal
    }
}
