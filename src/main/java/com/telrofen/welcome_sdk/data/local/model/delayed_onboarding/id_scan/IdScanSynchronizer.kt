/*
 * Uploads the front and/or back image of a stored ID scan through the welcome repository and then
 * saves each server response for the entity, as one EntitySynchronizer. syncFunction decides from
 * the entity's scan type, scan step and back image path which sides to upload, and emits a pair of
 * (front, back) responses where an unsent side is null. saveFunction takes a pair of that shape
 * and stores the front response before the back one. The companion helpers build strings and
 * method names at run time, resolving static methods by reflection and caching them in
 * CommonConfigBuilder.methodCache; the branch chosen in frontAndBackSingle depends on the strings
 * they return.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.BlockDecodeState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.StringDecodeState
import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.EntitySynchronizer
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.data.remote.errors.ScanFacesNotFoundServerError
import com.telrofen.welcome_sdk.modules.IdScan

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File
import java.lang.reflect.Method

import kotlin.Pair

/**
 * Works on a single IdScanEntity; the two repositories handle the network upload and the local
 * save of its responses.
 */
class IdScanSynchronizer(
        private val welcomeRepo: IncodeWelcomeRepository,
        private val entityRepo: IdScanModuleRepository,
        private val entity: IdScanEntity
) : EntitySynchronizer<Pair<ResponseIdScan?, ResponseIdScan?>> {
    /**
     * Evaluated once, when the synchronizer is built, so a later change to entity.isSynced is not
     * seen through this property.
     */
    override val isSynced: Boolean = entity.isSynced

    override fun syncFunction(): Single<out Pair<ResponseIdScan?, ResponseIdScan?>> {
        // Deferring means the branch choice and the file checks in uploadSingle happen at
        // subscription time, and each new subscription runs them again.
        return Single.defer { frontAndBackSingle() }
    }

    override fun saveFunction(responses: Pair<ResponseIdScan?, ResponseIdScan?>): Completable {
        // Deferred so that no save starts until the returned Completable is subscribed.
        return Completable.defer { completableFromResponses(responses) }
    }

    private fun completableFromResponses(responses:Pair<ResponseIdScan?, ResponseIdScan?>): Completable {

        // A null response means that side was not uploaded, so it completes at once without
        // touching entityRepo.
        fun getCompletable(response:ResponseIdScan?,scanStep:IdScan.ScanStep): Completable {
            return response?.let {
                // The entity repository, the response, the entity id and the scan step are passed
                // in one argument array, and the result is cast to Completable.
                IdScanModuleRepository.dispatch(arrayOf<Any?>(entityRepo, it, entity.id, scanStep),
                        3453380, -3453379, System.identityHashCode(entityRepo)) as Completable
            }?: Completable.complete()
        }

        // concatArray subscribes in order, so the back save starts only after the front save
        // completes; if the front save fails, the back save never runs and the error reaches the
        // caller.
        return Completable.concatArray(
                getCompletable(responses.first,IdScan.ScanStep.FRONT),
                getCompletable(responses.second,IdScan.ScanStep.BACK))
    }

    // Picks front only, back only, or front followed by back (when a back image is present).
    private fun frontAndBackSingle(): Single<Pair<ResponseIdScan?, ResponseIdScan?>> {
        // The same dispatch call on the entity is used again in frontIdSource, where its result is
        // cast to a non-null String.
        val scanType = IdScanEntity.dispatch(arrayOf<Any?>(entity), -750546117, 750546118,
                System.identityHashCode(entity)) as String?
        if (scanType == decodeChars((57111 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                        -1 - TextUtils.indexOf("", '0', 0),
                        TextUtils.indexOf("", '0', 0, 0) + 9).intern()) {
            // When the scan type matches, only the front is sent, whatever scanStep holds.
            return frontIdSingle().map { Pair<ResponseIdScan?, ResponseIdScan?>(it, null) }
        }
        // scanStep is compared with two strings built by the helpers: one match sends the front
        // alone, the other sends the back alone, and any other value, null included, sends both
        // sides.
        val scanMode = entity.scanStep
        return when {
            scanMode == decodeInts(intArrayOf(), 5 - Color.red(0)).intern() ->
                frontIdSingle().map { Pair<ResponseIdScan?, ResponseIdScan?>(it, null) }
            scanMode == decodeChars((36469 - Color.alpha(0)).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 8,
                    3 - TextUtils.indexOf("", '0', 0, 0)).intern() ->
                backIdSingle().map { Pair<ResponseIdScan?, ResponseIdScan?>(null, it) }
            else -> frontIdSingle().flatMap { front ->
                val backPath: CharSequence? = entity.backIdImagePath
                // isNullOrEmpty treats a null path and an empty path alike, so the pair keeps a
                // null back. A non-empty path that points to no file still goes to backIdSingle,
                // which then fails with MissingFileException.
                if (!backPath.isNullOrEmpty()) {
                    backIdSingle().map { Pair<ResponseIdScan?, ResponseIdScan?>(front, it) }
                } else {
                    Single.just(Pair<ResponseIdScan?, ResponseIdScan?>(front, null))
                }
            }
        }
    }

    /**
     * Wrapping the source in defer postpones the file check in uploadSingle until subscription.
     */
    private fun frontIdSingle() = Single.defer { frontIdSource() }

    private fun frontIdSource(): Single<ResponseIdScan> {
        // firstOrError takes the first item the repository stream emits; a stream that ends with
        // no item becomes an error.
        return uploadSingle(entity.frontIdImagePath) { repository, request ->
            repository.sendFrontIdScan(request).firstOrError().onErrorResumeNext { error: Throwable ->
                // A front side without detectable faces is still stored as a result.
                if (error is ScanFacesNotFoundServerError) {
                    // The error object and the entity's dispatched String are wrapped in a
                    // ResponseIdScan, so the Single succeeds and the pair keeps a front value for
                    // saving.
                    Single.just(ResponseIdScan(error, IdScanEntity.dispatch(arrayOf<Any?>(entity),
                            -750546117, 750546118, System.identityHashCode(entity)) as String))
                } else {
                    // Any other error, MissingFileException included, is passed on and ends the
                    // sync.
                    Single.error<ResponseIdScan>(error)
                }
            }
        }
    }

    private fun backIdSingle() = Single.defer { backIdSource() }

    /**
     * Unlike the front upload, every back upload error is passed straight on.
     */
    private fun backIdSource() = uploadSingle(entity.backIdImagePath){ repository, request ->
        repository.sendBackIdScan(request).firstOrError()}

    private fun uploadSingle(path: String?, function: (IncodeWelcomeRepository, UploadIdScanRequest) -> Single<ResponseIdScan>): Single<ResponseIdScan> {
        // A null path or a path whose file does not exist fails right away, before any request is
        // built or repository call made.
        return if (path != null && File(path).exists()) {
            // The category is SECOND for an entity marked as a second ID and FIRST otherwise; the
            // entity's idType and a fixed 0 complete the request.
            val request = UploadIdScanRequest(File(path),
                    if(entity.isSecondId) IdCategory.SECOND else IdCategory.FIRST, entity.idType, 0)
            function(welcomeRepo, request)
        } else {
            Single.error(MissingFileException())
        }
    }

    companion object {
        /**
         * Byte table read by methodName and, at index 2, by decodeInts when it builds method
         * names; the !! reads there require it to be non-null.
         */
        private var nameTable: ByteArray? = byteArrayOf()
        /**
         * Only used masked with 0x20, and 252 and 0x20 gives 32, the seed passed to methodName in
         * decodeInts.
         */
        private const val decodeMask: Int = 252
        /**
         * Source chars read by decodeChars from offset to offset + length - 1; a range past its
         * end throws ArrayIndexOutOfBoundsException.
         */
        private var encodedChars: CharArray = charArrayOf()
        /**
         * Key schedule for decodeInts; every entry is run through a reflective int-to-int call
         * before use, and at least 18 entries are needed because subKeys[16] and subKeys[17] are
         * read.
         */
        private var encodedKeys: IntArray? = intArrayOf()
        /**
         * Fixed key passed with every char to the second reflective call in decodeChars.
         */
        private var charKey: Long = 6569309840505143476L

        // Decodes a string stored in encodedChars, one char per step.
        private fun decodeChars(key: Char, offset: Int, length: Int): String {
            // The state object carries the loop index, so the reflective calls that receive it can
            // change it.
            val state = StringDecodeState()
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val position = state.index
                val encoded = encodedChars[offset + state.index]
                val mapped = try {
                    // Each reflective Method is looked up once per cache key and reused after
                    // that; the lookup builds the class with loadClass and the method name with
                    // methodName.
                    var method = CommonConfigBuilder.methodCache[276083759]
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(KeyEvent.getDeadChar(0, 0) + 48,
                                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1).toChar(),
                                2532 - View.MeasureSpec.getSize(0)) as Class<*>
                        val first: Byte = 3
                        val second = (first - 3).toByte()
                        method = type.getMethod(methodName(first, second.toInt(), (second - 1).toShort()),
                                Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[276083759] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception in InvocationTargetException; throwing
                    // the cause passes on the exception the invoked method threw.
                    throw e.cause ?: e
                }
                val index = state.index.toLong()
                val keyValue = charKey
                val value = try {
                    var method = CommonConfigBuilder.methodCache[-408333954]
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(50 - View.getDefaultSize(0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                3217 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)) as Class<*>
                        val first: Byte = 1
                        val second = (first - 1).toByte()
                        method = type.getMethod(methodName(first, second.toInt(), (second - 1).toShort()),
                                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[-408333954] = method
                    }
                    (method as Method).invoke(null, mapped, index, keyValue, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[position] = value
                try {
                    var method = CommonConfigBuilder.methodCache[-889968282]
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(TextUtils.indexOf("", "", 0, 0) + 39,
                                (TextUtils.indexOf("", '0') + 17521).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 1993) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = type.getMethod(methodName(first, second.toInt(), (second - 1).toShort()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-889968282] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                // toInt().toChar() keeps only the low 16 bits of each Long.
                chars[state.index] = decoded[state.index].toInt().toChar()
                try {
                    var method = CommonConfigBuilder.methodCache[-889968282]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val type = CommonConfigBuilder.loadClass(39 - Color.blue(0),
                                (Color.blue(0) + 17520).toChar(),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 1993) as Class<*>
                        val first: Byte = 0
                        val second: Byte = first
                        method = type.getMethod(methodName(first, second.toInt(), (second - 1).toShort()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-889968282] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        // Decodes a string stored as pairs of ints, using the key schedule in encodedKeys.
        private fun decodeInts(encoded: IntArray, length: Int): String {
            // Holds the two halves of the current block and the block index.
            val state = BlockDecodeState()
            val block = CharArray(4)
            // Each pair of ints gives four chars, so an input of 4 ints fills 8 chars; encoded
            // needs an even size because state.index + 1 is read.
            val decoded = CharArray(encoded.size * 2)
            var keys = encodedKeys
            if (keys != null) {
                val source = keys
                val transformed = IntArray(source.size)
                for (i in source.indices) {
                    transformed[i] = try {
                        var method = CommonConfigBuilder.methodCache[-676345893]
                        if (method == null) {
                            val type = CommonConfigBuilder.loadClass(51 - Drawable.resolveOpacity(0, 0),
                                    (Color.rgb(0, 0, 0) + 16777216).toChar(),
                                    746 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>
                            val first = (decodeMask and 0x20).toByte()
                            val second: Byte = 0
                            method = type.getMethod(methodName(first, second.toInt(), (second - 1).toShort()),
                                    Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[-676345893] = method
                        }
                        (method as Method).invoke(null, source[i]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The transformed copy replaces the field value only locally and is used just for
                // its size; encodedKeys itself is left as it was.
                keys = transformed
            }
            // A null encodedKeys makes this throw NullPointerException.
            val keyCount = keys!!.size
            val subKeys = IntArray(keyCount)
            var copyKeys = encodedKeys
            if (copyKeys != null) {
                val source = copyKeys
                val transformed = IntArray(source.size)
                for (i in source.indices) {
                    transformed[i] = try {
                        var method = CommonConfigBuilder.methodCache[-676345893]
                        if (method == null) {
                            val type = CommonConfigBuilder.loadClass(51 - KeyEvent.normalizeMetaState(0),
                                    View.getDefaultSize(0, 0).toChar(),
                                    746 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>
                            val first = (decodeMask and 0x20).toByte()
                            val second: Byte = 0
                            method = type.getMethod(methodName(first, second.toInt(), (second - 1).toShort()),
                                    Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[-676345893] = method
                        }
                        (method as Method).invoke(null, source[i]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                copyKeys = transformed
            }
            // subKeys gets a second, separately transformed copy, so the rounds below never change
            // the keys of another call.
            System.arraycopy(copyKeys, 0, subKeys, 0, keyCount)
            state.index = 0
            while (state.index < encoded.size) {
                // Splitting each int into high and low 16-bit chars and joining them again gives
                // left and right equal to the two ints of the pair.
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Applied before the rounds and again after them, so each block starts with
                // subKeys arranged the same way.
                BlockDecodeState.reverseKeys(subKeys)
                // Sixteen rounds: left is XORed with that round's subkey and mixed, a reflective
                // call combines the result with the state into a new value, then the old right
                // becomes left and the new value becomes right.
                for (round in 0 until 16) {
                    state.left = state.left xor subKeys[round]
                    val mixed = BlockDecodeState.mix(state.left)
                    val next = try {
                        var method = CommonConfigBuilder.methodCache[-1309309778]
                        if (method == null) {
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val type = CommonConfigBuilder.loadClass(52 - elapsedCpuTime.compareTo(0L),
                                    (zoomControlsTimeout.compareTo(0L) - 1).toChar(),
                                    746 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)) as Class<*>
                            val first = (nameTable!![2] + 1).toByte()
                            val second: Byte = 0
                            method = type.getMethod(methodName(first, second.toInt(), (second - 1).toShort()),
                                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1309309778] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // This swap undoes the exchange made by the last round before the two final
                // subkeys are applied.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor subKeys[16]
                state.left = state.left xor subKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockDecodeState.reverseKeys(subKeys)
                // Output chars go to index * 2 onward, so with the index stepping one pair at a
                // time block k fills chars 4k to 4k + 3.
                decoded[state.index * 2] = block[0]
                decoded[state.index * 2 + 1] = block[1]
                decoded[state.index * 2 + 2] = block[2]
                decoded[state.index * 2 + 3] = block[3]
                try {
                    var method = CommonConfigBuilder.methodCache[-1770567972]
                    if (method == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val type = CommonConfigBuilder.loadClass(51 - currentThreadTimeMillis.compareTo(-1L),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 3217) as Class<*>
                        val first = nameTable!![2]
                        val second: Byte = 0
                        method = type.getMethod(methodName(first, second.toInt(), (second - 1).toShort()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[-1770567972] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept; with 8 decoded chars and length 7, the last
            // char is dropped.
            return String(decoded, 0, length)
        }

        // Builds the name of a reflectively called method from nameTable.
        private fun methodName(seed: Byte, count: Int, start: Short): String {
            // The name is size chars long, where size is 1 - 2 * count; every call site here
            // passes count 0, so the name is one char and the table is not read.
            var index = start + 4
            val size = 1 - count * 2
            // The first char is 100 - seed; each later char takes the running value minus the next
            // table byte.
            var value = 100 - seed
            val table = nameTable
            val out = ByteArray(size)
            var position = 0
            // With no table, the start value is changed by size instead.
            if (table == null) {
                value = -value + size
            }
            while (true) {
                val next = position + 1
                out[position] = value.toByte()
                if (next == size) {
                    // Each byte becomes one char with a zero high byte.
                    return String(CharArray(size) { (out[it].toInt() and 0xff).toChar() })
                }
                // The table index starts at start + 5 for the second char, since start + 4 is
                // moved past before the first read.
                index++
                value = -table!![index] + value
                position = next
            }
        }
    }

}
