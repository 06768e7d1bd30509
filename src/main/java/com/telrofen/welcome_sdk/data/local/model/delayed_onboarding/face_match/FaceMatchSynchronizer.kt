/*
 * Sends a stored face-match entity to the remote process-face call and saves the outcome locally.
 * syncFunction builds a deferred request whose response is wrapped in WrappedResponseProcessFace.
 * Bad-request errors become a wrapped result carrying the error, while any other error fails the
 * stream. saveFunction casts the result back and passes it, with the entity's id, to the module
 * repository.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match.FaceMatchModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.WrappedResponseProcessFace

import io.reactivex.Completable
import io.reactivex.Single

class FaceMatchSynchronizer(
        private val welcomeRepo: IncodeWelcomeRepository,
        private val entityRepo: FaceMatchModuleRepository,
        private val entity: FaceMatchEntity
) : EntitySynchronizer<Any> {

    // Sync state is taken once, when the synchronizer is created
    override val isSynced: Boolean = entity.isSynced()

    override fun syncFunction(): Single<out WrappedResponseProcessFace> {
        // Deferring means the remote call runs only when subscribed, and again on each
        // resubscription.
        return Single.defer { processFace() }
    }

    private fun processFace():Single<WrappedResponseProcessFace> {
        return welcomeRepo.processFace(entity.getMatchType(), false)
                .map { processFaceResponse ->
                    WrappedResponseProcessFace(processFaceResponse)
                }
                .onErrorResumeNext { ex: Throwable ->
                    if (ex.isBadRequestError()) {
                        // The error becomes a value with no response, so the stream emits a result
                        // instead of failing.
                        return@onErrorResumeNext Single.just(WrappedResponseProcessFace(null, ex))
                    } else {
                        return@onErrorResumeNext Single.error<WrappedResponseProcessFace>(ex)
                    }
                }
    }

    override fun saveFunction(responseObj: Any): Completable {
        // The cast throws ClassCastException if the object is not a WrappedResponseProcessFace.
        return saveCompletable(responseObj as WrappedResponseProcessFace)
    }

    private fun saveCompletable(face: WrappedResponseProcessFace): Completable {
        // Deferred so the save runs only when the Completable is subscribed.
        return Completable.defer { saveRuntime(face) }
    }

    private fun saveRuntime(face: WrappedResponseProcessFace) = entityRepo.saveFace(face, entity.getId())

}
