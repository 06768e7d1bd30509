/*
 * Shows a consent screen: a title, a consent body rendered as HTML in a WebView, a checkbox that
 * enables the continue button, and a cancel dialog on back press. Both outcomes go through the
 * injected presenter's submitUserConsent, with true from the continue button or false from the
 * dialog's positive button. Intent extra keys, event labels and HTML fragments are not literals;
 * the companion's decoders rebuild them at runtime. Those decoders call helper methods found by
 * reflection and cached in CommonConfigBuilder.methodCache. The HTML template comes from an asset
 * read through a decrypting stream chain. safeOnCreate must inflate the binding, inject, and set
 * title and content before the WebView and click handlers use them.
 */
package com.telrofen.welcome_sdk.ui.user_consent

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.ExpandableListView
import androidx.appcompat.app.AlertDialog
import com.telrofen.welcome_sdk.AssetInputStream
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.CharDecoderState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecryptingInputStream
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.KeyMasker
import com.telrofen.welcome_sdk.KeySchedule
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.ClickableString
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityUserConsentBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.ui.BaseActivity
import java.io.InputStream
import java.lang.reflect.Method
import javax.inject.Inject

/**
 * Implements the View side of UserConsentContract. presenter.submitUserConsent is the only way out
 * of this screen in the shown code, apart from the analytics events sent by the cancel dialog.
 */
class UserConsentActivity : BaseActivity(), UserConsentContract.View {

    /**
     * Set by the Dagger component built in safeOnCreate. Any access before inject(this) runs
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: UserConsentPresenter

    /**
     * Assigned once in safeOnCreate, from the intent extra or the default string resource. It is
     * later sent unchanged to submitUserConsent by both the accept and decline paths.
     */
    lateinit var title: String

    /**
     * Holds the consent body exactly as received. loadConsentHtml applies its replacements to a
     * local copy, so the presenter gets this value without them.
     */
    lateinit var content: String

    /**
     * Sent as screenName.name with every exit event in showCancelDialog.
     */
    override val screenName: ScreenName = ScreenName.USER_CONSENT

    /**
     * Passed with the screen name to every EventUtils call in this class.
     */
    override val module: Modules = Modules.USER_CONSENT

    /**
     * Must be assigned before initUi or loadConsentHtml run, because both read views from it.
     */
    private lateinit var binding: OnboardSdkActivityUserConsentBinding


