/*
 * Intercepts OkHttp calls to set up a session with the server, then seals request bodies and opens
 * response bodies with an AES key. A request whose path contains a certain decoded segment goes to
 * performHandshake. That method makes a 256-bit key and 12 random bytes, sends the request to the
 * configured host, and reads the server's public key and session id. It seals both values with
 * that key and either posts them at once or keeps the sealed key for a later body. Only then does
 * interceptionEnabled route matching hosts to interceptEncryptedRequest. Because sessionKey,
 * sessionId and encryptedKey are lateinit, a handshake must come first, and all literal names come
 * from the Keys companion's decoders.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.BlockState
import com.telrofen.welcome_sdk.CharState
import com.telrofen.welcome_sdk.ValueHolder
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.extensions.decodeAsByteArray
import com.telrofen.welcome_sdk.commons.extensions.encodeAsString
import com.telrofen.welcome_sdk.commons.extensions.toRequestBody
import com.telrofen.welcome_sdk.data.secure.E2EEResponse

import java.io.IOException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.PublicKey

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject
import javax.inject.Singleton

import kotlin.text.Charsets

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okio.Buffer

import org.json.JSONObject

/**
 * flowState's initializer runs initSeed and several platform calls whose results are dropped. It
 * then yields (flowCounter + 1) % 128, which is 2 with flowCounter at 1.
 */
private var flowCounter = 1
private var seed = 0
private var flowState: Int = run {
    initSeed()
    TypedValue.complexToFraction(0, 0.0f, 0.0f)
    CdmaCellLocation.convertQuartSecToDecDegrees(0)
    ViewConfiguration.getKeyRepeatTimeout()
    TextUtils.indexOf("", '0', 0, 0)
    Color.argb(0, 0, 0, 0)
    ViewConfiguration.getEdgeSlop()
    val step = flowCounter + 1
    val state = step % 128
    step % 2
    state
}

/**
 * Sets seed; flowState's initializer calls this during file-level initialization.
 */
internal fun initSeed() {
    seed = -778713829
}

/**
 * Entry to this file's routines by selector, as its callers pass it; the route they take makes a
 * fresh random IV of args[0] bytes.
 */
internal fun dispatchExchange(args: Array<Any?>, id: Int, mask: Int, stamp: Int): Any {
    // args[0] must be an Int and sets the IV length, since the length comes only from that slot.
    // Both callers pass 12, so they get 12 bytes from a new SecureRandom.
    val iv = ByteArray(args[0] as Int)
    java.security.SecureRandom().nextBytes(iv)
    return iv
}

@Singleton
class E2EEInterceptor @Inject constructor() : Interceptor {

    /**
     * Assigned only in performHandshake, after a successful response. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionKey: SecretKey
    private lateinit var sessionId: String
    /**
     * Assigned only on the handshake path where the request already carries a non-empty session
     * header. buildEncryptedBody reads it for requests whose last path segment matches a decoded
     * name.
     */
    private lateinit var encryptedKey: String
    /**
     * The success of the handshake follow-up, or of a request whose last segment matches a decoded
     * name, sets or clears this flag. While it is false, requests to the encrypted host pass
     * through untouched.
     */
    private var interceptionEnabled = false

