/*
 * Holds one process id row, made of a numeric id and completed and synced flags, together with the
 * string decoding that its toString relies on. markCompleted changes the flag in place, while
 * asSynced returns a new instance. Most instance methods also move the companion counters
 * commonState and maskState, modulo 128, and these counters are shared by every instance. toString
 * gets four labels from decrypt and places the field values between them. decrypt calls
 * per-character helpers that it finds by reflection through CommonConfigBuilder and caches in its
 * methodCache. The companion init fills the name table, counters and key fields before any of this
 * runs.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method

/**
 * All three fields are private. Only isCompleted is a var, so markCompleted is the only in-place
 * change; a synced copy comes from asSynced instead.
 */
class ProcessIdEntity(private val _id: Long, private var isCompleted: Boolean, private val isSynced: Boolean) {

    /**
     * Sets isCompleted to true, so calling it again leaves the same state.
     */
    fun markCompleted() {
        val step = maskState + 23
        commonState = step % 128
        isCompleted = true
        // maskState is derived from the commonState just written. For example, maskState 1 gives
        // commonState 24, and then maskState (24 + 43) % 128 = 67.
        maskState = (commonState + 43) % 128
    }

    fun isCompleted(): Boolean {
        val step = commonState + 43
        maskState = step % 128
        val completed = isCompleted
        val nextStep = maskState + 89
        commonState = nextStep % 128
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return completed
    }

    fun isSynced(): Boolean {
        val step = maskState + 41
        commonState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return isSynced
    }

    /**
     * Packs this into a one-element array for invokeGetId, which reaches readId; the boxed result
     * is cast back to Long.
     */
    fun getId(): Long {
        return invokeGetId(arrayOf(this), -2031445062, 2031445062, System.identityHashCode(this)) as Long
    }

    /**
     * Checks identity first, then compares id, isCompleted and isSynced in that order, so two
     * separate instances are equal only when all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProcessIdEntity) {
            val step = maskState + 107
            commonState = step % 128
            return false
        }
        if (_id != other._id) {
            val step = maskState + 7
            commonState = step % 128
            return false
        }
        if (isCompleted != other.isCompleted) {
            return false
        }
        if (isSynced != other.isSynced) {
            val step = maskState + 55
            commonState = step % 128
            return false
        }
        return true
    }

    /**
     * Combines the same three fields as equals using the multiplier 31, with each flag counted as
     * 0 or 1, so equal entities hash alike. For example, id 5, completed and not synced gives (5 *
     * 31 + 1) * 31 + 0 = 4836.
     */
    override fun hashCode(): Int {
        val idHash = _id.hashCode() * 31
        var completedHash = if (isCompleted) 1 else 0
        val one = 1
        if (completedHash != 0) {
            val snapshot = maskState
            commonState = (snapshot + 41) % 128
            commonState = (snapshot + 77) % 128
            completedHash = 1
        }
        val combined = (idHash + completedHash) * 31
        val syncedHash = if (isSynced) 1 else 0
        // syncedHash is already 0 or 1, so both branches add the synced flag as 0 or 1.
        return combined + (if (syncedHash == 0) syncedHash else one)
    }

