/*
 * Keeps the local records of the process-ID step of a delayed onboarding flow in
 * DelayedOnboardingDatabase. Each public operation is exposed as an RxJava Maybe or Completable
 * that does nothing until it is subscribed. Creating an entry inserts a ProcessIdEntity and links
 * it to the session's flow config through a FlowModulesEntity row. Marking completion follows that
 * link back, from session to config to module to entity. Saving a result writes a
 * ProcessIdResultEntity for the session, with OCR fields in a map whose keys come from the
 * companion's string helpers, and then flags the session's entity as synced.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.BlockCursor
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.TableCursor
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id.ProcessIdResultEntity
import com.telrofen.welcome_sdk.results.IdProcessResult

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import java.lang.reflect.Method

import javax.inject.Inject

/**
 * The database arrives through constructor injection, and the class keeps no mutable state of its
 * own apart from that reference.
 */
class ProcessIdModuleRepository @Inject constructor(
    private val database: DelayedOnboardingDatabase
) {
    /**
     * Passes the id straight to the same DAO lookup that markProcessIdCompleted and
     * saveProcessIdResult use. Here the argument is the session id, while markProcessIdCompleted
     * gives that lookup a module id.
     */
    fun getProcessId(sessionId: Long): Maybe<ProcessIdEntity> =
        database.processIdDao().getProcessId(sessionId)

    /**
     * Resolves the session to its flow config id, then to the module id stored for the PROCESS_ID
     * table type under that config, then to the entity, and writes the entity back marked
     * completed. If the module or entity lookup yields nothing, the Maybe chain ends empty and the
     * Completable finishes without an update. An error at any step fails the Completable.
     */
    fun markProcessIdCompleted(sessionId: Long): Completable =
        database.flowConfigDao()
            .getFlowConfigId(sessionId)
            .flatMapMaybe { flowConfigId ->
                database.flowModulesDao().getModuleIdByConfigId(flowConfigId, ModuleTypeTables.PROCESS_ID.tableName)
            }
            .flatMap { moduleId -> database.processIdDao().getProcessId(moduleId) }
            .flatMapCompletable { processId ->
                processId.markCompleted()
                // markCompleted changes the entity before this update, so this order of the two
                // calls is what persists the completed flag. Returning the update's Completable
                // makes the outer chain wait for the write.
                database.processIdDao().updateProcessId(processId)
            }

    /**
     * Inserts a blank ProcessIdEntity and records a FlowModulesEntity that ties it to the
     * session's flow config and the given flowId, which is the link markProcessIdCompleted later
     * follows.
     */
    fun createEmptyProcessIdEntry(sessionId: Long, flowId: Int): Completable {
        // Single.zip emits only once all three sources succeed, and the insert's result becomes
        // the module id of the link row. If the type lookup or the config lookup fails, no link is
        // written, though the insert may already have run.
        return Single.zip(
            database.processIdDao().insertProcessId(ProcessIdEntity(0L, false, false)),
            getModuleTypeName(ModuleTypeTables.PROCESS_ID.tableName),
            database.flowConfigDao().getFlowConfigId(sessionId)
        ) { m, typeName, c -> Triple(m, typeName, c) }
            .flatMapCompletable { (moduleId, moduleTypeName, flowConfigId) ->
                setFlowModules(FlowModulesEntity(0L, flowConfigId, moduleTypeName, moduleId, flowId))
            }
    }

    /**
     * toSingle makes an empty Maybe fail with NoSuchElementException, so createEmptyProcessIdEntry
     * fails instead of silently skipping the link row.
     */
    private fun getModuleTypeName(moduleType: String): Single<String> =
        database.moduleTypeDao().getModuleTypeName(moduleType).toSingle()

    private fun setFlowModules(flowModule: FlowModulesEntity): Completable =
        database.flowModulesDao().setFlowModules(flowModule)

    /**
     * Stores the outcome of the ID process for a session and then marks that session's
     * ProcessIdEntity as synced. The second step starts only after the insert succeeds.
     */
    fun saveProcessIdResult(idProcessResult: IdProcessResult, sessionId: Long): Completable {
        // The entity holds the session id and a map of OCR fields, which is null when the result
        // has no OCR data. It also holds the extended OCR JSON values as strings (an empty map
        // when absent), the result code's enum name, and the error's string form or null.
        val saveProcessIdResult = database.processIdResultDao().insertProcessIdResult(
            ProcessIdResultEntity(
                sessionId,
                idProcessResult.getOcrData()?.let {
                    // Both floats are read once and then turned into -1, 0 or 1 by the sign
                    // expressions in two of the key arguments below.
                    val minVolume = AudioTrack.getMinVolume()
                    val complexValue = TypedValue.complexToFloat(0)
                    // Each key is the interned output of one of the two companion helpers. Its
                    // integer argument joins a constant with a platform call that mostly returns a
                    // fixed value on these inputs, such as Color.blue(0), which is 0. Address
                    // values use safe calls, so a missing address block stores null values instead
                    // of dropping the keys. mapOf keeps the last value if two keys come out as the
                    // same string.
                    mapOf(
                        decodeBlocks("", ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 10).intern() to it.birthDate,
                        decodeBlocks("", View.resolveSize(0, 0) + 8).intern() to it.fullName,
                        decodeWithTable("", null, null, Color.blue(0) + 127).intern() to it.getFirstName(),
                        decodeWithTable("", null, null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern() to it.getMiddleName(),
                        decodeBlocks("", 8 - Gravity.getAbsoluteGravity(0, 0)).intern() to it.getLastName(),
                        decodeBlocks("", 7 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern() to it.getAddress(),
                        decodeBlocks("", KeyEvent.getDeadChar(0, 0) + 6).intern() to it.getGender(),
                        decodeWithTable("", null, null, (ViewConfiguration.getDoubleTapTimeout() shr 16) + 127).intern() to it.getRegistrationDate().toString(),
                        decodeBlocks("", 9 - (Process.myTid() shr 22)).intern() to it.getIssueDate().toString(),
                        decodeWithTable("", null, null, ImageFormat.getBitsPerPixel(0) + 128).intern() to it.getExpirationDate().toString(),
                        decodeBlocks("", Process.getGidForName("") + 15).intern() to it.getClaveDeElector(),
                        decodeBlocks("", 3 - TextUtils.indexOf("", '0')).intern() to it.getCurp(),
                        decodeWithTable("", null, null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).intern() to it.getNumeroEmisionCredencial(),
                        decodeBlocks("", Color.blue(0) + 3).intern() to it.getCic(),
                        decodeWithTable("", null, null, Gravity.getAbsoluteGravity(0, 0) + 127).intern() to it.getOcr(),
                        decodeWithTable("", null, null, (Process.myTid() shr 22) + 127).intern() to it.getNotExtracted().toString(),
                        decodeBlocks("", 13 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).intern() to it.getIssuingCountry(),
                        decodeWithTable("", null, null, (ViewConfiguration.getWindowTouchSlop() shr 8) + 127).intern() to it.getAddressFields()?.getStreet(),
                        decodeBlocks("", 6 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1)).intern() to it.getAddressFields()?.getColony(),
                        decodeBlocks("", 10 - Color.argb(0, 0, 0, 0)).intern() to it.getAddressFields()?.getPostalCode(),
                        decodeWithTable("", null, null, 127 - (KeyEvent.getMaxKeyCode() shr 16)).intern() to it.getAddressFields()?.getCity(),
                        decodeWithTable("", null, null, (if (complexValue > 0f) 1 else if (complexValue == 0f) 0 else -1) + 127).intern() to it.getAddressFields()?.getState(),
                        decodeWithTable("", null, null, TextUtils.getOffsetBefore("", 0) + 127).intern() to it.getAddressFieldsFromStatement()?.getStreet(),
                        decodeWithTable("", null, null, KeyEvent.keyCodeFromString("") + 127).intern() to it.getAddressFieldsFromStatement()?.getColony(),
                        decodeBlocks("", 23 - View.MeasureSpec.getSize(0)).intern() to it.getAddressFieldsFromStatement()?.getPostalCode(),
                        decodeBlocks("", 17 - Color.alpha(0)).intern() to it.getAddressFieldsFromStatement()?.getCity(),
                        decodeWithTable("", null, null, 127 - Color.argb(0, 0, 0, 0)).intern() to it.getAddressFieldsFromStatement()?.getState()
                    )
                },
                idProcessResult.getOcrData()
                    ?.getExtendedOcrJsonData()
                    ?.mapValues { (_, v) -> v?.toString() }
                    ?: mapOf(),
                idProcessResult.resultCode.name,
                idProcessResult.error?.toString()
            )
        )
        // flatMapCompletable runs the lookup after the insert's success value arrives. If no
        // ProcessIdEntity exists for the session, the inner Maybe is empty and the chain completes
        // without marking anything.
        return saveProcessIdResult.flatMapCompletable {
            // This lookup is by session id, as in getProcessId, and ProcessIdEntity.asSynced
            // builds the entity that is written back.
            database.processIdDao().getProcessId(sessionId).flatMapCompletable { pId ->
                database.processIdDao().updateProcessId(ProcessIdEntity.asSynced(pId))
            }
        }
    }

    /**
     * Holds the round keys, masks, substitution table and flags that the two string helpers share.
     * Helper methods are found through CommonConfigBuilder.resolveClass and kept in
     * CommonConfigBuilder.reflectionCache. All values are fixed when the class loads, so equal
     * arguments always give equal output.
     */
    private companion object {
        /**
         * Each mask is XORed with the same 64-bit constant and cut to 16 bits in decodeBlocks. The
         * keys are passed as the last argument of the first and second helper call of each round.
         */
        private val secondRoundMask = '\uc085'
        private val secondRoundKey = '\u09c4'
        private val firstRoundMask = '\uc431'
        private val firstRoundKey = '\u8f23'
        private val substitutionTable: CharArray? = charArrayOf()
        /**
         * Passed to a reflected helper in decodeWithTable to get the amount subtracted from every
         * looked-up character.
         */
        private val tableShiftSeed = 1317680361
        /**
         * With both flags set, decodeWithTable takes its byte path and returns before reaching the
         * other two paths.
         */
        private val decodeFromChars = true
        private val decodeFromBytes = true
        private val methodNameBytes: ByteArray? = byteArrayOf()

        // Decodes an encrypted string constant two characters at a time through reflectively resolved helpers.
        private fun decodeBlocks(encoded: String, length: Int): String {
            try {
                val source = encoded.toCharArray()
                val cursor = BlockCursor()
                // decoded has the input's size, and the result is cut to the length argument only
                // at the end.
                val decoded = CharArray(source.size)
                cursor.position = 0
                val block = CharArray(2)
                // Works on pairs, so an odd input length makes source[position + 1] go out of
                // bounds on the last pair. The loop condition relies on the reflected helper at
                // the bottom to move cursor.position, since nothing else in the loop changes it.
                while (cursor.position < source.size) {
                    block[0] = source[cursor.position]
                    block[1] = source[cursor.position + 1]
                    // Each pair runs 16 rounds. sum starts at 58224 and drops by 40503 per round,
                    // so round 0 uses 58224, round 1 uses 17721 and round 2 uses -22782, as plain
                    // Int arithmetic.
                    var sum = 58224
                    var round = 0
                    while (round < 16) {
                        val right = block[1]
                        val left = block[0]
                        // leftMix XORs the left char plus sum with the left char shifted left by 4
                        // plus the 16-bit form of firstRoundMask. leftShift is the left char
                        // shifted right by 5. The helper combines both with the right char and
                        // firstRoundKey into the new right char.
                        val leftMix = (left.code + sum) xor
                            ((left.code shl 4) + ((firstRoundMask.code.toLong() xor 0x1fb2fb6080829335L).toInt() and 0xFFFF))
                        val leftShift = left.code ushr 5
                        // The shared cache is checked first. resolveClass and getMethod run only
                        // on a miss, and the stored method lets later rounds and calls skip the
                        // reflection.
                        var firstMethod = CommonConfigBuilder.reflectionCache.get(450110991)
                        if (firstMethod == null) {
                            val holder = CommonConfigBuilder.resolveClass(
                                SystemClock.currentThreadTimeMillis().compareTo(-1L) + 36,
                                (26629 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 3084
                            ) as Class<*>
                            firstMethod = holder.getMethod(
                                methodName(0, 0, 0),
                                Int::class.java, Int::class.java, Int::class.java, Int::class.java
                            )
                            CommonConfigBuilder.reflectionCache.put(450110991, firstMethod)
                        }
                        // invoke passes null as the receiver, so the resolved method has to be
                        // static, and its return value is cast to Char.
                        val newRight = (firstMethod as Method).invoke(null, right.code, leftMix, leftShift, firstRoundKey.code) as Char
                        block[1] = newRight
                        val currentLeft = block[0]
                        // This half mirrors the first with the roles swapped: it mixes the new
                        // right char with secondRoundMask, and it gives the helper the old left
                        // char and secondRoundKey.
                        val rightMix = (newRight.code + sum) xor
                            ((newRight.code shl 4) + ((secondRoundMask.code.toLong() xor 0x1fb2fb6080829335L).toInt() and 0xFFFF))
                        val rightShift = newRight.code ushr 5
                        // Uses the same cache key as the first lookup, so it receives the method
                        // stored there.
                        var secondMethod = CommonConfigBuilder.reflectionCache.get(450110991)
                        if (secondMethod == null) {
                            val holder = CommonConfigBuilder.resolveClass(
                                Color.argb(0, 0, 0, 0) + 37,
                                (26629 - TextUtils.indexOf("", "", 0)).toChar(),
                                3133 - AndroidCharacter.getMirror('0').code
                            ) as Class<*>
                            secondMethod = holder.getMethod(
                                methodName(0, 0, 0),
                                Int::class.java, Int::class.java, Int::class.java, Int::class.java
                            )
                            CommonConfigBuilder.reflectionCache.put(450110991, secondMethod)
                        }
                        block[0] = (secondMethod as Method).invoke(null, currentLeft.code, rightMix, rightShift, secondRoundKey.code) as Char
                        sum -= 40503
                        round++
                    }
                    // The pair is written back at the positions it was read from, which keeps the
                    // output aligned with the input.
                    decoded[cursor.position] = block[0]
                    decoded[cursor.position + 1] = block[1]
                    // This helper receives the cursor twice as plain objects, and its effect on
                    // cursor.position is what ends the outer loop.
                    var advanceMethod = CommonConfigBuilder.reflectionCache.get(2107310261)
                    if (advanceMethod == null) {
                        val holder = CommonConfigBuilder.resolveClass(
                            37 - (KeyEvent.getMaxKeyCode() shr 16),
                            (Color.red(0) + 26629).toChar(),
                            3085 - TextUtils.indexOf("", "")
                        ) as Class<*>
                        advanceMethod = holder.getMethod(methodName(0, 0, 6), Any::class.java, Any::class.java)
                        CommonConfigBuilder.reflectionCache.put(2107310261, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, cursor, cursor)
                }
                // Throws if length is negative or larger than the decoded array.
                return String(decoded, 0, length)
            } catch (e: Throwable) {
                // Method.invoke wraps a helper's exception in InvocationTargetException, so
                // rethrowing the cause lets callers see the helper's own exception.
                throw e.cause ?: e
            }
        }

        // Decodes an encrypted string constant by reversed lookup in a substitution table.
        private fun decodeWithTable(byteSource: String?, charSource: String?, codes: IntArray?, offset: Int): String {
            try {
                val chars = charSource?.toCharArray()
                val bytes = (byteSource as java.lang.String?)?.getBytes("")
                val cursor = TableCursor()
                // When a table exists, every entry is first passed through a reflected helper. The
                // mapped copy replaces the table for this call only, and substitutionTable itself
                // stays unchanged.
                var table = substitutionTable
                if (table != null) {
                    val length = table.size
                    val mapped = CharArray(length)
                    var index = 0
                    while (index < length) {
                        val code = table[index]
                        var method = CommonConfigBuilder.reflectionCache.get(74796453)
                        if (method == null) {
                            val holder = CommonConfigBuilder.resolveClass(
                                KeyEvent.getModifierMetaStateMask().toByte() + 42,
                                Color.blue(0).toChar(),
                                3611 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            ) as Class<*>
                            method = holder.getMethod(methodName(0, 0, 0xc), Int::class.java)
                            CommonConfigBuilder.reflectionCache.put(74796453, method)
                        }
                        mapped[index] = (method as Method).invoke(null, code.code) as Char
                        index++
                    }
                    table = mapped
                }
                var shiftMethod = CommonConfigBuilder.reflectionCache.get(1504177578)
                if (shiftMethod == null) {
                    val holder = CommonConfigBuilder.resolveClass(
                        66 - ImageFormat.getBitsPerPixel(0),
                        (AndroidCharacter.getMirror('0').code - 48).toChar(),
                        TextUtils.getCapsMode("", 0, 0) + 1926
                    ) as Class<*>
                    shiftMethod = holder.getMethod(methodName(0, 0, 0xb), Int::class.java)
                    CommonConfigBuilder.reflectionCache.put(1504177578, shiftMethod)
                }
                // The shift is computed once per call from tableShiftSeed and subtracted from each
                // table character below.
                val shift = (shiftMethod as Method).invoke(null, tableShiftSeed) as Int
                // Reads the bytes back to front: output position p takes byte length - 1 - p, adds
                // offset, indexes the table and subtracts the shift. For a 3-byte input, output 0
                // comes from byte 2 and output 2 from byte 0.
                if (decodeFromBytes) {
                    // bytes!! throws NullPointerException when byteSource is null.
                    cursor.length = bytes!!.size
                    val decoded = CharArray(cursor.length)
                    cursor.position = 0
                    while (cursor.position < cursor.length) {
                        decoded[cursor.position] =
                            (table!![bytes[cursor.length - 1 - cursor.position] + offset].code - shift).toChar()
                        // As in decodeBlocks, only this reflected helper moves the cursor. Its
                        // method is cached under a key that the char path shares.
                        var method = CommonConfigBuilder.reflectionCache.get(-1362111163)
                        if (method == null) {
                            val classIndex = Drawable.resolveOpacity(0, 0) + 34
                            val maxVolume = AudioTrack.getMaxVolume()
                            val holder = CommonConfigBuilder.resolveClass(
                                classIndex,
                                (1 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1)).toChar(),
                                Process.getElapsedCpuTime().compareTo(0L) + 2645
                            ) as Class<*>
                            method = holder.getMethod(methodName(0, 0, 0xd), Any::class.java, Any::class.java)
                            CommonConfigBuilder.reflectionCache.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    }
                    return String(decoded)
                }
                // Subtracts offset from each code instead of adding it, and advances the cursor
                // directly instead of through a helper.
                if (!decodeFromChars) {
                    cursor.length = codes!!.size
                    val decoded = CharArray(cursor.length)
                    cursor.position = 0
                    while (cursor.position < cursor.length) {
                        decoded[cursor.position] =
                            (table!![codes[cursor.length - 1 - cursor.position] - offset].code - shift).toChar()
                        cursor.position++
                    }
                    return String(decoded)
                }
                // Indexes the table with each char's code minus offset, again reading from the end
                // of the input.
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.position = 0
                while (cursor.position < cursor.length) {
                    decoded[cursor.position] =
                        (table!![chars[cursor.length - 1 - cursor.position].code - offset].code - shift).toChar()
                    var method = CommonConfigBuilder.reflectionCache.get(-1362111163)
                    if (method == null) {
                        val quarterDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val holder = CommonConfigBuilder.resolveClass(
                            34 - (if (quarterDegrees > 0.0) 1 else if (quarterDegrees == 0.0) 0 else -1),
                            (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                            2646 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        ) as Class<*>
                        method = holder.getMethod(methodName(0, 0, 0xd), Any::class.java, Any::class.java)
                        CommonConfigBuilder.reflectionCache.put(-1362111163, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                }
                return String(decoded)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds the name of a reflectively resolved helper method.
        private fun methodName(indexSeed: Short, lengthSeed: Int, valueSeed: Byte): String {
            // The output has 1 - 2 * lengthSeed bytes. A lengthSeed of 0 gives one byte, and a
            // positive lengthSeed gives a negative size that ByteArray rejects.
            val length = 1 - lengthSeed * 2
            var index = 3 - indexSeed * 2
            // The first byte is valueSeed + 108, lowered by the length when no source array
            // exists. Each later byte is the previous value minus the next source byte, read from
            // index 4 - 2 * indexSeed onward.
            var value = valueSeed + 108
            val source = methodNameBytes
            val result = ByteArray(length)
            var position = 0
            if (source == null) {
                value = -length + value
            }
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                // With a length of 1, the loop returns after the first byte without reading the
                // source. Bytes become chars by their unsigned value, so 0x80 through 0xFF map to
                // U+0080 through U+00FF.
                if (next == length) {
                    return String(CharArray(length) { (result[it].toInt() and 0xFF).toChar() })
                }
                index++
                val delta = source!![index]
                position = next
                value = -delta + value
            }
        }
    }
}
