/*
 * Fetches the unsigned documents as a flow of network call states, passing along the token from
 * the local onboarding store.
 */
package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import kotlinx.coroutines.flow.Flow

internal class UnsignedDocumentsLambda {
    suspend operator fun invoke(): Flow<NetworkCallState<ResponseDocuments>> {
        // getToken runs on every invoke, so each call uses whatever token is stored at that
        // moment.
        return CoroutinesRemoteDataSource.getUnsignedDocuments(OnboardingLocalDataSource.getToken())
    }
}
