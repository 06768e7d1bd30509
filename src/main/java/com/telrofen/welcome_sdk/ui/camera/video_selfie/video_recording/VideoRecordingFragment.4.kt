/*
 * Configures a video selfie recording screen from the extras of the activity that launched it, and
 * forwards progress step events to a listener. The companion's readIntentExtras takes the fragment
 * in slot 0 of an argument array. For each setting it has decodeString write a key into a one-slot
 * array, then reads the extra under that key, so each field keeps its initializer value when the
 * extra is absent. The companion counters flowCounter and flowSeed are rewritten by
 * readIntentExtras and by both progress methods, so their values depend on the order of calls.
 * Their parity decides several branches.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import java.io.Serializable

// Reads the intent extras into the fragment's settings and relays video selfie
// progress steps to a listener.
class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
    VideoRecordingContract.View, PermissionsMandatoryContract.View {

    /**
     * Holds the counters shared by every instance and the static reader that fills a fragment's
     * settings; nothing here is per fragment.
     */
    companion object {

        // Counters driving the parity checks in the branches below.
        internal var flowCounter = 0

        /**
         * Starts at 1, so if no other method has run first, readIntentExtras sets flowCounter to
         * (1 + 121) % 128 = 122.
         */
        internal var flowSeed = 1

        // Expects the fragment at index 0; copies the launching activity's extras into its settings.
        @JvmStatic
        private fun readIntentExtras(os: Array<Any?>): Any? {
            // The array must hold a VideoRecordingFragment at index 0; an empty array fails on the
            // index, and any other type fails the cast.
            val fragment = os[0] as VideoRecordingFragment
            // The sum is reduced mod 128, so flowCounter always stays in 0..127 here whatever
            // flowSeed held before.
            val entryStep = flowSeed + 121
            flowCounter = entryStep % 128
            // A fragment that is not attached has no activity, and then no field changes and the
            // method returns null.
            val activity: Activity? = fragment.activity
            if (activity != null) {
                // Without an intent there are no extras to read, so all settings keep their
                // current values.
                val intent: Intent? = activity.intent
                if (intent != null) {
                    // decodeString fills index 0 of this array, and the cast below requires a
                    // String there; the same one-slot pattern repeats for every setting.
                    val voiceConsentKey = arrayOfNulls<Any>(1)
                    decodeString(
                        KeyEvent.getModifierMetaStateMask().toByte() + 28,
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        (android.os.Process.myPid() shr 22) + 158,
                        voiceConsentKey
                    )
                    // Passing the current field as the fallback means a missing extra leaves the
                    // initializer value (true) unchanged.
                    fragment.isVoiceConsentEnabled = intent.getBooleanExtra(
                        (voiceConsentKey[0] as String).intern(), fragment.isVoiceConsentEnabled
                    )

                    val frontCameraKey = arrayOfNulls<Any>(1)
                    decodeString(
                        View.resolveSize(0, 0) + 22,
                        Color.argb(0, 0, 0, 0).toChar(),
                        MotionEvent.axisFromString("") + 186,
                        frontCameraKey
                    )
                    // Fallback is the current value, so the front camera stays selected unless the
                    // extra says otherwise.
                    fragment.isFrontCamera = intent.getBooleanExtra(
                        (frontCameraKey[0] as String).intern(), fragment.isFrontCamera
                    )

                    val selfieModeKey = arrayOfNulls<Any>(1)
                    decodeString(
                        View.MeasureSpec.getMode(0) + 20,
                        (9023 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toChar(),
                        207 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        selfieModeKey
                    )
                    // getSerializableExtra yields null when the key is absent.
                    val serializableExtra: Serializable? =
                        intent.getSerializableExtra((selfieModeKey[0] as String).intern())
                    // The non-null cast throws if the extra is missing or not a SelfieMode, so the
                    // launching intent must supply it; the field's SELFIE_MATCH default is never
                    // used as a fallback here.
                    fragment.selfieMode = serializableExtra as VideoSelfie.SelfieMode

                    val spoofCheckKey = arrayOfNulls<Any>(1)
                    decodeString(
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 20,
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 42378).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 227,
                        spoofCheckKey
                    )
                    // Spoof checking stays off unless the intent turns it on.
                    fragment.isSpoofCheckEnabled = intent.getBooleanExtra(
                        (spoofCheckKey[0] as String).intern(), fragment.isSpoofCheckEnabled
                    )

                    val recognitionKey = arrayOfNulls<Any>(1)
                    decodeString(
                        SystemClock.elapsedRealtime().compareTo(0L) + 26,
                        (View.MeasureSpec.getMode(0) + 63817).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 247,
                        recognitionKey
                    )
                    fragment.isRecognitionEnabled = intent.getBooleanExtra(
                        (recognitionKey[0] as String).intern(), fragment.isRecognitionEnabled
                    )

                    val maskCheckKey = arrayOfNulls<Any>(1)
                    decodeString(
                        TextUtils.getTrimmedLength("") + 26,
                        (7987 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 274,
                        maskCheckKey
                    )
                    fragment.isMaskCheckEnabled = intent.getBooleanExtra(
                        (maskCheckKey[0] as String).intern(), fragment.isMaskCheckEnabled
                    )

                    val recordingAudioKey = arrayOfNulls<Any>(1)
                    // The friction is read once so its sign (1, 0 or -1) can be subtracted from
                    // 301 for the third argument below.
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    decodeString(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 23,
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        301 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        recordingAudioKey
                    )
                    fragment.isRecordingAudioEnabled = intent.getBooleanExtra(
                        (recordingAudioKey[0] as String).intern(), fragment.isRecordingAudioEnabled
                    )

                    val idBlurCheckKey = arrayOfNulls<Any>(1)
                    // The sign of the minimum volume feeds the third argument of the next call in
                    // the same way the friction sign does above.
                    val minVolume = AudioTrack.getMinVolume()
                    decodeString(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 21,
                        (8909 - TextUtils.indexOf("", '0')).toChar(),
                        323 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        idBlurCheckKey
                    )
                    fragment.isIdBlurCheckEnabled = intent.getBooleanExtra(
                        (idBlurCheckKey[0] as String).intern(), fragment.isIdBlurCheckEnabled
                    )

                    val localizationKey = arrayOfNulls<Any>(1)
                    val maxVolume = AudioTrack.getMaxVolume()
                    decodeString(
                        android.os.Process.getElapsedCpuTime().compareTo(0L) + 17,
                        (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                        345 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        localizationKey
                    )
                    fragment.isLocalizationEnabled = intent.getBooleanExtra(
                        (localizationKey[0] as String).intern(), fragment.isLocalizationEnabled
                    )

                    val closeButtonKey = arrayOfNulls<Any>(1)
                    // The sign of this converted value becomes the char argument of the next call.
                    val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    decodeString(
                        (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                        (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1).toChar(),
                        362 - KeyEvent.normalizeMetaState(0),
                        closeButtonKey
                    )
                    fragment.isCloseButtonShown = intent.getBooleanExtra(
                        (closeButtonKey[0] as String).intern(), fragment.isCloseButtonShown
                    )

                    val idGlareCheckKey = arrayOfNulls<Any>(1)
                    decodeString(
                        TextUtils.lastIndexOf("", '0', 0) + 33,
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
                        394 - View.MeasureSpec.getMode(0),
                        idGlareCheckKey
                    )
                    fragment.isIdGlareCheckEnabled = intent.getBooleanExtra(
                        (idGlareCheckKey[0] as String).intern(), fragment.isIdGlareCheckEnabled
                    )

                    val exitConfirmationKey = arrayOfNulls<Any>(1)
                    decodeString(
                        28 - SystemClock.uptimeMillis().compareTo(0L),
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 63038).toChar(),
                        SystemClock.uptimeMillis().compareTo(0L) + 425,
                        exitConfirmationKey
                    )
                    fragment.isExitConfirmationShown = intent.getBooleanExtra(
                        (exitConfirmationKey[0] as String).intern(), fragment.isExitConfirmationShown
                    )

                    val maxRetriesKey = arrayOfNulls<Any>(1)
                    decodeString(
                        24 - ImageFormat.getBitsPerPixel(0),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 452,
                        maxRetriesKey
                    )
                    // Read as an Int with the current value (3 by default) as the fallback, so an
                    // absent extra keeps three retries.
                    fragment.maxRetries = intent.getIntExtra(
                        (maxRetriesKey[0] as String).intern(), fragment.maxRetries
                    )

                    // The question objects are unmarshalled from the bundle, so the SDK's class
                    // loader has to be set before the parcelable list is read.
                    intent.setExtrasClassLoader(VideoSelfieLocalQuestion::class.java.classLoader)
                    val questionsKey = arrayOfNulls<Any>(1)
                    decodeString(
                        25 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (android.os.Process.myPid() shr 22).toChar(),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 478,
                        questionsKey
                    )
                    // A missing list becomes an empty ArrayList, so questions is never null after
                    // this line.
                    fragment.questions = intent.getParcelableArrayListExtra<VideoSelfieLocalQuestion>(
                        (questionsKey[0] as String).intern()
                    ) ?: ArrayList()
                    // Only in capture-only mode does an empty question list get replaced by
                    // loadQuestions; in other modes an empty list is kept as is.
                    if (IncodeWelcome.getInstance().isCaptureOnlyMode() && fragment.questions.size == 0) {
                        // For example, with flowSeed 1 the step is 98, flowCounter becomes 98 and
                        // the parity branch below is not taken.
                        val questionsStep = flowSeed + 97
                        flowCounter = questionsStep % 128
                        fragment.questions = fragment.loadQuestions()
                        if (questionsStep % 2 != 0) {
                            throw NullPointerException()
                        }
                    }

                    val themeEnabledKey = arrayOfNulls<Any>(1)
                    decodeString(
                        25 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                        (Color.blue(0) + 59183).toChar(),
                        503 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        themeEnabledKey
                    )
                    // Theme flags keep their false defaults when the intent does not carry them.
                    fragment.isThemeEnabled = intent.getBooleanExtra(
                        (themeEnabledKey[0] as String).intern(), fragment.isThemeEnabled
                    )

                    val themeConfiguredKey = arrayOfNulls<Any>(1)
                    decodeString(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 39,
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        527 - Color.red(0),
                        themeConfiguredKey
                    )
                    fragment.isThemeConfigured = intent.getBooleanExtra(
                        (themeConfiguredKey[0] as String).intern(), fragment.isThemeConfigured
                    )

                    val consentTextKey = arrayOfNulls<Any>(1)
                    decodeString(
                        21 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                        565 - TextUtils.indexOf("", '0'),
                        consentTextKey
                    )
                    // getStringExtra returns null for an absent key, so consentText can become
                    // null here even though it starts as an empty string.
                    fragment.consentText = intent.getStringExtra((consentTextKey[0] as String).intern())
                    // In capture-only mode, a consent text that StringUtils.isEmpty reports as
                    // empty is replaced by the SDK's default consent string resource; outside that
                    // mode it stays as read.
                    if (IncodeWelcome.getInstance().isCaptureOnlyMode() && StringUtils.isEmpty(fragment.consentText)) {
                        // This step reads flowCounter and writes flowSeed, the reverse of the
                        // questions branch, so the two counters feed each other in turn.
                        val consentStep = flowCounter + 71
                        flowSeed = consentStep % 128
                        fragment.consentText = fragment.getString(R.string.onboard_sdk_video_selfie_default_consent)
                        if (consentStep % 2 == 0) {
                            throw NullPointerException()
                        }
                    }

                    val spoofOptionalKey = arrayOfNulls<Any>(1)
                    decodeString(
                        19 - ExpandableListView.getPackedPositionChild(0L),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        587 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        spoofOptionalKey
                    )
                    fragment.isSpoofCheckOptional = intent.getBooleanExtra(
                        (spoofOptionalKey[0] as String).intern(), fragment.isSpoofCheckOptional
                    )

                    val durationLimitKey = arrayOfNulls<Any>(1)
                    val frictionForDuration = ViewConfiguration.getScrollFriction()
                    decodeString(
                        19 - KeyEvent.normalizeMetaState(0),
                        ((if (frictionForDuration > 0.0f) 1 else if (frictionForDuration == 0.0f) 0 else -1) - 1).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 606,
                        durationLimitKey
                    )
                    // Int extra with the current limit (300 by default) as the fallback.
                    fragment.durationLimit = intent.getIntExtra(
                        (durationLimitKey[0] as String).intern(), fragment.durationLimit
                    )

                    val languageCodeKey = arrayOfNulls<Any>(1)
                    decodeString(
                        13 - TextUtils.lastIndexOf("", '0', 0),
                        (AndroidCharacter.getMirror('0').code - 48).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 627,
                        languageCodeKey
                    )
                    // Stored as an Int code; 0 stays in place when the extra is absent.
                    fragment.languageCode = intent.getIntExtra(
                        (languageCodeKey[0] as String).intern(), fragment.languageCode
                    )

                    val previewKey = arrayOfNulls<Any>(1)
                    decodeString(
                        KeyEvent.getModifierMetaStateMask().toByte() + 30,
                        ((ViewConfiguration.getTapTimeout() shr 16) + 62947).toChar(),
                        640 - Gravity.getAbsoluteGravity(0, 0),
                        previewKey
                    )
                    fragment.isPreviewEnabled = intent.getBooleanExtra(
                        (previewKey[0] as String).intern(), fragment.isPreviewEnabled
                    )

                    val retakeKey = arrayOfNulls<Any>(1)
                    decodeString(
                        32 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        669 - (ViewConfiguration.getEdgeSlop() shr 16),
                        retakeKey
                    )
                    fragment.isRetakeAllowed = intent.getBooleanExtra(
                        (retakeKey[0] as String).intern(), fragment.isRetakeAllowed
                    )

                    val exitAllowedKey = arrayOfNulls<Any>(1)
                    decodeString(
                        28 - Color.red(0),
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 13885).toChar(),
                        TextUtils.getOffsetBefore("", 0) + 701,
                        exitAllowedKey
                    )
                    fragment.isExitAllowed = intent.getBooleanExtra(
                        (exitAllowedKey[0] as String).intern(), fragment.isExitAllowed
                    )

                    val progressKey = arrayOfNulls<Any>(1)
                    decodeString(
                        31 - TextUtils.indexOf("", ""),
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 728,
                        progressKey
                    )
                    fragment.isProgressEnabled = intent.getBooleanExtra(
                        (progressKey[0] as String).intern(), fragment.isProgressEnabled
                    )

                    // Final counter step: flowSeed becomes (flowCounter + 123) % 128, for example
                    // (122 + 123) % 128 = 117 when flowCounter is 122.
                    val exitStep = flowCounter + 123
                    flowSeed = exitStep % 128
                    if (exitStep % 2 == 0) {
                        throw NullPointerException()
                    }
                    // The result carries no data: callers get null both after reading the extras
                    // and when there is no activity or intent.
                    return null
                }
            }
            return null
        }
    }

    /**
     * Receives the start and finish events of each scan state; both progress methods do nothing
     * toward a listener while this is null.
     */
    private var progressListener: com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingFragment.VideoSelfieProgressListener? = null

    /**
     * Callback pair for a video selfie progress step; onStartVsProgressStep comes from
     * startVideoSelfieProgressStep and onFinishVsProgressStep from finishVideoSelfieProgressStep.
     */
    interface VideoSelfieProgressListener {
        fun onStartVsProgressStep(videoSelfieScanState: VideoSelfieScanState)
        fun onFinishVsProgressStep(videoSelfieScanState: VideoSelfieScanState)
    }

    /**
     * Computes whether the step counts as active, passes that to updateStepState, then forwards
     * the state to the listener if one is set. For example, with flowSeed 1 a non-IDLE state gives
     * 60, which is even, so isActiveStep is true; IDLE always gives false.
     */
    override fun startVideoSelfieProgressStep(videoSelfieScanState: VideoSelfieScanState) {
        var isActiveStep = false
        if (videoSelfieScanState != VideoSelfieScanState.IDLE) {
            val activeStep = flowSeed + 59
            // This writes flowCounter even for non-IDLE states that end up inactive, so later
            // parity checks see the updated value.
            flowCounter = activeStep % 128
            if (activeStep % 2 == 0) {
                isActiveStep = true
            }
        }
        updateStepState(isActiveStep)
        val listener = progressListener
        // With a listener present the method returns right after forwarding and the counter step
        // below is skipped.
        if (listener != null) {
            listener.onStartVsProgressStep(videoSelfieScanState)
            return
        }
        // Reached only when no listener is set; flowCounter is updated from flowSeed + 5.
        val missingListenerStep = flowSeed + 5
        flowCounter = missingListenerStep % 128
        if (missingListenerStep % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Updates flowSeed from flowCounter, then forwards the finished state to the listener when one
     * is set. For example, a flowCounter of 122 gives 151 and flowSeed 23.
     */
    override fun finishVideoSelfieProgressStep(videoSelfieScanState: VideoSelfieScanState) {
        val finishStep = flowCounter + 29
        flowSeed = finishStep % 128
        val listener = progressListener
        if (finishStep % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        // Without a listener the method returns before the second counter step, so flowSeed keeps
        // the value set above.
        if (listener == null) {
            return
        }
        listener.onFinishVsProgressStep(videoSelfieScanState)
        // After a successful callback, flowSeed moves on again from the same flowCounter,
        // replacing the value set at the start of the method.
        val doneStep = flowCounter + 87
        flowSeed = doneStep % 128
    }

    /**
     * The settings fields below are overwritten by readIntentExtras; each initializer is also the
     * fallback used when the matching extra is missing, except for selfieMode, questions and
     * consentText.
     */
    private var isVoiceConsentEnabled = true

    private var isFrontCamera = true

    /**
     * readIntentExtras always replaces this value, because its cast does not fall back to the
     * default.
     */
    private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH

    private var isSpoofCheckEnabled = false

    private var isRecognitionEnabled = true

    private var isRecordingAudioEnabled = true

    private var isIdBlurCheckEnabled = false

    private var isIdGlareCheckEnabled = false

    private var isMaskCheckEnabled = false

    private var isCloseButtonShown = false

    private var isExitConfirmationShown = false

    /**
     * Default of three retries, kept when the intent has no int extra for it.
     */
    private var maxRetries = 3

    private var isLocalizationEnabled = false

    /**
     * Filled from the intent's parcelable list; in capture-only mode an empty result is refilled
     * by loadQuestions.
     */
    private var questions: ArrayList<VideoSelfieLocalQuestion> = arrayListOf()

    /**
     * Nullable because getStringExtra can return null; in capture-only mode an empty value is
     * replaced by the default consent string.
     */
    private var consentText: String? = ""

    private var isSpoofCheckOptional = false

    /**
     * Default duration limit of 300, in whatever unit the recording code applies; readIntentExtras
     * reads it as an Int extra.
     */
    private var durationLimit = 300

    private var isPreviewEnabled = true

    private var isRetakeAllowed = true

    private var isExitAllowed = true

    private var isProgressEnabled = true

    private var isThemeEnabled = false

    private var isThemeConfigured = false

    /**
     * Int code read from the intent, with 0 when the extra is absent.
     */
    private var languageCode = 0
}
