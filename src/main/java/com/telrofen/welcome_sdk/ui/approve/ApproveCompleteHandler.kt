/*
 * Forwards a finished approval to the activity as the status, customer id and token of the
 * approve-customer response.
 */
package com.telrofen.welcome_sdk.ui.approve

import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate

import kotlin.Pair

internal class ApproveCompleteHandler(private val activity: ApproveActivity) : (Pair<ResponseApproveCustomer, ResponseFaceTemplate?>) -> Unit {
    override fun invoke(pair: Pair<ResponseApproveCustomer, ResponseFaceTemplate?>) {
        // Only the first element of the pair is read, so the face template in the second slot,
        // null or not, has no effect here.
        val tokenInResponse = pair.first

        activity.onApproveComplete(
            tokenInResponse.status,
            tokenInResponse.customerId,
            tokenInResponse.token
        )
    }
}
