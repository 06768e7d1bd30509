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
    // The id passed to the constructor is not used; the id always starts at 0
    val id: Long = 0
}
