package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Color
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StringDecodeState
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every collaborator is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
class IdCaptureViewModel : ViewModel() {

    private lateinit var idCaptureRepository: IdCaptureRepository
    private lateinit var incodeCamera: IncodeCamera<DocumentAnalysisEvent>
    private lateinit var screenRecordingInitializer: ScreenRecordingInitializer
    private lateinit var selectedIdType: IdScan.IdType
    private lateinit var idScan: IdScan
    private lateinit var activityActionsHandler: ActivityActionsHandler
    private lateinit var audioPermissionHandler: AudioPermissionHandler
    private lateinit var analytics: IdCaptureAnalytics
    private lateinit var captureResultHolder: CaptureResultHolder
    private lateinit var dispatcherIo: CoroutineDispatcher
    private lateinit var openTokBinder: OpenTokBinder
    private lateinit var frameLogger: IdCaptureFrameLogger
    private lateinit var talkBackUtil: TalkBackUtil
    private lateinit var autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
    private lateinit var frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>
    private var documentType: DocumentType? = null
    private lateinit var _uiState: MutableStateFlow<CaptureUiState>
    /**
     * Observers get a read-only view; only this class can assign it.
     */
    lateinit var uiState: StateFlow<CaptureUiState>
        private set
    private lateinit var exceptionHandler: CoroutineExceptionHandler
    private var isManualCaptureMode = false
    private var recognitionAttempts = 0
    private var captureJob: Job? = null
    private var shouldUseCondenseLayout = false
    private var themeVersion = 0
    private var pendingDocumentType: DocumentType? = null

    companion object {
        private val encodedBytes: ByteArray? = null
        private val encodedOffset = 0
        private var decryptionKey = 0L
        private var charTable: CharArray? = null
        private var decodeSeed = 0
        private var decodeState = 0

        // Counters driven by the opaque branches spread through the class.
        @JvmField
        var opaqueCounter = 0
        @JvmField
        var opaqueState = 0

        /**
         * initialize() runs first, so any value it gives these four counters is overwritten by the
         * resets that follow. prepareStatics() then sees seed 0 and state 1.
         */
        init {
            initialize()
            decodeSeed = 0
            decodeState = 1
            opaqueCounter = 0
            opaqueState = 1
            prepareStatics()
            val i = opaqueState + 7
            // Taking % 128 keeps the counter within 0..127 while the sum is non-negative. With
            // opaqueState 1, the sum is 8, so opaqueCounter becomes 8.
            opaqueCounter = i % 128
            val i1 = i % 2
        }

        // Routes a packed call; the arithmetic on the three ints selects the branch.
        @JvmStatic
        fun dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int): Any? {
            val i3 = i2.inv()
            val i4 = i1.inv()
            var o: Any? = null
            // The combined arithmetic picks the branch. Any result outside 1..8 falls through to
            // invokeDefault.
            when (i * 758 + i1 * -756 + (i or i3) * -757 + (i4 or i or i2).inv() * 1514
                    + ((i or i1 or i2).inv() or ((i3 or i4).inv() or (i.inv() or i4).inv())) * 757) {
                1 -> o = getCenterBrightnessLevel(os)
                2 -> o = invokeCase2(os)
                3 -> {
                    // os[0] must be an IdCaptureViewModel; anything else throws
                    // ClassCastException.
                    val model = os[0] as IdCaptureViewModel
                    val model1 = model
                    // Launching in viewModelScope ties the help-click work to this ViewModel,
                    // which cancels it when cleared.
                    model.viewModelScope.launch(
                        block = `IdCaptureViewModel$handleHelpClick$1`(model1, null)
                                as suspend CoroutineScope.() -> Unit
                    )
                    val i5 = opaqueState + 63
                    opaqueCounter = i5 % 128
                    val i6 = i5 % 2
                }
                4 -> o = invokeCase4(os)
                5 -> {
                    val model = os[0] as IdCaptureViewModel
                    val i5 = opaqueState + 105
                    val i6 = i5 % 128
                    opaqueCounter = i6
                    val i7 = i5 % 2
                    // Case 5 only sets the condensed-layout flag and returns null, as case 3 does.
                    model.shouldUseCondenseLayout = true
                    val i8 = i6 + 21
                    opaqueState = i8 % 128
                    val i9 = i8 % 2
                }
                6 -> o = invokeCase6(os)
                7 -> o = invokeCase7(os)
                8 -> o = handleAutoCaptureObtained(os)
                else -> o = invokeDefault(os)
            }
            return o
        }

        // Decodes an obfuscated string literal and stores the result in os[0].
        @JvmStatic
        private fun decryptString(s: String?, i: Int, os: Array<Any?>) {
            val o: Any?
            if (s != null) {
                val i1 = decodeSeed + 5
                decodeState = i1 % 128
                val i2 = i1 % 2
                o = s.toCharArray()
            } else {
                o = s
            }
            // A null input reaches prepare as a null array; the shown code makes no other check.
            val cs = o as CharArray?
            val state = StringDecodeState()
            val cs1 = StringDecodeState.prepare(decryptionKey xor -0x71ddf7b3f1878c1bL, cs, i)
            // The first four characters are a header: each later character is XORed with header
            // character index % 4, so indices 4, 5, 6, 7 and 8 use header characters 0, 1, 2, 3
            // and 0.
            state.index = 4
            while (state.index < cs1.size) {
                val i1 = decodeSeed + 47
                decodeState = i1 % 128
                val i2 = i1 % 2
                state.outputIndex = state.index - 4
                val i3 = state.index
                val l = (cs1[state.index].code xor cs1[state.index % 4].code).toLong()
                val l1 = state.outputIndex.toLong()
                val l2 = decryptionKey
                val charValue: Char
                try {
                    val os1 = arrayOfNulls<Any>(3)
                    os1[2] = l2
                    os1[1] = l1
                    os1[0] = l
                    // The Method is found by reflection only on a cache miss and stored under the
                    // same int key, so later characters reuse it.
                    var o1 = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (o1 == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        // The class index depends on the timeout's sign: 77 if negative, 78 if
                        // zero, 79 if positive.
                        val i4 = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 78
                        val c = (Color.argb(0, 0, 0, 0) + 48234).toChar()
                        val zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout()
                        o1 = (CommonConfigBuilder.resolveClass(i4, c,
                                (if (zoomControlsTimeout1 < 0L) -1 else if (zoomControlsTimeout1 == 0L) 0 else 1) + 444) as Class<*>)
                                .getMethod("s", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                        Long::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1815179041, o1)
                    }
                    // Each call receives the masked code, the output position and the key as boxed
                    // longs, and must return a Char.
                    charValue = (o1 as Method).invoke(null, *os1) as Char
                } catch (e: Throwable) {
                    // Rethrowing the cause hands callers the exception the reflected method threw
                    // rather than its InvocationTargetException wrapper.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The decoded character replaces the masked one in place, so later steps read
                // decoded data.
                cs1[i3] = charValue
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = state
                    os1[0] = state
                    var o1 = CommonConfigBuilder.methodCache.get(-510646515)
                    if (o1 == null) {
                        val c = CommonConfigBuilder.resolveClass((ViewConfiguration.getDoubleTapTimeout() shr 16) + 87,
                                View.MeasureSpec.getMode(0).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 955) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        o1 = c.getMethod(decodeName(b, b1, b1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-510646515, o1)
                    }
                    (o1 as Method).invoke(null, *os1)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The four header characters are left out of the result, which goes back through
            // os[0]. A prepared array shorter than four characters makes the count negative, and
            // the String constructor throws.
            os[0] = String(cs1, 4, cs1.size - 4)
        }
    }

}
