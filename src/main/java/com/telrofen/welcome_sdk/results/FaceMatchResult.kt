package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IdCategory

/**
 * The face match's result: how close the selfie is to the face of the first and of the second ID,
 * whether the face belongs to a user already known, the IDs it was matched with and the ID processing
 * the match belongs to.
 * A score the match did not compute stays -1.0.
 */
class FaceMatchResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val faceMatchConfidence: Double = -1.0,
    @JvmField val secondIdFaceMatchConfidence: Double = -1.0,
    @JvmField val nfcFaceMatchConfidence: Double = -1.0,
    @JvmField val secondIdNfcFaceMatchConfidence: Double = -1.0,
    @JvmField val isExistingUser: Boolean = false,
    @JvmField val idCategories: List<IdCategory> = emptyList(),
    @JvmField val processId: String? = null,
) : BaseResult(resultCode, error)
