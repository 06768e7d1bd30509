/*
 * Shows a two-button screen where the user picks an ID card or a passport, then sends them on
 * according to the module this screen was started for. safeOnCreate inflates the layout, injects
 * the presenter through the Dagger component and reads its settings from intent extras, whose keys
 * are built at runtime by decodeString, decodeTable and moduleKey. A tap saves the chosen type
 * through the presenter, then either starts a tutorial or validation screen built by createIntent,
 * which copies the stored extras forward, or hands off to openNfcScreen; the activity finishes
 * after the tap is handled. The companion holds the key decoders, which resolve their helper
 * methods by reflection once and keep them in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.TableCursor
import com.telrofen.welcome_sdk.commons.Constants
import com.telrofen.welcome_sdk.commons.exceptions.MissingNfcDependencyException
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityIdtypeChooserBinding
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import java.io.Serializable
import java.lang.reflect.Method
import javax.inject.Inject
import timber.log.Timber

/**
 * The presenter gets this activity through IDTypeChooserPresenterModule(this) and can close it
 * through goBack; every field below is filled in safeOnCreate before any button listener is
 * attached.
 */
internal class IDTypeChooserActivity: BaseActivity(), IDTypeChooserContract.View {

    /**
     * Injected in safeOnCreate before the click listeners are set, so it is ready before any tap;
     * openNfcScreen also reaches it through the activity passed in args[0].
     */
    @Inject lateinit var mPresenter: IDTypeChooserPresenter

    override val screenName = ScreenName.ID_TYPE_CHOOSER
    /**
     * Starts as ID but is always overwritten in safeOnCreate; the non-null cast there throws if
     * the intent carries no module, so callers must supply one, as start does.
     */
    override var module = Modules.ID

    /**
     * Null only until safeOnCreate runs; after that it holds either the class passed in the intent
     * or ValidationActivity, which createIntent uses as the target when tutorials are off.
     */
    private var validationActivityClass: Class<out BaseValidationActivity>? = null
    /**
     * Read with a non-null cast, so safeOnCreate throws when the category extra is absent; it is
     * forwarded unchanged to the next screen and also passed to persistIdType.
     */
    private lateinit var idCategory: IdCategory
    /**
     * Decides in createIntent whether the tutorial screen or the validation class is started next.
     */
    private var showTutorials = false
    /**
     * These five flags and three ints are only read from the incoming intent and copied unchanged
     * into the next screen's intent by createIntent; when absent they become false, or 25, 60 and
     * 3 for the ints.
     */
    private var firstFlagExtra = false
    private var secondFlagExtra = false
    private var thirdFlagExtra = false
    /**
     * Falls back to Constants.DEFAULT_AUTOCAPTURE_UX_MODE when the intent has no parcelable under
     * its key, so createIntent always has a value to forward.
     */
    private lateinit var autocaptureUxMode: IdScan.AutocaptureUXMode
    /**
     * The safe cast leaves this null when the extra is missing or has another type, and
     * createIntent then forwards null.
     */
    private var scanStep: IdScan.ScanStep? = null
    private var firstIntExtra = 0
    private var secondIntExtra = 0
    private var thirdIntExtra = 0
    private var fourthFlagExtra = false
    private var fifthFlagExtra = false
    /**
     * Assigned first in safeOnCreate, before the layout post and the listeners touch the buttons.
     */
    private lateinit var binding: OnboardSdkActivityIdtypeChooserBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        
        val localBinding = OnboardSdkActivityIdtypeChooserBinding.inflate(layoutInflater)
        binding = localBinding
        setContentView(localBinding.root)

        // Injection follows setContentView but comes before the listeners are attached, so no tap
        // can reach an uninjected mPresenter.
        DaggerIDTypeChooserComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .iDTypeChooserPresenterModule(IDTypeChooserPresenterModule(this))
            .build()
            .inject(this)

        // Posting queues the call on the view's message queue, so it runs after this method
        // returns and the buttons have been laid out and measured.
        binding.btnID.post {
            LayoutUtils.equalizeWidths(binding.btnID, binding.btnPassport)
        }

        // The decoders return their result through out[0], so each key uses a one-slot array;
        // intern() gives the canonical instance of the decoded string before it is used as an
        // extra key.
        val validationClassKey = arrayOfNulls<Any>(1)
        decodeString("", ViewConfiguration.getFadingEdgeLength() shr 16, validationClassKey)
        // A missing extra gives null, which the elvis operator replaces with ValidationActivity;
        // an extra of another type would fail the cast.
        @Suppress("UNCHECKED_CAST")
        validationActivityClass = intent
            .getSerializableExtra((validationClassKey[0] as String).intern()) as Class<out BaseValidationActivity>?
            ?: ValidationActivity::class.java

