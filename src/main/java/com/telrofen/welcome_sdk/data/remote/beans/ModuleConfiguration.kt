/*
 * Turns the settings object the server sends for each verification module into typed, immutable
 * settings values. fromConfig switches on the Modules entry and reads each key with org.json's opt
 * accessors, so a missing key becomes false, 0 or an empty string. It builds one nested subclass
 * of this sealed type, or the shared EmptyConfiguration when the module has no branch. Several
 * subclasses keep their values private behind getters that first step counters shared in their
 * companion objects and throw depending on the parity of those counters, so a getter's outcome can
 * depend on which getters ran before it. Dynamic forms go through fromJson instead, which fetches
 * its array under a key rebuilt at runtime by decryptString; that routine resolves helper methods
 * reflectively, caches them in CommonConfigBuilder.methodCache, and uses tables set up when the
 * companion initializes.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexCursor
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import java.lang.reflect.Method
import java.nio.ByteBuffer
import kotlin.jvm.JvmStatic
import kotlin.math.sign
import org.json.JSONArray
import org.json.JSONObject

private var counter = 1

/**
 * The private constructor limits subclasses to the ones nested here, so a when over
 * ModuleConfiguration can cover every case; fromConfig is the factory that chooses among them.
 */
sealed class ModuleConfiguration private constructor() {

    class AESConfiguration(
        val uploadDocument: Boolean,
        val downloadDocument: Boolean
    ) : ModuleConfiguration()

    /**
     * Filled for ADDRESS modules; title and text become empty strings, not null, when the server
     * leaves them out, because fromConfig reads them with optString.
     */
    class AddressConfiguration(
        val addressFieldsMandatory: Boolean,
        val dateFieldMandatory: Boolean,
        val disableSkipPoa: Boolean,
        val poaAsBankStatement: Boolean,
        val title: String,
        val text: String
    ) : ModuleConfiguration()

    class CombinedConsentConfiguration(
        val combinedConsents: String
    ) : ModuleConfiguration()

    /**
     * ignoreUnknown lets Jackson skip JSON keys that have no matching property here instead of
     * failing; the three document configs start as null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class DocumentPickerConfiguration : ModuleConfiguration() {
        val passportConfig: DocumentConfig? = null
        val idCardFrontConfig: DocumentConfig? = null
        val idCardBackConfig: DocumentConfig? = null
    }

    class MetadataConfiguration : ModuleConfiguration()

    /**
     * Same Jackson rule as DocumentPickerConfiguration; isDetached starts as false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SmartFlowConfiguration : ModuleConfiguration() {
        val isDetached: Boolean = false
    }

    class GeolocationConfiguration : ModuleConfiguration()

    class TermsAndConditionsConfiguration(
        val enabled: Boolean,
        val checkbox: Boolean,
        val footer: String
    ) : ModuleConfiguration()

    class PackageInitConfiguration(val edges: String) : ModuleConfiguration()

    // Modules with no settings, or settings read straight from their own fields



    class AgreementsConfiguration : ModuleConfiguration()

    /**
     * consentType is never null: fromConfig substitutes ConsentType.US when the key is missing or
     * matches no constant.
     */
    class MachineLearningConsentConfiguration(
        val consentType: MachineLearningConsent.ConsentType
    ) : ModuleConfiguration()


    /**
     * otpVerification defaults to false and otpExpirationInMinutes to 0 when fromConfig finds no
     * such key.
     */
    class EmailConfiguration(
        val otpVerification: Boolean,
        private val otpExpirationInMinutes: Int
    ) : ModuleConfiguration()

    class PhoneConfiguration(
        val otpVerification: Boolean
    ) : ModuleConfiguration()


    /**
     * A single shared instance, so every ID module gets the same object and identity comparisons
     * against it hold.
     */
    object IdConfiguration : ModuleConfiguration()

    class IdInfoConfiguration(
        val editableOcr: Boolean
    ) : ModuleConfiguration()

    /**
     * matchingType falls back to MatchType.ID_SELFIE in fromConfig; idRank comes from
     * IdRank.fromValue applied to the raw idRank string.
     */
    class FaceMatchConfiguration(
        val matchingType: FaceMatch.MatchType,
        val enableFaceMatchAnimation: Boolean,
        private val idRank: IdRank
    ) : ModuleConfiguration()

    class GovtValidationConfiguration(
        private val failUnsupportedId: Boolean,
        val backgroundExecution: Boolean
    ) : ModuleConfiguration()

