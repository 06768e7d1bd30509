/*
 * Shows the combined consent screen. start puts a CombinedConsent into the launch intent, and
 * safeOnCreate reads it back, builds the view model through Koin with that consent, the injected
 * screen name holder and this activity as action handler, then sets the Compose content. The quit
 * attempt publishes a user-cancelled result before finishing, and the close config also supplies a
 * USER_CANCELLED result.
 */
package com.telrofen.welcome_sdk.ui.combined_consent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import androidx.activity.compose.setContent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import kotlin.jvm.JvmStatic

class CombinedConsentActivity : BaseActivity(), ActivityActionsHandler {

    /**
     * Read from the holder's state flow on every access rather than cached.
     */
    override val screenName: ScreenName?
        get() = screenNameHolder.stateFlow.value

    override val module = Modules.COMBINED_CONSENT

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { CombinedConsentResult(ResultCode.USER_CANCELLED) }
    )

    /**
     * Lazy, so the extra is first read in safeOnCreate; it is null when the activity was launched
     * without the extra.
     */
    private val combinedConsent: CombinedConsent? by lazy {
        intent.getParcelableExtra("")
    }

    private val screenNameHolder: ScreenNameHolder by inject()

    lateinit var viewModel: CombinedConsentViewModel

    // The view model is handed this screen as the handler of close and quit (see safeOnCreate).
    override val closeScreenAction: () -> Unit = { finish() }

    override val moduleQuitAttempt: () -> Unit = {
        handleExit { _, _ ->
            publishUserCancelled()
            finish()
        }
    }

    override fun closeButtonHandlerOrNull(): (() -> Unit)? = moduleQuitAttempt

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        // On this path viewModel is never assigned, so any later access to it throws
        // UninitializedPropertyAccessException.
        if (combinedConsent == null) {
            Timber.e("")
            return
        }
        // The parameter order must match what the Koin definition for the view model expects.
        viewModel = getKoin().get { parametersOf(combinedConsent, screenNameHolder, this) }
        setContent {
            CombinedConsentSafeOnCreateContent(this).Content()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, consent: CombinedConsent) {
            val intent = Intent(context, CombinedConsentActivity::class.java)
            // The key must match the one read in combinedConsent, or the screen gets null and
            // shows nothing.
            intent.putExtra(
                "",
                consent
            )
            context.startActivity(intent)
        }
    }
}
