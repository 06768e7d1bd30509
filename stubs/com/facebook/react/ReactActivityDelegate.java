// Stand-in for React Native's ReactActivityDelegate: holds the activity and the JavaScript component's name;
// there is no JavaScript runtime to start here.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {

    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    protected Activity getPlainActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
    }
}
