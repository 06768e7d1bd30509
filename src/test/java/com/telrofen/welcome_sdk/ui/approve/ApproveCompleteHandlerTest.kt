package com.telrofen.welcome_sdk.ui.approve

import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer
import com.telrofen.welcome_sdk.results.ApproveResult
import com.telrofen.welcome_sdk.results.ResultCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The server's approval answer as the approve screen hands it on. The screen is built but not
 * created: creating it builds the SDK's object graph, which decodes hidden strings.
 */
@RunWith(RobolectricTestRunner::class)
class ApproveCompleteHandlerTest {

    // The answer's parse reads hidden keys, so the answer is built through its own constructor.
    private fun answer(status: Boolean, customerId: String, token: String): ResponseApproveCustomer =
        ResponseApproveCustomer::class.java
            .getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .newInstance(status, customerId, token)

    @Test
    fun anApprovalEndsTheModuleWithTheCustomerAndARefusalWithAnError() {
        val results = ModuleResultsBus.getResults().ofType(ApproveResult::class.java).test()

        val approved = Robolectric.buildActivity(ApproveActivity::class.java).get()
        ApproveCompleteHandler(approved).invoke(Pair(answer(true, "customer-1", "token-1"), null))
        val refused = Robolectric.buildActivity(ApproveActivity::class.java).get()
        ApproveCompleteHandler(refused).invoke(Pair(answer(false, "", ""), null))

        val (success, error) = results.values()
        assertEquals(ResultCode.SUCCESS, success.resultCode)
        assertEquals("customer-1", success.customerId)
        assertEquals("token-1", success.customerToken)
        assertEquals(ResultCode.ERROR, error.resultCode)
        assertTrue(approved.isFinishing && refused.isFinishing)
    }
}
