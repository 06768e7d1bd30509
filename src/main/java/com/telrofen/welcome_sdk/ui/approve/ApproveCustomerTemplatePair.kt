/*
 * Combines an approval response and a face template that may be null into one Pair, approval
 * first, which is the order the completion handler expects when it reads the first element.
 */
package com.telrofen.welcome_sdk.ui.approve

import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate

import kotlin.Pair

internal class ApproveCustomerTemplatePair : (ResponseApproveCustomer, ResponseFaceTemplate?) -> Pair<ResponseApproveCustomer, ResponseFaceTemplate?> {
    override fun invoke(customer: ResponseApproveCustomer, template: ResponseFaceTemplate?): Pair<ResponseApproveCustomer, ResponseFaceTemplate?> {
        return Pair(customer, template)
    }
}
