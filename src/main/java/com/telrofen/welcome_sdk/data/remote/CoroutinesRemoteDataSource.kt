/*
 * Exposes the onboarding network calls as cold flows of NetworkCallState, so no request is sent
 * until a flow is collected. Each public call goes through withValidToken, which emits Loading and
 * then either uses the given token or first exchanges the locally stored token through
 * resumeOnboarding. The new token and session id are saved to OnboardingLocalDataSource before the
 * wrapped request's states are forwarded. networkService must be set through getData before any
 * flow is collected. Error messages come from decodeString, which calls methods looked up by
 * reflection, cached in CommonConfigBuilder.methodCache and named by methodName.
 */
package com.telrofen.welcome_sdk.data.remote

import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringCipherState
import com.telrofen.welcome_sdk.data.remote.NetworkCallFlow.networkCallFlow
import com.telrofen.welcome_sdk.data.local.OnboardingLocalDataSource
import com.telrofen.welcome_sdk.data.remote.api.NetworkService
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocuments
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument

import java.lang.reflect.Method

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

object CoroutinesRemoteDataSource {

    /**
     * Each value from the transform method is XORed with this constant combined with a second one,
     * so changing either changes every decoded character.
     */
    private const val CIPHER_KEY = 4260684272546788034L

    /**
     * Byte steps that methodName reads to build a name as a running sum.
     */
    private var methodNameBytes: ByteArray? = byteArrayOf()

    /**
     * Being lateinit, collecting any request flow before getData has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkService: NetworkService

    /** Takes the service the calls below go through (the screens hand it over when they open). */
    fun getData(service: NetworkService) {
        networkService = service
    }

    /**
     * Only withValidToken calls this, to trade the stored token for a new one; the body holds that
     * token as JSON.
     */
    private fun resumeOnboarding(body: RequestBody) =
        flow { networkCallFlow({ networkService.resumeOnboardingWorkflow(body) }, ResponseOnboardingStart) }

    fun getUnsignedDocuments(token: String?) = withValidToken(token) { validToken ->
        flow { networkCallFlow({ networkService.getUnsignedDocuments(validToken) }, ResponseDocuments) }
    }

    /**
     * The url argument is used as the token here and in signDocumentWithQES, so a blank url
     * triggers the stored-token exchange.
     */
    fun signDocument(url: String?, body: RequestBody) = withValidToken(url) { validToken ->
        flow { networkCallFlow({ networkService.signDocument(validToken, body) }, ResponseSignDocument) }
    }

    fun signDocumentWithQES(url: String?, body: RequestBody) = withValidToken(url) { validToken ->
        flow { networkCallFlow({ networkService.signDocumentWithQES(validToken, body) }, ResponseSignDocument) }
    }

    fun getUploadUrl(token: String?) = withValidToken(token) { validToken ->
        flow { networkCallFlow({ networkService.getUploadUrl(token = validToken) }, ResponseDocumentUploadUrl) }
    }

    /**
     * The valid token goes to getSignedDocuments2, which builds the flow itself rather than
     * wrapping a networkCallFlow call here.
     */
    fun getSignedDocuments(token: String?) = withValidToken(token) { validToken ->
        getSignedDocuments2(validToken)
    }

    fun getDocumentUploadUrl(token: String?) = withValidToken(token) { validToken ->
        flow { UploadUrlFlow(ResponseDocumentUploadUrl, validToken)(this) }
    }

