package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** One box of an [OtpTextView]: shows one character and whether it is the box being filled. */
class ItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP)
    }

    private val box = GradientDrawable().apply {
        cornerRadius = Utils.dpToPx(context, CORNER_DP).toFloat()
        setColor(Color.WHITE)
    }

    /** The state last set: [STATE_INACTIVE] or [STATE_ACTIVE]. */
    var viewState: Int = STATE_INACTIVE
        private set

    init {
        background = box
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setViewState(STATE_INACTIVE)
    }

    fun setText(value: String) {
        textView.text = value
    }

    val text: CharSequence
        get() = textView.text

    /** Draws the box as the one being filled ([STATE_ACTIVE]) or not. */
    fun setViewState(state: Int) {
        viewState = state
        val active = state == STATE_ACTIVE
        box.setStroke(
            Utils.dpToPx(context, if (active) ACTIVE_STROKE_DP else STROKE_DP),
            if (active) ACTIVE_COLOR else INACTIVE_COLOR
        )
        invalidate()
    }

    companion object {
        const val STATE_INACTIVE = 0
        const val STATE_ACTIVE = 1
        private const val ACTIVE_COLOR = Color.BLACK
        private const val INACTIVE_COLOR = Color.LTGRAY
        private const val STROKE_DP = 1
        private const val ACTIVE_STROKE_DP = 2
        private const val CORNER_DP = 4
        private const val TEXT_SIZE_SP = 20f
    }
}
