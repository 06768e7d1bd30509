package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.BaseResult
import org.koin.core.component.KoinComponent

/**
 * Base of the SDK's module screens. Subclasses build their UI in [safeOnCreate] and release it in
 * [safeOnDestroy]; they name the screen and the module they belong to.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView, KoinComponent {

    /**
     * What a screen does when the user leaves it: [resultOnClose] gives the result published on the
     * module results bus.
     */
    data class Config(
        val resultOnClose: (() -> BaseResult)? = null,
    )

    abstract val screenName: ScreenName?

    abstract val module: Modules?

    val repo: IncodeWelcomeRepository
        get() = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository

    private var noNetworkSnackbarRetryAction: () -> Unit = NoNetworkSnackbarRetry

    open fun getConfig(): Config = Config()

    /** Whether the screen may be left to resume the onboarding later. */
    open fun isDelayedOnboardingSupported(): Boolean = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(DelegateWrapContext.perform(newBase))
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeOnCreate(savedInstanceState)
    }

    open fun safeOnCreate(savedInstanceState: Bundle?) {
    }

    final override fun onDestroy() {
        safeOnDestroy()
        super.onDestroy()
    }

    open fun safeOnDestroy() {
    }

    fun startActivityChained(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Asks the user to confirm leaving the screen. [onExit] runs when the user confirms,
     * [onStay] when the user stays.
     */
    fun handleExit(onExit: DialogInterface.OnClickListener) {
        handleExit(onExit, null)
    }

    fun handleExit(onExit: DialogInterface.OnClickListener, onStay: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.onboard_sdk_exit_dialog_positive_button, onExit)
            .setNegativeButton(R.string.onboard_sdk_btn_cancel, onStay)
            .setCancelable(false)
            .show()
    }

    /** Leaving the screen with back publishes the result the screen gives on close. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        publishUserCancelled()
        super.onBackPressed()
    }

    /** Publishes the result the screen gives when the user leaves it. */
    open fun publishUserCancelled() {
        getConfig().resultOnClose?.let { ModuleResultsBus.publish(it()) }
    }

    /** Reads [textResId] out to a user of an accessibility service such as TalkBack. */
    fun talkBackAccessibilityText(@StringRes textResId: Int) {
        window.decorView.announceForAccessibility(getString(textResId))
    }

    fun setNoNetworkSnackbarRetryAction(retryAction: () -> Unit) {
        noNetworkSnackbarRetryAction = retryAction
    }

    override fun getContext(): Context = this

    override fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    override fun getScreenHeight(): Int = resources.displayMetrics.heightPixels

    override fun getScreenDensity(): Float = resources.displayMetrics.density

    override fun showNoNetworkMessage() {
        showNoNetworkMessage(noNetworkSnackbarRetryAction)
    }

    override fun showNoNetworkMessage(retryAction: (() -> Unit)?) {
        val root: View = findViewById(android.R.id.content)!!
        Snackbar.make(root, R.string.onboard_sdk_no_internet_connection, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.onboard_sdk_no_network_snackbar_action_text) {
                (retryAction ?: NoNetworkMessageLogger).invoke()
            }
            .show()
    }

    override fun closeScreen() {
        finish()
    }
}