        val categoryKey = arrayOfNulls<Any>(1)
        decodeString("", 1 - SystemClock.elapsedRealtime().compareTo(0L), categoryKey)
        idCategory = intent.getSerializableExtra((categoryKey[0] as String).intern()) as IdCategory

        val tutorialsKey = arrayOfNulls<Any>(1)
        decodeString("", -1 - ImageFormat.getBitsPerPixel(0), tutorialsKey)
        showTutorials = intent.getBooleanExtra((tutorialsKey[0] as String).intern(), false)

        // moduleKey is the same helper start uses when it writes the module, so the writer and the
        // reader build the key the same way.
        module = intent.getSerializableExtra(moduleKey()) as Modules

        // The key each setting is read with here must decode to the same string as the key
        // createIntent writes it under; otherwise the next screen would see only its own defaults.
        val firstFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f) + 32,
            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
            CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 11,
            firstFlagKey
        )
        firstFlagExtra = intent.getBooleanExtra((firstFlagKey[0] as String).intern(), false)

        val secondFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            31 - MotionEvent.axisFromString(""),
            TextUtils.getOffsetBefore("", 0).toChar(),
            (ViewConfiguration.getEdgeSlop() shr 16) + 43,
            secondFlagKey
        )
        secondFlagExtra = intent.getBooleanExtra((secondFlagKey[0] as String).intern(), false)

        val thirdFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            13 - TypedValue.complexToFloat(0).compareTo(0.0f),
            (30937 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
            ((Process.getThreadPriority(0) + 20) shr 6) + 75,
            thirdFlagKey
        )
        thirdFlagExtra = intent.getBooleanExtra((thirdFlagKey[0] as String).intern(), false)

        val autocaptureKey = arrayOfNulls<Any>(1)
        decodeString("", ViewConfiguration.getMaximumDrawingCacheSize() shr 24, autocaptureKey)
        autocaptureUxMode = intent.getParcelableExtra<IdScan.AutocaptureUXMode>((autocaptureKey[0] as String).intern())
            ?: Constants.DEFAULT_AUTOCAPTURE_UX_MODE

        val scanStepKey = arrayOfNulls<Any>(1)
        decodeString("", ViewConfiguration.getScrollDefaultDelay() shr 16, scanStepKey)
        scanStep = intent.getSerializableExtra((scanStepKey[0] as String).intern()) as? IdScan.ScanStep

        val firstIntKey = arrayOfNulls<Any>(1)
        decodeTable(
            23 - TextUtils.getOffsetBefore("", 0),
            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
            (Process.myPid() shr 22) + 88,
            firstIntKey
        )
        // 25 is used when the intent carries no int under this key; secondIntExtra and
        // thirdIntExtra fall back to 60 and 3 the same way.
        firstIntExtra = intent.getIntExtra((firstIntKey[0] as String).intern(), 25)

        val secondIntKey = arrayOfNulls<Any>(1)
        decodeTable(
            Gravity.getAbsoluteGravity(0, 0) + 27,
            View.MeasureSpec.getSize(0).toChar(),
            111 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f),
            secondIntKey
        )
        secondIntExtra = intent.getIntExtra((secondIntKey[0] as String).intern(), 60)

        val thirdIntKey = arrayOfNulls<Any>(1)
        decodeTable(
            20 - TextUtils.getOffsetBefore("", 0),
            (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
            138 - View.getDefaultSize(0, 0),
            thirdIntKey
        )
        thirdIntExtra = intent.getIntExtra((thirdIntKey[0] as String).intern(), 3)

        val fourthFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            View.getDefaultSize(0, 0) + 23,
            (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
            158 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
            fourthFlagKey
        )
        fourthFlagExtra = intent.getBooleanExtra((fourthFlagKey[0] as String).intern(), false)

        val fifthFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            (ViewConfiguration.getLongPressTimeout() shr 16) + 26,
            TextUtils.getCapsMode("", 0, 0).toChar(),
            181 - Color.green(0),
            fifthFlagKey
        )
        fifthFlagExtra = intent.getBooleanExtra((fifthFlagKey[0] as String).intern(), false)

        // Both handlers end in finish(), so a tap on either button leaves this screen.
        binding.btnID.setOnClickListener {
            binding.btnID.preventDoubleClick()
            onIdSelected()
        }

        binding.btnPassport.setOnClickListener {
            binding.btnPassport.preventDoubleClick()
            onPassportSelected()
        }
    }

    override fun isDelayedOnboardingSupported(): Boolean {
        return true
    }

    /**
     * For the ID module the chosen type is saved together with the category and the front-side
     * tutorial or the validation class is started; for NFC_SCAN only the type is saved and
     * openNfcScreen picks the screen.
     */
    private fun onIdSelected() {
        when (module) {
            Modules.ID -> {
                mPresenter.persistIdType(IdScan.IdType.ID, idCategory)
                startActivity(createIntent(TutorialFrontActivity::class.java))
            }
            Modules.NFC_SCAN -> {
                mPresenter.persistNfcIdType(IdScan.IdType.ID)
                // The array carries this activity as args[0], which openNfcScreen casts back to
                // start the screen and to reach mPresenter.
                launchNfcScan(arrayOf<Any?>(this), -316918049, 316918049, System.identityHashCode(this))
            }
            else -> {
                val message = arrayOfNulls<Any>(1)
                decodeTable(
                    50 - Color.green(0),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    207 - View.MeasureSpec.getSize(0),
                    message
                )
                RuntimeException((message[0] as String).intern())
            }
        }
        // Runs after every branch, taking the chooser off the back stack, so back navigation from
        // the next screen does not return here.
        finish()
    }

    /**
     * Mirrors onIdSelected, but the tutorial is TutorialPassportActivity and the intent also
     * carries a validation phase.
     */
    private fun onPassportSelected() {
        when (module) {
            Modules.ID -> {
                mPresenter.persistIdType(IdScan.IdType.PASSPORT, idCategory)
                val intent = createIntent(TutorialPassportActivity::class.java)
                val phaseKey = arrayOfNulls<Any>(1)
                decodeTable(
                    22 - (Process.myTid() shr 22),
                    (64654 - (Process.myTid() shr 22)).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 257,
                    phaseKey
                )
                // Added after createIntent has built the intent, so SCAN_PASSPORT reaches
                // whichever target was chosen, tutorial or validation class.
                intent.putExtra((phaseKey[0] as String).intern(), ValidationPhase.SCAN_PASSPORT as Serializable)
                startActivity(intent)
            }
            Modules.NFC_SCAN -> {
                mPresenter.persistNfcIdType(IdScan.IdType.PASSPORT)
                launchNfcScan(arrayOf<Any?>(this), -316918049, 316918049, System.identityHashCode(this))
            }
            else -> {
                val message = arrayOfNulls<Any>(1)
                decodeTable(
                    50 - (ViewConfiguration.getTapTimeout() shr 16),
                    TextUtils.indexOf("", "", 0).toChar(),
                    206 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                    message
                )
                RuntimeException((message[0] as String).intern())
            }
        }
        finish()
    }

    /** Builds the next screen's intent, going through the tutorial first when tutorials are shown. */
    private fun createIntent(tutorialClass: Class<*>): Intent {
        // With tutorials on, the tutorial is the target and carries the validation class so it can
        // open it later; java.lang.Class is Serializable, which is what lets it travel as an
        // extra.
        val intent: Intent
        if (showTutorials) {
            intent = Intent(this, tutorialClass)
            val validationClassKey = arrayOfNulls<Any>(1)
            decodeString("", View.combineMeasuredStates(0, 0), validationClassKey)
            intent.putExtra((validationClassKey[0] as String).intern(), validationActivityClass as Serializable?)
        } else {
            // With tutorials off the validation class is started directly, and the validation
            // class extra is left out because the target already is that class.
            intent = Intent(this, validationActivityClass)
        }

        // From here on every extra goes to either target, so the next screen gets the category and
        // all stored settings whichever path was taken.
        val categoryKey = arrayOfNulls<Any>(1)
        decodeString("", PointF.length(0.0f, 0.0f).compareTo(0.0f), categoryKey)
        intent.putExtra((categoryKey[0] as String).intern(), idCategory as Serializable)

        val firstFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            32 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
            (Process.myPid() shr 22).toChar(),
            12 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
            firstFlagKey
        )
        intent.putExtra((firstFlagKey[0] as String).intern(), firstFlagExtra)

        val secondFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            (ViewConfiguration.getPressedStateDuration() shr 16) + 32,
            (Process.myPid() shr 22).toChar(),
            Color.argb(0, 0, 0, 0) + 43,
            secondFlagKey
        )
        intent.putExtra((secondFlagKey[0] as String).intern(), secondFlagExtra)

        val autocaptureKey = arrayOfNulls<Any>(1)
        decodeString("", Process.myPid() shr 22, autocaptureKey)
        intent.putExtra((autocaptureKey[0] as String).intern(), autocaptureUxMode as Parcelable)

        val scanStepKey = arrayOfNulls<Any>(1)
        decodeString("", -1 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L), scanStepKey)
        // scanStep can be null, in which case a null Serializable is stored under the key.
        intent.putExtra((scanStepKey[0] as String).intern(), scanStep as Serializable?)

        val thirdFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            KeyEvent.normalizeMetaState(0) + 13,
            ((ViewConfiguration.getScrollBarSize() shr 8) + 30937).toChar(),
            75 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            thirdFlagKey
        )
        intent.putExtra((thirdFlagKey[0] as String).intern(), thirdFlagExtra)

        val firstIntKey = arrayOfNulls<Any>(1)
        decodeTable(
            TextUtils.getOffsetBefore("", 0) + 23,
            Color.alpha(0).toChar(),
            87 - TextUtils.indexOf("", '0'),
            firstIntKey
        )
        intent.putExtra((firstIntKey[0] as String).intern(), firstIntExtra)

        val secondIntKey = arrayOfNulls<Any>(1)
        decodeTable(
            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 28,
            TextUtils.getTrimmedLength("").toChar(),
            111 - (ViewConfiguration.getScrollBarSize() shr 8),
            secondIntKey
        )
        intent.putExtra((secondIntKey[0] as String).intern(), secondIntExtra)

        val thirdIntKey = arrayOfNulls<Any>(1)
        decodeTable(
            View.MeasureSpec.getSize(0) + 20,
            View.MeasureSpec.getMode(0).toChar(),
            138 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
            thirdIntKey
        )
        intent.putExtra((thirdIntKey[0] as String).intern(), thirdIntExtra)

        val fourthFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 24,
            PointF.length(0.0f, 0.0f).compareTo(0.0f).toChar(),
            158 - TypedValue.complexToFloat(0).compareTo(0.0f),
            fourthFlagKey
        )
        intent.putExtra((fourthFlagKey[0] as String).intern(), fourthFlagExtra)

        val fifthFlagKey = arrayOfNulls<Any>(1)
        decodeTable(
            AudioTrack.getMinVolume().compareTo(0.0f) + 26,
            KeyEvent.normalizeMetaState(0).toChar(),
            TextUtils.getCapsMode("", 0, 0) + 181,
            fifthFlagKey
        )
        intent.putExtra((fifthFlagKey[0] as String).intern(), fifthFlagExtra)

        return intent
    }

    /**
     * handleExit gets a listener that, when invoked, submits a cancelled result through the
     * presenter; the back press itself does not finish the activity here.
     */
    override fun onBackPressed() {
        handleExit(DialogInterface.OnClickListener { _, _ ->
            mPresenter.submitCancelledResult()
        })
    }

    /**
     * Lets the presenter close the chooser without a result of its own.
     */
    override fun goBack() {
        finish()
    }

    private fun startNfcScan() {
        launchNfcScan(arrayOf<Any?>(this), -316918049, 316918049, System.identityHashCode(this))
    }

    companion object {

        /**
         * nameBytes is the table decodeName walks, stringKey feeds decodeString both in the key
         * given to transform and in every char call, tableKey is passed to the mix call for each
         * char in decodeTable, and encodedChars is the table decodeTable indexes from start.
         */
        private val nameBytes: ByteArray? = byteArrayOf()
        private val stringKey: Long = 1858534758935623995L
        private val encodedChars: CharArray = charArrayOf()
        private val tableKey: Long = 7563028118314114717L

        /** Opens the chooser for [module] (the flow's NFC scan), under the keys [safeOnCreate] reads them with. */
        @JvmStatic
        fun start(context: Context, module: Modules, idCategory: IdCategory) {
            // Only the category and module are written, so a screen opened this way reads defaults
            // for everything else: ValidationActivity as the validation class, tutorials off,
            // false flags, ints 25, 60 and 3, the default autocapture mode and a null scan step.
            val intent = Intent(context, IDTypeChooserActivity::class.java)
            val categoryKey = arrayOfNulls<Any>(1)
            decodeString("", PointF.length(0.0f, 0.0f).compareTo(0.0f), categoryKey)
            intent.putExtra((categoryKey[0] as String).intern(), idCategory as Serializable)
            intent.putExtra(moduleKey(), module as Serializable)
            context.startActivity(intent)
        }

        /** The key the chooser's module is handed to it under. */
        private fun moduleKey(): String {
            // One-slot array because decodeTable returns its string through out[0].
            val moduleKey = arrayOfNulls<Any>(1)
            decodeTable(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 11,
                (-1 - TextUtils.indexOf("", '0')).toChar(),
                KeyEvent.normalizeMetaState(0),
                moduleKey
            )
            return (moduleKey[0] as String).intern()
        }

        @JvmStatic
        fun launchNfcScan(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // Returns whatever openNfcScreen returns, which is null on every path.
            return openNfcScreen(args)
        }

        /** Starts the first NFC screen class that can be loaded; the activity is args[0]. */
        private fun openNfcScreen(args: Array<Any?>): Any? {
            // args[0] must be this activity type; any other value makes the cast throw
            // ClassCastException.
            val context = args[0] as IDTypeChooserActivity
            // Two candidates are tried in order: each try loads a probe class with Class.forName,
            // which throws ClassNotFoundException when it is not on the classpath, and only when
            // the probe loads is the screen name decoded.
            val className = try {
                val probe = arrayOfNulls<Any>(1)
                decodeTable(
                    59 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (View.resolveSize(0, 0) + 16471).toChar(),
                    279 - KeyEvent.keyCodeFromString(""),
                    probe
                )
                Class.forName((probe[0] as String).intern())
                val name = arrayOfNulls<Any>(1)
                decodeTable(
                    TextUtils.lastIndexOf("", '0') + 60,
                    (16471 - Color.argb(0, 0, 0, 0)).toChar(),
                    ViewConfiguration.getScrollFriction().compareTo(0.0f) + 278,
                    name
                )
                (name[0] as String).intern()
            } catch (e: Exception) {
                // Reached when anything in the first try throws, including a failed decode, not
                // only a missing probe class.
                try {
                    val probe = arrayOfNulls<Any>(1)
                    decodeString("", KeyEvent.normalizeMetaState(0), probe)
                    Class.forName((probe[0] as String).intern())
                    val name = arrayOfNulls<Any>(1)
                    decodeString("", View.combineMeasuredStates(0, 0), name)
                    (name[0] as String).intern()
                } catch (e1: Exception) {
                    Timber.e(e1)
                    // No NFC screen can be loaded: the flow's NFC scan ends with the missing dependency.
                    context.mPresenter.publishResultOnModuleBus(BaseResult(ResultCode.ERROR, MissingNfcDependencyException()))
                    return null
                }
            }
            // The screen is started by class name within this app's package, so this code needs no
            // compile-time reference to it.
            context.startActivity(Intent().setClassName(context, className))
            return null
        }

        /** Decodes an obfuscated string and stores the result in out[0]. */
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            // A null encoded string gives a null char array, which is passed to transform as it
            // is.
            val chars = encoded?.toCharArray()
            val state = CharCipherState()
            // Whatever transform returns is decoded in place: its first four chars act as a
            // rolling key, and each char from index 4 on is XORed with decoded[index % 4] before
            // the char method turns it into the output char; for index 6 the mix uses decoded[2]
            // and dataIndex is 2.
            val decoded = CharCipherState.transform(stringKey xor 0x8e22084c0e7873e5uL.toLong(), chars, seed)
            // The loop starts past the four key chars so they are read but never overwritten.
            state.index = 4
            while (state.index < decoded.size) {
                state.dataIndex = state.index - 4
                val target = state.index
                val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                val dataIndex = state.dataIndex.toLong()
                try {
                    // The method is fetched from the cache under a fixed id; on a miss it is
                    // resolved by reflection and stored under that id, so later calls skip the
                    // lookup.
                    var charMethod: Any? = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (charMethod == null) {
                        charMethod = (CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 79,
                            (48234 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            445 - (Process.myPid() shr 22)
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1815179041, charMethod)
                    }
                    // target is captured before the step call because that call receives the state
                    // and is the only thing in the loop body that can move state.index; the loop
                    // ends only when it does.
                    decoded[target] = (charMethod as Method).invoke(null, mixed, dataIndex, stringKey) as Char

                    var stepMethod: Any? = CommonConfigBuilder.methodCache.get(-510646515)
                    if (stepMethod == null) {
                        stepMethod = (CommonConfigBuilder.resolveClass(
                            87 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                            955 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)
                        ) as Class<*>).getMethod(decodeName(0, 19, -1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-510646515, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so rethrowing the
                    // cause surfaces the real error; a Throwable with no cause is rethrown as it
                    // is.
                    throw e.cause ?: e
                }
            }
            // The four key chars are dropped, so a decoded array of 10 chars gives a 6-char
            // string.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        /** Decodes [length] characters of the encoded table starting at [start] and stores the result in out[0]. */
        private fun decodeTable(length: Int, key: Char, start: Int, out: Array<Any?>) {
            // Works in two passes: the first turns each table char into a Long through the lookup
            // and mix methods, the second narrows each Long to a Char; start + length must stay
            // inside encodedChars, so length 11 from start 12 reads entries 12 to 22.
            val cursor = TableCursor()
            val values = LongArray(length)
            cursor.index = 0
            try {
                while (cursor.index < length) {
                    val target = cursor.index
                    val encoded = encodedChars[start + cursor.index]

                    var lookupMethod: Any? = CommonConfigBuilder.methodCache.get(276083759)
                    if (lookupMethod == null) {
                        lookupMethod = (CommonConfigBuilder.resolveClass(
                            SystemClock.uptimeMillis().compareTo(0L) + 47,
                            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            2531 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>).getMethod(decodeName(0, 0, -1), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(276083759, lookupMethod)
                    }
                    // The table char is passed by its code, and the lookup result feeds the mix
                    // call below.
                    val looked = (lookupMethod as Method).invoke(null, encoded.code) as Long

                    var mixMethod: Any? = CommonConfigBuilder.methodCache.get(-408333954)
                    if (mixMethod == null) {
                        mixMethod = (CommonConfigBuilder.resolveClass(
                            PointF.length(0.0f, 0.0f).compareTo(0.0f) + 50,
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            3217 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>).getMethod(
                            decodeName(0, 2, -1),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-408333954, mixMethod)
                    }
                    // The mix call gets the looked-up value, the char's position, tableKey and the
                    // key char's code, so the same table char gives different results at different
                    // positions or with a different key.
                    values[target] = (mixMethod as Method).invoke(null, looked, cursor.index.toLong(), tableKey, key.code) as Long

                    var stepMethod: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                    if (stepMethod == null) {
                        stepMethod = (CommonConfigBuilder.resolveClass(
                            KeyEvent.getModifierMetaStateMask().toByte() + 40,
                            (Color.alpha(0) + 17520).toChar(),
                            TypedValue.complexToFloat(0).compareTo(0.0f) + 1993
                        ) as Class<*>).getMethod(decodeName(0, 3, -1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889968282, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, cursor, cursor)
                }

                val chars = CharArray(length)
                // The first loop ends only once cursor.index reaches length, so it is reset before
                // the second pass reads values from the start.
                cursor.index = 0
                while (cursor.index < length) {
                    // toInt().toChar() keeps the low 16 bits of each Long, which is the whole
                    // range of a Kotlin Char.
                    chars[cursor.index] = values[cursor.index].toInt().toChar()

                    // Same cache id as the first pass, so the step method resolved there is reused
                    // here.
                    var stepMethod: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                    if (stepMethod == null) {
                        stepMethod = (CommonConfigBuilder.resolveClass(
                            AudioTrack.getMinVolume().compareTo(0.0f) + 39,
                            ((Process.myPid() shr 22) + 17520).toChar(),
                            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 1992
                        ) as Class<*>).getMethod(decodeName(0, 3, -1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889968282, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, cursor, cursor)
                }
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper exactly as decodeString does, so callers see the
                // underlying error.
                throw e.cause ?: e
            }
        }

        /** Decodes a reflective method name from [nameBytes]. */
        private fun decodeName(offset: Byte, seed: Int, index: Byte): String {
            // With offset 0 the result holds one byte and last is 0, so the loop stores the first
            // value and returns at once without indexing the table; any other offset changes the
            // array size and the number of bytes produced.
            val table = nameBytes
            var value = seed + 97
            var position = index + 4
            val scaled = offset * 4
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var i = 0
            if (table == null) {
                // A null table lowers the start value by position before storing it, which is 3
                // when index is -1.
                value += -position
            }
            while (true) {
                result[i] = value.toByte()
                if (i == last) {
                    // Each byte becomes the low byte of a char, with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                }
                i++
                position++
                value += -table!![position]
            }
        }
    }
}
