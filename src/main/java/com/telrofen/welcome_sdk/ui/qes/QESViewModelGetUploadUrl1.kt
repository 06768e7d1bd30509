package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import kotlinx.coroutines.flow.Flow

internal object QESViewModelGetUploadUrl1 {
    // Requests the document upload URL, keyed by the value kept in the local onboarding data source.
    suspend fun getUploadUrl(): Flow<NetworkCallState<ResponseDocumentUploadUrl>> {
        return CoroutinesRemoteDataSource.getDocumentUploadUrl(
            OnboardingLocalDataSource.getStoredValue()
        )
    }
}