    override fun toString(): String {
        val id = _id
        val completed = isCompleted
        val synced = isSynced
        // The labels are decoded again on every call and are not kept between calls.
        val builder = StringBuilder(76)

        // PointF.length(0, 0) is 0, so idShift is 0.
        val pointLength = PointF.length(0.0f, 0.0f)
        val idShift = if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1
        val idMask = Gravity.getAbsoluteGravity(0, 0).toChar()
        val idLabel = arrayOfNulls<Any>(1)
        // decrypt returns nothing; it delivers its string through idLabel[0], which the next line
        // casts to String.
        decrypt("\u0000\u0000\u0000\u0000", idShift, idMask, "", "", idLabel)
        val withId = builder.append((idLabel[0] as String).intern()).append(id)

        val completedShift = ViewConfiguration.getTouchSlop() shr 8
        val completedMask = (27052 - (android.os.Process.myPid() shr 22)).toChar()
        val completedLabel = arrayOfNulls<Any>(1)
        decrypt("\u0000\u0000\u0000\u0000", completedShift, completedMask, "", "", completedLabel)
        // Each label goes before its field value, so the output reads label, id, label, completed,
        // label, synced and then the closing label.
        val withCompleted = withId.append((completedLabel[0] as String).intern()).append(completed)

        val syncedShift = MotionEvent.axisFromString("") + 882722842
        val syncedMask = (ViewConfiguration.getTapTimeout() shr 16).toChar()
        val syncedLabel = arrayOfNulls<Any>(1)
        decrypt("\u0000\u0000\u0000\u0000", syncedShift, syncedMask, "", "", syncedLabel)
        val withSynced = withCompleted.append((syncedLabel[0] as String).intern()).append(synced)

        val minVolume = AudioTrack.getMinVolume()
        val closingShift = 1318442905 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val closingMask = (TextUtils.indexOf("", "", 0, 0) + 39875).toChar()
        val closingLabel = arrayOfNulls<Any>(1)
        decrypt("\u0000\u0000\u0000\u0000", closingShift, closingMask, "", "", closingLabel)
        // The closing label is appended after the synced flag and the builder is turned into the
        // final string.
        val result = withSynced.append((closingLabel[0] as String).intern()).toString()

        val step = maskState + 61
        commonState = step % 128
        return result
    }

