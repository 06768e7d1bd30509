// Stand-in for React Native's ReactActivityDelegate: holds the JavaScript component's name;
// there is no JavaScript runtime to start here.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {

    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.mainComponentName = mainComponentName;
    }

    public String getMainComponentName() {
        return mainComponentName;
    }

    public void onCreate(Bundle savedInstanceState) {
    }
}
