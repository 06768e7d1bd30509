/*
 * Uploads one locally stored document scan to the server and saves the wrapped outcome back
 * against the entity. syncFunction defers sendFile, which checks the file, uploads it and, for
 * address statements or medical documents, runs a follow-up processing call. Successes and handled
 * errors alike come out as a WrappedResponseDocumentScan. saveFunction casts that response and
 * defers a save to the local repository, keyed by entity id and document type.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseDocumentScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

class DocumentScanSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: DocumentScanModuleRepository,
    private val entity: DocumentScanEntity
) : EntitySynchronizer<Any?> {

    /**
     * Read once from entity.updated at construction, so later changes to the entity are not
     * reflected.
     */
    override val isSynced: Boolean = entity.updated

    /**
     * Deferred, so the file check and upload run on each subscription rather than when this method
     * is called.
     */
    override fun syncFunction(): Single<out WrappedResponseDocumentScan> = Single.defer { sendFile() }

    override fun saveFunction(response: Any?): Completable {
        // The cast throws ClassCastException for any other response type, since the interface's
        // Any? does not enforce it.
        return saveScan(response as WrappedResponseDocumentScan)
    }

    override fun sync(): Completable {
        return super.sync()
    }

    private fun sendFile(): Single<WrappedResponseDocumentScan> {
        // A null path, an empty path or a file not on disk all succeed with a result carrying
        // MissingFileException, rather than failing the stream.
        return entity.documentPath?.let { path ->
            if (path.isNotEmpty() && File(path).exists()) {
                // singleOrError fails the upload if the source emits no item or more than one.
                welcomeRepo.sendDocumentScan(
                    entity.documentType,
                    File(path),
                    entity.name,
                    null,
                    0
                ).singleOrError()
                    .flatMap { handleSuccess(it) }
                    .onErrorResumeNext { handleError(it) }
            } else {
                Single.just(WrappedResponseDocumentScan(error = MissingFileException()))
            }
        } ?: Single.just(WrappedResponseDocumentScan(error = MissingFileException()))
    }

    private fun handleSuccess(success: ResponseSuccess): Single<WrappedResponseDocumentScan> {
        // A non-success response skips the follow-up processing and is wrapped with no second
        // value.
        if (!success.isSuccess()) {
            return Single.just(WrappedResponseDocumentScan(success to null))
        }
        return when (entity.documentType) {
            DocumentType.ADDRESS_STATEMENT -> processAddressDocument(success)
            DocumentType.MEDICAL_DOC -> processMedicalDocument(success)
            else -> Single.just(WrappedResponseDocumentScan(success to null))
        }
    }

    // Bad requests and handled error codes are wrapped as a result; any other error fails the sync.
    private fun handleError(e: Throwable): Single<WrappedResponseDocumentScan> {
        // Errors from the follow-up processing calls also land here, because onErrorResumeNext is
        // applied after flatMap.
        return if (e.isBadRequestError() || ErrorUtils.isRetryable(ErrorUtils.errorCode(e))) {
            Single.just(WrappedResponseDocumentScan(error = e))
        } else {
            Single.error(e)
        }
    }

    private fun processAddressDocument(success: ResponseSuccess): Single<WrappedResponseDocumentScan> {
        // The processing result is dropped; OCR data is fetched next with the repository's current
        // token, and only that data is paired with the upload response.
        return welcomeRepo.processAddressStatement()
            .singleOrError()
            .flatMap { welcomeRepo.fetchOCRData(welcomeRepo.token).singleOrError() }
            .map {
                WrappedResponseDocumentScan(success to it)
            }

    }

    private fun processMedicalDocument(success: ResponseSuccess): Single<WrappedResponseDocumentScan> {
        return welcomeRepo.processMedicalDoc()
            .singleOrError()
            .map { WrappedResponseDocumentScan(success to it) }
    }

    private fun saveScan(scan: WrappedResponseDocumentScan): Completable {
        // Deferred so the repository save starts only when the Completable is subscribed.
        return Completable.defer { entityRepo.saveDocumentScanResult(entity.id, entity.documentType, scan) }
    }
}
