/*
 * Synchronizes one stored ID-processing entity with the server. syncFunction asks the welcome
 * repository to process the ID and keeps the first result, turning some errors into an ERROR
 * result. saveFunction stores a result through the module repository under the entity's id. The
 * synced flag is read from the entity once, at construction.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource

class ProcessIdSynchronizer(
    private val welcomeRepo: IncodeWelcomeRepository,
    private val entityRepo: ProcessIdModuleRepository,
    private val entity: ProcessIdEntity
) : EntitySynchronizer<IdProcessResult> {

    private val synced: Boolean = entity.isSynced()

    override val isSynced: Boolean get() = synced

    /**
     * The repository call is deferred until subscription, so each subscription sends a new
     * request; firstOrError keeps only the first emitted pair, and an empty stream fails with
     * NoSuchElementException, which also reaches handleError.
     */
    override fun syncFunction(): Single<out IdProcessResult> = Single.defer {
        welcomeRepo.processId(false)
            .map { it.first }
            .firstOrError()
            .onErrorResumeNext { error: Throwable -> handleError(error) }
    }

    override fun saveFunction(result: IdProcessResult): Completable = Completable.defer {
        // The entity's id comes from invokeGetId and is cast to Long; any other return type throws
        // ClassCastException.
        entityRepo.saveProcessIdResult(
            result,
            ProcessIdEntity.invokeGetId(
                arrayOf<Any?>(entity),
                -2031445062,
                2031445062,
                System.identityHashCode(entity)
            ) as Long
        )
    }

    /**
     * Bad request errors, and errors whose code ErrorUtils accepts, resolve to an error result;
     * any other error is propagated.
     */
    private fun handleError(error: Throwable): SingleSource<out IdProcessResult> {
        if (error.isBadRequestError()) {
            // The result has no data, only the ERROR code and the original throwable.
            return Single.just(IdProcessResult(ResultCode.ERROR, null).apply { this.error = error })
        }

        val errorCode = ErrorUtils.getCameraFacing(error)
        if (!(ErrorUtils.getCameraFacing(arrayOf<Any?>(errorCode), 1874743973, -1874743973, errorCode) as Boolean)) {
            return Single.error<IdProcessResult>(error)
        }
        return Single.just(IdProcessResult(ResultCode.ERROR, null).apply { this.error = error })
    }
}