    companion object {
        /** Entry for callers that pass the entity packed in args; returns its row id. */
        @JvmStatic
        fun idOf(args: Array<Any>, first: Int, second: Int, hash: Int): Any {
            // Same path as getId, so it updates the shared counters in the same way.
            return (args[0] as ProcessIdEntity).getId()
        }

        // 0xa7e7a9e6dee6e449 as a signed long
        private const val CIPHER_KEY_MASK = -0x5818561921191bb7L

        /**
         * Name table read by decodeName; initNameTable sets it during companion init.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * keyLong, keyInt and keyChar are set by initCipherKeys and are each XORed with
         * CIPHER_KEY_MASK in the last step of every decoded char.
         */
        private var keyLong = 0L
        private var keyInt = 0
        private var keyChar = '\u0000'
        /**
         * Counters that only decrypt reads and writes, kept apart from commonState and maskState.
         */
        private var cipherCounterA = 0
        private var cipherCounterB = 0

        // Rolling state advanced on every call
        private var commonState = 0
        /**
         * This start value of 0 is replaced by 1 in init before any method can read it.
         */
        private var maskState = 0

        /**
         * Runs once, when the companion is first used. initNameTable and initCipherKeys have to
         * finish here before decrypt or decodeName can use the table and keys.
         */
        init {
            initNameTable()
            cipherCounterA = 0
            cipherCounterB = 1
            commonState = 0
            maskState = 1
            initCipherKeys()
            // Worked through: commonState 0 gives step 109 and maskState 109. Since 109 is odd,
            // the throw below is skipped and init completes.
            val step = commonState + 109
            maskState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Only args is passed on to readId.
         */
        @JvmStatic
        fun invokeGetId(args: Array<Any?>, token: Int, inverseToken: Int, identityHash: Int): Any {
            return readId(args)
        }

        /**
         * args[0] has to be a ProcessIdEntity, otherwise the cast throws ClassCastException. The
         * id is returned boxed as Any.
         */
        private fun readId(args: Array<Any?>): Any {
            val entity = args[0] as ProcessIdEntity
            val snapshot = maskState
            val step = snapshot + 27
            commonState = step % 128
            val id = entity._id
            // Both counter steps start from the same snapshot, so this second write replaces the
            // commonState set two lines above.
            val nextStep = snapshot + 1
            commonState = nextStep % 128
            if (nextStep % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return id
        }

        @JvmStatic
        fun asSynced(entity: ProcessIdEntity): ProcessIdEntity {
            val step = maskState + 45
            commonState = step % 128
            val synced = create(entity._id, entity.isCompleted, true)
            val nextStep = commonState + 59
            maskState = nextStep % 128
            return synced
        }

        private fun create(id: Long, completed: Boolean, synced: Boolean): ProcessIdEntity {
            // The instance built here always has isSynced set to true.
            val entity = ProcessIdEntity(id, completed, true)
            val step = maskState + 57
            commonState = step % 128
            return entity
        }

        // Decodes an obfuscated string into out[0]; the per-character mixing runs through reflectively resolved helpers.
        private fun decrypt(key: String?, shift: Int, mask: Char, seed: String?, cipher: String?, out: Array<Any?>) {
            // Advances the decrypt-only counters on entry, before any argument is read.
            val entryStep = cipherCounterB + 73
            cipherCounterA = entryStep % 128
            if (entryStep % 2 != 0) {
                throw NullPointerException()
            }
            // A null cipher, seed or key gives a null array here, and the !! below then throws
            // NullPointerException, so all three must be non-null.
            val cipherChars = cipher?.toCharArray()
            val seedChars: CharArray?
            if (seed != null) {
                seedChars = seed.toCharArray()
                val step = cipherCounterA + 1
                cipherCounterB = step % 128
            } else {
                seedChars = null
            }
            val keyChars: CharArray?
            if (key != null) {
                val step = cipherCounterB + 13
                cipherCounterA = step % 128
                keyChars = key.toCharArray()
            } else {
                keyChars = null
            }
            val state = CipherState()
            val seedLength = seedChars!!.size
            val seedCopy = CharArray(seedLength)
            val keyLength = keyChars!!.size
            val keyCopy = CharArray(keyLength)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength)
            // Needs at least one seed char and three key chars. Only the first seed char is
            // masked, and only the third key char is shifted by shift cut down to a char.
            seedCopy[0] = (seedCopy[0].code xor mask.code).toChar()
            keyCopy[2] = (keyCopy[2].code + shift.toChar().code).toChar()
            // Each cipher char gives exactly one output char, so the output is as long as the
            // cipher.
            val outputLength = cipherChars!!.size
            val output = CharArray(outputLength)
            // state.index is the loop cursor. The same state object goes to every reflective
            // helper, which can therefore read the current position.
            state.index = 0
            while (state.index < outputLength) {
                val keyIndex: Int
                val seedIndex: Int
                try {
                    // Each helper is resolved at most once and stored in
                    // CommonConfigBuilder.methodCache under a fixed integer key, so later calls
                    // skip resolveClass and getMethod.
                    var keyIndexMethod = CommonConfigBuilder.methodCache.get(-741942535)
                    if (keyIndexMethod == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            45 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (View.resolveSizeAndState(0, 0, 0) + 4878).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 3304
                        ) as Class<*>
                        val base: Byte = 1
                        val negated = (-base).toByte()
                        keyIndexMethod = owner.getMethod(
                            decodeName(base.toShort(), negated.toShort(), (negated + 1).toByte()),
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-741942535, keyIndexMethod)
                    }
                    // keyIndex selects which keyCopy char feeds both the step and mix calls for
                    // this position.
                    keyIndex = (keyIndexMethod as Method).invoke(null, state) as Int

                    var seedIndexMethod = CommonConfigBuilder.methodCache.get(-926250207)
                    if (seedIndexMethod == null) {
                        val lengthArg = 79 - TextUtils.getOffsetAfter("", 0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val owner = CommonConfigBuilder.resolveClass(
                            lengthArg,
                            ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 12795).toChar(),
                            TextUtils.indexOf("", '0', 0) + 877
                        ) as Class<*>
                        val base: Byte = 0
                        val decremented = (base - 1).toByte()
                        seedIndexMethod = owner.getMethod(
                            decodeName(base.toShort(), decremented.toShort(), (decremented + 1).toByte()),
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-926250207, seedIndexMethod)
                    }
                    seedIndex = (seedIndexMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException.
                    // Rethrowing the cause passes on the helper's own exception.
                    throw e.cause ?: e
                }

                // Uses index % 4, so seedCopy is read at positions 0 to 3 and must hold four chars
                // once the cipher is four or more chars long.
                val scaledSeed = seedCopy[state.index % 4].code * 32718
                val keyEntry = keyCopy[keyIndex]
                try {
                    // The argument order state, int, int matches the parameter types given to
                    // getMethod below.
                    val stepArgs = arrayOfNulls<Any>(3)
                    stepArgs[2] = keyEntry.code
                    stepArgs[1] = scaledSeed
                    stepArgs[0] = state
                    var stepMethod = CommonConfigBuilder.methodCache.get(-1287371856)
                    if (stepMethod == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val lengthArg = 76 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                        val charArg = (AndroidCharacter.getMirror('0').code - 48).toChar()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        stepMethod = (CommonConfigBuilder.resolveClass(
                            lengthArg,
                            charArg,
                            3800 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1287371856, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, *stepArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // This product uses the char at seedIndex, whereas the step call used the char at
                // index % 4.
                val scaledMix = seedCopy[seedIndex].code * 32718
                val mixKey = keyCopy[keyIndex]
                val mixed: Char
                try {
                    val mixArgs = arrayOfNulls<Any>(2)
                    mixArgs[1] = mixKey.code
                    mixArgs[0] = scaledMix
                    var mixMethod = CommonConfigBuilder.methodCache.get(-1881309358)
                    if (mixMethod == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            KeyEvent.normalizeMetaState(0) + 37,
                            TextUtils.indexOf("", "").toChar(),
                            3468 - KeyEvent.keyCodeFromString("")
                        ) as Class<*>
                        val base: Byte = -1
                        mixMethod = owner.getMethod(
                            decodeName(5, base.toShort(), (base + 1).toByte()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1881309358, mixMethod)
                    }
                    mixed = (mixMethod as Method).invoke(null, *mixArgs) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Both arrays are updated in place after the mix is computed, so later positions
                // see the changed key and seed chars.
                keyCopy[seedIndex] = mixed
                seedCopy[seedIndex] = state.currentChar
                val position = state.index
                val cipherChar = cipherChars[state.index]
                // Each output char is the updated seed char XOR the cipher char XOR keyLong,
                // keyInt and keyChar, each first unmasked with CIPHER_KEY_MASK.
                val partial = seedCopy[seedIndex].code.toLong() xor cipherChar.code.toLong() xor (keyLong xor CIPHER_KEY_MASK)
                output[position] = ((keyInt.toLong() xor CIPHER_KEY_MASK).toInt().toLong()
                        xor partial
                        xor (keyChar.code.toLong() xor CIPHER_KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            // The decoded string is delivered only through out[0].
            out[0] = String(output)
        }

        // Builds a method name from the name table; each byte becomes one char.
        private fun decodeName(first: Short, offset: Short, count: Byte): String {
            // Produces count * 4 + 1 bytes. value starts at first + 112, and each later byte adds
            // the table entry at the next index to the previous value.
            val table = nameBytes
            var index = offset + 4
            var value = first + 112
            val last = count * 4
            val bytes = ByteArray(last + 1)
            var position = 0
            // Without a table, the start value also absorbs the start index. The table is only
            // read after the first byte, when more than one byte is produced.
            if (table == null) {
                value += index
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    break
                }
                position++
                value = table!![index] + value
            }
            // Each byte is read as unsigned, so every char falls in the range 0 to 255.
            return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }

        /**
         * Called first in init, so decodeName sees a non-null table.
         */
        private fun initNameTable() {
            nameBytes = byteArrayOf()
            nameSeed = 36
        }

        /**
         * Called in init before decrypt can run, so decrypt's final XOR uses these values and not
         * the zero defaults.
         */
        private fun initCipherKeys() {
            keyLong = -6347918340708178871L
            keyInt = -555293623
            keyChar = '\u29ca'
        }
    }
}
