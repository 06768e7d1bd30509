package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import kotlinx.coroutines.flow.Flow

// Requests the unsigned documents using the token kept by the local onboarding data source.
internal suspend fun getUnsignedDocuments(): Flow<NetworkCallState<ResponseDocuments>> {
    return CoroutinesRemoteDataSource.getUnsignedDocuments(OnboardingLocalDataSource.getToken())
}
