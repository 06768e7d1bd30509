/*
 * Shows the identity data read from a scanned document next to the face crop, lets the user check
 * or edit it, and reports the outcome through the presenter. The model arrives as an intent extra
 * and is bound into the form, and the editable flag decides between live validation and a
 * read-only form. On submit, a read-only form publishes its text as a result, while an editable
 * one parses dates to milliseconds, writes them with the document number to the repository for the
 * first or second ID, and passes an updated model copy to the presenter. The string constants used
 * as extra keys, date pattern and time zone ids come from the companion's decoders, which resolve
 * their helper methods reflectively through a shared cache.
 */
package com.telrofen.welcome_sdk.ui.id_info

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.core.widget.doAfterTextChanged
import com.telrofen.welcome_sdk.CharCipher
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.PairCipherState
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.isNotEmpty
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.data.local.IdInfoSex
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIdInfoBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.IdInfoResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.io.File
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

/**
 * Displays the scanned [IdInfoModel] data of uploaded document.
 */
internal class IdInfoActivity : BaseActivity(), IdInfoContract.View {

    /**
     * Set once in safeOnCreate; its dateOfBirth and expiryDate hold epoch milliseconds as strings,
     * or empty, and seed the date pickers.
     */
    internal lateinit var idInfoModel: IdInfoModel

    private lateinit var binding: OnboardSdkActivityIdInfoBinding

    /**
     * Built on first access, so the presenter is only created when a callback or the submit path
     * first needs it.
     */
    private val presenter: IdInfoPresenter by lazy {
        IdInfoPresenter(this, repo)
    }

    override val screenName: ScreenName = ScreenName.ID_INFO

    override val module = Modules.ID_OCR

    /**
     * Pattern shared by formatting and parsing, so dates shown by parseMillisecondsToDate can be
     * read back by parseDate.
     */
    private val dateFormatPattern = decodeString("", 49 - AndroidCharacter.getMirror('0').code).intern()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityIdInfoBinding.inflate(layoutInflater)

        // Key for the scanned model extra; it is computed here rather than in a constant, so each
        // creation runs the table decoder.
        val modelKey = decodeTableString("", null, null, 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).intern()
        // From API 33 the typed getParcelableExtra overload is used; older releases use the
        // untyped one plus a safe cast, which yields null for a missing or foreign extra.
        val scannedModel = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(modelKey, IdInfoModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(modelKey) as? IdInfoModel
        }
        // A missing model falls back to all-empty fields, which bindModel shows as blank text and
        // no selected sex.
        idInfoModel = scannedModel ?: IdInfoModel("", "", "", "", "", "")

        // The listeners and bindings below act on views of this inflated binding, so it must be
        // inflated before any of them run.
        setContentView(binding.root)

        binding.btnContinue.setOnClickListener { onSubmitClick(binding, it) }
        binding.dateOfBirth.setOnClickListener { onDobClick(binding, it) }
        binding.expiryDate.setOnClickListener { onExpiryClick(binding, it) }
        // Binding runs after the listeners are set but before the validation listeners, so filling
        // the fields here does not trigger validateFields repeatedly.
        bindModel(idInfoModel)

