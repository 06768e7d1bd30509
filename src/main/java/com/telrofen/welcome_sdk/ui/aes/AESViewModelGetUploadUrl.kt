package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import kotlinx.coroutines.flow.Flow

/**
 * Requests the document upload URL, passing the value read from the local onboarding data source.
 */
internal suspend fun getUploadUrl(): Flow<NetworkCallState<ResponseDocumentUploadUrl>> =
    CoroutinesRemoteDataSource.getDocumentUploadUrl(OnboardingLocalDataSource.getToken())
