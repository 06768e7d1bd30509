package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

/**
 * Every field has a default, so an instance can be built with no arguments; all fields are
 * read-only.
 */
class FaceMatchResultEntity(
        _id: Long = 0,
        val faceMatchId: Long = 0,
        val confidence: Double = 0.toDouble(),
        val isFaceMatched: Boolean = false,
        val isExistingUser: Boolean = false,
        val existingInterviewId: String = "",
        val isNameMatched: Boolean = false,
        val resultCode: String = "",
        val error:String = ""
    )
{
    // The id is taken from the value passed to the constructor
    val id: Long = _id
}