        // Reading isEditable queries the launching intent each time; an absent flag counts as
        // false and leaves the form read-only.
        if (isEditable) {
            // Runs once so the continue button reflects the bound data before the user edits
            // anything.
            validateFields()
            setValidationListeners()
        } else disableFields()
    }

    /**
     * Overrides the [BaseActivity.publishUserCancelled] method to publish [IdInfoResult] result.
     */
    override fun publishUserCancelled() {
        super.publishUserCancelled()
        // Reports a cancelled ID info step after the base class has handled its own cancellation.
        presenter.publishResult(IdInfoResult(ResultCode.USER_CANCELLED))
    }

    override fun safeOnDestroy() {
        // The presenter is released before the base teardown runs.
        presenter.onDestroy()
        super.safeOnDestroy()
    }

    override fun showError() {
        // Shown when the presenter reports an error; the message comes from a string resource.
        Toast.makeText(this, R.string.onboard_sdk_id_info_error_message, Toast.LENGTH_LONG).show()
    }

    private fun bindModel(model: IdInfoModel) {
        with(binding) {
            // Second-ID mode picks the face crop of the second document, otherwise that of the
            // first; both paths are read from the repository.
            if (isSecondIdMode) {
                idPhoto.setImageBitmap(
                    BitmapUtils.getBitmapFromFile(File(repo.frontSecondIdFaceCropPath))
                )
            } else {
                idPhoto.setImageBitmap(
                    BitmapUtils.getBitmapFromFile(File(repo.frontIdFaceCropPath))
                )
            }

            documentNumber.setText(model.documentNumber)
            fullName.setText(model.fullName)
            address.setText(model.address)
            // Dates are stored as millisecond strings; a non-empty value that is not a whole
            // number makes toLong throw NumberFormatException.
            expiryDate.setText(if (model.expiryDate.isNotEmpty()) parseMillisecondsToDate(model.expiryDate.toLong()) else "")
            dateOfBirth.setText(if (model.dateOfBirth.isNotEmpty()) parseMillisecondsToDate(model.dateOfBirth.toLong()) else "")

            // Uppercasing with Locale.ROOT makes the match independent of the model's case and the
            // device locale; a value matching neither option leaves both buttons unchecked.
            val sex = model.sex.uppercase(Locale.ROOT)
            rbMale.isChecked = sex == IdInfoSex.MALE.value
            rbFemale.isChecked = sex == IdInfoSex.FEMALE.value
        }
    }

    /**
     * Returns the value of the checked option, or an empty string when no option is checked.
     */
    private fun selectedSex(): String = when {
        binding.rbMale.isChecked -> IdInfoSex.MALE.value
        binding.rbFemale.isChecked -> IdInfoSex.FEMALE.value
        else -> ""
    }

    private fun setValidationListeners() {
        with(binding) {
            // Local helper that re-runs validation after each text change of the receiver field.
            fun EditText.validateAfterText() = this.doAfterTextChanged { validateFields() }
            fullName.validateAfterText()
            address.validateAfterText()
            documentNumber.validateAfterText()
            // Date fields use the onTextChanged callback, which fires when a picker writes a new
            // date into them.
            dateOfBirth.addTextChangedListener(onTextChanged = { _, _, _, _ -> validateFields() })
            expiryDate.addTextChangedListener(onTextChanged = { _, _, _, _ -> validateFields() })
            // Changing the sex selection also re-checks readiness.
            rgSex.setOnCheckedChangeListener { _, _ -> validateFields() }
        }
    }

    /**
     * Enables continue only when a sex is chosen and all five text fields are non-empty; any empty
     * field or no selection disables it.
     */
    internal fun validateFields() {
        with(binding) {
            val ready = (rbMale.isChecked || rbFemale.isChecked) &&
                    fullName.isNotEmpty() && address.isNotEmpty() &&
                    dateOfBirth.text.isNotEmpty() && documentNumber.isNotEmpty() && expiryDate.text.isNotEmpty()
            btnContinue.isEnabled = ready
        }
    }

    /**
     * Used for the read-only form: every input is disabled, while the continue button keeps its
     * default state.
     */
    private fun disableFields() {
        with(binding) {
            documentNumber.isEnabled = false
            fullName.isEnabled = false
            address.isEnabled = false
            dateOfBirth.isEnabled = false
            rbMale.isEnabled = false
            rbFemale.isEnabled = false
            expiryDate.isEnabled = false
        }
    }

    /**
     * Two paths: a read-only form publishes its text directly, while an editable form stores
     * parsed values and hands them to the presenter.
     */
    private fun onSubmitClick(binding: OnboardSdkActivityIdInfoBinding, view: View) {
        if (!isEditable) {
            // Published values are the displayed strings, so the two dates here are formatted text
            // rather than milliseconds.
            val result = IdInfoResult(
                fullName = binding.fullName.text.toString(),
                dateOfBirth = binding.dateOfBirth.text.toString(),
                sex = selectedSex(),
                address = binding.address.text.toString(),
                documentNumber = binding.documentNumber.text.toString(),
                expiryDate = binding.expiryDate.text.toString(),
            )
            presenter.publishResult(result)
            // Returning here keeps the read-only path from writing to the repository or calling
            // addOcrData.
            return
        }
        // Dates are stored as milliseconds, or empty when the text can't be parsed to a date
        val dateOfBirth = (parseDate(binding.dateOfBirth.text.toString()) ?: "").toString()
        // Each value goes to the second-ID fields of the repository in second-ID mode and to the
        // first-ID fields otherwise.
        if (isSecondIdMode) {
            repo.setBirthDateSecondId(dateOfBirth)
        } else {
            repo.setBirthDate(dateOfBirth)
        }
        val documentNumber = binding.documentNumber.text.toString()
        if (isSecondIdMode) {
            repo.documentNumberSecondId = documentNumber
        } else {
            repo.documentNumber = documentNumber
        }
        val expiryDate = (parseDate(binding.expiryDate.text.toString()) ?: "").toString()
        if (isSecondIdMode) {
            repo.expireAtSecondId = expiryDate
        } else {
            repo.expireAt = expiryDate
        }
        // The copy keeps any model fields not listed here and replaces the six edited ones, with
        // both dates as millisecond strings.
        presenter.addOcrData(idInfoModel.copy(
            fullName = binding.fullName.text.toString(),
            dateOfBirth = dateOfBirth,
            sex = selectedSex(),
            address = binding.address.text.toString(),
            documentNumber = documentNumber,
            expiryDate = expiryDate,
        ), isSecondIdMode)
    }

    /**
     * The picker opens on the model's stored birth date, or on today when it is blank; the picked
     * milliseconds go to IdInfoDateUpdater2.
     */
    private fun onDobClick(binding: OnboardSdkActivityIdInfoBinding, view: View) {
        showDatePicker(
            currentDate = idInfoModel.dateOfBirth,
            onDatePicked = IdInfoDateUpdater2(binding, this)
        )
    }

    /**
     * Same as onDobClick, but for the expiry date, with IdInfoDateUpdater3 receiving the picked
     * milliseconds.
     */
    private fun onExpiryClick(binding: OnboardSdkActivityIdInfoBinding, view: View) {
        showDatePicker(
            currentDate = idInfoModel.expiryDate,
            onDatePicked = IdInfoDateUpdater3(binding, this)
        )
    }

    /**
     * Formats epoch milliseconds as text using the shared pattern, US locale and a fixed time
     * zone, so the shown day does not depend on the device zone.
     */
    internal fun parseMillisecondsToDate(date: Long): String {
        val formatter: DateFormat = SimpleDateFormat(dateFormatPattern, Locale.US)
        formatter.timeZone = TimeZone.getTimeZone(decodeString("", -TextUtils.indexOf("", '0', 0)).intern())
        return formatter.format(Date(date))
    }

    /**
     * Inverse of parseMillisecondsToDate: reads text with the same pattern and locale and returns
     * its epoch milliseconds.
     */
    private fun parseDate(date: String): Long? {
        val formatter: DateFormat = SimpleDateFormat(dateFormatPattern, Locale.US)
        formatter.timeZone = TimeZone.getTimeZone(
            decodeString("", CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 1).intern()
        )
        return formatter.parse(date)?.time
    }

    private fun showDatePicker(
        currentDate: String,
        onDatePicked: (Long) -> Unit
    ) {
        // The calendar starts at the current time in the chosen zone and is moved to the stored
        // date only when currentDate is not blank.
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(decodeString("", -MotionEvent.axisFromString("")).intern())
            if (!currentDate.isBlank()) {
                // currentDate must be a whole number of milliseconds; other non-blank text makes
                // toLong throw.
                timeInMillis = currentDate.toLong()
            }
        }
        // Calendar and the picker both count months from zero, so month values pass between them
        // unchanged.
        DatePickerDialog(
            this,
            { _, year, monthOfYear, dayOfMonth ->
                calendar.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, monthOfYear)
                    set(Calendar.DAY_OF_MONTH, dayOfMonth)
                }
                // Only year, month and day are replaced, so the time of day is kept; on a blank
                // date opened at 15:30, the picked day comes back at 15:30 in that zone.
                onDatePicked(calendar.timeInMillis)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).apply {
            show()
            setOnDismissListener { dialogInterface ->
                dialogInterface.dismiss()
            }
        }
    }

    /**
     * Read from the intent on each access; defaults to false when the extra is absent.
     */
    private val isEditable: Boolean
        get() = intent.getBooleanExtra(decodeString("", 1 - AudioTrack.getMinVolume().compareTo(0.0f)).intern(), false)

    /**
     * The extra is cast to IdCategory without a null check, so the launching intent must carry a
     * category or this getter throws.
     */
    private val isSecondIdMode: Boolean
        get() = (intent.getSerializableExtra(
            decodeString("", ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).intern()
        ) as IdCategory) == IdCategory.SECOND

    companion object {
        /**
         * Key input of decodeString, XORed with a constant for CharCipher.decodeChars and passed
         * raw to the per-char reflective call.
         */
        private val cipherKey = 9201690729982141768L
        /**
         * Substitution alphabet for decodeTableString; each entry is remapped through a reflective
         * call before use.
         */
        private val substitutionTable: CharArray? = charArrayOf()
        /**
         * Passed through a reflective call in decodeTableString to get the shift subtracted from
         * each looked-up char.
         */
        private val substitutionOffset = 1317680327
        /**
         * Together with decodeFromBytes, selects which input decodeTableString reads.
         */
        private val decodeFromChars = true
        private val decodeFromBytes = true
        /**
         * Step table for methodName.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()

        /**
         * Square alphabet for decodePairString; row r and column c sit at index r times width plus
         * c.
         */
        private val pairAlphabet: CharArray? = charArrayOf()
        private val pairAlphabetWidth = '\u599e'
        /**
         * Step table for pairMethodName.
         */
        private val pairMethodNameBytes: ByteArray? = byteArrayOf()

        /**
         * Launches the [IdInfoActivity] class.
         * @param context [Context].
         * @param model parsed info from a scanned document [IdInfoModel].
         * @param editableOcr whether the parsed data should be editable.
         * @param idCategory category of the scanned document.
         */
        @JvmStatic
        fun start(
            context: Context,
            model: IdInfoModel,
            editableOcr: Boolean,
            idCategory: IdCategory
        ) {
            // Puts the model, the editable flag and the category into the intent, each under a key
            // built by decodePairString.
            context.startActivity(Intent(context, IdInfoActivity::class.java).apply {
                putExtra(decodePairString(
                    14 - KeyEvent.normalizeMetaState(0), "",
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 41).toByte()
                ).intern(), model)
                putExtra(decodePairString(
                    TextUtils.indexOf("", '0') + 15, "",
                    (42 - (ViewConfiguration.getTapTimeout() shr 16)).toByte()
                ).intern(), editableOcr)
                putExtra(decodePairString(
                    12 - ExpandableListView.getPackedPositionChild(0L), "",
                    (Gravity.getAbsoluteGravity(0, 0) + 50).toByte()
                ).intern(), idCategory)
            })
        }

        /**
         * Looks up a cached reflective method, resolving and caching it on first use, and invokes it.
         * Failures are rethrown as their cause when one exists.
         */
        private fun invokeCached(key: Int, lookup: () -> Method, vararg args: Any?): Any? {
            try {
                // The cache is keyed by the caller's integer, so every lookup site needs its own
                // distinct key, and a stored method is reused without being checked again.
                var method = CommonConfigBuilder.reflectionCache[key]
                if (method == null) {
                    method = lookup()
                    CommonConfigBuilder.reflectionCache[key] = method
                }
                // A null receiver means each resolved method is invoked as a static method.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflective calls wrap the target's failure; rethrowing the cause makes callers
                // see the original exception.
                throw e.cause ?: e
            }
        }

        /** Decodes an obfuscated string constant whose first four chars seed the cipher. */
        private fun decodeString(encoded: String?, offset: Int): String {
            val cipher = CharCipher()
            // The decoded array starts with four key chars, followed by the chars still to be
            // unmixed.
            val decoded = CharCipher.decodeChars(cipherKey xor 0x8e22084c0e7873e5uL.toLong(), encoded?.toCharArray(), offset)
            cipher.index = 4
            // The loop body never changes cipher.index itself, so progress relies on the second
            // reflective call, which receives the cipher.
            while (cipher.index < decoded.size) {
                cipher.outputIndex = cipher.index - 4
                val target = cipher.index
                // Each char from index 4 on is XORed with the key char at index modulo 4; at index
                // 9 that is the char at index 1.
                val mixed = (decoded[cipher.index].code xor decoded[cipher.index % 4].code).toLong()
                // The mixed value, its position counted from the first output char, and cipherKey
                // go to a reflective static method whose char result replaces the input char.
                decoded[target] = invokeCached(-1815179041, {
                    (CommonConfigBuilder.loadClass(
                        79 - (Process.myTid() shr 22),
                        (48234 - TextUtils.indexOf("", "", 0)).toChar(),
                        Color.argb(0, 0, 0, 0) + 445
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                }, mixed, cipher.outputIndex.toLong(), cipherKey) as Char
                // Moves the cipher on to the next char
                invokeCached(-510646515, {
                    (CommonConfigBuilder.loadClass(
                        87 - View.MeasureSpec.getMode(0),
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        956 - ViewConfiguration.getScrollFriction().compareTo(0.0f)
                    ) as Class<*>).getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                }, cipher, cipher)
            }
            // The four key chars are dropped, so an array of n chars yields a string of n minus 4.
            return String(decoded, 4, decoded.size - 4)
        }

        /** Decodes an obfuscated string constant through the substitution table, reading the input backwards. */
        private fun decodeTableString(encodedBytes: String?, encodedChars: String?, encodedInts: IntArray?, offset: Int): String {
            val chars = encodedChars?.toCharArray()
            val bytes = encodedBytes?.toByteArray(charset(""))
            val cursor = DecodeCursor()
            // When the table is null, mapping is skipped and any later lookup fails.
            var table = substitutionTable
            if (table != null) {
                val mapped = CharArray(table.size)
                for (index in table.indices) {
                    mapped[index] = invokeCached(74796453, {
                        (CommonConfigBuilder.loadClass(
                            View.resolveSizeAndState(0, 0, 0) + 41,
                            PointF.length(0.0f, 0.0f).compareTo(0.0f).toChar(),
                            KeyEvent.normalizeMetaState(0) + 3611
                        ) as Class<*>).getMethod(
                            methodName(0, 0, methodNameBytes!!.size.toByte()),
                            Int::class.javaPrimitiveType
                        )
                    }, table[index].code) as Char
                }
                // Lookups below use the remapped table, not the raw substitutionTable.
                table = mapped
            }
            // Computed once per call and subtracted from every looked-up char.
            val shift = invokeCached(1504177578, {
                (CommonConfigBuilder.loadClass(
                    67 - Color.argb(0, 0, 0, 0),
                    (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                    Drawable.resolveOpacity(0, 0) + 1926
                ) as Class<*>).getMethod(methodName(0, 0, 3), Int::class.javaPrimitiveType)
            }, substitutionOffset) as Int

            // Moves the cursor on to the next char
            fun advance() {
                invokeCached(-1362111163, {
                    (CommonConfigBuilder.loadClass(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 34,
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        TextUtils.indexOf("", "", 0, 0) + 2646
                    ) as Class<*>).getMethod(methodName(0, 0, 5), Any::class.java, Any::class.java)
                }, cursor, cursor)
            }

            // The flags choose the source: bytes when decodeFromBytes is set, otherwise chars or,
            // failing that, the int array.
            if (!decodeFromBytes) {
                if (decodeFromChars) {
                    cursor.length = chars!!.size
                    val decoded = CharArray(cursor.length)
                    cursor.index = 0
                    while (cursor.index < cursor.length) {
                        decoded[cursor.index] =
                            (table!![chars[cursor.length - 1 - cursor.index].code - offset].code - shift).toChar()
                        advance()
                    }
                    return String(decoded)
                }
                cursor.length = encodedInts!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                        (table!![encodedInts[cursor.length - 1 - cursor.index] - offset].code - shift).toChar()
                    // This branch advances the cursor directly instead of through advance.
                    cursor.index++
                }
                return String(decoded)
            }
            cursor.length = bytes!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            // With three bytes, output index 0 reads bytes[2] and index 2 reads bytes[0]; each
            // byte plus offset picks a table entry, from which shift is subtracted.
            while (cursor.index < cursor.length) {
                decoded[cursor.index] =
                    (table!![bytes[cursor.length - 1 - cursor.index] + offset].code - shift).toChar()
                advance()
            }
            return String(decoded)
        }

        /** Decodes an obfuscated string constant encrypted pairwise over a square alphabet. */
        private fun decodePairString(length: Int, encoded: String?, shift: Byte): String {
            val chars = encoded?.toCharArray()
            val state = PairCipherState()

            // Local helper that maps one code through a reflective, cached static method; it is
            // used for the alphabet and for the width.
            fun lookupAlphabetChar(value: Int): Char = invokeCached(136519697, {
                (CommonConfigBuilder.loadClass(
                    TextUtils.indexOf("", "", 0) + 47,
                    KeyEvent.keyCodeFromString("").toChar(),
                    2718 - KeyEvent.keyCodeFromString("")
                ) as Class<*>).getMethod(pairMethodName(0, 0, 0), Int::class.javaPrimitiveType)
            }, value) as Char

            // Each alphabet char is remapped before use; a null alphabet is left as is and fails
            // at the first lookup.
            var alphabet = pairAlphabet
            if (alphabet != null) {
                val mapped = CharArray(alphabet.size)
                for (index in alphabet.indices) {
                    mapped[index] = lookupAlphabetChar(alphabet[index].code)
                }
                alphabet = mapped
            }
            // Row length of the square alphabet, taken from the remapped width constant.
            val width = lookupAlphabetChar(pairAlphabetWidth.code).code

            val decoded = CharArray(length)
            val pairLength: Int
            // An odd length leaves one trailing char outside the pairs; for length 5 the pairs
            // cover indices 0 to 3 and index 4 only has shift subtracted.
            if (length % 2 != 0) {
                pairLength = length - 1
                decoded[pairLength] = (chars!![pairLength].code - shift).toChar()
            } else {
                pairLength = length
            }
            // A pair needs at least two chars, so lengths 0 and 1 skip this loop.
            if (pairLength > 1) {
                state.index = 0
                while (state.index < pairLength) {
                    state.first = chars!![state.index]
                    state.second = chars[state.index + 1]
                    // Two equal chars are not looked up in the alphabet; each just has shift
                    // subtracted.
                    if (state.first == state.second) {
                        decoded[state.index] = (state.first.code - shift).toChar()
                        decoded[state.index + 1] = (state.second.code - shift).toChar()
                    } else {
                        // The reflective call receives the state and width, and the branches below
                        // use the row and column fields of state as they stand after it.
                        val column = invokeCached(-249127856, {
                            (CommonConfigBuilder.loadClass(
                                TextUtils.lastIndexOf("", '0', 0, 0) + 51,
                                KeyEvent.getDeadChar(0, 0).toChar(),
                                PointF.length(0.0f, 0.0f).compareTo(0.0f) + 3217
                            ) as Class<*>).getMethod(
                                pairMethodName(0, 0, 1),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java
                            )
                        }, state, state, width, state, state, width, state, state, width, state, state, width, state) as Int
                        // The same-column case takes the first output index from another
                        // reflective call and the second from the second char's own row and
                        // column.
                        if (column == state.secondColumn) {
                            val row = invokeCached(348145677, {
                                (CommonConfigBuilder.loadClass(
                                    TextUtils.indexOf("", '0', 0) + 75,
                                    (Process.getElapsedCpuTime().compareTo(0L) - 1).toChar(),
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 145
                                ) as Class<*>).getMethod(
                                    "",
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                                )
                            }, state, state, width, width, state, state, width, width, state, width, state) as Int
                            // Index of row r and column c in the flat alphabet; with width 5, row
                            // 2 and column 3 give index 13.
                            val second = state.secondRow * width + state.secondColumn
                            decoded[state.index] = alphabet!![row]
                            decoded[state.index + 1] = alphabet[second]
                        } else if (state.firstRow == state.secondRow) {
                            // Adding width before the modulo keeps the result non-negative; with
                            // width 5, column 0 becomes 4.
                            state.firstColumn = (state.firstColumn + width - 1) % width
                            state.secondColumn = (state.secondColumn + width - 1) % width
                            val first = state.firstRow * width + state.firstColumn
                            val second = state.secondRow * width + state.secondColumn
                            decoded[state.index] = alphabet!![first]
                            decoded[state.index + 1] = alphabet[second]
                        } else {
                            val first = state.firstRow * width + state.secondColumn
                            val second = state.secondRow * width + state.firstColumn
                            decoded[state.index] = alphabet!![first]
                            decoded[state.index + 1] = alphabet[second]
                        }
                    }
                    // Pairs never overlap, so the index steps by two.
                    state.index += 2
                }
            }
            for (index in 0 until length) {
                // Every output char, including the unpaired tail, is XORed with the same fixed
                // value as the last step.
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            return String(decoded)
        }

        /** Builds a reflective method name from [methodNameBytes]. */
        private fun methodName(start: Byte, count: Byte, seed: Byte): String {
            val bytes = methodNameBytes
            // Each output byte is the previous one plus the next step from the table, starting
            // from seed plus 116.
            var value = seed + 116
            var position = 4 - start * 2
            // Output has count times 4 plus 1 bytes; every call here passes count 0, so one byte
            // is built from seed alone and the table is never read.
            val size = count * 4 + 1
            val out = ByteArray(size)
            var index = 0
            // A null table moves the start position and adds size to the first value.
            if (bytes == null) {
                position++
                value = size + value
            }
            while (true) {
                val next = index + 1
                out[index] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to one char, so the name has exactly size chars.
                    return String(out, Charsets.ISO_8859_1)
                }
                val step = bytes!![position]
                position++
                index = next
                value += step
            }
        }

        /** Builds a reflective method name from [pairMethodNameBytes]. */
        private fun pairMethodName(count: Int, start: Byte, seed: Int): String {
            // Same scheme as methodName, but each step is subtracted and the output has count
            // times 2 plus 1 bytes.
            var position = 3 - start * 2
            var value = 104 - seed * 2
            val bytes = pairMethodNameBytes
            val last = count * 2
            val out = ByteArray(last + 1)
            var index = -1
            // A null table negates the start value and adds last to it.
            if (bytes == null) {
                value = last + -value
            }
            while (true) {
                index++
                position++
                out[index] = value.toByte()
                // With count 0, as in both calls here, last is 0 and the single byte is returned
                // before the table is read.
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value += -bytes!![position]
            }
        }
    }
}
