package com.gardaren.metalapp.production

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.react.CleverTapModule
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import io.branch.rnbranch.RNBranchModule

class MainActivity : ReactActivity() {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.AppTheme);
    // Passing null instead of savedInstanceState means saved view and fragment state is never
    // restored here.
    super.onCreate(null)
    val i = this.intent
    CleverTapModule.setInitialUri(i?.data)
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start with the current intent's data, including intents stored by onNewIntent.
    val data = this.intent.data
    RNBranchModule.initSession(data, this)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Stored so onStart and the Branch re-init see the new intent rather than the launch one.
    setIntent(intent);
    RNBranchModule.reInitSession(this);

    // Notification click events are reported from here only on Android S and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val b = intent.extras
        if (b != null) {
            val cleverTapAPI =
                CleverTapAPI.getDefaultInstance(applicationContext)
            cleverTapAPI?.pushNotificationClickedEvent(b)
        }
    }

  }

  /**
   * Returns the instance of the [ReactActivityDelegate]. There the RootView is created and
   * you can specify the renderer you wish to use - the new renderer (Fabric) or the old renderer
   * (Paper).
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ReactActivityDelegateWrapper(
          this,
          false,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled){})
  }

  override fun invokeDefaultOnBackPressed() {
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
          // On Android R and earlier, back sends the task to the background instead of finishing
          // the root activity.
          if (!moveTaskToBack(false)) {
              // For non-root activities, use the default implementation to finish them.
              super.invokeDefaultOnBackPressed()
          }
          return
      }

      // Use the default back button implementation on Android S and later.
      super.invokeDefaultOnBackPressed()
  }
}
