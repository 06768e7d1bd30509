package com.telrofen.welcome_sdk

import android.graphics.Bitmap
import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * Records an onboarding on the device while the SDK runs in delayed mode: the flow and session
 * configuration, an empty entry per capture module, then each capture as the screens finish it.
 * SyncDelayedOnboardingHandler uploads what is recorded here later.
 */
class DelayedOnboardingHandler internal constructor() {

    private val disposables = CompositeDisposable()

    /** The id of the delayed onboarding being recorded; null until [start] runs. */
    @Volatile
    private var onboardingId: Single<Long>? = null

    private val component: DelayedOnboardingRepositoryComponent
        get() = IncodeWelcome.getInstance().delayedOnboardingRepositoryComponent

    private val repository get() = component.delayedOnboardingRepository

    /** Stores the configurations of a new delayed onboarding and an empty entry for each of its capture modules. */
    fun start(sessionConfig: SessionConfig, flowConfig: FlowConfig) {
        val id = repository.setDelayedOnboarding(flowConfig, sessionConfig).cache()
        onboardingId = id
        disposables.add(
            id.flatMapCompletable { setModules(it, flowConfig.modules) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, DelayedOnboardingHandlerSetModules3.instance)
        )
    }

    // One entry per capture module, in the flow's order; modules without a capture keep none.
    private fun setModules(id: Long, modules: List<BaseModule>): Completable {
        return Observable.fromIterable(modules.withIndex())
            .concatMapCompletable { (position, module) ->
                when (module.module) {
                    Modules.ID -> component.idScanModuleRepository
                        .createEmptyIdScanEntry(id, (module as IdScan).scanStep, position)
                    Modules.ID_OCR -> component.processIdModuleRepository.createEmptyProcessIdEntry(id, position)
                    Modules.DOCUMENT_CAPTURE -> component.documentScanModuleRepository
                        .createEmptyDocumentScanEntry(id, position)
                    Modules.SELFIE -> component.selfieScanModuleRepository.createEmptySelfieScanEntry(id, position)
                    Modules.FACE_MATCH -> component.faceMatchModuleRepository
                        .createEmptyFaceMatchEntry(id, (module as FaceMatch).matchType, position)
                    Modules.COMBINED_CONSENT -> component.combinedConsentModuleRepository
                        .createEmptyCombinedConsentEntry(id, position)
                    else -> Completable.complete()
                }
            }
    }

    private fun onOnboarding(action: (Long) -> Completable): Completable {
        val id = onboardingId ?: return Completable.error(IllegalStateException("No delayed onboarding started"))
        return id.flatMapCompletable { action(it) }
    }

    private fun run(action: (Long) -> Completable, onError: (Throwable) -> Unit) {
        disposables.add(
            onOnboarding(action)
                .subscribeOn(Schedulers.io())
                .subscribe({}, onError)
        )
    }

    /** Keeps the type of ID the user chose. */
    fun setIdType(idType: IdScan.IdType) {
        run({ component.idScanModuleRepository.setChosenIdType(it, idType) },
            DelayedOnboardingHandlerSetIdType2)
    }

    /** Keeps a side of the ID (or the passport) the user captured. */
    fun onIdCaptured(imagePath: String?, idType: String, isSecondId: Boolean, phase: ValidationPhase) {
        run({ component.idScanModuleRepository.completeOrUpdateIdScan(it, imagePath, idType, isSecondId, phase) },
            DelayedOnboardingHandlerSetIdType2)
    }

    /** Keeps the document the user captured. */
    fun onDocumentCaptured(file: File, documentType: DocumentType, documentTypeName: String) {
        run({ completeDocumentScan(it, file, documentType, documentTypeName) },
            DelayedOnboardingHandlerCompleteDocumentScan2.instance)
    }

    private fun completeDocumentScan(
        id: Long,
        file: File,
        documentType: DocumentType,
        documentTypeName: String,
    ): Completable = component.documentScanModuleRepository
        .markDocumentScanCompleted(id, file, documentType, documentTypeName)

    /** Writes the selfie to the delayed onboarding's folder and keeps it with its face data. */
    fun completeSelfieScan(bitmap: Bitmap, faceData: Map<*, *>): Completable {
        return onOnboarding { id ->
            Single.fromCallable {
                val file = repository.createFile(SELFIE_FILE_NAME)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
                file
            }.flatMapCompletable { file ->
                component.selfieScanModuleRepository.completeSelfieScan(id, file.absolutePath, faceData)
            }
        }
    }

    /** Marks the flow's ID processing as done on the device; the ID is processed on the server when the onboarding syncs. */
    fun completeProcessId() {
        run({ component.processIdModuleRepository.markProcessIdCompleted(it) }, DelayedOnboardingHandlerSetIdType2)
    }

    /** Keeps the result of the combined consent. */
    fun completeCombinedConsent(result: CombinedConsentResult) {
        run({ component.combinedConsentModuleRepository.setCombinedConsentResult(result, it) },
            DelayedOnboardingHandlerCompleteCombinedConsent2.instance)
    }

    /** Marks the onboarding recorded since [start] as complete, ready to be synced. */
    fun markDelayedOnboardingCompleted() {
        run({ repository.markDelayedOnboardingCompleted(it) },
            DelayedOnboardingHandlerMarkDelayedOnboardingCompleted3)
        onboardingId = null
    }

    // The session a synced onboarding started on the server: its interview id replaces the stored one.
    private fun updateInterviewId(interviewId: String, sessionConfig: SessionConfigEntity) {
        disposables.add(
            repository.updateSessionConfig(interviewId, sessionConfig)
                .subscribeOn(Schedulers.io())
                .subscribe({}, DelayedOnboardingHandlerMarkDelayedOnboardingCompleted3)
        )
    }

    // Deletes the images of the captures already synced.
    private fun cleanupSyncedFiles(): Completable = repository.cleanupSyncedFiles()

    companion object {
        private const val SELFIE_FILE_NAME = "selfie"
        private const val JPEG_QUALITY = 100

        private val sharedInstance: DelayedOnboardingHandler by lazy(DelayedOnboardingHandlerCompanionInstance2.instance)

        @JvmStatic
        fun getInstance(): DelayedOnboardingHandler = sharedInstance

        @JvmStatic
        fun handler(): DelayedOnboardingHandler = sharedInstance

        /** Runs the call [first] + [second] names on the handler in args[0]. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, stamp: Int): Any? {
            val handler = args[0] as DelayedOnboardingHandler
            return when (first + second) {
                6 -> handler.updateInterviewId(args[1] as String, args[2] as SessionConfigEntity)
                9 -> handler.cleanupSyncedFiles()
                else -> throw IllegalArgumentException("Unknown call $first $second")
            }
        }
    }
}
