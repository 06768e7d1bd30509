package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResults
import com.telrofen.welcome_sdk.data.remote.beans.IdVerificationResults
import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus

/** What the results screen showed: the session's status and the score of each check. */
class UserScoreResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val statusText: String? = null,
    @JvmField val status: ResultsStatus? = null,
    @JvmField val idValidation: IdVerificationResults? = null,
    @JvmField val liveness: LivenessCheckResults? = null,
    @JvmField val faceRecognition: FacialRecognitionResults? = null,
    @JvmField val governmentValidation: GovernmentValidationResults? = null,
    @JvmField val overall: String? = null,
) : BaseResult(resultCode, error)
