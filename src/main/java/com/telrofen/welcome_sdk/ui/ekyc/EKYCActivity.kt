/*
 * Collects the personal data needed for an external identity check in a form whose fields are
 * chosen from Intent extras. The static start method packs per-field flags and data-source
 * ordinals into an Intent, and the activity reads them back to pick the required fields and to
 * prefill some from the repository. Extra keys and option values are produced at runtime by
 * private decoder routines in the companion object, which run per-character steps through static
 * methods found by reflection and cached under numeric ids. Creation fills the field list and the
 * required set, configures types and selectors, then applies visibility and prefills. A country
 * choice swaps field types and the required set, and submit validates only that set before passing
 * an EKYCForm to the presenter, which answers through showLoading and showResult.
 */
package com.telrofen.welcome_sdk.ui.ekyc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.BlockDecodeState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.MixDecodeState
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.ShiftDecodeState
import com.telrofen.welcome_sdk.TableDecodeState
import com.telrofen.welcome_sdk.commons.extensions.hideKeyboard
import com.telrofen.welcome_sdk.commons.extensions.ifNotEmpty
import com.telrofen.welcome_sdk.commons.utils.DateUtils
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityEkycBinding
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.EKYCResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.views.IncodeFormItem
import java.lang.reflect.Method
import kotlin.jvm.JvmStatic

/**
 * Acts as the view side of EKYCContract: the presenter drives the loading and result layouts, and
 * the activity owns all form state.
 */
class EKYCActivity : BaseActivity(), EKYCContract.View {

