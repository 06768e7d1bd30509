/*
 * Turns an approval response into a follow-up stream that fetches and saves the customer's face
 * template through the activity, using the customer id and token from that response.
 */
package com.telrofen.welcome_sdk.ui.approve

import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate

import io.reactivex.ObservableSource

internal class FetchFaceTemplate(private val activity: ApproveActivity) : (ResponseApproveCustomer) -> ObservableSource<out ResponseFaceTemplate> {
    override fun invoke(customer: ResponseApproveCustomer): ObservableSource<out ResponseFaceTemplate> {
        return activity.getAndSaveFaceTemplate(customer.customerId, customer.token) as ObservableSource<out ResponseFaceTemplate>
    }
}