    // Runs the request with the given token; without one, the stored token is exchanged
    // for a fresh one first, which is then saved and used for the request
    private fun <T> withValidToken(
            token: String?,
            requestFlow: suspend (String) -> Flow<NetworkCallState<T>>
    ): Flow<NetworkCallState<T>> = flow {
        emit(NetworkCallState.Loading)

        if (token.isNullOrBlank()) {
            val localToken = OnboardingLocalDataSource.getToken()
            if (localToken.isNullOrBlank()) {
                emit(NetworkCallState.Error(Exception(decodeString("", 38567 - TextUtils.indexOf("", "")))))
            } else {
                val tokenDto = JSONObject()
                tokenDto.putOpt(decodeString("", View.MeasureSpec.getSize(0) + 11177), localToken)
                val tokenBody = tokenDto.toString()
                    .toRequestBody(decodeString("", View.resolveSizeAndState(0, 0, 0) + 13963).toMediaType())

                // Only the first state emitted by the exchange is examined, and anything other
                // than Success becomes an error.
                val state = resumeOnboarding(tokenBody).first()
                if (state !is NetworkCallState.Success<ResponseOnboardingStart>) {
                    emit(NetworkCallState.Error(Exception(decodeString("", View.resolveSize(0, 0) + 12841))))
                } else {
                    val newToken = state.data.token
                    val sessionId = state.data.sessionId
                    // The session id is stored even when the new token turns out to be blank.
                    if (sessionId != null) {
                        OnboardingLocalDataSource.storeValue(sessionId)
                    }
                    if (newToken.isNullOrBlank()) {
                        emit(
                            NetworkCallState.Error(
                                Exception(
                                    decodeString(
                                        "",
                                        17880 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
                                    )
                                )
                            )
                        )
                    } else {
                        // The token is saved before the request runs, so later calls with a blank
                        // token exchange this one and not the old one.
                        OnboardingLocalDataSource.setToken(newToken)
                        emitAll(requestFlow(newToken))
                    }
                }
            }
        } else {
            // A non-blank token skips the local lookup and exchange entirely and is never stored.
            emitAll(requestFlow(token))
        }
    }

    // Decodes an obfuscated string literal through cipher methods resolved by reflection
    private fun decodeString(encoded: String, key: Int): String {
        val chars = encoded.toCharArray()
        val state = StringCipherState()
        state.key = key
        val length = chars.size
        val values = LongArray(length)
        state.index = 0
        try {
            while (state.index < chars.size) {
                val index = state.index
                val char = chars[state.index]
                // The key indexes the shared method cache, so the reflective lookup runs only the
                // first time this key is missing.
                val transform = cachedMethod(-889751658) {
                    (CommonConfigBuilder.loadClass(
                        Process.getGidForName("") + 72,
                        (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                        KeyEvent.getMaxKeyCode() shr 16
                    ) as Class<*>).getMethod("", Int::class.java, Any::class.java, Any::class.java)
                }
                // The character code and the state object go in, and a Long comes back, which is
                // XORed below and stored by position.
                val transformed = transform.invoke(null, char.code, state, state) as Long
                values[index] = transformed xor (CIPHER_KEY xor 0x7924f04176545a52L)
                // The loop relies on this call to move state.index forward, since nothing else
                // changes it inside the loop.
                cachedMethod(-693219838) {
                    (CommonConfigBuilder.loadClass(
                        TextUtils.indexOf("", '0') + 88,
                        View.resolveSize(0, 0).toChar(),
                        955 - View.MeasureSpec.getMode(0)
                    ) as Class<*>).getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                }.invoke(null, state, state)
            }
            val decoded = CharArray(length)
            // The index is reset so the second pass walks the same positions, turning each stored
            // Long into a Char.
            state.index = 0
            while (state.index < chars.size) {
                decoded[state.index] = values[state.index].toInt().toChar()
                // Uses the same cache key as the advance call in the first loop, so the method
                // found there is reused and this lookup lambda does not run if that lookup already
                // ran.
                cachedMethod(-693219838) {
                    (CommonConfigBuilder.loadClass(
                        87 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
                        954 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
                    ) as Class<*>).getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                }.invoke(null, state, state)
            }
            return String(decoded).intern()
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown by the called method in
            // InvocationTargetException, so the cause is rethrown to surface the real failure.
            throw e.cause ?: e
        }
    }

    private inline fun cachedMethod(key: Int, lookup: () -> Method): Method {
        var method: Any? = CommonConfigBuilder.methodCache[key]
        if (method == null) {
            method = lookup()
            CommonConfigBuilder.methodCache[key] = method
        }
        // The cache stores values as Any, hence the cast; a non-Method entry under this key would
        // throw ClassCastException.
        return method as Method
    }

    /**
     * Output byte 0 is the starting value, and each later byte adds the next methodNameBytes entry
     * to the previous one. The result has third*3+1 bytes.
     */
    private fun methodName(first: Byte, second: Byte, third: Byte): String {
        var value = 105 - second * 4
        var offset = 4 - first * 2
        val last = third * 3
        val source = methodNameBytes
        val out = ByteArray(last + 1)
        var i = 0
        if (source == null) {
            value = offset + last
            offset++
        }
        while (true) {
            out[i] = value.toByte()
            // With all three arguments 0, last is 0, so one byte is written and the method returns
            // on the first pass without reading methodNameBytes.
            if (i == last) {
                return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
            }
            val step = source!![offset]
            i++
            offset++
            value += step
        }
    }
}
