package com.telrofen.welcome_sdk.commons.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.telrofen.welcome_sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** Starting the dots again right after a stop keeps one loop: six dots a cycle, not twelve. */
@RunWith(RobolectricTestRunner.class)
public class DotAnimationTest {

    @Test
    public void startingAgainBeforeThePendingCycleRunsKeepsOneLoop() {
        // The cycles are posted on the view, so it runs in a window, as on a screen.
        Activity activity = Robolectric.setupActivity(Activity.class);
        DotAnimation animation = new DotAnimation(new ContextThemeWrapper(activity, R.style.AppTheme));
        activity.addContentView(animation, new FrameLayout.LayoutParams(2000, 2000));
        shadowOf(Looper.getMainLooper()).idle();
        AtomicInteger added = new AtomicInteger();
        animation.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.incrementAndGet();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        animation.start();
        animation.stop();
        animation.start();
        // A cycle lasts at least 6 * 100 + 1300 ms: at most ten cycles after the two starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10 * 1900 + 50));

        assertTrue("dots added: " + added.get(), added.get() <= 12 + 10 * 6);
        assertTrue(animation.isStarted());
    }
}
