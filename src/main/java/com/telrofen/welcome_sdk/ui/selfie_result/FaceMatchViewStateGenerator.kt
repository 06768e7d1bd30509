package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseProcessFace
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Single

/** Builds the face match screen's first state from the images the earlier captures saved. */
internal class FaceMatchViewStateGenerator(private val repository: IncodeWelcomeRepository) {

    fun generate(faceMatch: FaceMatch): Single<FaceMatchContract.ViewState> = Single.fromCallable {
        val idFacePaths = if (faceMatch.matchType == FaceMatch.MatchType.NFC_SELFIE) {
            listOf(repository.nfcSelfiePath)
        } else {
            faceMatch.idCategories.map {
                if (it == IdCategory.SECOND) repository.frontSecondIdFaceCropPath else repository.frontIdFaceCropPath
            }
        }
        FaceMatchContract.ViewState(repository.croppedSelfiePath, idFacePaths)
    }
}

/**
 * The server's match as the face match result. [secondIdConfidence] is the match with the second ID,
 * taken from its own call when the selfie is matched with both IDs.
 */
internal fun ResponseProcessFace.toFaceMatchResult(
    idCategories: List<IdCategory>,
    processId: String?,
    secondIdConfidence: Double = -1.0,
): FaceMatchResult = FaceMatchResult(
    ResultCode.SUCCESS,
    null,
    confidence,
    secondIdConfidence,
    -1.0,
    -1.0,
    isExistingUser,
    idCategories,
    processId,
)
