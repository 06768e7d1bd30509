/*
 * Fetches an upload URL for one upload id from the shared network service, maps the response body
 * and passes a single success or error state to a flow collector. The companion object rebuilds
 * strings character by character. It sends each character through static helper methods that are
 * looked up by reflection and kept in a shared method cache. Its byte table is assigned in the
 * companion's init block, before any decode call can read it.
 */
package com.telrofen.welcome_sdk.data.remote

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper

import java.lang.reflect.Method

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Each instance is bound to one upload id and one mapper, so repeated invocations request a URL
 * for the same upload.
 */
class UploadUrlFlow(
    private val mapper: ResponseMapper<ResponseDocumentUploadUrl>,
    private val uploadId: String,
) {

    /**
     * Each call emits exactly one state. An exception from the network call or from the mapper is
     * logged and emitted as Error instead of reaching the caller.
     */
    suspend operator fun invoke(
        emitFunc: FlowCollector<NetworkCallState<ResponseDocumentUploadUrl>>,
    ) {
        val response = try {
            val responseBody = CoroutinesRemoteDataSource.networkService.generateDocumentUploadUrl(uploadId)
            mapper.map(responseBody)
                .also { Timber.d(decode(false, 11, 19, 128, "").intern(), it) }
                .let { NetworkCallState.Success(it) }
        } catch (ex: Exception) {
            Timber.e(ex)
            NetworkCallState.Error(ex)
        }

        // The emit sits outside the try, so an exception thrown by the collector propagates to the
        // caller rather than being turned into an Error state.
        emitFunc.emit(response)
    }

    companion object {
        /**
         * Assigned only by initDecryptKey from the init block, and read by decodeName.
         */
        private lateinit var decryptKey: ByteArray
        /**
         * Passed as the second argument to the per-character helper in decode.
         */
        private val charKey = -778713732

        init {
            initDecryptKey()
        }

        // Restores a string from its encoded form; each character is transformed
        // through helper methods that are resolved reflectively and cached.
        @JvmStatic
        private fun decode(reverse: Boolean, rotation: Int, length: Int, offset: Int, encoded: String): String {
            val chars = encoded.toCharArray()
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            // Nothing in this function increments state.index directly, so the loop only advances
            // through the helper call that receives the state.
            while (state.index < length) {
                state.current = chars[state.index]
                // The encoded character is first shifted by offset. For example, offset 128 and a
                // character code of 65 give 193, which the helper then transforms.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                result[position] = invokeCached(
                    597457832,
                    45,
                    Char(9460),
                    2397,
                    1,
                    Int::class.javaPrimitiveType!!,
                    result[position].code,
                    charKey
                ) as Char
                invokeCached(182075930, 48, Char(0), 2532, 0, Any::class.java, state, state)
            }

            // Rotates the result left by rotation places, which must not exceed length. For
            // example, length 5 and rotation 2 turn abcde into cdeab.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }

            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    invokeCached(182075930, 48, Char(0), 2532, 0, Any::class.java, state, state)
                }
                result = reversed
            }

            return String(result)
        }

        // Looks up (and caches) a two-argument static method and invokes it,
        // rethrowing the underlying cause of any failure.
        @JvmStatic
        private fun invokeCached(
            cacheKey: Int,
            classId: Int,
            classTag: Char,
            classSize: Int,
            methodArgs: Short,
            parameterType: Class<*>,
            first: Any?,
            second: Any?,
        ): Any? {
            try {
                // The cache key, not the lookup arguments, identifies the entry, so the first call
                // for a key fixes which method later calls with that key receive.
                var method: Any? = CommonConfigBuilder.methodCache.get(cacheKey)
                if (method == null) {
                    val helperClass = CommonConfigBuilder.resolveClass(classId, classTag, classSize) as Class<*>
                    method = helperClass.getMethod(decodeName(0, -1, methodArgs), parameterType, parameterType)
                    CommonConfigBuilder.methodCache.put(cacheKey, method)
                }
                // A null receiver means the looked-up method must be static.
                return (method as Method).invoke(null, first, second)
            } catch (e: Throwable) {
                // Rethrows the cause of a wrapped failure, such as an InvocationTargetException,
                // so callers see the helper's own exception.
                throw e.cause ?: e
            }
        }

        @JvmStatic
        private fun decodeName(key: Int, nameArgs: Short, methodArgs: Short): String {
            // With key 0, mark is 1 and endIndex is 0. The buffer then holds one byte and the loop
            // exits before reading decryptKey. For example, methodArgs 1 gives value 101 - 3 = 98.
            var value = 101 - methodArgs * 3
            val mark = 1 - (key * 2)
            val endIndex = 0 - key * 2
            var startIndex = nameArgs + 4

            val buffer = ByteArray(mark)
            var index = 0
            while (true) {
                startIndex++
                buffer[index] = value.toByte()
                if (index == endIndex) break
                index++
                value = -decryptKey[startIndex] + value
            }

            // Each byte becomes one character with a zero high byte.
            return String(CharArray(buffer.size) { (buffer[it].toInt() and 0xFF).toChar() })
        }

        @JvmStatic
        private fun initDecryptKey() {
            decryptKey = byteArrayOf()
        }
    }
}
