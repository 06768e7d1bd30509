package com.telrofen.welcome_sdk.ui.id_info

import android.os.Parcel
import android.os.Parcelable

/**
 * Data read from a scanned document and shown for review on the ID info screen.
 * Dates are kept as epoch milliseconds in text form.
 */
data class IdInfoModel(
    val fullName: String,
    val dateOfBirth: String,
    val sex: String,
    val address: String,
    val documentNumber: String,
    val expiryDate: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        parcel.writeString(dateOfBirth)
        parcel.writeString(sex)
        parcel.writeString(address)
        parcel.writeString(documentNumber)
        parcel.writeString(expiryDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IdInfoModel> {
        override fun createFromParcel(parcel: Parcel): IdInfoModel = IdInfoModel(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        override fun newArray(size: Int): Array<IdInfoModel?> = arrayOfNulls(size)
    }
}
