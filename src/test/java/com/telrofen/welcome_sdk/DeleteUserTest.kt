package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.ui.awaitMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deleting a user, as the app asks IncodeWelcome, under the session's token, on the loopback server stand-in. The
 * answer's parse reads a hidden key (ResponseSuccess.parse), so the listener is told the server error that stop gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeleteUserTest : WelcomeFlowTestBase(loopbackRepository = true) {

    @Test
    fun theUserOfTheSessionIsDeletedOnTheServer() {
        val start = loopback.remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
        loopback.repository.setToken(start.token)
        val userId = start.interviewId!!
        assertNotNull(loopback.server.session(userId))

        welcome.deleteUser(userId, object : IncodeWelcome.DeleteUserListener {
            override fun onSuccess() { calls.add("deleted") }
            override fun onError(error: IncodeWelcome.DeleteUserError) { calls.add("error:$error") }
        })
        awaitMainLooper { calls.isNotEmpty() }

        assertNull(loopback.server.session(userId))
        assertEquals(listOf("error:SERVER_ERROR"), calls)
    }
}