    class FinishGPTConfiguration(
        val finishgptCompanyName: String
    ) : ModuleConfiguration()

    /**
     * Built for ID_CAPTURE; the two document-type flags stay private and are exposed only as the
     * single choice that getIdType derives from them.
     */
    class IdCaptureConfiguration(
        val showTutorial: Boolean,
        private val enableId: Boolean,
        private val enablePassport: Boolean,
        private val barcodeClassification: Boolean,
        val secondId: Boolean,
        private val thirdId: Boolean,
        private val allowManualReview: Boolean,
        val autoCaptureTimeout: Int,
        val deviceIdleTimeout: Int,
        private val captureAttempts: Int,
        val enableIdRecording: Boolean,
        private val enableAgeAssuranceUX: Boolean,
        val showDocumentChooserScreen: Boolean
    ) : ModuleConfiguration() {
        fun getCaptureAttempts(): Int = captureAttempts
        // A type is chosen only when exactly one flag is set. Example: enableId true and
        // enablePassport false gives IdType.ID; both true gives null, and so does both false.
        fun getIdType(): IdScan.IdType? {
            return if (enableId && enablePassport) {
                null
            } else if (enableId) {
                IdScan.IdType.ID
            } else if (enablePassport) {
                IdScan.IdType.PASSPORT
            } else {
                null
            }
        }
    }

    class IncodeWatchListConfiguration protected constructor() : ModuleConfiguration()

    class NfcConfiguration(
        val nfcAvailability: Boolean,
        val nfcValidation: Boolean,
        val showInitialDataConfirmationScreen: Boolean
    ) : ModuleConfiguration()


    /**
     * All fourteen values are read by name in fromConfig's SELFIE branch; the two Int values
     * default to 0 when their keys are absent.
     */
    class SelfieConfiguration(val showTutorial: Boolean,
                              val showPreview: Boolean,
                              val assistedOnboarding: Boolean,
                              val enableFaceRecording: Boolean,
                              val autoCaptureTimeout: Int,
                              val captureAttempts: Int,
                              val livenessEnabled: Boolean,
                              val validateClosedEyes: Boolean,
                              val validateLenses: Boolean,
                              val validateFaceMask: Boolean,
                              val validateBrightness: Boolean,
                              val validateHeadCover: Boolean,
                              val allowManualReview: Boolean,
                              val ageAssurance: Boolean) : ModuleConfiguration()

    class UserConsentConfiguration(val title: String, val text: String) : ModuleConfiguration()

    class VideoConferenceConfiguration(val enableConferenceOtp: Boolean): ModuleConfiguration()

    /**
     * Filled by fromConfig's VIDEO_ONBOARDING branch; voiceConsentQuestions and maxVideoLength
     * read 0, and companyName reads an empty string, when their keys are absent.
     */
    class VideoOnboardingConfiguration(val useAsSelfie: Boolean,
                                       val showTutorials: Boolean,
                                       val authorizationScreen: Boolean,
                                       val companyName: String,
                                       val checkLiveness: Boolean,
                                       val checkIdScan: Boolean,
                                       val checkDocumentScan: Boolean,
                                       val compareIdEnabled: Boolean,
                                       val compareOcrEnabled: Boolean,
                                       val compareBackIdEnabled: Boolean,
                                       val compareBackOcrEnabled: Boolean,
                                       val checkVoiceConsent : Boolean,
                                       val voiceConsentQuestions : Int,
                                       val maxVideoLength: Int) : ModuleConfiguration()

    /**
     * Returned by fromConfig for every module without its own branch, and by fromJson when the
     * forms array is missing or empty.
     */
    object EmptyConfiguration : ModuleConfiguration() {
        private var counter = 1
        private var stateCounter = 0

