/*
 * Shows the selfie tutorial and then hands off to the selfie camera screen. In safeOnCreate,
 * Dagger injects the presenter, whose setupUI calls back into showAgeAssuranceUI or
 * showTutorialUI. Tapping continue starts the activity class stored in EXTRA_NEXT_SCREEN, passes
 * on every extra, and finishes this screen. Pressing back or closing the screen reports the selfie
 * step as cancelled by the user. The top-level properties are private to this file and are not
 * read by the activity.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityTutorialSelfieBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

// Rolling state counters
private var stepCounter = 1
private var tableKey: Char = '\u0000'
private var charTable: CharArray? = null
private var stepIndex = 0

/**
 * Runs initCharTable and then sets stepIndex from stepCounter. For example, a stepCounter of 1
 * gives next = 10 and stepIndex = 10.
 */
private val initialized: Unit = run {
    initCharTable()
    View.combineMeasuredStates(0, 0)
    Process.getGidForName("")
    val next = stepCounter + 9
    stepIndex = next % 128
    val parity = next % 2
}

// Encoded character table and its key
internal fun initCharTable() {
    charTable = charArrayOf(
        '\u6c40', '\u6c78', '\u6c54', '\u6c79', '\u6c7a', '\u6c74', '\u6c65', '\u6c44',
        '\u6c60', '\u6c46', '\u6c75', '\u6c62', '\u6c6f', '\u6c73', '\u6c7f', '\u6c59', '\u6c66', '\u6c72',
        '\u6c45', '\u6c64', '\u6c7e', '\u6c47', '\u6c6d', '\u6c63', '\u6c7b'
    )
    tableKey = '\u599e'
}

/**
 * The selfie tutorial: shows the age-assurance or the selfie instructions, then opens the selfie
 * camera screen given in [EXTRA_NEXT_SCREEN] with the extras this screen was started with.
 */
class TutorialSelfieActivity : BaseActivity(), TutorialSelfieContract.View {

    @Inject
    @JvmField
    var presenter: TutorialSelfiePresenter? = null

    private lateinit var binding: OnboardSdkActivityTutorialSelfieBinding

    override val screenName: ScreenName = ScreenName.SELFIE_TUTORIAL

    override val module: Modules = Modules.SELFIE

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityTutorialSelfieBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection has to happen before presenter!! on the next line, because presenter stays
        // null until inject runs.
        DaggerTutorialSelfieComponent.builder()
            .tutorialSelfiePresenterModule(TutorialSelfiePresenterModule(this))
            .build()
            .inject(this)

        // If the extra is missing, false is used, so the animated tutorial is shown.
        presenter!!.setupUI(intent.getBooleanExtra(EXTRA_AGE_ASSURANCE_UX, false))
        binding.btnContinue.setOnClickListener { openNextScreen() }
    }

    override fun showAgeAssuranceUI() {
        binding.ivAge.visibility = View.VISIBLE
        binding.lottieAnimationView.visibility = View.GONE
    }

    override fun showTutorialUI() {
        binding.ivAge.visibility = View.GONE
        binding.lottieAnimationView.visibility = View.VISIBLE
    }

    private fun openNextScreen() {
        // Disabling the button first means a second tap cannot start the next screen twice.
        binding.btnContinue.isEnabled = false
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val nextScreen = intent.getSerializableExtra(EXTRA_NEXT_SCREEN) as Class<out Activity>?
        if (nextScreen != null) {
            // putExtras copies all of this intent's extras, including both EXTRA_ keys, so the
            // camera screen receives the same inputs.
            startActivity(Intent(this, nextScreen).putExtras(intent))
        }
        // This runs even when no next screen was given, so the tutorial always closes.
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The lambda ignores both arguments, publishes the user-cancelled result and finishes.
        handleExit({ _, _ ->
            publishUserCancelled()
            finish()
        })
    }

    /**
     * Keeps the rest of the base config and replaces only resultOnClose, so closing yields a
     * SelfieScanResult with USER_CANCELLED.
     */
    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { SelfieScanResult(ResultCode.USER_CANCELLED) }
    )

    override fun safeOnDestroy() {
        // The safe call covers a destroy that happens before injection has set presenter.
        presenter?.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        const val EXTRA_AGE_ASSURANCE_UX = "ageAssuranceUXEnabled"
        const val EXTRA_NEXT_SCREEN = "nextScreen"

        @JvmStatic
        fun start(context: Context, nextScreen: Class<out Activity>, ageAssuranceUXEnabled: Boolean) {
            val intent = Intent(context, TutorialSelfieActivity::class.java)
                .putExtra(EXTRA_NEXT_SCREEN, nextScreen)
                .putExtra(EXTRA_AGE_ASSURANCE_UX, ageAssuranceUXEnabled)
            // A context that is not an Activity has no task of its own, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start the screen.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
