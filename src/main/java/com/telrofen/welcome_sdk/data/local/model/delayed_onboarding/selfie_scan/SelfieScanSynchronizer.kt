/*
 * Uploads one stored selfie image and stores the server's reply for its SelfieScanEntity.
 * syncFunction checks that the image file exists, base64-encodes it and sends it through
 * welcomeRepo.addFace. saveFunction passes a response to entityRepo under the entity's id.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File

class SelfieScanSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: SelfieScanModuleRepository,
    private val entity: SelfieScanEntity
) : EntitySynchronizer<ResponseAddFace> {

    /**
     * Read once at construction, so isSynced does not change after a later save through this
     * instance.
     */
    private val synced = entity.isUploaded

    override val isSynced: Boolean get() = synced

    override fun sync(): Completable = super.sync()

    /**
     * Deferred so the file check and encoding run on each subscription, not when the Single is
     * built.
     */
    override fun syncFunction(): Single<ResponseAddFace> = Single.defer { faceSource(entity) }

    override fun saveFunction(t: ResponseAddFace): Completable = saveFace(t)

    private fun faceSource(entity: SelfieScanEntity): Single<ResponseAddFace> =
        entity.imagePath?.takeIf { it.isNotEmpty() && File(entity.imagePath).exists() }?.let {
            Single.fromCallable { encodeImage(entity) }
                .onErrorResumeNext {
                    Single.error(MissingFileException(it))
                }
                .flatMap {
                    welcomeRepo.addFace(it, entity.faceLabels, entity.captureType).firstOrError()
                }.onErrorResumeNext {
                    // Bad-request, retryable and missing-file errors become a successful response
                    // carrying the error. Any other error fails the Single.
                    if (it.isBadRequestError() || ErrorUtils.isRetryable(ErrorUtils.getErrorCode(it)) || it is MissingFileException) {
                        Single.just(ResponseAddFace(it))
                    } else {
                        Single.error(it)
                    }
                }
        } ?: kotlin.run {
            Single.just(ResponseAddFace(MissingFileException()))
        }

    private fun encodeImage(entity: SelfieScanEntity): String =
        BitmapUtils.getBase64FromBitmap(BitmapUtils.getBitmapFromFile(File(entity.imagePath)))

    /**
     * Deferred so nothing is written until subscription.
     */
    private fun saveFace(face: ResponseAddFace): Completable = Completable.defer {
        entityRepo.save(face, entity.id)
    }
}
