package com.telrofen.welcome_sdk.modules

import android.os.Parcel
import android.os.Parcelable

/**
 * Module configuration for the combined consent screen
 */
public class CombinedConsent(
    combinedConsentsId: String? = null
) : BaseModule(module = Modules.COMBINED_CONSENT), Parcelable {

    public val combinedConsentsId: String? = combinedConsentsId

    // CombinedConsentActivity takes its configuration as a parcelable extra
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(combinedConsentsId)
    }

    public companion object CREATOR : Parcelable.Creator<CombinedConsent> {
        override fun createFromParcel(source: Parcel): CombinedConsent = CombinedConsent(source.readString())

        override fun newArray(size: Int): Array<CombinedConsent?> = arrayOfNulls(size)
    }

    /** Builder for `CombinedConsent` configuration */
    public class Builder {
        private var combinedConsentsId: String? = null

        /** @param combinedConsentsId id of the consents set shown */
        public fun setCombinedConsentsId(combinedConsentsId: String?): Builder {
            this.combinedConsentsId = combinedConsentsId
            return this
        }

        public fun build(): CombinedConsent = CombinedConsent(combinedConsentsId)
    }
}
