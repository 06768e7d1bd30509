package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Bitmap
import android.util.Base64
import com.telrofen.welcome_sdk.DelayedOnboardingHandler
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.commons.utils.ConnectivityChecker
import com.telrofen.welcome_sdk.commons.utils.DeviceEnvironmentChecker
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.data.remote.beans.ZoomFrameSource
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The ID capture screen's access to the SDK: the device check of capture-only mode, the upload of
 * each captured side with the server's checks on it, the results handed to the flow, and the
 * signals of the camera injection test.
 */
class IdCaptureRepository(
    private val idScan: IdScan,
    private val incodeWelcome: IncodeWelcome,
    private val talkBackUtil: TalkBackUtil,
    private val delayedOnboardingHandler: DelayedOnboardingHandler,
    private val delayedOnboardingRepository: DelayedOnboardingRepository,
    private val incodeWelcomeRepository: IncodeWelcomeRepository,
    private val deviceEnvironmentChecker: DeviceEnvironmentChecker,
    private val connectivityChecker: ConnectivityChecker,
    private val coroutineScope: CoroutineScope,
) {
    private val scanResults = mutableListOf<Pair<DocumentType, IdScanResult>>()
    private val sentZoomedFrames = mutableSetOf<ZoomFrameSource>()
    private var failedUploads = 0

    /** In capture-only mode the device is checked here; an unsafe device throws. */
    suspend fun checkDeviceSafetyInCaptureOnlyMode() {
        if (incodeWelcome.isCaptureOnlyMode) {
            deviceEnvironmentChecker.checkIfDeviceEnvironmentIsSafe()
        }
    }

    /** The capture ends with [error]: the flow gets an error result. */
    fun reportTerminalError(error: Throwable) {
        ModuleResultsBus.publish(IdScanCompleted(ResultCode.ERROR, error))
    }

    /** In test mode no capture runs: a made-up result stands for it. */
    fun shouldPublishDummyResultInTestMode(): Boolean = incodeWelcome.isTestMode

    fun publishDummyResult() {
        val result = IdScanResult(ResultCode.SUCCESS, type = idScan.idType ?: IdScan.IdType.ID)
        result.idCategory = idScan.idCategory
        ModuleResultsBus.publish(ToFrontIdScanResult(result))
        ModuleResultsBus.publish(IdScanCompleted(ResultCode.SUCCESS))
    }

    /** The flow records the capture, so without the microphone it can't go on. */
    fun isRecordingMandatory(): Boolean = idScan.isRecordingSupported

    /** Age assurance as the session's flow configuration sets it (ResponseFlowConfiguration.isAgeAssuranceEnabled). */
    fun isAgeAssuranceUXEnabled(): Boolean = incodeWelcome.serverConfiguration?.isAgeAssuranceEnabled() == true

    /** The camera injection test is a check for a virtual environment; the SDK's setting can turn it off. */
    fun isIdealEnvironmentTestEnabled(): Boolean =
        !incodeWelcome.internalConfig.isVirtualEnvironmentDetectionDisabled

    /** Time the camera takes to apply a zoom before the next frame shows it. */
    fun getZoomOperationDelayMs(): Long = ZOOM_OPERATION_DELAY_MS

    /** Time the camera takes to apply an exposure compensation before the next frame shows it. */
    fun getExposureOperationDelayMs(): Long = EXPOSURE_OPERATION_DELAY_MS

    /** The first zoomed frame of each side goes to the server. */
    fun sendZoomedFrameIfNeeded(source: ZoomFrameSource, frame: Bitmap) {
        if (!sentZoomedFrames.add(source)) return
        val base64 = frame.toJpegBase64()
        coroutineScope.launch(Dispatchers.IO) {
            try {
                incodeWelcomeRepository.sendZoomedFrame(source.name, base64).blockingFirst()
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    /** The injection test found the camera feed unsafe: the server and the flow are told. */
    fun sendUnsafeEnvironmentSignal() {
        incodeWelcome.unsafeEnvironmentDetected.set(true)
        coroutineScope.launch(Dispatchers.IO) {
            try {
                incodeWelcomeRepository.sendUnsafeEnvironment().blockingFirst()
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    /**
     * Uploads the captured side and applies the server's checks to it: classification, glare,
     * sharpness, shadow and readability, the first failing one giving its error. After as many
     * failed uploads as the capture attempts allow, the error ends the capture.
     */
    suspend fun storeAndUpload(
        idType: IdScan.IdType,
        documentType: DocumentType,
        captureType: CaptureType,
        bitmap: Bitmap,
        injectionScore: Int,
    ): IdScanResult = withContext(Dispatchers.IO) {
        val file = bitmap.toJpegFile()
        if (incodeWelcome.isDelayedMode) {
            return@withContext keepForDelayedOnboarding(idType, documentType, file)
        }
        val request = UploadIdScanRequest(file, idScan.idCategory, captureType, 0, null, null)
        try {
            val response = if (documentType == DocumentType.BACK_ID) {
                SendBackIdScan(incodeWelcomeRepository, request)
            } else {
                SendFrontIdScan(incodeWelcomeRepository, request).also {
                    incodeWelcomeRepository.setSkipGlareBackId(it.skipGlareBackId)
                }
            }
            checkScan(response)
            IdScanResult(ResultCode.SUCCESS, type = idType).apply {
                classifiedIdType = response.classifiedIdType
                issueName = response.issueName
                issueYear = response.issueYear
                countryCode = response.countryCode
                failReason = response.failReason
                skipBackIdCapture = response.shouldSkipBackIdCapture()
                idCategory = idScan.idCategory
                idImagePath = file.path
                idealCaptureEnvironmentTestResult = injectionScore
            }.also { scanResults.add(documentType to it) }
        } catch (e: IdCaptureUploadError) {
            file.delete()
            failedUploads++
            if (idScan.captureAttempts in 1..failedUploads) throw IdCaptureUploadError.RetryCountLimit(e)
            throw e
        } catch (e: Exception) {
            file.delete()
            throw e
        }
    }

    /**
     * In delayed mode the side is kept on the device, as the other capture screens keep theirs; the
     * server checks it when the onboarding is synced.
     */
    private fun keepForDelayedOnboarding(idType: IdScan.IdType, documentType: DocumentType, file: File): IdScanResult {
        val phase = when {
            documentType == DocumentType.BACK_ID -> ValidationPhase.SCAN_ID_BACK
            idType == IdScan.IdType.PASSPORT -> ValidationPhase.SCAN_PASSPORT
            else -> ValidationPhase.SCAN_ID_FRONT
        }
        delayedOnboardingHandler.onIdCaptured(file.path, idType.name, idScan.idCategory == IdCategory.SECOND, phase)
        return IdScanResult(ResultCode.SUCCESS, type = idType).apply {
            idCategory = idScan.idCategory
            idImagePath = file.path
        }.also { scanResults.add(documentType to it) }
    }

    private fun checkScan(response: ResponseIdScan) {
        when {
            !response.isClassified() -> throw IdCaptureUploadError.UnacceptableId()
            !response.isSkipGlareCheck() && response.getGlare() < MIN_SCORE -> throw IdCaptureUploadError.Glare()
            response.getSharpness() < MIN_SCORE -> throw IdCaptureUploadError.Blur()
            response.shadow > MAX_SHADOW -> throw IdCaptureUploadError.Shadow()
            !response.isReadable() -> throw IdCaptureUploadError.Readability()
        }
    }

    /** The sides captured so far go to the flow, front first, then the end of the scan. */
    fun completeIdCapture() {
        scanResults.forEach { (documentType, result) ->
            val sideResult = if (documentType == DocumentType.BACK_ID) {
                ToBackIdScanResult(result)
            } else {
                ToFrontIdScanResult(result)
            }
            ModuleResultsBus.publish(sideResult)
        }
        scanResults.clear()
        ModuleResultsBus.publish(IdScanCompleted(ResultCode.SUCCESS))
    }

    private fun Bitmap.toJpegBytes(): ByteArray =
        ByteArrayOutputStream().use { out ->
            compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
            out.toByteArray()
        }

    private fun Bitmap.toJpegBase64(): String = Base64.encodeToString(toJpegBytes(), Base64.NO_WRAP)

    private fun Bitmap.toJpegFile(): File =
        File.createTempFile(ID_IMAGE_PREFIX, ".jpg").also { file ->
            FileOutputStream(file).use { it.write(toJpegBytes()) }
        }

    private companion object {
        const val ZOOM_OPERATION_DELAY_MS = 500L
        const val EXPOSURE_OPERATION_DELAY_MS = 500L
        const val MIN_SCORE = 20.0
        const val MAX_SHADOW = 1.0
        const val JPEG_QUALITY = 90
        const val ID_IMAGE_PREFIX = "id_capture"
    }
}
