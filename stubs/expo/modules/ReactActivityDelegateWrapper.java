// Stand-in for Expo's ReactActivityDelegateWrapper: wraps the app's delegate and hands the calls on to it.
package expo.modules;

import android.app.Activity;
import android.os.Bundle;
import com.facebook.react.ReactActivityDelegate;

public class ReactActivityDelegateWrapper extends ReactActivityDelegate {

    private final ReactActivityDelegate delegate;

    public ReactActivityDelegateWrapper(Activity activity, boolean isNewArchitectureEnabled,
                                        ReactActivityDelegate delegate) {
        super(activity, delegate.getMainComponentName());
        this.delegate = delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        delegate.onCreate(savedInstanceState);
    }
}