        // Runs once, on first access to the object. With counter at 1, i is 50, which is even, so
        // stateCounter becomes 50 and nothing is thrown.
        init {
            val i = counter + 49
            stateCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    class CustomFieldsConfiguration(private val customFields: List<CustomField>, private val title: String) :
        ModuleConfiguration()

    /**
     * The three strings come from optString, so each is empty rather than null when its key is
     * absent.
     */
    class DocumentCaptureConfiguration(
        private val processingType: String,
        private val title: String,
        private val text: String
    ) : ModuleConfiguration() {
        /**
         * These counters live in the companion, so all instances share them, and each getter call
         * changes what the next call on any instance sees.
         */
        companion object {
            private var stateCounter = 0
            private var counter = 1
        }

        // region Getters
        fun processingType(): String {
            // Throws when i is even. From the starting values, stateCounter 0 gives i = 105, which
            // is odd, so counter becomes 105; next becomes 218 and stateCounter 90, so a second
            // call sees i = 195, again odd.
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

    /**
     * Built only through fromJson, which never passes an empty list: an empty or missing array
     * yields EmptyConfiguration instead.
     */
    class DynamicFormsConfiguration(private val screens: List<DynamicForms.Screen>) :
        ModuleConfiguration() {

        companion object {
            private var counter = 1
            private var stateCounter = 0
        }

        /**
         * Nothing in this class writes counter, so every call computes next = 126 and i = 6; both
         * are even, neither throw fires, and the stored list is returned.
         */
        fun screens(): List<DynamicForms.Screen> {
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
     * Built for EKYB; each source defaults to DataInputSource.USER_INPUT through sourceOf, and
     * each flag defaults to false.
     */
    class EKYBConfiguration(
        private val address: EKYC.DataInputSource,
        private val businessNameSource: EKYC.DataInputSource,
        private val checkAddress: Boolean,
        private val checkBusinessName: Boolean,
        private val checkTaxId: Boolean,
        private val taxIdSource: EKYC.DataInputSource
    ) : ModuleConfiguration() {

        /**
         * Shared by all instances: isCheckAddress writes stateCounter, the other two getters write
         * stateCounter2, and each getter reads what the others left behind.
         */
        companion object {
            private var stateCounter = 0
            private var stateCounter2 = 1
        }

        /**
         * Throws when i is odd. From the start values, stateCounter2 at 1 gives i = 110, which is
         * even, so checkAddress is returned and stateCounter becomes 110.
         */
        fun isCheckAddress(): Boolean {
            val i = stateCounter2 + 109
            stateCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return checkAddress
        }

        /**
         * Throws when i is even, so it succeeds only while stateCounter is even. At start, 0 + 29
         * = 29 is odd and the flag is returned; after isCheckAddress has set 110, i is 139, also
         * odd.
         */
        fun isCheckBusinessName(): Boolean {
            val i = stateCounter + 29
            stateCounter2 = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return checkBusinessName
        }

        /**
         * Two checks in a row: i must be odd, then next + 77 must be even. From stateCounter 0, i
         * = 29 and next = 29, which then becomes 106, even, so stateCounter becomes 106 and the
         * flag is returned.
         */
        fun isCheckTaxId(): Boolean {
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
     * Receives plain constructor parameters and copies them into the private fields in the init
     * block; when fromConfig builds it for EXTERNAL_VERIFICATION, every source defaults to
     * USER_INPUT and every flag to false.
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

        /**
         * Declared without initializers; the init block at the end of the class assigns each one
         * from the constructor parameter of the same name.
         */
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

        /**
         * themeCounterA and themeCounterB are shared by all instances and by decodeFlag; each
         * getter reads one of them and writes one or both, so whether a later getter throws
         * depends on the calls made before it.
         */
        companion object {
            private var themeCounterA = 0
            private var themeCounterB = 1

            @JvmStatic
            fun decodeFlag(array: Array<Any?>, first: Int, second: Int, identity: Int): Any {
                val notFirst = first.inv()
                val notSecond = second.inv()
                val notEither = notFirst or notSecond
                val notIdentity = identity.inv()
                // the expression evaluates to first + second
                return if (first * -1529 + second * -764
                    + ((second or notFirst or identity).inv() or (notEither or notIdentity).inv() or (notSecond or first or identity).inv()) * 765
                    + (notEither.inv() or (notFirst or notIdentity).inv()) * 1530
                    + ((first or (notSecond or notIdentity)).inv() or (notFirst or identity).inv()) * 765 != 1) {
                    // Taken by isCheckNationality; this branch never throws and leaves
                    // themeCounterB at themeCounterA + 53, modulo 128.
                    val configuration = array[0] as EKYCConfiguration
                    val start = themeCounterA
                    val i = start + 69
                    themeCounterB = i % 128
                    val checkNationality = configuration.checkNationality
                    val after = start + 53
                    themeCounterB = after % 128
                    checkNationality
                } else {
                    // Taken by isCheckAddress; it throws when themeCounterB + 121 is odd, that is,
                    // when themeCounterB is even. At start themeCounterB is 1, so i is 122,
                    // checkAddress is returned and themeCounterA becomes 38.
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
            // Has no throw, so it always returns checkName; it moves both counters, for example
            // from themeCounterB 1 to themeCounterA 100 and themeCounterB 23.
            val i = themeCounterB + 99
            val next = i % 128
            themeCounterA = next
            val checkName = checkName
            val after = next + 51
            themeCounterB = after % 128
            return checkName
        }

        /**
         * Throws when themeCounterA + 63 is even, that is, when themeCounterA is odd; with
         * themeCounterA at 0, after is 63 and nameSource is returned.
         */
        fun nameSource(): EKYC.DataInputSource {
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

        /**
         * Two checks: themeCounterB + 67 must be even, and after adding 91 the result must be odd.
         * From themeCounterB 1, i = 68 and next = 68, which becomes 159, odd, so themeCounterB
         * becomes 31 and checkEmail is returned.
         */
        fun isCheckEmail(): Boolean {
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
         * Goes through decodeFlag with arguments that sum to 1, which selects the checkAddress
         * branch.
         */
        fun isCheckAddress(): Boolean {
            return decodeFlag(arrayOf<Any?>(this), -1715995149, 1715995150, System.identityHashCode(this)) as Boolean
        }

        /**
         * i is even, and the call throws, when themeCounterA is odd; from themeCounterA 0, i is
         * 113 and addressSource is returned.
         */
        fun addressSource(): EKYC.DataInputSource {
            val i = themeCounterA + 113
            themeCounterB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return addressSource
        }

        /**
         * Throws when the final value is odd. With themeCounterA 0, i = 87 and themeCounterB
         * becomes 87; after is 136, which is even, so checkPhone is returned and themeCounterA
         * becomes 8.
         */
        fun isCheckPhone(): Boolean {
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

        /**
         * Has no throw; only themeCounterB changes, ending at themeCounterA + 37, modulo 128.
         */
        fun isCheckTaxId(): Boolean {
            val start = themeCounterA
            val i = start + 55
            themeCounterB = i % 128
            val checkTaxId = checkTaxId
            val after = start + 37
            themeCounterB = after % 128
            return checkTaxId
        }

        /**
         * Throws when i is even, which happens when themeCounterA is odd; from 0, i is 41 and
         * checkDateOfBirth is returned.
         */
        fun isCheckDateOfBirth(): Boolean {
            val i = themeCounterA + 41
            themeCounterB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return checkDateOfBirth
        }

        /**
         * i is odd, and the call throws, when themeCounterB is even; from themeCounterB 1, i is
         * 30, dateOfBirthSource is returned and themeCounterA becomes 30.
         */
        fun dateOfBirthSource(): EKYC.DataInputSource {
            val i = themeCounterB + 29
            themeCounterA = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return dateOfBirthSource
        }

        /**
         * The arguments sum to 0, not 1, so decodeFlag takes the checkNationality branch.
         */
        fun isCheckNationality(): Boolean {
            return decodeFlag(arrayOf<Any?>(this), 399756960, -399756960, System.identityHashCode(this)) as Boolean
        }
        // endregion

        init {
            // The fields have no initializers, so this block is where all fourteen of them get
            // their values.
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

    /**
     * Holds the shared state for the string routines and the factory methods; its property
     * initializers and init blocks run in the order they appear, on first use of the companion.
     */
    companion object Companion {
@JvmStatic
        private var moduleIndex: Int = 1
@JvmStatic
        private var moduleOffset: Int = 0

        // Counter check: throws when the derived value is odd
        init {
            // With moduleIndex at 1, seed is 46, which is even, so moduleOffset becomes 46 and the
            // block completes.
            val seed = moduleIndex + 45
            moduleOffset = seed % 128
            if (seed % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Read by decodeString and set by initTables in the second init block; this null
         * initializer runs first, because property initializers and init blocks execute in source
         * order.
         */
        private var byteTable: ByteArray? = null
        /**
         * Filled in the second init block; decryptString reads it at offset plus the cursor
         * position.
         */
        private lateinit var charTable: CharArray
        /**
         * Passed to the combining helper in decryptString for every character.
         */
        private var charKey: Long = 0L
        private var bufferStart: Int = 0
        private var bufferIndex: Int = 0
        private var bufferStep: Int = 0
        private var counterA: Int = 0
        /**
         * decryptString masks this value to build its decodeString arguments; initTables sets it
         * to 131.
         */
        private var counterB: Int = 0
        private var seedValue: Long = 0L
        private var stateCounter = 1
        private var readIndex: Int = 0
        private var readStep: Int = 0
        private var buildCounter = 1
        private var facingCounter: Int = 0
        private var valuesCounter: Int = 0

        /**
         * Runs after every property initializer above, so the values set here are the ones later
         * calls see; initTables sets counterB to 131 before any method reads it.
         */
        init{
            counterB = 0
            initTables()
            bufferStart = 0
            bufferStep = 1
            readIndex = 0
            readStep = 1
            // 1273 chars, each packed as two bytes of the string
            val cs = CharArray(1273)
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 1273)
            charTable = cs
            charKey = -2593889031447000131L
        }

        // Rebuilds a string from the character table; every step goes through helper methods
        // that are resolved reflectively and cached in CommonConfigBuilder.methodCache.
        private fun decryptString(key: Char, offset: Int, length: Int, output: Array<Any?>) {
            // Phase one fills values: for each position it gets a long for the table char from one
            // reflected helper, combines that long with the position, charKey and key's code
            // through a second helper, stores the result, and advances the cursor through a third.
            // Phase two turns each long into a char and writes the finished String to output[0].
            try {
                val cursor = IndexCursor()
                val values = LongArray(length)
                cursor.index = 0
                val next = bufferStart + 77
                bufferStep = next % 128
                val parity = next % 2
                var failure: Throwable? = null
                // cursor.index is changed only by the reflected helper that receives the cursor
                // twice, so each loop ends only if that call moves the index forward.
                while (true) {
                    // Phase two starts once every slot of values is filled; toInt().toChar() keeps
                    // only the low 16 bits of each long.
                    if (cursor.index >= length) {
                        val chars = CharArray(length)
                        cursor.index = 0
                        while (true) {
                            if (cursor.index >= length) {
                                output[0] = String(chars)
                                return
                            }
                            chars[cursor.index] = values[cursor.index].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = cursor
                                args[0] = cursor
                                // Uses the same cache key as the advance call in phase one, so
                                // whichever loop resolves it first supplies the cached Method to
                                // the other.
                                var method: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                                if (method == null) {
                                    val clazz = CommonConfigBuilder.resolveClass(
                                        (ViewConfiguration.getTouchSlop() shr 8) + 39,
                                        ((ViewConfiguration.getPressedStateDuration() shr 16) + 17520).toChar(),
                                        View.MeasureSpec.getSize(0) + 1993
                                    ) as Class<*>
                                    val base: Byte = 0
                                    val shift = (base - 1).toByte()
                                    method = clazz.getMethod(
                                        decodeString(base.toShort(), shift.toInt(), (shift + 1).toShort()),
                                        Any::class.java,
                                        Any::class.java
                                    )
                                    CommonConfigBuilder.methodCache.put(-889968282, method)
                                }
                                (method as Method).invoke(null, *args)
                            } catch (ex: Throwable) {
                                // The first failure stops both loops, and control passes to the
                                // rethrow logic after the outer loop.
                                failure = ex
                                break
                            }
                        }
                        break
                    }
                    val nextStep = bufferStep + 87
                    bufferStart = nextStep % 128
                    val parity2 = nextStep % 2
                    val slot = cursor.index
                    // offset marks where the string starts inside charTable, so offset + length
                    // must stay within its 1273 chars, or this read throws.
                    val ch = charTable[offset + cursor.index]
                    var longValue = 0L
                    try {
                        val args = arrayOf<Any?>(ch.code)
                        var method: Any? = CommonConfigBuilder.methodCache.get(276083759)
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val clazz = CommonConfigBuilder.resolveClass(
                                49 - globalActionKeyTimeout.sign,
                                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 2532
                            ) as Class<*>
                            // With counterB at 131, base is 3 and shift is -1.
                            val base = (counterB and 15).toByte()
                            val shift = (base - 4).toByte()
                            method = clazz.getMethod(
                                decodeString(base.toShort(), shift.toInt(), (shift + 1).toShort()),
                                Int::class.javaPrimitiveType!!
                            )
                            CommonConfigBuilder.methodCache.put(276083759, method)
                        }
                        // The helper must return a boxed Long; any other result fails the cast and
                        // is handled like a failed call.
                        longValue = (method as Method).invoke(null, *args) as Long
                    } catch (ex: Throwable) {
                        failure = ex
                        break
                    }
                    // The per-character value combines four inputs: the position, the shared
                    // charKey and the key's char code, all passed with the looked-up long.
                    val keyLong = cursor.index.toLong()
                    val seedValue = charKey
                    var longValue1 = 0L
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = seedValue
                        args[1] = keyLong
                        args[0] = longValue
                        var method: Any? = CommonConfigBuilder.methodCache.get(-408333954)
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val clazz = CommonConfigBuilder.resolveClass(
                                51 - uptimeMillis.sign,
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                Color.rgb(0, 0, 0) + 16780433
                            ) as Class<*>
                            // 131 masked with 5 is 1, so base is 1 and shift is -1.
                            val base = (counterB and 5).toByte()
                            val shift = (-base).toByte()
                            method = clazz.getMethod(
                                decodeString(base.toShort(), shift.toInt(), (shift + 1).toShort()),
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Long::class.javaPrimitiveType!!,
                                Int::class.javaPrimitiveType!!
                            )
                            CommonConfigBuilder.methodCache.put(-408333954, method)
                        }
                        longValue1 = (method as Method).invoke(null, *args) as Long
                    } catch (ex: Throwable) {
                        failure = ex
                        break
                    }
                    values[slot] = longValue1
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                        if (method == null) {
                            val clazz = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 39,
                                (17519 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                1993 - Drawable.resolveOpacity(0, 0)
                            ) as Class<*>
                            val base: Byte = 0
                            val shift = (base - 1).toByte()
                            method = clazz.getMethod(
                                decodeString(base.toShort(), shift.toInt(), (shift + 1).toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-889968282, method)
                        }
                        (method as Method).invoke(null, *args)
                        // A successful call moves on to the next position; only a thrown call
                        // reaches the break below.
                        continue
                    } catch (ex: Throwable) {
                        failure = ex
                    }
                    break
                }
                // Method.invoke wraps a helper's own exception in an InvocationTargetException, so
                // the cause is thrown when present to surface the original exception; otherwise
                // the failure itself is thrown.
                val cause = failure!!.cause
                if (cause != null) {
                    throw cause
                }
                throw failure!!
            } catch (undeclared: Throwable) {
                // Every Throwable, including those thrown just above and any from array reads,
                // leaves through rethrow, which throws it unchanged without wrapping.
                throw rethrow<RuntimeException>(undeclared)
            }
        }



        /**
         * The settings of the flow's [module], read from the configuration object the server sent for it; a
         * module with no settings of its own gets [EmptyConfiguration].
         */
        @JvmStatic
        fun fromConfig(module: Modules, config: JSONObject): ModuleConfiguration = when (module) {
            // The opt accessors never throw for missing keys: booleans default to false, ints to 0
            // and strings to an empty string, so every branch yields a value even for an empty
            // config object.
            Modules.AE_SIGNATURE -> AESConfiguration(config.optBoolean("uploadDocument"), config.optBoolean("downloadDocument"))
            Modules.ADDRESS -> AddressConfiguration(config.optBoolean("addressFieldsMandatory"), config.optBoolean("dateFieldMandatory"),
                config.optBoolean("disableSkipPoa"), config.optBoolean("poaAsBankStatement"), config.optString("title"), config.optString("text"))
            Modules.COMBINED_CONSENT -> CombinedConsentConfiguration(config.optString("combinedConsents"))
            Modules.GEOLOCATION -> GeolocationConfiguration()
            Modules.SELFIE -> SelfieConfiguration(
                showTutorial = config.optBoolean("showTutorial"),
                showPreview = config.optBoolean("showPreview"),
                assistedOnboarding = config.optBoolean("assistedOnboarding"),
                enableFaceRecording = config.optBoolean("enableFaceRecording"),
                autoCaptureTimeout = config.optInt("autoCaptureTimeout"),
                captureAttempts = config.optInt("captureAttempts"),
                livenessEnabled = config.optBoolean("livenessEnabled"),
                validateClosedEyes = config.optBoolean("validateClosedEyes"),
                validateLenses = config.optBoolean("validateLenses"),
                validateFaceMask = config.optBoolean("validateFaceMask"),
                validateBrightness = config.optBoolean("validateBrightness"),
                validateHeadCover = config.optBoolean("validateHeadCover"),
                allowManualReview = config.optBoolean("allowManualReview"),
                ageAssurance = config.optBoolean("ageAssurance"))
            Modules.USER_CONSENT -> UserConsentConfiguration(config.optString("title"), config.optString("text"))
            Modules.CONFERENCE -> VideoConferenceConfiguration(config.optBoolean("enableConferenceOtp"))
            Modules.VIDEO_ONBOARDING -> VideoOnboardingConfiguration(
                useAsSelfie = config.optBoolean("useAsSelfie"),
                showTutorials = config.optBoolean("showTutorials"),
                authorizationScreen = config.optBoolean("authorizationScreen"),
                companyName = config.optString("companyName"),
                checkLiveness = config.optBoolean("checkLiveness"),
                checkIdScan = config.optBoolean("checkIdScan"),
                checkDocumentScan = config.optBoolean("checkDocumentScan"),
                compareIdEnabled = config.optBoolean("compareIdEnabled"),
                compareOcrEnabled = config.optBoolean("compareOcrEnabled"),
                compareBackIdEnabled = config.optBoolean("compareBackIdEnabled"),
                compareBackOcrEnabled = config.optBoolean("compareBackOcrEnabled"),
                checkVoiceConsent = config.optBoolean("checkVoiceConsent"),
                voiceConsentQuestions = config.optInt("voiceConsentQuestions"),
                maxVideoLength = config.optInt("maxVideoLength"))
            // An unknown or missing consentType falls back to ConsentType.US instead of failing.
            Modules.ML_CONSENT -> MachineLearningConsentConfiguration(
                enumOf(MachineLearningConsent.ConsentType.values(), config, "consentType") ?: MachineLearningConsent.ConsentType.US)
            Modules.EMAIL -> EmailConfiguration(config.optBoolean("otpVerification"), config.optInt("otpExpirationInMinutes"))
            Modules.PHONE -> PhoneConfiguration(config.optBoolean("otpVerification"))
            // Returns the shared object; the config is not read for ID.
            Modules.ID -> IdConfiguration
            Modules.ID_OCR -> IdInfoConfiguration(config.optBoolean("editableOcr"))
            // matchingType defaults to ID_SELFIE; idRank is passed on as a raw string, which is
            // empty when the key is absent.
            Modules.FACE_MATCH -> FaceMatchConfiguration(
                enumOf(FaceMatch.MatchType.values(), config, "matchingType") ?: FaceMatch.MatchType.ID_SELFIE,
                config.optBoolean("enableFaceMatchAnimation"), IdRank.fromValue(config.optString("idRank")))
            // Both government validation modules share one settings shape.
            Modules.GOVT_VALIDATION, Modules.GOVT_VALIDATION_PROVISIONING ->
                GovtValidationConfiguration(config.optBoolean("failUnsupportedId"), config.optBoolean("backgroundExecution"))
            Modules.FINISH_GPT -> FinishGPTConfiguration(config.optString("finishgptCompanyName"))
            Modules.ID_CAPTURE -> IdCaptureConfiguration(
                showTutorial = config.optBoolean("showTutorial"),
                enableId = config.optBoolean("enableId"),
                enablePassport = config.optBoolean("enablePassport"),
                barcodeClassification = config.optBoolean("barcodeClassification"),
                secondId = config.optBoolean("secondId"),
                thirdId = config.optBoolean("thirdId"),
                allowManualReview = config.optBoolean("allowManualReview"),
                autoCaptureTimeout = config.optInt("autoCaptureTimeout"),
                deviceIdleTimeout = config.optInt("deviceIdleTimeout"),
                captureAttempts = config.optInt("captureAttempts"),
                enableIdRecording = config.optBoolean("enableIdRecording"),
                enableAgeAssuranceUX = config.optBoolean("enableAgeAssuranceUX"),
                showDocumentChooserScreen = config.optBoolean("showDocumentChooserScreen"))
            Modules.NFC_SCAN -> NfcConfiguration(config.optBoolean("nfcAvailability"), config.optBoolean("nfcValidation"),
                config.optBoolean("showInitialDataConfirmationScreen"))
            Modules.DOCUMENT_CAPTURE -> DocumentCaptureConfiguration(config.optString("processingType"), config.optString("title"),
                config.optString("text"))
            // Dynamic forms take the array path in fromJson, which can return EmptyConfiguration
            // instead of a forms object.
            Modules.DYNAMIC_FORMS -> fromJson(config)
            // sourceOf maps each source key, with USER_INPUT as the default.
            Modules.EKYB -> EKYBConfiguration(
                address = sourceOf(config, "addressSource"),
                businessNameSource = sourceOf(config, "businessNameSource"),
                checkAddress = config.optBoolean("checkAddress"),
                checkBusinessName = config.optBoolean("checkBusinessName"),
                checkTaxId = config.optBoolean("checkTaxId"),
                taxIdSource = sourceOf(config, "taxIdSource"))
            // The arguments are positional pairs, each check flag followed by its source, in the
            // constructor's order; swapping a pair would put values into the wrong fields without
            // any error.
            Modules.EXTERNAL_VERIFICATION -> EKYCConfiguration(
                config.optBoolean("checkName"), sourceOf(config, "nameSource"),
                config.optBoolean("checkEmail"), sourceOf(config, "emailSource"),
                config.optBoolean("checkAddress"), sourceOf(config, "addressSource"),
                config.optBoolean("checkPhone"), sourceOf(config, "phoneSource"),
                config.optBoolean("checkTaxId"), sourceOf(config, "taxIdSource"),
                config.optBoolean("checkDateOfBirth"), sourceOf(config, "dateOfBirthSource"),
                config.optBoolean("checkNationality"), sourceOf(config, "nationalitySource"))
            else -> EmptyConfiguration
        }

        /**
         * Matches the constant name case-insensitively, so "id_selfie" finds ID_SELFIE; a missing
         * key reads as an empty string, which no constant name matches, so null is returned.
         */
        private fun <T : Enum<T>> enumOf(values: Array<T>, config: JSONObject, key: String): T? =
            config.optString(key).let { name -> values.firstOrNull { it.name.equals(name, ignoreCase = true) } }

        /**
         * Never null: anything enumOf cannot match becomes DataInputSource.USER_INPUT.
         */
        private fun sourceOf(config: JSONObject, key: String): EKYC.DataInputSource =
            enumOf(EKYC.DataInputSource.values(), config, key) ?: EKYC.DataInputSource.USER_INPUT

        /**
         * Reads the dynamic forms screens. Both branches rebuild the array key with decryptString
         * and differ only in its arguments; the parity of valuesCounter + 99 picks the branch. A
         * missing key or an empty array gives EmptyConfiguration; otherwise
         * DynamicFormsResponseParser.parseScreens turns the array into screens.
         */
        @JvmStatic
        private fun fromJson(json: JSONObject): ModuleConfiguration {
            // With valuesCounter at 0, i is 99, which is odd, so the first branch runs and
            // facingCounter becomes 99.
            val i = valuesCounter + 99
            facingCounter = i % 128
            // the array key is stored encrypted
            val array: JSONArray = if (i % 2 != 0) {
                TextUtils.lastIndexOf("", '&', 0, 1)
                val length = 27915 / MotionEvent.axisFromString("")
                val offset = 100 ushr TextUtils.getCapsMode("", 0, 0)
                val os = arrayOfNulls<Any>(1)
                decryptString(0.toChar(), length, offset, os)
                // optJSONArray returns null when the key is absent or does not hold an array, and
                // the elvis then returns EmptyConfiguration from fromJson at once.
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
            // An array of length 0 also yields EmptyConfiguration, so DynamicFormsConfiguration is
            // built only from an array with at least one element.
            return if (array.length() <= 0) {
                EmptyConfiguration
            } else {
                DynamicFormsConfiguration(screens = DynamicFormsResponseParser.parseScreens(array))
            }
        }

        /**
         * Builds a string of count * 3 + 1 bytes. The first byte is 100 - base when byteTable
         * exists, or position - length when it does not; each following byte subtracts the table
         * byte at the advancing position, starting at start + 5. Each byte maps to one ISO-8859-1
         * char. A count of 0 stores one byte and returns before the table is read.
         */
        private fun decodeString(base: Short, start: Int, count: Short): String {
            var value = 100 - base
            val table = byteTable
            var position = start + 4
            val length = count * 3
            val bytes = ByteArray(length + 1)
            if (table == null) {
                value = position + -length
            }
            var index = 0
            while (true) {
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

        private fun initTables() {
            // Makes byteTable non-null, so decodeString starts from 100 - base, and sets counterB
            // to 131, from which decryptString derives its decodeString arguments.
            byteTable = byteArrayOf()
            counterB = 131
        }

        /**
         * T is erased at runtime, so the cast performs no check and the original Throwable is
         * thrown unchanged, checked or not; the RuntimeException return type only lets callers
         * write throw rethrow(...) and is never actually returned.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
            throw thrown as T
        }
    }
}
