/*
 * Models the per-module settings an onboarding flow receives from a server as a closed family of
 * ModuleConfiguration subclasses, each keeping its constructor values in private fields behind
 * getter methods. The companion's fromJson reads one JSON array under a key produced at runtime by
 * decryptString. It turns that array into either EmptyConfiguration or a DynamicFormsConfiguration
 * built by DynamicFormsResponseParser. Each companion keeps small integer counters, reduced modulo
 * 128, that its getters rewrite on every call, so the branch a getter takes depends on calls made
 * before it on any instance. EKYCConfiguration routes two of its flags through decodeFlag, which
 * picks a field from the sum of two constants.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.text.TextUtils
import android.view.MotionEvent
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.EKYC
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * The private constructor is reachable only from inside this class body, so only the nested types
 * below can extend it.
 */
abstract class ModuleConfiguration private constructor() {

    companion object {

        private var stateCounter = 0
        private var buildCounter = 1

        /**
         * Stays null until initTables runs; decodeString reads it starting at index start + 5.
         */
        private var byteTable: ByteArray? = null
        private var counterB: Int = 0
        /**
         * fromJson writes (valuesCounter + 99) % 128 and then (valuesCounter + 81) % 128 here;
         * valuesCounter is never written in this class, so at 0 these are 99 and then 81.
         */
        private var facingCounter: Int = 0
        private var valuesCounter:Int = 0

        @JvmStatic
        private fun fromJson(json: JSONObject): ModuleConfiguration {
            // With valuesCounter at 0, i is 99, which is odd, so the first branch supplies the
            // key.
            val i = valuesCounter + 99
            facingCounter = i % 128
            // the array key is stored encrypted
            val array: JSONArray = if (i % 2 != 0) {
                TextUtils.lastIndexOf("", '&', 0, 1)
                val length = 27915 / MotionEvent.axisFromString("")
                val offset = 100 ushr TextUtils.getCapsMode("", 0, 0)
                val os = arrayOfNulls<Any>(1)
                // decryptString hands back its result through os[0], and the cast on the next line
                // expects a String there.
                decryptString(0.toChar(), length, offset, os)
                // A missing key makes optJSONArray return null, and the elvis returns
                // EmptyConfiguration at once.
                json.optJSONArray((os[0] as String).intern()) ?: return EmptyConfiguration
            } else {
                val c = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                val length = 1265 - MotionEvent.axisFromString("")
                val offset = 7 - TextUtils.getCapsMode("", 0, 0)
                val os = arrayOfNulls<Any>(1)
                decryptString(c, length, offset, os)
                json.optJSONArray((os[0] as String).intern()) ?: return EmptyConfiguration
            }
            val next = valuesCounter + 81
            facingCounter = next % 128
            // An array with no entries is treated like a missing one, so DynamicFormsConfiguration
            // is only built from an array with at least one entry.
            return if (array.length() <= 0) {
                EmptyConfiguration
            } else {
                DynamicFormsConfiguration(screens = DynamicFormsResponseParser.parseScreens(array))
            }
        }

        /**
         * Builds count * 3 + 1 bytes, each later byte being the previous value minus
         * byteTable[position], with position rising by one per byte from start + 5. For count = 2
         * it produces 7 bytes and reads table indices start + 5 through start + 10.
         */
        private fun decodeString(base: Short, start: Int, count: Short): String {
            var value = 100 - base
            val table = byteTable
            var position = start + 4
            val length = count * 3
            val bytes = ByteArray(length + 1)
            // With no table the seed becomes position - length instead of 100 - base.
            if (table == null) {
                value = position + -length
            }
            var index = 0
            while (true) {
                // toByte keeps only the low 8 bits, so value may leave the byte range and wrap.
                bytes[index] = value.toByte()
                position++
                if (index == length) {
                    // each byte becomes one char with a zero high byte
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value += -table!![position]
            }
        }

        /**
         * Sets byteTable to an empty array and counterB to 131.
         */
        private fun initTables() {
            byteTable = byteArrayOf()
            counterB = 131
        }

        /**
         * Because T is erased, the cast is not checked at runtime, which lets a checked exception
         * escape through a RuntimeException return type; the function never returns normally.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
            throw thrown as T
        }
    }

    object EmptyConfiguration : ModuleConfiguration() {
        private var counter = 1
        private var stateCounter = 0

        /**
         * The object is created once, on first access; with counter at 1, i is 50 and stateCounter
         * becomes 50.
         */
        init {
            val i = counter + 49
            stateCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Holds custom fields and a title, with no accessors in this class.
     */
    class CustomFieldsConfiguration(private val customFields: List<CustomField>, private val title: String) :
        ModuleConfiguration()

    /**
     * Holds the processing type, title and text for document capture; only processingType has a
     * getter.
     */
    class DocumentCaptureConfiguration(
        private val processingType: String,
        private val title: String,
        private val text: String
    ) : ModuleConfiguration() {
        companion object {
            private var stateCounter = 0
            private var counter = 1
        }

        // region Getters
        fun processingType(): String {
            // On the first call stateCounter is 0, so i is 105 and counter becomes 105.
            // stateCounter then ends at 90, which is where the next call starts.
            val i = stateCounter + 105
            var next = i % 128
            counter = next
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            val processingType = processingType
            next += 113
            stateCounter = next % 128
            return processingType
        }
        // endregion
    }

    class DynamicFormsConfiguration(private val screens: List<DynamicForms.Screen>) :
        ModuleConfiguration() {

        companion object {
            private var counter = 1
            private var stateCounter = 0
        }

        fun screens(): List<DynamicForms.Screen> {
            // counter is never changed here, so every call computes next = 126 and then i = 6,
            // both even, and stateCounter is left at 6 before the stored list is returned.
            var i = counter
            val next = i + 125
            stateCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val screenList = screens
            i += 5
            stateCounter = i % 128
            if (i % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return screenList
        }
    }

    /**
     * Holds three check flags, each paired with an EKYCFieldSource; the getters below share two
     * counters.
     */
    class EKYBConfiguration(
        private val address: EKYCFieldSource,
        private val businessNameSource: EKYCFieldSource,
        private val checkAddress: Boolean,
        private val checkBusinessName: Boolean,
        private val checkTaxId: Boolean,
        private val taxIdSource: EKYCFieldSource
    ) : ModuleConfiguration() {

        companion object {
            private var stateCounter = 0
            private var stateCounter2 = 1
        }

        fun isCheckAddress(): Boolean {
            // stateCounter2 starts at 1, giving i = 110 and stateCounter = 110.
            // isCheckBusinessName and isCheckTaxId then start from that value, so call order
            // shapes their counters.
            val i = stateCounter2 + 109
            stateCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return checkAddress
        }

        fun isCheckBusinessName(): Boolean {
            // After isCheckAddress, stateCounter is 110, so i is 139 and stateCounter2 becomes 11.
            val i = stateCounter + 29
            stateCounter2 = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return checkBusinessName
        }

        fun isCheckTaxId(): Boolean {
            // From stateCounter 110 this gives i = 171 and next = 43, then next = 120, which
            // stateCounter keeps.
            val i = stateCounter + 61
            var next = i % 128
            stateCounter2 = next
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            val checkTaxId = checkTaxId
            next += 77
            stateCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return checkTaxId
        }
    }

    /**
     * Pairs each checked field with the EKYC.DataInputSource it is taken from; the constructor
     * parameters are plain values that the init block copies into private fields.
     */
    class EKYCConfiguration(
        checkName: Boolean,
        nameSource: EKYC.DataInputSource,
        checkEmail: Boolean,
        emailSource: EKYC.DataInputSource,
        checkAddress: Boolean,
        addressSource: EKYC.DataInputSource,
        checkPhone: Boolean,
        phoneSource: EKYC.DataInputSource,
        checkTaxId: Boolean,
        taxIdSource: EKYC.DataInputSource,
        checkDateOfBirth: Boolean,
        dateOfBirthSource: EKYC.DataInputSource,
        checkNationality: Boolean,
        nationalitySource: EKYC.DataInputSource
    ) : ModuleConfiguration() {

        private val checkName: Boolean
        private val nameSource: EKYC.DataInputSource
        private val checkEmail: Boolean
        private val emailSource: EKYC.DataInputSource
        private val checkAddress: Boolean
        private val addressSource: EKYC.DataInputSource
        private val checkPhone: Boolean
        private val phoneSource: EKYC.DataInputSource
        private val checkTaxId: Boolean
        private val taxIdSource: EKYC.DataInputSource
        private val checkDateOfBirth: Boolean
        private val dateOfBirthSource: EKYC.DataInputSource
        private val checkNationality: Boolean
        private val nationalitySource: EKYC.DataInputSource

        companion object {
            /**
             * These counters are shared by every getter of every instance, and each is kept in
             * 0..127 after an update.
             */
            private var themeCounterA = 0
            private var themeCounterB = 1

            @JvmStatic
            fun decodeFlag(array: Array<Any?>, first: Int, second: Int, identity: Int): Any {
                // Only first + second chooses the branch, so identity never changes the result. A
                // sum of 1 returns checkAddress of array[0], and any other sum returns
                // checkNationality.
                val notFirst = first.inv()
                val notSecond = second.inv()
                val notEither = notFirst or notSecond
                val notIdentity = identity.inv()
                // the expression evaluates to first + second
                return if (first * -1529 + second * -764
                    + ((second or notFirst or identity).inv() or (notEither or notIdentity).inv() or (notSecond or first or identity).inv()) * 765
                    + (notEither.inv() or (notFirst or notIdentity).inv()) * 1530
                    + ((first or (notSecond or notIdentity)).inv() or (notFirst or identity).inv()) * 765 != 1) {
                    // array[0] must be an EKYCConfiguration, or the cast throws
                    // ClassCastException.
                    val configuration = array[0] as EKYCConfiguration
                    val start = themeCounterA
                    val i = start + 69
                    // Both writes start from the same saved value, so the second replaces the
                    // first: from 0, themeCounterB ends at 53.
                    themeCounterB = i % 128
                    val checkNationality = configuration.checkNationality
                    val after = start + 53
                    themeCounterB = after % 128
                    checkNationality
                } else {
                    val configuration = array[0] as EKYCConfiguration
                    val start = themeCounterB
                    val i = start + 121
                    themeCounterA = i % 128
                    val checkAddress = configuration.checkAddress
                    if (i % 2 != 0) {
                        throw NullPointerException()
                    }
                    val after = start + 37
                    themeCounterA = after % 128
                    checkAddress
                }
            }
        }

        // region Getters
        fun isCheckName(): Boolean {
            // From themeCounterB = 1, themeCounterA becomes 100 and themeCounterB becomes 23.
            val i = themeCounterB + 99
            val next = i % 128
            themeCounterA = next
            val checkName = checkName
            val after = next + 51
            themeCounterB = after % 128
            return checkName
        }

        fun nameSource(): EKYC.DataInputSource {
            // From themeCounterA = 0, themeCounterB is set to 35 and then to 63.
            val start = themeCounterA
            val i = start + 35
            themeCounterB = i % 128
            val nameSource = nameSource
            val after = start + 63
            themeCounterB = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return nameSource
        }

        fun isCheckEmail(): Boolean {
            // From themeCounterB = 23, i is 90, which is even, so next goes from 90 to 181 and
            // themeCounterB ends at 53.
            val i = themeCounterB + 67
            var next = i % 128
            themeCounterA = next
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            val checkEmail = checkEmail
            next += 91
            themeCounterB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return checkEmail
        }

        /**
         * -1715995149 + 1715995150 is 1, so decodeFlag takes its checkAddress branch.
         */
        fun isCheckAddress(): Boolean {
            return decodeFlag(arrayOf<Any?>(this), -1715995149, 1715995150, System.identityHashCode(this)) as Boolean
        }

        fun addressSource(): EKYC.DataInputSource {
            val i = themeCounterA + 113
            themeCounterB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return addressSource
        }

        fun isCheckPhone(): Boolean {
            // From themeCounterA = 0, themeCounterB becomes 87 and themeCounterA becomes 8.
            val i = themeCounterA + 87
            val next = i % 128
            themeCounterB = next
            val checkPhone = checkPhone
            val after = next + 49
            themeCounterA = after % 128
            if (after % 2 != 0) {
                throw NullPointerException()
            }
            return checkPhone
        }

        fun isCheckTaxId(): Boolean {
            // As in decodeFlag, the second write wins: from 0, themeCounterB ends at 37.
            val start = themeCounterA
            val i = start + 55
            themeCounterB = i % 128
            val checkTaxId = checkTaxId
            val after = start + 37
            themeCounterB = after % 128
            return checkTaxId
        }

        fun isCheckDateOfBirth(): Boolean {
            val i = themeCounterA + 41
            themeCounterB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return checkDateOfBirth
        }

        fun dateOfBirthSource(): EKYC.DataInputSource {
            val i = themeCounterB + 29
            themeCounterA = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return dateOfBirthSource
        }

        /**
         * 399756960 + -399756960 is 0, so decodeFlag returns checkNationality.
         */
        fun isCheckNationality(): Boolean {
            return decodeFlag(arrayOf<Any?>(this), 399756960, -399756960, System.identityHashCode(this)) as Boolean
        }
        // endregion

        init {
            // The fields above have no initializers, so this block sets each one once and every
            // getter reads these values after construction.
            this.checkName = checkName
            this.nameSource = nameSource
            this.checkEmail = checkEmail
            this.emailSource = emailSource
            this.checkAddress = checkAddress
            this.addressSource = addressSource
            this.checkPhone = checkPhone
            this.phoneSource = phoneSource
            this.checkTaxId = checkTaxId
            this.taxIdSource = taxIdSource
            this.checkDateOfBirth = checkDateOfBirth
            this.dateOfBirthSource = dateOfBirthSource
            this.checkNationality = checkNationality
            this.nationalitySource = nationalitySource
        }
    }
}