    /**
     * Holds the launcher and the string decoders; the only state the decoders share is the method
     * cache reached through invokeHidden.
     */
    companion object {
        // Tables and keys of the runtime string decoders
        private val lookupTable = charArrayOf()
        /**
         * Default key that decodeTable passes through tableShift before subtracting the result
         * from every looked-up char.
         */
        private const val LOOKUP_KEY = 1317680340
        /**
         * Alternative table and key, used only by the country selector callback when it builds the
         * strings it compares against.
         */
        private val selectorLookupTable = charArrayOf()
        private const val SELECTOR_LOOKUP_KEY = 1317680363
        private val useCharInput = true
        private val useByteInput = true
        /**
         * Second argument of shiftChar for every character that decodeShifted produces.
         */
        private const val SHIFT_KEY = -778713800
        private val nameBytes = byteArrayOf()
        /**
         * Base value from which the decodeName seeds for the shift and table helpers are derived.
         */
        private const val NAME_SEED = 23
        /**
         * Mapped through mapBlockKey into the round keys of decodeBlocks, which reads indices 0 to
         * 17 and so needs at least 18 entries.
         */
        private val blockKeys = intArrayOf()
        /**
         * The three seeds are each XORed with MIX_MASK and then folded into every output char of
         * decodeMixed; they never change, so they act as one fixed XOR pattern.
         */
        private const val MIX_LONG_SEED = -6347918340708178871L
        private const val MIX_INT_SEED = -555293623
        private const val MIX_CHAR_SEED = '\ue793'
        private val MIX_MASK = 0xa7e7a9e6dee6e449uL.toLong()
        private val mixNameBytes = byteArrayOf()

        /**
         * The primitive int class, so that getMethod finds helper parameters declared as int
         * rather than as boxed Integer.
         */
        private val intType = Int::class.javaPrimitiveType
        private val anyType = Any::class.java

        @JvmStatic
        fun start(context: Context, ekyc: EKYC) {
            // Each extra key is decoded and interned here, and checkFields, handleBrazilSelection,
            // handleUSASelection and populateFields must decode the same keys to read the flags
            // and ordinals back.
            Intent(context, EKYCActivity::class.java).apply {
                putExtra(decodeBlocks(intArrayOf(), 13).intern(), ekyc.getVerifyName())
                putExtra(decodeBlocks(intArrayOf(), 14).intern(), ekyc.getVerifyEmail())
                putExtra(decodeMixed("", 0, "", 19454.toChar(), "").intern(), ekyc.getVerifyAddress())
                putExtra(decodeBlocks(intArrayOf(), 14).intern(), ekyc.getVerifyPhone())
                putExtra(decodeBlocks(intArrayOf(), 14).intern(), ekyc.getVerifyTaxId())
                putExtra(decodeBlocks(intArrayOf(), 20).intern(), ekyc.getVerifyDateOfBirth())
                putExtra(decodeBlocks(intArrayOf(), 20).intern(), ekyc.getVerifyNationality())
                // Sources are stored as enum ordinals, and dataInputSource turns them back into
                // enum constants by index, so the enum order must be the same on both sides.
                putExtra(decodeMixed("", -400854864, "", 14062.toChar(), "").intern(), ekyc.getNameSource().ordinal)
                putExtra(decodeMixed("", 0, "", 13166.toChar(), "").intern(), ekyc.getEmailSource().ordinal)
                putExtra(decodeMixed("", 0, "", 52096.toChar(), "").intern(), ekyc.getAddressSource().ordinal)
                putExtra(decodeMixed("", 0, "", 57657.toChar(), "").intern(), ekyc.getPhoneSource().ordinal)
                putExtra(decodeBlocks(intArrayOf(), 14).intern(), ekyc.getTaxIdSource().ordinal)
                putExtra(decodeMixed("", 0, "", 0.toChar(), "").intern(), ekyc.getDateOfBirthSource().ordinal)
                putExtra(decodeMixed("", 0, "", 0.toChar(), "").intern(), ekyc.getNationalitySource().ordinal)
                context.startActivity(this)
            }
        }

        // Calls a cached helper method; a failure surfaces as its cause when it has one.
        private fun invokeHidden(id: Int, load: () -> Method, vararg args: Any?): Any? {
            // Looks up the Method by id in the shared cache and calls load only on a miss, so each
            // helper is resolved once for the whole process.
            try {
                var method = CommonConfigBuilder.methodCache[id]
                if (method == null) {
                    method = load()
                    CommonConfigBuilder.methodCache[id] = method
                }
                // The null receiver means every helper must be a static method.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps a helper's exception in InvocationTargetException, so
                // rethrowing the cause surfaces the helper's own error; lookup failures without a
                // cause are rethrown as they are.
                throw e.cause ?: e
            }
        }

        /**
         * The middle argument is narrowed to a Char before resolveClass receives it.
         */
        private fun hiddenClass(first: Int, second: Int, third: Int): Class<*> =
            CommonConfigBuilder.resolveClass(first, second.toChar(), third) as Class<*>

        // Same as the deprecated String(byte[], 0) constructor.
        private fun bytesToString(bytes: ByteArray): String =
            String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        /**
         * Rebuilds a method name as a running sum: each output byte is the current value, then the
         * next source byte is added. With count 0 the array holds one byte and index 0 equals
         * last, so the loop writes once and returns a one-character name.
         */
        private fun decodeName(seed: Short, offset: Short, count: Int): String {
            val source = nameBytes
            val doubled = count * 2
            // The start position moves back two bytes for each unit of offset.
            var position = 4 - offset * 2
            var value = seed + 98
            val result = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = 0
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return bytesToString(result)
                }
                value += source[position]
                position++
                index = next
            }
        }

        /**
         * Same running-sum scheme as decodeName, with base offset 65, an index that is
         * pre-incremented from -1 and count * 3 + 1 output bytes. Count 0 again yields exactly one
         * character.
         */
        private fun decodeMixName(offset: Short, base: Int, count: Int): String {
            var value = base + 65
            var position = 4 - offset * 4
            val last = count * 3
            val source = mixNameBytes
            val result = ByteArray(last + 1)
            var index = -1
            while (true) {
                index++
                result[index] = value.toByte()
                if (index == last) {
                    return bytesToString(result)
                }
                value += source[position]
                position++
            }
        }

        /**
         * The loops in decodeShifted use this call to move state.index forward, and nothing else
         * in them changes the index, so they end only through this helper.
         */
        private fun advanceShift(state: ShiftDecodeState) {
            invokeHidden(182075930, {
                hiddenClass(48, 0, 2532).getMethod(decodeName((NAME_SEED and 0xb).toShort(), 0, 0), anyType, anyType)
            }, state, state)
        }

        /**
         * Each wrapper has its own cache id, and its getMethod parameter types must match the
         * helper's declared signature exactly or the lookup throws.
         */
        private fun shiftChar(value: Int, key: Int): Char = invokeHidden(597457832, {
            hiddenClass(45, 9460, 2397).getMethod(decodeName(0, 0, 0), intType, intType)
        }, value, key) as Char

        private fun mapTableChar(value: Int): Char = invokeHidden(74796453, {
            hiddenClass(41, 0, 3611).getMethod(decodeName((NAME_SEED - 1).toShort(), 0, 0), intType)
        }, value) as Char

        private fun tableShift(key: Int): Int = invokeHidden(1504177578, {
            hiddenClass(67, 0, 1926).getMethod(decodeName((NAME_SEED - 2).toShort(), 0, 0), intType)
        }, key) as Int

        /**
         * decodeTable's loops rely on this call to advance state.index, as decodeShifted does with
         * advanceShift.
         */
        private fun advanceTable(state: TableDecodeState) {
            invokeHidden(-1362111163, {
                hiddenClass(34, 0, 2646).getMethod(decodeName(NAME_SEED.toShort(), 0, 0), anyType, anyType)
            }, state, state)
        }

        private fun mapBlockKey(value: Int): Int = invokeHidden(-676345893, {
            hiddenClass(51, 0, 746).getMethod(decodeMixName(0, 3, 0), intType)
        }, value) as Int

        /**
         * Computes the round output of decodeBlocks from the state and the value already passed
         * through BlockDecodeState.roundFunction.
         */
        private fun blockRound(state: BlockDecodeState, value: Int): Int = invokeHidden(-1309309778, {
            hiddenClass(51, 0, 746).getMethod(decodeMixName(0, 0, 0), anyType, intType, anyType, anyType)
        }, state, value, state, state) as Int

        /**
         * Moves state.index to the next block; decodeBlocks changes the index only through this
         * call.
         */
        private fun advanceBlock(state: BlockDecodeState) {
            invokeHidden(-1770567972, {
                hiddenClass(50, 0, 3217).getMethod(decodeMixName(0, 1, 0), anyType, anyType)
            }, state, state)
        }

        /**
         * mixFirstIndex and mixSecondIndex choose, from the current state, which key slots
         * decodeMixed reads and overwrites in each step.
         */
        private fun mixFirstIndex(state: MixDecodeState): Int = invokeHidden(-741942535, {
            hiddenClass(45, 4878, 3304).getMethod(decodeMixName(0, 0x30, 0), anyType)
        }, state) as Int

        private fun mixSecondIndex(state: MixDecodeState): Int = invokeHidden(-926250207, {
            hiddenClass(79, 12796, 876).getMethod(decodeMixName(0, 0x2f, 0), anyType)
        }, state) as Int

        /**
         * Expected to leave its result in state.current, which decodeMixed copies into keyA right
         * after.
         */
        private fun mixStep(state: MixDecodeState, first: Int, second: Int) {
            invokeHidden(-1287371856, {
                hiddenClass(77, 0, 3799).getMethod("", anyType, intType, intType)
            }, state, first, second)
        }

        private fun mixChar(first: Int, second: Int): Char = invokeHidden(-1881309358, {
            hiddenClass(37, 0, 3468).getMethod(decodeMixName(0, 0x34, 0), intType, intType)
        }, first, second) as Char

        /**
         * Adds offset to each input char, maps it through shiftChar, then optionally rotates and
         * reverses. The input must hold at least length chars, or the index read throws.
         */
        private fun decodeShifted(rotation: Int, encoded: String?, length: Int, offset: Int, reverse: Boolean): String {
            val input = encoded?.toCharArray()
            val state = ShiftDecodeState()
            var output = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = input!![state.index]
                output[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                output[position] = shiftChar(output[position].code, SHIFT_KEY)
                advanceShift(state)
            }
            // Rotates left by rotation: the tail from rotation moves to the front and the head
            // moves to the end. For example, with length 5 and rotation 2, "abcde" becomes
            // "cdeab". A rotation greater than length makes arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(output, 0, copy, 0, length)
                System.arraycopy(copy, 0, output, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, output, 0, length - state.rotation)
            }
            // Reversal runs after the rotation, so the two steps do not commute; "abcde" with
            // rotation 2 and reverse ends as "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = output[length - state.index - 1]
                    advanceShift(state)
                }
                output = reversed
            }
            return String(output)
        }

        /**
         * Substitutes through a rebuilt table: each source table char is first mapped by
         * mapTableChar, and the shift derived from key is subtracted from every char that the
         * table returns.
         */
        private fun decodeTable(
            chars: String?,
            codes: IntArray?,
            bytes: String?,
            offset: Int,
            key: Int = LOOKUP_KEY,
            sourceTable: CharArray = lookupTable
        ): String {
            val byteInput = bytes?.toByteArray(charset(""))
            val charInput = chars?.toCharArray()
            val state = TableDecodeState()
            val table = CharArray(sourceTable.size)
            for (i in sourceTable.indices) {
                table[i] = mapTableChar(sourceTable[i].code)
            }
            val shift = tableShift(key)
            // Input is read from last to first, so the output comes out reversed relative to the
            // encoded order.
            if (useByteInput) {
                state.length = byteInput!!.size
                val output = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // Bytes are signed, so offset moves them into table index range; with offset
                    // 127, a byte of -127 selects entry 0.
                    output[state.index] = (table[byteInput[state.length - 1 - state.index] + offset].code - shift).toChar()
                    advanceTable(state)
                }
                return String(output)
            }
            if (useCharInput) {
                state.length = charInput!!.size
                val output = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    output[state.index] = (table[charInput[state.length - 1 - state.index].code - offset].code - shift).toChar()
                    advanceTable(state)
                }
                return String(output)
            }
            state.length = codes!!.size
            val output = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                output[state.index] = (table[codes[state.length - 1 - state.index] - offset].code - shift).toChar()
                state.index++
            }
            return String(output)
        }

        /**
         * Decodes pairs of ints as 64-bit blocks through 16 rounds, then trims the result to
         * length chars, since every input int yields two chars.
         */
        private fun decodeBlocks(encoded: IntArray, length: Int): String {
            val state = BlockDecodeState()
            val block = CharArray(4)
            val output = CharArray(encoded.size * 2)
            val mappedKeys = IntArray(blockKeys.size)
            for (i in blockKeys.indices) {
                mappedKeys[i] = mapBlockKey(blockKeys[i])
            }
            val roundKeys = IntArray(mappedKeys.size)
            val sourceKeys = IntArray(blockKeys.size)
            for (i in blockKeys.indices) {
                sourceKeys[i] = mapBlockKey(blockKeys[i])
            }
            // roundKeys starts as a copy of the mapped keys; reverseKeys is applied before and
            // after every block, so each block is processed with the key order reversed and the
            // order is restored afterwards.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, mappedKeys.size)
            state.index = 0
            while (state.index < encoded.size) {
                // Each block reads ints state.index and state.index + 1 and writes output from
                // state.index * 2, so encoded must hold an even number of ints and advanceBlock
                // must step past both. For example, 0x00410042 splits into chars 0x0041 and
                // 0x0042.
                block[0] = (encoded[state.index] shr 16).toChar()
                block[1] = encoded[state.index].toChar()
                block[2] = (encoded[state.index + 1] shr 16).toChar()
                block[3] = encoded[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockDecodeState.reverseKeys(roundKeys)
                // Each round XORs the left half with a key, feeds it through the round function
                // and swaps the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = blockRound(state, BlockDecodeState.roundFunction(state.left))
                    state.left = state.right
                    state.right = mixed
                }
                // Undoes the last swap, then XORs the halves with keys 16 and 17.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockDecodeState.reverseKeys(roundKeys)
                output[state.index * 2] = block[0]
                output[state.index * 2 + 1] = block[1]
                output[state.index * 2 + 2] = block[2]
                output[state.index * 2 + 3] = block[3]
                advanceBlock(state)
            }
            return String(output, 0, length)
        }

        /**
         * Both key arrays are private copies, so the caller's seed strings are never changed.
         * seedA must be non-empty and seedB must hold at least three chars, or the key edits index
         * out of bounds.
         */
        private fun decodeMixed(seedA: String, shift: Int, seedB: String, mask: Char, encoded: String): String {
            val input = encoded.toCharArray()
            val keyB = seedB.toCharArray().copyOf()
            val keyA = seedA.toCharArray().copyOf()
            val state = MixDecodeState()
            keyA[0] = (keyA[0].code xor mask.code).toChar()
            // Adds only the low 16 bits of shift, because the Int passes through a Char.
            keyB[2] = keyB[2] + shift.toChar().code
            val output = CharArray(input.size)
            state.index = 0
            while (state.index < input.size) {
                val firstIndex = mixFirstIndex(state)
                val secondIndex = mixSecondIndex(state)
                // Each step mixes a keyA slot, chosen by index modulo 4, with a keyB slot chosen
                // by the state. It then overwrites keyB and keyA at the second index, so later
                // chars depend on every earlier step.
                mixStep(state, keyA[state.index % 4].code * 32718, keyB[firstIndex].code)
                keyB[secondIndex] = mixChar(keyA[secondIndex].code * 32718, keyB[firstIndex].code)
                keyA[secondIndex] = state.current
                val encodedChar = input[state.index]
                // The constant terms are the same for every char; only the keyA slot and the input
                // char vary, and toInt().toChar() keeps the low 16 bits.
                val mixed = (keyA[secondIndex].code xor encodedChar.code).toLong() xor
                        (MIX_LONG_SEED xor MIX_MASK) xor
                        (MIX_INT_SEED.toLong() xor MIX_MASK).toInt().toLong() xor
                        (MIX_CHAR_SEED.code.toLong() xor MIX_MASK).toInt().toChar().code.toLong()
                output[state.index] = mixed.toInt().toChar()
                state.index++
            }
            return String(output)
        }
    }

    private lateinit var binding : OnboardSdkActivityEkycBinding

    /**
     * All thirteen items in display order; showNecessaryFormItems walks this list, so it must be
     * set before that call.
     */
    private lateinit var formItems: List<IncodeFormItem>

    /**
     * Display label to submitted value, filled by initMaps and read by getCountryValue when the
     * form is built.
     */
    private lateinit var countryMap: Map<String, String>

    private lateinit var nationalityMap: Map<String, String>

    override val screenName: ScreenName = ScreenName.EKYC_INPUT

    override val module: Modules = Modules.EXTERNAL_VERIFICATION

    /**
     * Lazy, so the presenter is created on first use, when repo is available.
     */
    private val presenter: EKYCPresenter by lazy { EKYCPresenter(this, repo) }

    /**
     * A missing extra reads as false, so a field that start did not flag stays hidden and
     * unvalidated.
     */
    private fun hasItem(itemName: String) = intent.getBooleanExtra(itemName, false)

    /**
     * The items that are shown and validated. It is a set, so repeated country toggles never add
     * an item twice.
     */
    private val selectedItems = mutableSetOf<IncodeFormItem>()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        // initMaps needs resources only, and its maps are read only at submit. Inside apply,
        // initFormItems and checkFields come first because showNecessaryFormItems needs both the
        // list and the set, and populateFields runs last on fully configured fields.
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityEkycBinding.inflate(layoutInflater)
        initMaps()
        setContentView(binding.root)

        binding.apply {
            initFormItems()
            checkFields()
            setTypes()
            initFormSelectors()
            initListeners()
            showNecessaryFormItems()
            populateFields()
        }

    }

    override fun onBackPressed() {
        // The cancel result is published only from the callback passed to handleExit.
        handleExit { _, _ ->
            onUserHasCancelled()
        }
    }

    private fun onUserHasCancelled() {
        presenter.publishResult(IncodeWelcome.getInstance().getEkycBus(), EKYCResult(ResultCode.USER_CANCELLED))
    }

    override fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
    }

    override fun showResult(success: Boolean) {
        // The loading layout becomes INVISIBLE, keeping its space, while exactly one of the
        // success and fail layouts is shown.
        binding.loadingLayout.visibility = View.INVISIBLE
        if (success) {
            binding.successLayout.visibility = View.VISIBLE
            binding.failLayout.visibility = View.GONE
        } else {
            binding.successLayout.visibility = View.GONE
            binding.failLayout.visibility = View.VISIBLE
        }
    }

    // Maps the displayed country and nationality options to their values.
    private fun initMaps() {
        // zip pairs the labels with values by position and stops at the shorter list, so the
        // resource array order must match these values, which are repeated in initFormSelectors. A
        // duplicate label keeps the later value.
        countryMap = getResources().getStringArray(R.array.onboard_sdk_ekyc_countries).zip(
            listOf(
                decodeTable(null, null, "", 127).intern(),
                decodeShifted(1, "", 2, 170, false).intern()
            )
        ).toMap()
        nationalityMap = getResources().getStringArray(R.array.onboard_sdk_ekyc_brazil_nationalities).zip(
            listOf(
                decodeShifted(5, "", 9, 202, false).intern(),
                decodeTable(null, null, "", 127).intern(),
                decodeShifted(7, "", 9, 202, false).intern(),
                decodeShifted(17, "", 19, 198, true).intern()
            )
        ).toMap()
    }

    private fun initFormItems() = with(binding) {
        formItems = listOf(
                firstName,
                surname,
                street,
                houseNumber,
                postalCode,
                state,
                city,
                countrySelector,
                phone,
                email,
                taxId,
                dateOfBirth,
                nationalitySelector
        )
    }

    /**
     * The country selector is always required, which keeps selectedItems non-empty. The name flag
     * adds two items and the address flag adds five.
     */
    private fun checkFields() = with(binding) {
        selectedItems.add(countrySelector)
        if (hasItem(decodeShifted(8, "", 13, 198, false).intern())) {
            selectedItems.add(firstName)
            selectedItems.add(surname)
        }
        if (hasItem(decodeTable(null, null, "", 127).intern())) {
            selectedItems.add(email)
        }
        if (hasItem(decodeTable(null, null, "", 127).intern())) {
            selectedItems.add(street)
            selectedItems.add(houseNumber)
            selectedItems.add(postalCode)
            selectedItems.add(state)
            selectedItems.add(city)
        }
        if (hasItem(decodeShifted(2, "", 14, 199, false).intern())) {
            // The phone field receives its initial text before it becomes required.
            phone.setText(decodeTable(null, null, "", 127).intern())
            selectedItems.add(phone)
        }
        if (hasItem(decodeShifted(9, "", 14, 197, true).intern())) {
            selectedItems.add(taxId)
        }
        if (hasItem(decodeTable(null, null, "", 127).intern())) {
            selectedItems.add(dateOfBirth)
        }
    }

    private fun setTypes() = with(binding) {

        // The tax ID and postal code start with US types; handleBrazilSelection swaps them when
        // Brazil is chosen.
        countrySelector.setFieldType(IncodeFormItem.FormType.SELECTOR)
        firstName.setFieldType(IncodeFormItem.FormType.NAME)
        surname.setFieldType(IncodeFormItem.FormType.NAME)
        street.setFieldType(IncodeFormItem.FormType.STREET)
        houseNumber.setFieldType(IncodeFormItem.FormType.HOUSE_NUM)
        postalCode.setFieldType(IncodeFormItem.FormType.US_POSTAL_CODE)
        state.setFieldType(IncodeFormItem.FormType.STATE)
        phone.setFieldType(IncodeFormItem.FormType.PHONE)
        email.setFieldType(IncodeFormItem.FormType.EMAIL)
        taxId.setFieldType((IncodeFormItem.FormType.SSN))
        nationalitySelector.setFieldType(IncodeFormItem.FormType.SELECTOR)
    }

    private fun initFormSelectors() = with(binding) {

        // optionsValues runs parallel to optionsItems, so index i of the string array maps to
        // value i.
        countrySelector.useAsSelector(
            optionsItems = getResources().getStringArray(R.array.onboard_sdk_ekyc_countries),
            optionsValues = arrayOf(
                decodeTable(null, null, "", 127).intern(),
                decodeShifted(1, "", 2, 170, false).intern()
            ),
            labelField = getString(R.string.onboard_sdk_ekyc_country_form_title),
            optionClickCallback = { itemValue ->
                when (itemValue) {
                    // when compares by equals against strings built from the alternative table and
                    // key; a value that matches neither branch changes nothing, but visibility is
                    // still refreshed below.
                    decodeTable(null, null, "", 127, SELECTOR_LOOKUP_KEY, selectorLookupTable).intern() -> handleBrazilSelection()
                    decodeTable(null, null, "", 127, SELECTOR_LOOKUP_KEY, selectorLookupTable).intern() -> handleUSASelection()
                }
                showNecessaryFormItems()
            }
        )
        // Makes the first country the starting selection before any user input.
        countrySelector.selectFirstOption()

        dateOfBirth.useAsDatePicker()

        nationalitySelector.useAsSelector(
            optionsItems = getResources().getStringArray(R.array.onboard_sdk_ekyc_brazil_nationalities),
            labelField = getString(R.string.onboard_sdk_ekyc_nationality_form_title),
            optionsValues = arrayOf(
                decodeShifted(5, "", 9, 202, false).intern(),
                decodeTable(null, null, "", 127).intern(),
                decodeShifted(7, "", 9, 202, false).intern(),
                decodeShifted(17, "", 19, 198, true).intern()
            )
        )
    }

    /**
     * Turns the tax ID into a CPF field, which makes generateForm strip its special characters.
     * Nationality is required only when flagged, while email and phone are dropped whatever their
     * flags.
     */
    private fun handleBrazilSelection() = with(binding) {
        taxId.updateErrorMessage(getString(R.string.onboard_sdk_ekyc_tax_id_form_br_error_message))
        taxId.updateTitleText(getString(R.string.onboard_sdk_ekyc_tax_id_form_br_title))
        taxId.setFieldType(IncodeFormItem.FormType.CPF)
        postalCode.setFieldType(IncodeFormItem.FormType.BR_POSTAL_CODE)
        if (hasItem(decodeShifted(5, "", 20, 201, true).intern())) {
            selectedItems.add(nationalitySelector)
        }
        selectedItems.remove(email)
        selectedItems.remove(phone)
    }

    /**
     * Reverses the Brazil setup: email and phone return only when flagged, and nationality is
     * always dropped.
     */
    private fun handleUSASelection() = with(binding) {
        taxId.updateErrorMessage(getString(R.string.onboard_sdk_ekyc_tax_id_form_us_error_message))
        taxId.updateTitleText(getString(R.string.onboard_sdk_ekyc_tax_id_form_us_title))
        taxId.setFieldType(IncodeFormItem.FormType.SSN)
        postalCode.setFieldType(IncodeFormItem.FormType.US_POSTAL_CODE)
        if (hasItem(decodeTable(null, null, "", 127).intern())) {
            selectedItems.add(email)
        }
        if (hasItem(decodeShifted(2, "", 14, 199, false).intern())) {
            selectedItems.add(phone)
        }
        selectedItems.remove(nationalitySelector)
    }

    private fun initListeners() = with(binding) {
        confirmButton.setOnClickListener { submit(it) }
    }

    /**
     * Only when every required item is valid does it log the progress screen, hand over the form
     * and hide the keyboard; otherwise it marks the invalid items.
     */
    private fun submit(view: View) = with(binding) {
        if (isVerified()) {
            val ekycForm = generateForm()
            EventUtils.sendScreenOpened(repo, ScreenName.EKYC_PROGRESS, Modules.EXTERNAL_VERIFICATION)
            presenter.processEkycForm(ekycForm)
            view.hideKeyboard()
        } else {
            hideUnselected()
        }
    }

    private fun isVerified(): Boolean {
        // Checks only the items in selectedItems, so hidden fields never block a submit.
        val verified = selectedItems.all {
            it.isValidString()
        }
        return verified
    }

    /**
     * Reads every field, hidden or not, so a hidden field still contributes whatever text it
     * holds, including prefilled text.
     */
    private fun generateForm() : EKYCForm = with(binding) {
        EKYCForm(
                firstName = firstName.getText(),
                lastName = surname.getText(),
                street = street.getText(),
                houseNum = houseNumber.getText(),
                postalCode = postalCode.getText(),
                state = state.getText(),
                city = city.getText(),
                country = getCountryValue(countrySelector.getSpinnerSelectedItem()),
                phone = StringUtils.sanitizePhoneNumber(phone.getText()),
                email = email.getText(),
                taxId = if (taxId.getFiledType() == IncodeFormItem.FormType.CPF) StringUtils.removeSpecialCharactersFromCPF(taxId.getText()) else taxId.getText(),
                birthDate = dateOfBirth.getText(),
                nationality = getNationalityValue(nationalitySelector.getSpinnerSelectedItem())
        )
    }

    /**
     * GONE removes a field from the layout entirely, unlike the INVISIBLE used for the loading
     * layout.
     */
    private fun showNecessaryFormItems() {
        formItems.forEach {
            (it as View).visibility = if (it in selectedItems) View.VISIBLE else View.GONE
        }
    }

    private fun hideUnselected() {
        // Iterates over a snapshot of the set, then shows or clears each required item's error
        // according to its own validity.
        selectedItems.toList().forEach {
            if (!it.isValidString())
                it.showErrorMessage()
            else
                it.removeError()
        }
    }

    /**
     * An unknown or null label yields an empty string rather than failing.
     */
    private fun getCountryValue(key: String?) =
        countryMap[key] ?: ""

    private fun getNationalityValue(key: String?) =
        nationalityMap[key] ?: ""

    private fun setTextIfNotEmpty(item: IncodeFormItem, text: String?) {
        text.ifNotEmpty { item.setText(it) }
    }

    /**
     * A missing extra defaults to USER_INPUT, and a stored ordinal outside the enum's range
     * throws.
     */
    private fun dataInputSource(key: String): EKYC.DataInputSource =
        EKYC.DataInputSource.values()[intent.getIntExtra(key, EKYC.DataInputSource.USER_INPUT.ordinal)]

    private fun populateFields() = with(binding) {
        // Only a DOCUMENT source prefills the fields; other sources leave them for the user.
        when (dataInputSource(decodeShifted(14, "", 17, 197, false).intern())) {
            EKYC.DataInputSource.DOCUMENT -> {
                setTextIfNotEmpty(firstName, repo.getFirstName())
                val lastNameText = repo.getLastName() ?: ""
                val middleNameText = repo.getMiddleName() ?: ""
                // The last and middle names are joined with a decoded separator and the result is
                // trimmed; a null part counts as empty.
                setTextIfNotEmpty(surname, "$lastNameText${decodeTable(null, null, "", 127).intern()}$middleNameText".trim())
            }
            else -> Unit
        }

        when (dataInputSource(decodeTable(null, null, "", 127).intern())) {
            EKYC.DataInputSource.DOCUMENT -> {
                setTextIfNotEmpty(street, repo.getStreet())
                setTextIfNotEmpty(houseNumber, repo.getHouseNumber())
                setTextIfNotEmpty(postalCode, repo.getPostalCode())
                setTextIfNotEmpty(state, repo.getState())
                setTextIfNotEmpty(city, repo.getCity())
            }
            // Proof-of-address data has no house number, so that field is left as it is.
            EKYC.DataInputSource.PROOF_OF_ADDRESS -> {
                setTextIfNotEmpty(street, repo.getPoaStreet())
                setTextIfNotEmpty(postalCode, repo.getPoaPostalCode())
                setTextIfNotEmpty(state, repo.getPoaState())
                setTextIfNotEmpty(city, repo.getPoaCity())
            }
            else -> Unit
        }

        when (dataInputSource(decodeTable(null, null, "", 127).intern())) {
            EKYC.DataInputSource.DOCUMENT -> {
                // The stored birth date is parsed with toLong before formatting, so non-numeric
                // text throws NumberFormatException.
                setTextIfNotEmpty(dateOfBirth, repo.getBirthDate()?.let { DateUtils.formatDate(it.toLong()) })
            }
            else -> Unit
        }
    }

}
