/*
 * Stores and cleans up locally persisted delayed-onboarding data. It writes flow and session
 * configurations and the onboarding row that links them, updates status and interview ids, reads
 * configurations back, and clears every table along with the captured image files. Apart from
 * insertModuleTypes, which calls its DAO directly, database work goes through DAOs from the
 * injected database and is returned as RxJava Single, Maybe or Completable values for the caller
 * to subscribe to. Files live in one lazily created directory under the app's files directory,
 * which createFile and the delete paths share. The directory name, file suffix and status value
 * are produced at runtime by two companion decoders, which reach helper methods through reflection
 * cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.data.local.repository

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.PairCipherState
import com.telrofen.welcome_sdk.SessionConfig
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Method
import javax.inject.Inject
import kotlin.math.sign

/**
 * Injected repository that every onboarding persistence call goes through. It holds no mutable
 * state of its own apart from the lazily resolved directory.
 */
class DelayedOnboardingRepository
    @Inject
    constructor(
        internal val database: DelayedOnboardingDatabase,
        private val application: Application,
    ) {
        // Holds the decoding machinery and the static file helper. None of these members depend on
        // an instance, so the lazy directory and createFile can call them freely.
        companion object {
            /**
             * Passed as the second argument of the reflected per-character method in
             * decodeShifted, together with each character's code.
             */
            private const val SHIFT_KEY = -778713641
            private val SHIFT_METHOD_NAME_BYTES = byteArrayOf()
            /**
             * Encoded grid of characters for decodePairs. Each entry is passed through a reflected
             * method before use, so the raw values are never read as the grid directly.
             */
            private val PAIR_ALPHABET = charArrayOf()
            /**
             * Its code goes through the same reflected method as the alphabet, and the result is
             * the grid row width used for every index computation in decodePairs.
             */
            private const val PAIR_KEY = '\u599f'
            private val PAIR_METHOD_NAME_BYTES = byteArrayOf()
            /**
             * Only its lowest bit is used, as the seed for building method names.
             */
            private const val PAIR_SEED = 47

            /**
             * Null or empty paths are skipped. The boolean from File.delete is ignored, so a
             * missing file does not raise an error and cleanup chains carry on.
             */
            internal fun deleteFile(path: String?) {
                if (!path.isNullOrEmpty()) {
                    File(path).delete()
                }
            }

            // Looks up a static method once, caches it and invokes it, rethrowing the cause of reflective failures.
            private fun invokeCached(key: Int, resolve: () -> Method, vararg args: Any?): Any? {
                // Catching Throwable also covers the ClassCastException from the cast and any
                // failure thrown while resolving.
                try {
                    // The cache is shared and keyed only by the int. Where one key is used with
                    // two different resolver lambdas, only the lambda that runs first is ever
                    // used, and later calls reuse its Method.
                    var method = CommonConfigBuilder.methodCache[key]
                    if (method == null) {
                        method = resolve()
                        CommonConfigBuilder.methodCache[key] = method
                    }
                    // A null receiver means the resolved method must be static.
                    return (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Decodes a string that is stored as character pairs looked up in a key-dependent alphabet.
            private fun decodePairs(length: Int, encoded: String?, offset: Byte): String {
                // Null input is tolerated here, but any length above zero dereferences the array
                // below.
                val encodedChars = encoded?.toCharArray()
                val state = PairCipherState()
                var alphabet = PAIR_ALPHABET
                val decodedAlphabet = CharArray(alphabet.size)
                // Builds the working grid by passing each alphabet character's code through one
                // reflected Int method and collecting the returned chars.
                for (k in alphabet.indices) {
                    decodedAlphabet[k] = invokeCached(136519697, {
                        val classId = Color.red(0) + 47
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val seed = (PAIR_SEED and 1).toByte()
                        val shift = (-seed).toByte()
                        (CommonConfigBuilder.resolveClass(
                            classId,
                            (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1).toChar(),
                            2717 - packedPosition.sign,
                        ) as Class<*>).getMethod(
                            pairMethodName(seed.toInt(), shift, (shift + 1).toByte().toInt()),
                            Int::class.javaPrimitiveType,
                        )
                    }, alphabet[k].code) as Char
                }
                alphabet = decodedAlphabet

                // Shares cache key 136519697 with the alphabet loop, so this resolver body only
                // runs if the loop did not resolve the key first. The returned char's code is the
                // grid width.
                val key = invokeCached(136519697, {
                    val classId = (Process.myPid() shr 22) + 47
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val seed = (PAIR_SEED and 1).toByte()
                    val shift = (-seed).toByte()
                    (CommonConfigBuilder.resolveClass(
                        classId,
                        (1 - uptimeMillis.sign).toChar(),
                        View.resolveSize(0, 0) + 2718,
                    ) as Class<*>).getMethod(
                        pairMethodName(seed.toInt(), shift, (shift + 1).toByte().toInt()),
                        Int::class.javaPrimitiveType,
                    )
                }, PAIR_KEY.code) as Char

                // The output has exactly the requested length, whatever the input length is.
                val result = CharArray(length)
                var pairLength = length
                // An odd length leaves one trailing character that is not part of a pair; it is
                // only shifted down by offset. For example, with length 5, pairLength becomes 4
                // and result[4] = encoded[4] - offset.
                if (length % 2 != 0) {
                    pairLength = length - 1
                    result[pairLength] = (encodedChars!![pairLength].code - offset).toChar()
                }
                // Walks the input two characters at a time, with state.index at the first
                // character of the current pair.
                if (pairLength > 1) {
                    state.index = 0
                    while (state.index < pairLength) {
                        state.first = encodedChars!![state.index]
                        state.second = encodedChars[state.index + 1]
                        // Two identical characters skip the grid and are both just shifted down by
                        // offset.
                        if (state.first == state.second) {
                            result[state.index] = (state.first.code - offset).toChar()
                            result[state.index + 1] = (state.second.code - offset).toChar()
                        } else {
                            // The reflected call is given the state and the grid width. The row
                            // and column fields read afterwards are never assigned in this method,
                            // so they hold whatever the state object has after this call.
                            val position = invokeCached(-249127856, {
                                val classId = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 50
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val seed: Byte = 0
                                val shift = (seed - 1).toByte()
                                (CommonConfigBuilder.resolveClass(
                                    classId,
                                    (-1 - packedPosition.sign).toChar(),
                                    (ViewConfiguration.getTouchSlop() shr 8) + 3217,
                                ) as Class<*>).getMethod(
                                    pairMethodName(seed.toInt(), shift, (shift + 1).toByte().toInt()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java,
                                )
                            }, state, state, key.code, state, state, key.code, state, state, key.code,
                                state, state, key.code, state) as Int
                            // When the returned position matches the second column, the first
                            // output index comes from a further reflected call. The second output
                            // index is computed directly from that character's row and column.
                            if (position == state.secondColumn) {
                                val firstIndex = invokeCached(348145677, {
                                    val classId = 73 - ExpandableListView.getPackedPositionChild(0L)
                                    val elapsedCpuTime = Process.getElapsedCpuTime()
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    (CommonConfigBuilder.resolveClass(
                                        classId,
                                        (elapsedCpuTime.sign - 1).toChar(),
                                        146 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                                    ) as Class<*>).getMethod(
                                        "",
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                        Any::class.java, Int::class.javaPrimitiveType, Any::class.java,
                                    )
                                }, state, state, key.code, key.code, state, state, key.code, key.code,
                                    state, key.code, state) as Int
                                val secondIndex = state.secondRow * key.code + state.secondColumn
                                result[state.index] = alphabet[firstIndex]
                                result[state.index + 1] = alphabet[secondIndex]
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + key.code - 1) % key.code
                                state.secondColumn = (state.secondColumn + key.code - 1) % key.code
                                val firstIndex = state.firstRow * key.code + state.firstColumn
                                val secondIndex = state.secondRow * key.code + state.secondColumn
                                result[state.index] = alphabet[firstIndex]
                                result[state.index + 1] = alphabet[secondIndex]
                            } else {
                                val firstIndex = state.firstRow * key.code + state.secondColumn
                                val secondIndex = state.secondRow * key.code + state.firstColumn
                                result[state.index] = alphabet[firstIndex]
                                result[state.index + 1] = alphabet[secondIndex]
                            }
                        }
                        // Advances by a whole pair. The loop condition against pairLength keeps
                        // index + 1 in range.
                        state.index += 2
                    }
                }
                // Every output character, including the odd trailing one, is XORed with the same
                // fixed mask as the last step.
                for (k in 0 until length) {
                    result[k] = (result[k].code xor 0x359a).toChar()
                }
                return String(result)
            }

            /**
             * Builds a method name as ISO-8859-1 bytes. The first byte is seed*2 + 102, and each
             * further byte adds the next table entry to the running value.
             */
            private fun pairMethodName(seed: Int, shift: Byte, start: Int): String {
                val count = start * 3
                var position = shift + 4
                val bytes = PAIR_METHOD_NAME_BYTES
                var value = seed * 2 + 102
                // The array size is 1 - 3*start, so the name is one byte long when start is 0 and
                // grows by three bytes for each step below zero.
                val result = ByteArray(1 - count)
                val last = 0 - count
                var index = 0
                while (true) {
                    result[index] = value.toByte()
                    // The position is advanced before the exit check, so the table is first read
                    // at shift + 5.
                    position++
                    if (index == last) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    index++
                    value = bytes[position] + value
                }
            }

            // Decodes a string whose characters are shifted, key-transformed, rotated and optionally reversed.
            private fun decodeShifted(
                reverse: Boolean,
                rotation: Int,
                length: Int,
                offset: Int,
                encoded: String?,
            ): String {
                val encodedChars = encoded?.toCharArray()
                val state = DecodeState()
                // Each character goes through three stages in order: the offset is added and the
                // result passed through a reflected method with SHIFT_KEY, then the array is
                // rotated, then it is optionally reversed.
                var decoded = CharArray(length)
                state.index = 0
                // Nothing in this loop increments state.index itself. The loop ends only if the
                // method invoked under key 182075930 changes the state object it is handed.
                while (state.index < length) {
                    state.current = encodedChars!![state.index]
                    decoded[state.index] = (offset + state.current.code).toChar()
                    val position = state.index
                    decoded[position] = invokeCached(597457832, {
                        (CommonConfigBuilder.resolveClass(
                            45 - ExpandableListView.getPackedPositionType(0L),
                            (9460 - TextUtils.getTrimmedLength("")).toChar(),
                            2397 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        ) as Class<*>).getMethod(
                            shiftMethodName(1, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        )
                    }, decoded[position].code, SHIFT_KEY) as Char
                    // The return value is discarded. This call exists only for its effect on the
                    // shared state.
                    invokeCached(182075930, {
                        val classId = KeyEvent.normalizeMetaState(0) + 48
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        (CommonConfigBuilder.resolveClass(
                            classId,
                            packedPosition.sign.toChar(),
                            TextUtils.getOffsetBefore("", 0) + 2532,
                        ) as Class<*>).getMethod(shiftMethodName(0, 0, 0), Any::class.java, Any::class.java)
                    }, state, state)
                }
                // Rotates left by the rotation count. For example, with length 5 and rotation 2,
                // "abcde" becomes "cdeab": the first two characters move to the end and the rest
                // shift to the front.
                if (rotation > 0) {
                    state.rotation = rotation
                    val copy = CharArray(length)
                    System.arraycopy(decoded, 0, copy, 0, length)
                    // Works from a full copy because source and destination would otherwise
                    // overlap.
                    System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                    System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
                }
                // Reverses the already rotated array, so the "cdeab" example becomes "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (state.index < length) {
                        reversed[state.index] = decoded[length - state.index - 1]
                        // Shares cache key 182075930 with the first loop, so this resolver only
                        // runs if that key is still uncached. As above, loop progress depends on
                        // this call changing the state.
                        invokeCached(182075930, {
                            (CommonConfigBuilder.resolveClass(
                                TextUtils.indexOf("", "", 0, 0) + 48,
                                (-1 - MotionEvent.axisFromString("")).toChar(),
                                Drawable.resolveOpacity(0, 0) + 2532,
                            ) as Class<*>).getMethod(shiftMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        }, state, state)
                    }
                    decoded = reversed
                }
                return String(decoded)
            }

            /**
             * Mirror of pairMethodName: the first byte is 101 - seed*3, and each further byte
             * subtracts the next table entry from the running value. The length is 1 - 4*shift
             * bytes.
             */
            private fun shiftMethodName(seed: Int, shift: Byte, start: Byte): String {
                val bytes = SHIFT_METHOD_NAME_BYTES
                val count = shift * 4
                var position = 3 - start * 2
                var value = 101 - seed * 3
                val result = ByteArray(1 - count)
                val last = 0 - count
                var index = 0
                while (true) {
                    result[index] = value.toByte()
                    if (index == last) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    // Unlike pairMethodName, the position is advanced only after the exit check,
                    // so the first read is at 4 - 2*start.
                    position++
                    val next = bytes[position]
                    index++
                    value = -next + value
                }
            }
        }

        // Resolved once on first access, from whichever thread touches it first, including inside
        // deleteAll's deferred callable. The name is decoded, and the directory is created if it
        // does not yet exist.
        private val delayedOnboardingDirectory by lazy {
            val filesDir = application.filesDir
            val length = (ViewConfiguration.getLongPressTimeout() shr 16) + 23
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val offset = (37 - packedPosition.sign).toByte()
            val directory = File(filesDir, decodePairs(length, "", offset).intern())
            if (!directory.exists()) {
                directory.mkdirs()
            }
            directory
        }

        // Returns a path only; nothing is written to disk. The name is followed by a decoded
        // suffix and the current time in milliseconds, so two calls with the same name in the same
        // millisecond produce the same path.
        fun createFile(name: String): File {
            val directory = delayedOnboardingDirectory
            val currentTimeMillis = System.currentTimeMillis()
            val rotation = -MotionEvent.axisFromString("")
            val length = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1
            val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val offset = (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1) + 188
            val suffix = decodeShifted(true, rotation, length, offset, "").intern()
            return File(directory, name + suffix + currentTimeMillis)
        }

        // Runs synchronously on the calling thread, unlike the other database methods here.
        fun insertModuleTypes(moduleTypes: Array<ModuleTypeEntity>) {
            val moduleTypeDao = database.moduleTypeDao()
            moduleTypeDao.insertAll(*moduleTypes)
        }

        // Inserts both configuration rows, then an onboarding row that references their new ids.
        // The returned Single emits the id from the final insert.
        fun setDelayedOnboarding(
            flowConfig: FlowConfig,
            sessionConfig: SessionConfig,
        ): Single<Long> {
            // The id of 0 is passed for a new row; the id actually used is taken from the insert's
            // result below.
            val flowConfigEntity = FlowConfigEntity(0, flowConfig.getFlowTag())
            val sessionConfigEntity = SessionConfigEntity(
                0, sessionConfig.getInterviewId(), sessionConfig.getConfigurationId(),
                sessionConfig.getValidationModuleList(), null, sessionConfig.getQueueName(),
                sessionConfig.getExternalId(), sessionConfig.getExternalCustomerId(), sessionConfig.getExternalToken(), "",
            )
            // Both inserts must succeed before the onboarding row is built. If either fails, zip
            // errors and no onboarding row is written, but a configuration row already inserted is
            // not removed here. zip does not fix which of the two inserts runs first.
            val configIds = Single.zip(
                database.sessionConfigDao().insert(sessionConfigEntity),
                database.flowConfigDao().insert(flowConfigEntity),
            ) { sessionConfigId: Long, flowConfigId: Long ->
                return@zip Pair(sessionConfigId, flowConfigId)
            }
            // The onboarding entity links the two rows purely through the ids the DAOs returned.
            return configIds.map { (sessionConfigId, flowConfigId) ->
                return@map DelayedOnboardingEntity(
                    id = 0,
                    flowConfigId = flowConfigId,
                    sessionConfigId = sessionConfigId,
                )
            }.flatMap(database.delayedOnboardingDao()::insert)
        }

        // Loads the entity and hands it to DelayedOnboardingEntity.dispatch before saving it.
        // Whatever that call changes on the loaded object is what updateDelayedOnboarding
        // persists.
        fun markDelayedOnboardingCompleted(id: Long): Completable {
            return database.delayedOnboardingDao().getDelayedOnboardingById(id).flatMapCompletable { entity ->
                val delayedOnboardingDao = database.delayedOnboardingDao()
                DelayedOnboardingEntity.dispatch(
                    arrayOf<Any>(entity), -2095509060, 2095509061, System.identityHashCode(entity),
                )
                delayedOnboardingDao.updateDelayedOnboarding(entity)
            }
        }

        // Mutates the caller's entity right away, on the calling thread, by setting status to a
        // decoded value. The returned Completable only performs the database update.
        fun updateDelayedOnboarding(delayedOnboardingEntity: DelayedOnboardingEntity): Completable {
            val delayedOnboardingDao = database.delayedOnboardingDao()
            delayedOnboardingEntity.status
            val rotation = 7 - TextUtils.indexOf("", "")
            val length = 16777223 + Color.rgb(0, 0, 0)
            val offset = 218 - Process.getGidForName("")
            delayedOnboardingEntity.status = decodeShifted(false, rotation, length, offset, "").intern()
            return delayedOnboardingDao.updateDelayedOnboarding(delayedOnboardingEntity)
        }

        // The interview id is set on the passed entity before the update is subscribed, so the
        // caller's object shows the new id even if the update later fails.
        fun updateSessionConfig(
            interviewId: String,
            sessionConfig: SessionConfigEntity,
        ): Completable {
            val sessionConfigDao = database.sessionConfigDao()
            sessionConfig.interviewId = interviewId
            return sessionConfigDao.updateSessionConfig(sessionConfig)
        }

        // concatArray subscribes to each step only after the previous one completes. An error
        // stops the chain, so later tables and the file directory are left untouched. The
        // directory is removed last, only once every table clear has succeeded.
        fun deleteAll(): Completable {
            return Completable.concatArray(
                database.delayedOnboardingDao().deleteAll(),
                database.sessionConfigDao().deleteAll(),
                database.flowConfigDao().deleteAll(),
                database.flowModulesDao().deleteAll(),
                database.idScanDao().deleteAll(),
                database.idScanResultDao().deleteAll(),
                database.processIdDao().deleteAll(),
                database.processIdResultDao().deleteAll(),
                database.selfieScanDao().deleteAll(),
                database.selfieScanResultDao().deleteAll(),
                database.faceMatchDao().deleteAll(),
                database.faceMatchResultDao().deleteAll(),
                database.combinedConsentDao().deleteAll(),
                database.combinedConsentResultDao().deleteAll(),
                database.documentScanResultDao().deleteAll(),
                deleteDelayedOnboardingDirectory(),
            )
        }

        // Runs three stages strictly one after another: selfie images, then ID images, then
        // documents. Each stage deletes the files in the lists returned by getFilesForDeletion and
        // then updates each entity through its action class. An error in one stage skips the
        // stages after it.
        fun cleanupSyncedFiles(): Completable {
            return database.selfieScanDao().getFilesForDeletion()
                .flatMapCompletable {
                    deleteSelfieScanImagesAndRemovePathFromDb(it)
                }
                .andThen(
                    database.idScanDao().getFilesForDeletion()
                        .flatMapCompletable { deleteIdScanImagesAndRemovePathFromDb(it) },
                )
                .andThen(
                    database.documentScanDao().getFilesForDeletion()
                        .flatMapCompletable { deleteDocumentsRemovePathFromDb(it) },
                )
        }

        fun getFlowModulesByConfigId(configId: Long): Maybe<List<FlowModulesEntity>> {
            return database.flowModulesDao().getFlowModulesByConfigId(configId)
        }

        // Maybe.zip emits only when both lookups return a row. If either is empty, the result
        // completes empty, and if either fails, it errors.
        fun getConfigurationsByOnboardingId(
            flowConfigId: Long,
            sessionConfigId: Long,
        ): Maybe<Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>> {
            val flowConfig = database.flowConfigDao().getFlowConfigById(flowConfigId)
            val sessionConfig = database.sessionConfigDao().getSessionConfigById(sessionConfigId)
            return Maybe.zip(
                flowConfig,
                sessionConfig,
            ) { flow: FlowConfigAndDelayedOnboarding, session: SessionConfigAndDelayedOnboarding ->
                Pair(flow, session)
            }
        }

        fun getCompletedUnsyncedOnboardings(): Single<List<DelayedOnboardingEntity>> {
            return database.delayedOnboardingDao().getCompletedUnsyncedOnboardings()
        }

        // fromCallable defers the recursive deletion, and the first access to the lazy directory,
        // until subscription.
        private fun deleteDelayedOnboardingDirectory(): Completable {
            return Completable.fromCallable { deleteFiles() }
        }

        private fun deleteFiles() {
            FileUtils.deleteRecursively(delayedOnboardingDirectory)
        }

        // For each scan, the image file is deleted first, inside the callable, so that only
        // happens on subscription. The same entity is then passed to the update action built
        // around this repository.
        private fun deleteSelfieScanImagesAndRemovePathFromDb(selfieScans: List<SelfieScanEntity>): Completable {
            return Observable.fromIterable(selfieScans).flatMapCompletable { selfieScan ->
                Single.fromCallable {
                    deleteFile(selfieScan.imagePath)
                    return@fromCallable selfieScan
                }.flatMapCompletable {
                    SelfieScanUpdateAction(this@DelayedOnboardingRepository)(it)
                }
            }
        }

        // Both the front and back images are deleted before the entity reaches the update action.
        // Missing or empty paths are simply skipped.
        private fun deleteIdScanImagesAndRemovePathFromDb(idScans: List<IdScanEntity>): Completable {
            return Observable.fromIterable(idScans).flatMapCompletable { idScan ->
                Single.fromCallable {
                    deleteFile(idScan.frontIdImagePath)
                    deleteFile(idScan.backIdImagePath)
                    return@fromCallable idScan
                }.flatMapCompletable {
                    IdScanUpdateAction(this@DelayedOnboardingRepository)(it)
                }
            }
        }

        // Same per-entity pattern as the scan cleanup: the document file is deleted first, then
        // DocumentScanRemovePathAction receives the unchanged entity.
        private fun deleteDocumentsRemovePathFromDb(documents: List<DocumentScanEntity>): Completable {
            return Observable.fromIterable(documents).flatMapCompletable { document ->
                Single.fromCallable {
                    deleteFile(document.documentPath)
                    return@fromCallable document
                }.flatMapCompletable {
                    DocumentScanRemovePathAction(this@DelayedOnboardingRepository)(it)
                }
            }
        }
    }
