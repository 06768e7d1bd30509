package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.CoroutinesRemoteDataSource
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import kotlinx.coroutines.flow.Flow

internal class SignedDocumentsLambda {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Flow<NetworkCallState<ResponseDocuments>> {
        // The request goes through the data source's dispatch entry, which takes the packed arguments and selector keys
        return CoroutinesRemoteDataSource.encodeSignedDocuments(
            arrayOf<Any?>(OnboardingLocalDataSource.getToken()),
            730717951,
            -730717951,
            System.currentTimeMillis().toInt()
        ) as Flow<NetworkCallState<ResponseDocuments>>
    }
}
