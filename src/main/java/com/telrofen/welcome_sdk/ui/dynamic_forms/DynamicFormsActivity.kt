package com.telrofen.welcome_sdk.ui.dynamic_forms

import android.os.Bundle
import androidx.activity.compose.setContent
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.DynamicFormsResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.dynamic_forms.di.dynamicFormsModule
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import org.koin.core.context.loadKoinModules

/**
 * Hosts the dynamic forms of the module that runs: its view model takes the form's screens and this
 * activity as the handler of close and quit.
 */
class DynamicFormsActivity : BaseActivity(), ActivityActionsHandler {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.DYNAMIC_FORMS

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { DynamicFormsResult(ResultCode.USER_CANCELLED) }
    )

    /** The form of the module the flow runs now. */
    val dynamicForms: DynamicForms
        get() = IncodeWelcome.getInstance().currentModule as? DynamicForms ?: DynamicForms()

    lateinit var viewModel: DynamicFormsViewModel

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
        loadKoinModules(dynamicFormsModule())
        setContent {
            DynamicFormsActivitySafeOnCreateContent(this)()
        }
    }
}
