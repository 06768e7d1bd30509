/*
 * Declares a Koin module that wires the SDK's core services into dependency injection.
 * Repositories, config and the streaming manager are taken from the IncodeWelcome instance, and
 * the remaining helpers are built from dependencies resolved with get(). Bindings declared with
 * single keep the first instance Koin builds, while factory bindings build a fresh object on each
 * injection.
 */
package com.telrofen.welcome_sdk.di

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.telrofen.welcome_sdk.DelayedOnboardingHandler
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenRecordingManager
import com.telrofen.welcome_sdk.commons.IntentLauncher
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.utils.ConnectivityChecker
import com.telrofen.welcome_sdk.commons.utils.DeviceEnvironmentChecker
import com.telrofen.welcome_sdk.commons.utils.EventUtilsWrapper
import com.telrofen.welcome_sdk.commons.utils.JsonProvider
import com.telrofen.welcome_sdk.commons.utils.LocaleUtils
import com.telrofen.welcome_sdk.commons.utils.MarkdownHtmlHelper
import com.telrofen.welcome_sdk.commons.utils.TalkBackUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

fun incodeCoreModule() = module {

    // IncodeWelcome dependencies
    single { IncodeWelcome.instance }

    // These read through the IncodeWelcome binding above, so IncodeWelcome.instance must be ready
    // before first resolution; as singles they keep whatever repository they first see.
    single { get<IncodeWelcome>().incodeWelcomeRepositoryComponent.incodeRepository }
    single { get<IncodeWelcome>().delayedOnboardingRepositoryComponent.delayedOnboardingRepository }
    // As factories these re-read the property on every injection, so callers get its current
    // value.
    factory<IncodeWelcome.InternalConfig> { get<IncodeWelcome>().internalConfig }
    factory { get<IncodeWelcome>().videoStreamingManager }
    single { DelayedOnboardingHandler.getInstance() }
    single { PhoneNumberUtil.createInstance(androidApplication().applicationContext) }
    // Locale language of the application context
    single<String> { LocaleUtils.getLanguage(androidApplication().applicationContext) }
    // The qualifier keeps this scope apart from other CoroutineScope bindings; SupervisorJob stops
    // one failed child from cancelling its siblings.
    single(CoreModuleQualifer.coroutineScopeQualifier()) { CoroutineScope(SupervisorJob()) }

    single { ScreenNameHolder() }
    single { JsonProvider() }

    single { DeviceEnvironmentChecker(get(), get()) }
    single { MarkdownHtmlHelper(get()) }

    factory { EventUtilsWrapper(get(), get(), get()) }
    single { PermissionManager(get(), get()) }

    factory { IntentLauncher(get()) }
    // Looked up on each injection from the bound Context; the cast throws if no
    // AccessibilityManager comes back.
    factory { get<Context>().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager }
    factory { TalkBackUtil(get(), get()) }
    factory { OpenTokBinder(get(), get()) }
    single { ScreenRecordingManager(get(), get()) }
    factory { ConnectivityChecker(get()) }

}