    /**
     * Built once at construction. Cipher.getInstance throws if the decoded transformation is
     * unsupported, which makes construction fail. buildEncryptedBody and stripEncryption each
     * create their own Cipher per call.
     */
    private val cipher: Cipher =
        Cipher.getInstance(decodeString("", 18 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)))

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The handshake check comes first, so a handshake path is handled even while interception
        // is on. Any request matching neither case passes through unchanged.
        return when {
            isHandshakeRequest(originalRequest) -> {
                performHandshake(chain, originalRequest)
            }
            this.interceptionEnabled && isEncryptedHost(originalRequest) -> {
                interceptEncryptedRequest(chain, originalRequest)
            }
            else -> chain.proceed(originalRequest)
        }
    }

    @Throws(
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    private fun interceptEncryptedRequest(chain: Interceptor.Chain, originalRequest: Request): Response {
        // header() replaces any value already set under the decoded session header name.
        var request = originalRequest.newBuilder().header(
            decodeString("", 9 - ExpandableListView.getPackedPositionGroup(0L)),
            sessionId
        )

        // The body is replaced unless the method equals a decoded name or the body reports length
        // zero. A request with no body also passes this test, because null differs from 0L, and
        // buildEncryptedBody then seals an empty string. A length of -1 (unknown) likewise counts
        // as non-empty.
        if (originalRequest.method != decodeBlocks(intArrayOf(-1878715987, -288450121), 3 - (ViewConfiguration.getPressedStateDuration() shr 16)) && originalRequest.body?.contentLength() != 0L) {
            request = request.method(originalRequest.method, buildEncryptedBody(originalRequest))
        }

        // The outgoing URL gets the configured host. For excluded content types, one more decoded
        // segment is appended to its path.
        val url = rebuildUrl(originalRequest.url)
        if (isExcludedContentType(originalRequest)) {
            url.addPathSegment(decodeString("", (ViewConfiguration.getTapTimeout() shr 16) + 2))
        }

        val response = chain.proceed(
            request
                .url(url.build())
                .build()
        )

        // OkHttp's pathSegments always has at least one entry, so index size - 1 is in range even
        // for a bare host.
        val pathSegments = originalRequest.url.pathSegments
        if (pathSegments[pathSegments.size - 1] == decodeBlocks(intArrayOf(), 4 - MotionEvent.axisFromString(""))) {
            interceptionEnabled = response.isSuccessful
        }
        // Decryption is left to stripEncryption, which handles only 200 responses with a non-blank
        // body.
        return stripEncryption(response)
    }

    @Throws(
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class
    )
    private fun buildEncryptedBody(originalRequest: Request): RequestBody {
        // The whole original body is buffered in memory; a null body leaves the buffer empty.
        val buffer = Buffer()
        originalRequest.body?.writeTo(buffer)
        val requestBodyString: String = buffer.use { stringBuffer ->
            if (!isExcludedContentType(originalRequest)) {
                stringBuffer.readString(StandardCharsets.UTF_8)
            } else {
                val contentType = originalRequest.body?.contentType()
                // The JSON key for the Base64 content depends on whether the body's type or
                // subtype matches a decoded value.
                val fakeContentType = if (contentType?.type == decodeString("", 6 - AudioTrack.getMaxVolume().compareTo(0f)) ||
                    contentType?.subtype == decodeString("", TextUtils.lastIndexOf("", '0') + 4)
                ) {
                    decodeBlocks(intArrayOf(), 10 - KeyEvent.getModifierMetaStateMask().toByte())
                } else {
                    decodeBlocks(intArrayOf(), ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 10)
                }

                val actualContentType = Base64.encodeToString(stringBuffer.readByteArray(), Base64.NO_WRAP)

                // This query flag is parsed with toBooleanStrict. An absent parameter gives false,
                // and any value other than exactly true or false throws IllegalArgumentException.
                val flag = originalRequest.url.queryParameter(decodeBlocks(intArrayOf(), Color.alpha(0) + 9))?.toBooleanStrict() ?: false

                JSONObject().apply {
                    put(fakeContentType, actualContentType)
                    if (flag) put(decodeBlocks(intArrayOf(), 9 - (ViewConfiguration.getTouchSlop() shr 8)), true)
                }.toString()
            }
        }

        // A new Cipher is initialised for each body with a fresh 12-byte IV and a 128-bit GCM tag.
        // The IV actually used is read back through it.iv and sent beside the ciphertext.
        val encrypt = Cipher.getInstance(decodeString("", 17 - (ViewConfiguration.getWindowTouchSlop() shr 8))).apply {
            init(
                Cipher.ENCRYPT_MODE,
                sessionKey,
                GCMParameterSpec(128, dispatchExchange(arrayOf<Any?>(12), -1422916926, 1422916926, 12) as ByteArray)
            )
        }.let { it.doFinal(requestBodyString.toByteArray(Charsets.UTF_8)) to it.iv }

        // The sent body holds the ciphertext and IV under decoded names, both encoded with
        // encodeAsString. When the last path segment matches a decoded name, it also carries the
        // sealed session key.
        val data = JSONObject().apply {
            put(decodeBlocks(intArrayOf(), (ViewConfiguration.getScrollBarSize() shr 8) + 13), encrypt.first.encodeAsString())
            put(decodeBlocks(intArrayOf(517172470, -2052613511), 2 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)), encrypt.second.encodeAsString())
            if (originalRequest.url.pathSegments.last() == decodeBlocks(intArrayOf(), 4 - TextUtils.indexOf("", '0', 0, 0))) {
                put(decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 13), encryptedKey)
            }
        }.toRequestBody()

        return data
    }

    @Throws(
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    private fun stripEncryption(response: Response): Response {
        // peekBody copies the bytes without consuming the original body, so that body stays
        // readable when no decryption happens.
        val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
        return response.newBuilder().apply {
            // Only a 200 response with a non-blank body is decrypted. Other codes, including other
            // 2xx codes, come back as they are.
            if (responseBodyString.isNotBlank() && response.code == HttpURLConnection.HTTP_OK) {
                val jsonObject = JSONObject(responseBodyString)
                // The IV is read from a decoded name, and a missing name gives an empty string. A
                // body that is not a JSON object throws JSONException. A wrong key or altered
                // ciphertext fails GCM tag checking with AEADBadTagException.
                val iv = (jsonObject.optString(decodeBlocks(intArrayOf(517172470, -2052613511), 3 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L))) ?: "").decodeAsByteArray()
                val cipher = Cipher.getInstance(decodeString("", 18 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)))
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    sessionKey,
                    GCMParameterSpec(128, iv)
                )
                val body = jsonObject.optString(decodeBlocks(intArrayOf(), 13 - View.MeasureSpec.makeMeasureSpec(0, 0)))
                    .decodeAsByteArray()
                    .let { cipher.doFinal(it).toString(Charset.defaultCharset()) }
                    .toResponseBody(decodeString("", 16 - (ViewConfiguration.getLongPressTimeout() shr 16)).toMediaTypeOrNull())
                body(body)
            }
        }.build()
    }

    @Throws(IOException::class)
    private fun performHandshake(chain: Interceptor.Chain, originalRequest: Request): Response {
        // The handshake request is also sent to the configured host.
        val request = originalRequest.newBuilder()
            .url(rebuildUrl(originalRequest.url).build())
            .build()
        // The key and exchange bytes are made before the network call but stored only after the
        // server answers successfully. A failed handshake therefore leaves earlier session fields
        // as they were.
        val key = generateSecretKey()
        val exchangeBytes = generateExchangeBytes()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            // Any non-2xx response ends the handshake with E2EEHandshakeException before any field
            // is changed.
            throw E2EEHandshakeException()
        }
        // string() reads and closes the body. That is why the else branch below rebuilds the
        // response body from this saved text.
        val responseBodyString = response.body?.string() ?: ""
        val e2eeResponse = E2EEResponse.fromString(responseBodyString)
        val pair = ResponsePublicKeySessionId(e2eeResponse.publicKey, e2eeResponse.sessionId)
        this.sessionKey = key
        this.sessionId = pair.sessionId()
        // The AES key and the exchange bytes are each sealed with the server's public key.
        val exchange = createEncryptedExchange(sessionKey, exchangeBytes, pair.publicKey())

        // Without a non-empty session header, the exchange is posted at once and its success turns
        // interception on. With such a header, the sealed key is kept for buildEncryptedBody and
        // the handshake response itself is returned.
        return if (originalRequest.header(decodeString("", 9 - (ViewConfiguration.getKeyRepeatTimeout() shr 16))).isNullOrEmpty()) {
            proceedWithSession(chain, request, exchange, sessionId).also { sessionResponse: Response ->
                interceptionEnabled = sessionResponse.isSuccessful
            }
        } else {
            encryptedKey = exchange.keyBytes.encodeAsString()
            interceptionEnabled = response.isSuccessful
            response.newBuilder()
                .body(
                    responseBodyString.toResponseBody(
                        decodeString("", 17 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toMediaTypeOrNull()
                    )
                )
                .build()
        }
    }

    private fun isHandshakeRequest(originalRequest: Request): Boolean {
        // This matches when any segment of the path equals a decoded name, not only the last one.
        return originalRequest.url.pathSegments.contains(decodeBlocks(intArrayOf(363475716, -240346827), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 4))
    }

    private fun isEncryptedHost(originalRequest: Request): Boolean {

        // The host is split on a decoded separator and only the first part is tested. split always
        // yields at least one part, so first() cannot throw.
        return originalRequest.url.host.split(decodeString("", ((Process.getThreadPriority(0) + 20) shr 6) + 1)).first()
            .contains(decodeString("", 3 - (ViewConfiguration.getKeyRepeatDelay() shr 16)))
    }

    private fun isExcludedContentType(originalRequest: Request): Boolean {
        val contentType = originalRequest.body?.contentType()
        // True only when the last path segment differs from a decoded name and the body's type is
        // one of three decoded types, or its subtype matches a decoded one. A request with no body
        // has a null type, which gives false.
        return originalRequest.url.pathSegments.last() != decodeString("", 2 - Color.alpha(0)) &&
            (arrayOf(
                decodeString("", 5 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)),
                decodeString("", SystemClock.uptimeMillis().compareTo(0L) + 4),
                decodeBlocks(intArrayOf(), (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 5)
            ).contains(contentType?.type) ||
                arrayOf(decodeString("", 4 - Process.getElapsedCpuTime().compareTo(0L))).contains(contentType?.subtype))
    }

    private fun rebuildUrl(url: HttpUrl): HttpUrl.Builder {
        // Constants.defaultApiUrl is used when apiUrl is blank. A decoded prefix and suffix are
        // stripped so that only a host remains, and host() throws IllegalArgumentException if what
        // is left is not a valid host.
        val hostUrl = Constants.apiUrl.ifBlank { Constants.defaultApiUrl }
            .removePrefix(decodeBlocks(intArrayOf(), ExpandableListView.getPackedPositionGroup(0L) + 8))
            .removeSuffix(decodeBlocks(intArrayOf(1928495001, 838582043), AudioTrack.getMinVolume().compareTo(0f) + 2))

        // The scheme, path and query of the incoming URL are kept; only the host changes.
        return url.newBuilder().host(hostUrl)
    }

    // Drops the last path segment and posts the key exchange with the session header.
    @Throws(IOException::class)
    private fun proceedWithSession(chain: Interceptor.Chain, request: Request, exchange: EncryptedExchange, sessionId: String): Response {
        // For example, for the path /a/b/c the exchange is posted to /a/b.
        val url = request.url.newBuilder().removePathSegment(request.url.pathSegments.size - 1).build()
        return chain.proceed(
            request.newBuilder()
                .header(
                    decodeString("", CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 9),
                    sessionId
                )
                .url(url)
                .post(exchangeToJson(exchange).toRequestBody())
                .build()
        )
    }

    // The session's AES key; requests and responses are sealed with it once the handshake is done.
    private fun generateSecretKey(): SecretKey =
        KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()

    // Fresh random bytes sent with the session key in the key exchange.
    private fun generateExchangeBytes(): ByteArray =
        dispatchExchange(arrayOf<Any?>(12), -1422916926, 1422916926, 12) as ByteArray

    // Seals the session key and the exchange bytes with the server's public key.
    private fun createEncryptedExchange(key: SecretKey, exchangeBytes: ByteArray, publicKey: PublicKey): EncryptedExchange {
        // The cipher comes from the key's algorithm name, so the provider's default mode and
        // padding apply. Each doFinal resets the cipher, which lets the same instance seal both
        // arrays separately.
        val rsa = Cipher.getInstance(publicKey.algorithm).apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        return EncryptedExchange(rsa.doFinal(key.encoded), rsa.doFinal(exchangeBytes))
    }

    // The key exchange's body: the sealed key and bytes, under the names buildEncryptedBody sends them under.
    private fun exchangeToJson(exchange: EncryptedExchange): JSONObject = JSONObject().apply {
        put(decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 13), exchange.keyBytes.encodeAsString())
        put(decodeBlocks(intArrayOf(517172470, -2052613511), 2 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)), exchange.ivBytes.encodeAsString())
    }

    /**
     * Holds the server's public key and session id from the handshake reply. equals and hashCode
     * both use both fields.
     */
    class ResponsePublicKeySessionId(
        private val publicKey: PublicKey,
        private val sessionId: String,
    ) {
        fun publicKey(): PublicKey = publicKey
        fun sessionId(): String = sessionId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResponsePublicKeySessionId) return false

            if (publicKey != other.publicKey) return false
            if (sessionId != other.sessionId) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the usual 31-multiplier combination, so equal instances get equal hashes.
            var result = publicKey.hashCode()
            result = 31 * result + sessionId.hashCode()
            return result
        }

        /**
         * The text is built from three decoded fragments placed around the two fields. The
         * capacity of 82 only presizes the builder.
         */
        override fun toString(): String = buildString(82) {
            append(decode(null, null, "", ExpandableListView.getPackedPositionGroup(0L) + 127)).append(publicKey)
            append(decode(null, null, "", (ViewConfiguration.getJumpTapTimeout() shr 16) + 127)).append(sessionId)
            append(decode(null, null, "", ViewConfiguration.getScrollFriction().compareTo(0f) + 126))
        }

        companion object {
            /**
             * decode's inputs: charTable is mapped char by char before use, and offsetSeed feeds
             * the reflective key lookup. The two flags choose which input decode reads.
             */
            private val lookupBytes: ByteArray? = byteArrayOf()
            private val charTable: CharArray = charArrayOf()
            private val offsetSeed = 1317680195
            private val useCharInput = true
            private val useByteInput = true

            // Decodes an obfuscated string by reading the input backwards through a substitution table.
            private fun decode(chars: String?, codes: IntArray?, bytesText: String?, offset: Int): String {
                val bytes = bytesText?.toByteArray(charset(""))
                val charInput = chars?.toCharArray()
                val state = ValueHolder()
                var table = charTable
                val decodedTable = CharArray(table.size)
                // Each table entry is replaced by a reflective method's result. The Method is
                // looked up once and then cached under a fixed key.
                for (index in table.indices) {
                    decodedTable[index] = try {
                        var method = CommonConfigBuilder.methodCache.get(74796453)
                        if (method == null) {
                            val clazz = CommonConfigBuilder.loadClass(
                                Color.argb(0, 0, 0, 0) + 41,
                                View.MeasureSpec.getMode(0).toChar(),
                                TypedValue.complexToFloat(0).compareTo(0f) + 3611
                            ) as Class<*>
                            method = clazz.getMethod(lookupName(0, 0, 1), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(74796453, method)
                        }
                        (method as Method).invoke(null, table[index].code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = decodedTable

                // The int from this lookup is subtracted from every table char picked below.
                val key = try {
                    var method = CommonConfigBuilder.methodCache.get(1504177578)
                    if (method == null) {
                        val clazz = CommonConfigBuilder.loadClass(
                            Process.getElapsedCpuTime().compareTo(0L) + 66,
                            TypedValue.complexToFraction(0, 0f, 0f).compareTo(0f).toChar(),
                            1926 - AudioTrack.getMinVolume().compareTo(0f)
                        ) as Class<*>
                        method = clazz.getMethod(lookupName(0, 0, 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(1504177578, method)
                    }
                    (method as Method).invoke(null, offsetSeed) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // useByteInput is true, so this branch returns first. The char and int-array
                // branches below run only if the flags change.
                if (useByteInput) {
                    state.length = bytes!!.size
                    val out = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        // Input is read from its end: with three bytes, out[0] uses bytes[2] and
                        // out[2] uses bytes[0], and each byte plus offset indexes the table.
                        // state.index advances only through the reflective call that follows,
                        // which receives the state twice.
                        out[state.index] = table[bytes[state.length - 1 - state.index] + offset] - key
                        try {
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val clazz = CommonConfigBuilder.loadClass(
                                    34 - Color.blue(0),
                                    TextUtils.getOffsetAfter("", 0).toChar(),
                                    SystemClock.elapsedRealtime().compareTo(0L) + 2645
                                ) as Class<*>
                                method = clazz.getMethod(lookupName(0, 0, 2), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    return String(out)
                }

                if (useCharInput) {
                    state.length = charInput!!.size
                    val out = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        // This matches the byte path but indexes by char code minus offset.
                        // charInput must be non-null here.
                        out[state.index] = table[charInput[state.length - 1 - state.index].code - offset] - key
                        try {
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val clazz = CommonConfigBuilder.loadClass(
                                    34 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                    2647 - SystemClock.elapsedRealtime().compareTo(0L)
                                ) as Class<*>
                                method = clazz.getMethod(lookupName(0, 0, 2), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    return String(out)
                }

                state.length = codes!!.size
                val out = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // The int path advances its index directly rather than through a reflective
                    // call.
                    out[state.index] = table[codes[state.length - 1 - state.index] - offset] - key
                    state.index++
                }
                return String(out)
            }

            // Builds a reflective method name from the lookup bytes.
            private fun lookupName(b: Byte, i: Int, s: Short): String {
                // Writes b * 4 + 1 bytes. The first is s + 119, and each later byte adds a
                // lookupBytes entry read from position 4 onward. With b 0 there is one byte, so
                // lookupBytes is never indexed.
                val data = lookupBytes
                val last = b * 4
                var position = i * 4 + 4
                var value = s + 119
                val out = ByteArray(last + 1)
                var index = -1
                // A null data shifts the start value and position instead of failing at once.
                if (data == null) {
                    value = position + value
                    position++
                }
                while (true) {
                    index++
                    out[index] = value.toByte()
                    if (index == last) {
                        // ISO-8859-1 maps each byte to the char with the same value.
                        return String(out, Charsets.ISO_8859_1)
                    }
                    value += data!![position]
                    position++
                }
            }
        }
    }

    companion object Keys {
        /**
         * Inputs to the three decoders below. nameBytes feeds methodName, the four char keys feed
         * decodeString's rounds, and blockKeys supplies the block schedule.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        private val secondAddKey = '\u30c4'
        private val secondMixKey = '\ufc93'
        private val firstAddKey = '\uaa74'
        private val firstMixKey = '\u016e'
        private val blockKeys: IntArray = intArrayOf()

        // Decodes an obfuscated string made of character pairs, each run through 16 rounds.
        private fun decodeString(encoded: String, length: Int): String {
            // The input is read two chars at a time, so it must have an even length. An odd length
            // would index past the end on the last pair.
            val chars = encoded.toCharArray()
            val state = CharState()
            val decoded = CharArray(chars.size)
            state.index = 0
            val pair = CharArray(2)
            while (state.index < chars.size) {
                pair[0] = chars[state.index]
                pair[1] = chars[state.index + 1]
                // sum starts at 58224 and drops by 40503 each round, reaching -589824 after 16
                // rounds.
                var sum = 58224
                for (round in 0 until 16) {
                    val second = pair[1]
                    val first = pair[0]
                    // The key char is XORed with a 64-bit constant and cut to its low 16 bits by
                    // toInt().toChar(). The result is added after the left shift by 4.
                    val firstMix = (first.code + sum) xor
                        ((first.code shl 4) + (firstAddKey.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val firstShift = first.code ushr 5
                    // The second char is updated from the first, then the first from the new
                    // second, so the two halves feed each other in turn each round.
                    val newSecond = try {
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val clazz = CommonConfigBuilder.loadClass(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 37,
                                (26628 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                ExpandableListView.getPackedPositionChild(0L) + 3086
                            ) as Class<*>
                            method = clazz.getMethod(
                                methodName(0, 0, 0x2b),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, second.code, firstMix, firstShift, firstMixKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = newSecond

                    val currentFirst = pair[0]
                    val secondMix = (newSecond.code + sum) xor
                        ((newSecond.code shl 4) + (secondAddKey.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val secondShift = newSecond.code ushr 5
                    val newFirst = try {
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val clazz = CommonConfigBuilder.loadClass(
                                PointF.length(0f, 0f).compareTo(0f) + 37,
                                (TextUtils.lastIndexOf("", '0', 0) + 26630).toChar(),
                                Process.getGidForName("") + 3086
                            ) as Class<*>
                            method = clazz.getMethod(
                                methodName(0, 0, 0x2b),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, currentFirst.code, secondMix, secondShift, secondMixKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newFirst
                    sum -= 40503
                }
                // After 16 rounds, the pair is written back in place. The reflective call that
                // follows is the only step that advances state.index.
                decoded[state.index] = pair[0]
                decoded[state.index + 1] = pair[1]
                try {
                    var method = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val clazz = CommonConfigBuilder.loadClass(
                            SystemClock.elapsedRealtime().compareTo(0L) + 36,
                            (26629 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3085
                        ) as Class<*>
                        method = clazz.getMethod(methodName(0, 0, 0x31), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are returned, which can drop trailing chars of the last
            // pair. A length above the input size throws.
            return String(decoded, 0, length)
        }

        // Decodes an obfuscated string stored as 64-bit blocks with a 16-round Feistel network.
        private fun decodeBlocks(encoded: IntArray, length: Int): String {
            // Each pair of ints forms one 64-bit block. The high and low 16 bits of each int
            // become four chars, and the two ints become state.left and state.right.
            val state = BlockState()
            val block = CharArray(4)
            // Two chars are reserved per input int, so a four-int input yields eight chars before
            // trimming to length.
            val decoded = CharArray(encoded.size * 2)

            val keys = blockKeys
            val decodedKeys = IntArray(keys.size)
            for (index in keys.indices) {
                decodedKeys[index] = try {
                    var method = CommonConfigBuilder.methodCache.get(-676345893)
                    if (method == null) {
                        val clazz = CommonConfigBuilder.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16) + 51,
                            Color.argb(0, 0, 0, 0).toChar(),
                            746 - PointF.length(0f, 0f).compareTo(0f)
                        ) as Class<*>
                        method = clazz.getMethod(methodName(0, 0, 3), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-676345893, method)
                    }
                    (method as Method).invoke(null, keys[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // decodedKeys only sets the schedule length. The schedule itself is filled from a
            // second decoding of blockKeys.
            val keyCount = decodedKeys.size
            val schedule = IntArray(keyCount)

            val scheduleKeys = blockKeys
            val decodedScheduleKeys = IntArray(scheduleKeys.size)
            for (index in scheduleKeys.indices) {
                decodedScheduleKeys[index] = try {
                    var method = CommonConfigBuilder.methodCache.get(-676345893)
                    if (method == null) {
                        val clazz = CommonConfigBuilder.loadClass(
                            Color.red(0) + 51,
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 746
                        ) as Class<*>
                        method = clazz.getMethod(methodName(0, 0, 3), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-676345893, method)
                    }
                    (method as Method).invoke(null, scheduleKeys[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            System.arraycopy(decodedScheduleKeys, 0, schedule, 0, keyCount)

            state.index = 0
            while (state.index < encoded.size) {
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // The schedule is reversed before the rounds and reversed again after them, so
                // each block starts from the same order. The rounds use entries 0 to 15 and the
                // final step uses 16 and 17, so at least 18 entries are needed.
                BlockState.reverseKeys(schedule)
                for (round in 0 until 16) {
                    // In each round, left is XORed with its schedule entry and passed through
                    // BlockState.feistel. The reflective call combines the result into a new
                    // right, and the old right moves into left.
                    state.left = state.left xor schedule[round]
                    val mixed = BlockState.feistel(state.left)
                    val newRight = try {
                        var method = CommonConfigBuilder.methodCache.get(-1309309778)
                        if (method == null) {
                            val clazz = CommonConfigBuilder.loadClass(
                                51 - ExpandableListView.getPackedPositionType(0L),
                                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                ((Process.getThreadPriority(0) + 20) shr 6) + 746
                            ) as Class<*>
                            method = clazz.getMethod(
                                methodName(0, 0, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1309309778, method)
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = newRight
                }
                // Undoes the last round's swap before the two final XORs.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor schedule[16]
                state.left = state.left xor schedule[17]
                // ushr keeps the high half unsigned, and toChar keeps the low 16 bits.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockState.reverseKeys(schedule)
                // Chars are stored at index * 2, matching two chars per input int.
                decoded[state.index * 2] = block[0]
                decoded[state.index * 2 + 1] = block[1]
                decoded[state.index * 2 + 2] = block[2]
                decoded[state.index * 2 + 3] = block[3]
                try {
                    var method = CommonConfigBuilder.methodCache.get(-1770567972)
                    if (method == null) {
                        val clazz = CommonConfigBuilder.loadClass(
                            50 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 3217
                        ) as Class<*>
                        method = clazz.getMethod(methodName(0, 0, 1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1770567972, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded, 0, length)
        }

        // Builds a reflective method name from the name bytes.
        private fun methodName(b: Byte, b1: Byte, s: Short): String {
            // Writes 1 - 4 * b bytes. The first is s + 65, and each later byte subtracts a
            // nameBytes entry read from position 4 - 2 * b1 onward. Every caller here passes b 0,
            // so the result is one byte and nameBytes is never indexed.
            var value = s + 65
            var position = 4 - b1 * 2
            val data = nameBytes
            val shift = b * 4
            val out = ByteArray(1 - shift)
            val last = 0 - shift
            var index = 0
            if (data == null) {
                value -= position
                position++
            }
            while (true) {
                out[index] = value.toByte()
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                val next = data!![position]
                position++
                value = -next + value
            }
        }
    }
}
