package com.telrofen.welcome_sdk

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The loader shown under the module screens while a flow runs. Leaving it with back cancels the flow:
 * it tells the flow through [cancellations]; the flow closes it through [hide] when it ends.
 */
class TransitionActivity : Activity() {

    /** Published when the user leaves the loader, which cancels the running flow. */
    object TransitionActivityCancelled

    private var hideSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = FrameLayout(this)
        content.addView(
            ProgressBar(this),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            ),
        )
        setContentView(content)
        hideSubscription = hideRequests.subscribe { finish() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        CANCELLATIONS.onNext(TransitionActivityCancelled)
        super.onBackPressed()
    }

    override fun onDestroy() {
        hideSubscription?.dispose()
        super.onDestroy()
    }

    companion object {
        private val CANCELLATIONS: Subject<TransitionActivityCancelled> =
            PublishSubject.create<TransitionActivityCancelled>().toSerialized()

        private val hideRequests: Subject<Unit> = PublishSubject.create<Unit>().toSerialized()

        @JvmStatic
        val cancellations: Observable<TransitionActivityCancelled>
            get() = CANCELLATIONS

        /** Closes the loader if it shows. */
        @JvmStatic
        fun hide() {
            hideRequests.onNext(Unit)
        }
    }
}