    /**
     * Order matters here. Binding and content view come first, then injection so click handlers
     * can reach the presenter, then title and content, then the WebView load and the click wiring.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)

        binding = OnboardSdkActivityUserConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The repository component comes from the IncodeWelcome singleton. The presenter module
        // receives this activity as its view, so presenter callbacks reach this instance.
        DaggerUserConsentComponent.builder()
            .incodeWelcomeRepositoryComponent(
                IncodeWelcome.instance.incodeWelcomeRepositoryComponent
            )
            .userConsentPresenterModule(
                UserConsentPresenterModule(this)
            )
            .build()
            .inject(this)

        // The extra key is rebuilt at runtime. It has to equal the key written by start() through
        // decryptStartBlocks; if it does not, getStringExtra returns null and the default resource
        // is shown. intern() returns the pooled canonical instance of the string.
        val title = intent.getStringExtra(decryptBlocks(intArrayOf(), View.MeasureSpec.getSize(0) + 10).intern())
        // The content key comes from decodeChars rather than decryptBlocks. It must still match
        // the second key written in start().
        val content = intent.getStringExtra(
            decodeChars(
                (ViewConfiguration.getTouchSlop() shr 8) + 785658420,
                ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 72).toShort(),
                View.resolveSizeAndState(0, 0, 0) - 1709165435,
                TextUtils.lastIndexOf("", '0') - 83,
                (signOf(SystemClock.uptimeMillis()) - 1).toByte()
            ).intern()
        )

        // Both null and empty extras fall back to the resource. For example, an extra of "" shows
        // the default title, not a blank one.
        this.title = if (!title.isNullOrEmpty()) title else getString(R.string.onboard_sdk_user_consent_title)
        this.content = if (!content.isNullOrEmpty()) content else getString(R.string.onboard_sdk_user_consent_description)

        // Reads this.content, the non-null property, rather than the nullable local of the same
        // name declared above.
        binding.webView.loadConsentHtml(this.content)

        initUi()

        // The title is set after initUi. Only the checkbox, label and button listeners are
        // installed before it.
        binding.textViewTitle.text = this.title
    }

    /**
     * super.onBackPressed is never called, so back never finishes the activity directly. Leaving
     * depends on the dialog's positive action and the presenter.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    /**
     * The exit-prompt event is always sent before the dialog appears. Each of the three dialog
     * outcomes then sends an exit-confirmed event with its own runtime-derived label, so analytics
     * can tell them apart.
     */
    override fun showCancelDialog() {
        EventUtils.sendExitPromptEvent(
            repo,
            screenName.name,
            module
        )
        AlertDialog.Builder(this)
            .setTitle(R.string.onboard_sdk_user_consent_cancel_dialog_title)
            .setMessage(R.string.onboard_sdk_user_consent_cancel_dialog_message)
            .setPositiveButton(R.string.onboard_sdk_user_consent_cancel_dialog_button_positive) { _, _ ->
                val screenName = screenName.name
                // The label argument is rebuilt from a two-int cipher block. Its length argument
                // is built from a literal and a platform call on zero input.
                EventUtils.sendExitConfirmedEvent(
                    repo,
                    screenName,
                    module,
                    decryptBlocks(intArrayOf(1212169439, -716030777), 3 - View.MeasureSpec.getSize(0)).intern()
                )
                // Declining submits the same title and content with accepted set to false. What
                // happens to the screen afterwards is left to the presenter.
                presenter.submitUserConsent(this.title, this.content, false)
            }
            .setNegativeButton(R.string.onboard_sdk_user_consent_cancel_dialog_button_negative) { _, _ ->
                val screenName = screenName.name
                // The negative button only records an event. The dialog dismisses and the user
                // stays on the consent screen.
                EventUtils.sendExitConfirmedEvent(
                    repo,
                    screenName,
                    module,
                    decodeChars(
                        785658429 - View.combineMeasuredStates(0, 0),
                        (-82 - (Process.myTid() shr 22)).toShort(),
                        -1709165369 - (KeyEvent.getMaxKeyCode() shr 16),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) - 84,
                        (ViewConfiguration.getTouchSlop() shr 8).toByte()
                    ).intern()
                )
            }
            .setOnCancelListener { _ ->
                val screenName = screenName.name
                // This fires when the dialog is dismissed by back or an outside touch. Like the
                // negative button, it records an event and leaves the screen open.
                EventUtils.sendExitConfirmedEvent(
                    repo,
                    screenName,
                    module,
                    decodeChars(
                        Gravity.getAbsoluteGravity(0, 0) + 785658429,
                        (AndroidCharacter.getMirror('0').code - 130).toShort(),
                        (ViewConfiguration.getTapTimeout() shr 16) - 1709165369,
                        -84 - TextUtils.getOffsetBefore("", 0),
                        (Process.getGidForName("") + 1).toByte()
                    ).intern()
                )
            }
            .create()
            .show()
    }

    /**
     * Wires three controls through the binding: the checkbox controls the button, the label
     * toggles the checkbox, and the button submits acceptance.
     */
    private fun initUi() = with(binding) {
        // The button tracks the checkbox state from the first change onward. Its starting enabled
        // state comes from the layout.
        consentCheckbox.setOnCheckedChangeListener { _, isChecked ->
            btnContinue.isEnabled = isChecked
        }

        consentText.apply {
            // Toggling isChecked here fires the listener above, so tapping the label also enables
            // or disables the continue button.
            setOnClickListener { consentCheckbox.isChecked = !consentCheckbox.isChecked }
            // The checkbox label is built from a markdown string resource by
            // ClickableString.fromMarkdown, using this activity as the context.
            text = ClickableString.fromMarkdown(
                this@UserConsentActivity,
                getString(R.string.onboard_sdk_user_consent_checkbox)
            )
            // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The button can only be tapped while enabled, that is while the checkbox is checked. It
        // therefore always submits with accepted set to true.
        btnContinue.setOnClickListener {
            // Called before the presenter call on every tap.
            btnContinue.preventDoubleClick()
            presenter.submitUserConsent(title, content, true)
        }

    }

    /**
     * Builds the page from a template asset, substitutes the processed message for a placeholder,
     * and loads the result as inline data. JavaScript runs inside the page, but blockNetworkLoads
     * stops the WebView from fetching network resources.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun WebView.loadConsentHtml(message: String) {
        with(settings) {
            javaScriptEnabled = true
            blockNetworkLoads = true
        }
        // The asset is read and decrypted synchronously, and this runs on the main thread during
        // safeOnCreate.
        val template = assets.readConsentHtml()
        // String.replace substitutes every occurrence. The second replace runs on the output of
        // the first, so text inserted by the first replacement can be matched again by the second.
        val escapedMessage = message
            .replace(
                decryptBlocks(intArrayOf(-1213143431, -1927883955), signOf(Process.getElapsedCpuTime())).intern(),
                decodeChars(
                    785658411 - Drawable.resolveOpacity(0, 0),
                    (122 - ((Process.getThreadPriority(0) + 20) shr 6)).toShort(),
                    -1709165423 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    -84 - ((Process.getThreadPriority(0) + 20) shr 6),
                    Color.green(0).toByte()
                ).intern()
            )
            .replace(
                decryptBlocks(intArrayOf(1195940431, -2008202436), -TextUtils.indexOf("", '0', 0)).intern(),
                decodeChars(
                    Color.blue(0) + 785658411,
                    (-67 - TextUtils.getTrimmedLength("")).toShort(),
                    (ViewConfiguration.getTapTimeout() shr 16) - 1709165421,
                    -84 - (ViewConfiguration.getTouchSlop() shr 8),
                    (1 - signOf(ViewConfiguration.getScrollFriction())).toByte()
                ).intern()
            )
        // The token to search for in the template. If the template does not contain it, html
        // equals the template unchanged.
        val placeholder = decodeChars(
            785658417 - Process.getGidForName(""),
            (-46 - KeyEvent.getDeadChar(0, 0)).toShort(),
            Process.getGidForName("") - 1709165418,
            -36 - AndroidCharacter.getMirror('0').code,
            signOf(AudioTrack.getMinVolume()).toByte()
        ).intern()
        // The capacity of 28 is only a starting size, and the builder grows as needed. The suffix
        // decodes the same block data as the second replacement's search text, but with its own
        // length argument, so the two may differ in length.
        val wrappedMessage = StringBuilder(28)
            .append(
                decodeChars(
                    785658418 - (ViewConfiguration.getTouchSlop() shr 8),
                    (KeyEvent.getDeadChar(0, 0) - 106).toShort(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) - 1709165407,
                    View.resolveSize(0, 0) - 84,
                    signOf(TypedValue.complexToFloat(0)).toByte()
                ).intern()
            )
            .append(escapedMessage)
            .append(decryptBlocks(intArrayOf(1195940431, -2008202436), (ViewConfiguration.getTapTimeout() shr 16) + 1).intern())
            .toString()
        // Every occurrence of the placeholder is replaced by the wrapped message.
        val html = template.replace(placeholder, wrappedMessage)
        // The arguments are base URL, data, MIME type, encoding and history URL. The three string
        // arguments are derived at runtime, and the history URL is null.
        loadDataWithBaseURL(
            decodeChars(
                KeyEvent.getModifierMetaStateMask().toByte() + 785658422,
                (82 - TextUtils.indexOf("", "")).toShort(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) - 1709165396,
                -84 - Color.argb(0, 0, 0, 0),
                (ViewConfiguration.getDoubleTapTimeout() shr 16).toByte()
            ).intern(),
            html,
            decryptBlocks(intArrayOf(), 8 - TextUtils.indexOf("", '0', 0)).intern(),
            decodeChars(
                785658405 - signOf(SystemClock.elapsedRealtimeNanos()),
                (121 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort(),
                TextUtils.lastIndexOf("", '0', 0, 0) - 1709165373,
                -84 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                View.resolveSizeAndState(0, 0, 0).toByte()
            ).intern(),
            null
        )
    }

    /**
     * Derives the asset file name and a class and method name from assetNameBytes, then calls that
     * method reflectively on this AssetManager to get an InputStream. The stream is wrapped for
     * decryption and read fully as text.
     */
    private fun AssetManager.readConsentHtml() : String {
        // The !! throws NullPointerException if the table is null. Every later index into it
        // assumes the table is long enough.
        val nameBytes = assetNameBytes!!
        // All three arguments to decodeAssetName come from table bytes. The third is entry 46 with
        // bits 0x28 set, narrowed to a byte and widened to a short.
        val fileName = decodeAssetName(
            nameBytes[6].toShort(),
            nameBytes[46],
            (nameBytes[46].toInt() or 0x28).toByte().toShort()
        )
        // The asset is opened reflectively through AssetManager.
        val istr = try {
            // The class name and the method name are each derived from a single table byte.
            val classNameByte = nameBytes[9]
            val methodNameByte = nameBytes[5]
            // getMethod finds only a public method with exactly one String parameter. invoke
            // passes this AssetManager as the receiver, and the result is cast to InputStream.
            Class.forName(decodeAssetName(classNameByte.toShort(), classNameByte, (classNameByte.toInt() or 0x18).toByte().toShort()))
                .getMethod(decodeAssetName(methodNameByte.toShort(), methodNameByte, methodNameByte.toShort()), String::class.java)
                .invoke(this, fileName) as InputStream
        } catch (e: Throwable) {
            // Method.invoke wraps whatever the target throws in InvocationTargetException.
            // Rethrowing the cause surfaces the original exception, for example an IOException.
            // Throwables that have no cause are rethrown as they are.
            throw e.cause ?: e
        }
        // The key and length are built from literals and platform values shifted right by 16. The
        // byte array for the key material is passed in directly.
        val decrypted = openProtectedStream(
            istr,
            1925815335 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            4 - (KeyEvent.getMaxKeyCode() shr 16),
            byteArrayOf()
        )
        // bufferedReader decodes as UTF-8 by default. use closes the reader, and with it the
        // wrapped streams, even if readText throws.
        return decrypted.bufferedReader().use { it.readText() }
    }

    // Wraps an encrypted asset stream in a decrypting stream.
    private fun openProtectedStream(stream: InputStream, key: Int, length: Int, bytes: ByteArray): InputStream {
        // Copying keeps KeyMasker's in-place work away from the caller's array.
        val keyBytes = bytes.copyOf()
        // Works on the copy, using the fixed byte and seed constants from the companion.
        KeyMasker.unmask(keyBytes, ASSET_KEY_BYTE, ASSET_KEY_SEED)
        // The round schedule is derived from the int key alone.
        val schedule = KeySchedule.expand(key)
        // DecryptingInputStream reads from the raw asset stream, and AssetInputStream wraps it.
        // Callers only see the outer stream.
        return AssetInputStream(DecryptingInputStream(stream, length, keyBytes, schedule))
    }

    /**
     * Holds the decode tables and constants and the string decoders. All instances and the static
     * start() share them.
     */
    companion object {

        /**
         * Table entries and the mask constants are XORed with this value, then narrowed with
         * toInt, toShort or toByte. Only the low 32, 16 or 8 bits survive that narrowing.
         */
        private const val XOR_MASK = 0x8c09094e0b97869L
        /**
         * The byte and seed handed to KeyMasker.unmask when key material is prepared.
         */
        private const val ASSET_KEY_BYTE: Byte = 59
        private const val ASSET_KEY_SEED = -6405054095759492327L
        /**
         * Masked constants. Each is XORed with XOR_MASK and narrowed before use, or passed to a
         * reflective helper.
         */
        private const val CHAR_INDEX_MASK = -2056867054
        private const val CHAR_LENGTH_MASK = -524715974
        private const val FIRST_CHAR_MASK = 831698520
        /**
         * Passed as a byte to methodName in the byte-table branch of decodeChars.
         */
        private const val METHOD_NAME_SEED = 57

        /**
         * The tables are nullable, and each decoder checks for null before using them. The null
         * branches change how values and lengths are computed.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()
        private val assetNameBytes: ByteArray? = byteArrayOf()
        private val charShortTable: ShortArray? = null
        private val charByteTable: ByteArray? = byteArrayOf()
        private val blockKeys: IntArray? = intArrayOf()
        private val startNameBytes: ByteArray? = byteArrayOf()
        private val startBlockKeys: IntArray? = intArrayOf()

        /**
         * Builds an explicit Intent for this activity with title and content extras and starts it
         * from the given context. The extra keys come from decryptStartBlocks.
         */
        @JvmStatic
        fun start(context: Context, userConsent: UserConsent) {
            Intent(context, UserConsentActivity::class.java).apply {
                // This key must decode to the same string safeOnCreate passes to getStringExtra
                // for the title.
                putExtra(
                    decryptStartBlocks(intArrayOf(), 10 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).intern(),
                    userConsent.title
                )
                // The content key uses a different length argument. It must match the decodeChars
                // result read in safeOnCreate.
                putExtra(
                    decryptStartBlocks(intArrayOf(), 12 - TextUtils.getTrimmedLength("")).intern(),
                    userConsent.content
                )
            }.let {
                context.startActivity(it)
            }
        }

        /**
         * Maps a value to -1, 0 or 1. Long.MIN_VALUE maps to -1.
         */
        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        /**
         * NaN fails both comparisons, so it maps to -1.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * As with Float, NaN maps to -1 here.
         */
        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        // Looks a reflective method up once and keeps it in the shared cache.
        private inline fun cachedMethod(key: Int, lookup: () -> Method): Method {
            // The cache is keyed only by the int. The same key is used in decryptBlocks and
            // decryptStartBlocks, whose lookups use different name helpers, so whichever call
            // fills the cache first supplies the Method for both.
            var method: Any? = CommonConfigBuilder.methodCache.get(key)
            if (method == null) {
                // The lookup runs only on a miss, so the loadClass arguments at later call sites
                // with the same key are not evaluated. Check and put are separate steps, so
                // concurrent misses may each run the lookup.
                method = lookup()
                CommonConfigBuilder.methodCache.put(key, method)
            }
            // Throws ClassCastException if some other value was stored under this key.
            return method as Method
        }

        // Decodes a string held as pairs of 32-bit cipher blocks.
        private fun decryptBlocks(data: IntArray, length: Int): String {
            // Decodes each pair of ints as one 64-bit block, producing four chars. The blocks go
            // through 16 keyed rounds and final whitening with round keys 16 and 17, and the
            // result is cut to the requested length. For example, two ints give four chars, and a
            // length of 3 keeps the first three.
            val state = BlockCipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size * 2)
            var keys = blockKeys
            if (keys != null) {
                // Each key is passed through a reflective int-to-int helper. This first decoded
                // array is used only for its size; the keys actually copied come from the second
                // pass below.
                val decoded = IntArray(keys.size)
                for (index in keys.indices) {
                    decoded[index] = try {
                        cachedMethod(-676345893) {
                            (CommonConfigBuilder.loadClass(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 51,
                                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                                Color.argb(0, 0, 0, 0) + 746
                            ) as Class<*>).getMethod(methodName(0, 3, -1), Int::class.javaPrimitiveType)
                        }.invoke(null, keys[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys = decoded
            }
            // The round loop and the whitening read indices 0 to 17, so at least 18 keys are
            // needed.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var sourceKeys = blockKeys
            if (sourceKeys != null) {
                val decoded = IntArray(sourceKeys.size)
                for (index in sourceKeys.indices) {
                    decoded[index] = try {
                        cachedMethod(-676345893) {
                            (CommonConfigBuilder.loadClass(
                                TextUtils.lastIndexOf("", '0') + 52,
                                (signOf(ViewConfiguration.getGlobalActionKeyTimeout()) - 1).toChar(),
                                746 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            ) as Class<*>).getMethod(methodName(0, 3, -1), Int::class.javaPrimitiveType)
                        }.invoke(null, sourceKeys[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                sourceKeys = decoded
            }
            // Copies the keys into a working array that swapKeys can rearrange without changing
            // the table.
            System.arraycopy(sourceKeys!!, 0, roundKeys, 0, keyCount)
            state.index = 0
            // The loop has no increment of its own. state.index advances only through the
            // reflective call at the end of each block, and the char writes at index*2 through
            // index*2+3 line up only if it steps by 2. Each step reads data[index + 1], so data
            // must have an even length.
            while (state.index < data.size) {
                // Splits each int into high and low 16-bit halves. For example, 0x00410042 gives
                // chars 0x0041 and 0x0042, and left is rebuilt as 0x00410042.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Called once before the rounds and once after the whitening of each block.
                BlockCipherState.swapKeys(roundKeys)
                // Each round XORs left with its key and applies roundFunction. A reflective helper
                // then combines the result with state to produce the new right, while the old
                // right becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val next = try {
                        cachedMethod(-1309309778) {
                            (CommonConfigBuilder.loadClass(
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 51,
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                Gravity.getAbsoluteGravity(0, 0) + 746
                            ) as Class<*>).getMethod(
                                methodName(0, 0, -1),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                        }.invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the final half-swap, then whitens right with key 16 and left with key 17.
                val swapped = state.left
                state.left = state.right
                state.right = swapped
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // ushr and shr give the same char here, because toChar keeps only the low 16 bits.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.swapKeys(roundKeys)
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                try {
                    cachedMethod(-1770567972) {
                        (CommonConfigBuilder.loadClass(
                            49 - TextUtils.lastIndexOf("", '0'),
                            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                            3217 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>).getMethod(methodName(0, 1, -1), Any::class.java, Any::class.java)
                    }.invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The length must not exceed data.size * 2, or the String constructor throws.
            return String(chars, 0, length)
        }

        // Decodes a string character by character from the lookup tables.
        private fun decodeChars(seed: Int, shift: Short, offset: Int, lengthKey: Int, mask: Byte): String {
            // Builds a string from a first character and then successive deltas. The length comes
            // from a reflective helper, and when that helper returns -1 the length is read from a
            // table instead.
            val state = CharDecoderState()
            val builder = StringBuilder()
            var length = try {
                cachedMethod(-1293342587) {
                    (CommonConfigBuilder.loadClass(
                        TextUtils.indexOf("", '0', 0, 0) + 40,
                        (signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 17520).toChar(),
                        1993 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    ) as Class<*>).getMethod(methodName(0, 2, -1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                }.invoke(null, lengthKey, CHAR_LENGTH_MASK) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // -1 is the sentinel meaning the length is stored in a table entry.
            val fromTable = length == -1
            if (fromTable) {
                var table = charByteTable
                if (table != null) {
                    // This decoded copy is used only to check that the table is non-null. The
                    // length below is read from the table itself.
                    val decoded = ByteArray(table.size)
                    for (index in table.indices) {
                        decoded[index] = try {
                            cachedMethod(-987807742) {
                                (CommonConfigBuilder.loadClass(
                                    80 - signOf(SystemClock.elapsedRealtime()),
                                    (View.combineMeasuredStates(0, 0) + 11005).toChar(),
                                    Drawable.resolveOpacity(0, 0) + 1579
                                ) as Class<*>).getMethod(methodName(0, METHOD_NAME_SEED.toByte(), -1), Int::class.javaPrimitiveType)
                            }.invoke(null, table[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = decoded
                }
                // The byte path yields a sign-extended byte, between -128 and 127, and the short
                // path a value between -32768 and 32767. Anything not above 0 makes the result
                // empty.
                length = if (table != null) {
                    val position = try {
                        cachedMethod(-1293342587) {
                            (CommonConfigBuilder.loadClass(
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 39,
                                (Color.rgb(0, 0, 0) + 16794736).toChar(),
                                1993 - ExpandableListView.getPackedPositionGroup(0L)
                            ) as Class<*>).getMethod(methodName(0, 2, -1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        }.invoke(null, offset, CHAR_INDEX_MASK) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    ((charByteTable!![position].toLong() xor XOR_MASK).toInt().toByte() +
                        (CHAR_LENGTH_MASK.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    ((charShortTable!![offset + (CHAR_INDEX_MASK.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK).toInt().toShort() +
                        (CHAR_LENGTH_MASK.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // The start index combines the offset, the length and the unmasked index constant,
                // plus 1 in the table-length case. The loop then walks the table downward through
                // position--.
                state.position = offset + length - 2 + (CHAR_INDEX_MASK.toLong() xor XOR_MASK).toInt() + (if (fromTable) 1 else 0)
                // A reflective helper receives state, the seed, FIRST_CHAR_MASK and the builder.
                // Its return value is cast to StringBuilder before state.current is appended, so a
                // result of any other type throws ClassCastException.
                val first = try {
                    cachedMethod(1823500468) {
                        (CommonConfigBuilder.loadClass(
                            signOf(AudioTrack.getMinVolume()) + 32,
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            2157 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>).getMethod(
                            methodName(0, 6, -1),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                    }.invoke(null, state, seed, FIRST_CHAR_MASK, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (first as StringBuilder).append(state.current)
                state.previous = state.current
                // The decoded copy only decides useBytes. The loop reads charByteTable directly
                // and unmasks each entry itself.
                var table = charByteTable
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (index in table.indices) {
                        decoded[index] = (table[index].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes = table != null
                state.count = 1
                // Each new char is the previous char plus the narrowed (entry + shift) XOR mask.
                // For example, with previous 'a' (97), a narrowed value of 3 and a mask of 0, the
                // result is 100, 'd'. A negative mask sign-extends before the XOR.
                while (state.count < length) {
                    if (!useBytes) {
                        val value = (charShortTable!![state.position--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (charByteTable!![state.position--].toLong() xor XOR_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }

        /**
         * Writes b*4 + 4 bytes. The first is 111 - 2*s, and each later byte adds table[index] - 1,
         * with index starting at 46 - s1 because it is incremented before each read. ISO-8859-1
         * maps each byte to one char from 0 to 255. For example, b = 0 gives four bytes from three
         * table reads.
         */
        private fun decodeAssetName(s: Short, b: Byte, s1: Short): String {
            val scaled = b * 4
            val table = assetNameBytes
            var index = 45 - s1
            var value = 111 - s * 2
            val out = ByteArray(scaled + 4)
            val last = scaled + 3
            var position = 0
            if (table == null) {
                value = last + index - 1
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                val next = table!![index]
                position++
                value = value + next - 1
            }
        }

        /**
         * Produces s*4 + 1 bytes. The first byte is b + 65, and each later byte subtracts the next
         * table entry. With s = 0, as at every call here, the loop returns after one byte and the
         * table is never read, whether or not it is null.
         */
        private fun methodName(s: Short, b: Byte, b1: Byte): String {
            var value = b + 65
            val last = s * 4
            var index = b1 + 4
            val table = methodNameBytes
            val out = ByteArray(last + 1)
            var position = 0
            if (table == null) {
                value = last + -index
            }
            while (true) {
                out[position] = value.toByte()
                index++
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                value += -table!![index]
            }
        }

        // Decodes the intent extra keys used by start().
        private fun decryptStartBlocks(data: IntArray, length: Int): String {
            val state = BlockCipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size * 2)
            var keys = startBlockKeys
            if (keys != null) {
                val decoded = IntArray(keys.size)
                for (index in keys.indices) {
                    decoded[index] = try {
                        cachedMethod(-676345893) {
                            (CommonConfigBuilder.loadClass(
                                50 - TextUtils.lastIndexOf("", '0'),
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 746
                            ) as Class<*>).getMethod(startMethodName(0, 0, 3), Int::class.javaPrimitiveType)
                        }.invoke(null, keys[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                keys = decoded
            }
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var sourceKeys = startBlockKeys
            if (sourceKeys != null) {
                val decoded = IntArray(sourceKeys.size)
                for (index in sourceKeys.indices) {
                    decoded[index] = try {
                        cachedMethod(-676345893) {
                            (CommonConfigBuilder.loadClass(
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 51,
                                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                746 - View.getDefaultSize(0, 0)
                            ) as Class<*>).getMethod(startMethodName(0, 0, 3), Int::class.javaPrimitiveType)
                        }.invoke(null, sourceKeys[index]) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                sourceKeys = decoded
            }
            System.arraycopy(sourceKeys!!, 0, roundKeys, 0, keyCount)
            state.index = 0
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.swapKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val next = try {
                        cachedMethod(-1309309778) {
                            (CommonConfigBuilder.loadClass(
                                52 - signOf(ViewConfiguration.getScrollFriction()),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                746 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            ) as Class<*>).getMethod(
                                startMethodName(0, 0, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                        }.invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                val swapped = state.left
                state.left = state.right
                state.right = swapped
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.swapKeys(roundKeys)
                chars[state.index * 2] = block[0]
                chars[state.index * 2 + 1] = block[1]
                chars[state.index * 2 + 2] = block[2]
                chars[state.index * 2 + 3] = block[3]
                try {
                    cachedMethod(-1770567972) {
                        (CommonConfigBuilder.loadClass(
                            TextUtils.indexOf("", '0', 0) + 51,
                            (1 - signOf(AudioTrack.getMaxVolume())).toChar(),
                            TextUtils.indexOf("", "") + 3217
                        ) as Class<*>).getMethod(startMethodName(0, 0, 1), Any::class.java, Any::class.java)
                    }.invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars, 0, length)
        }

        /**
         * Produces 1 - b*4 bytes, with the first equal to b1 + 65 and each later byte adding the
         * next table entry. With b = 0, as at every call here, the result is one byte and the
         * table is not read.
         */
        private fun startMethodName(i: Int, b: Byte, b1: Byte): String {
            var index = i * 3 + 4
            val table = startNameBytes
            var value = b1 + 65
            val scaled = b * 4
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            if (table == null) {
                position = -1
                // In the null-table case, value takes the current index before index is
                // incremented.
                value = index++ + value
            }
            while (true) {
                position++
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Reached only when more than one byte is requested. This reads the table at index
                // and only then increments index, unlike methodName and decodeAssetName, which
                // increment first.
                val next = table!![index]
                index++
                value += next
            }
        }
    }
}
