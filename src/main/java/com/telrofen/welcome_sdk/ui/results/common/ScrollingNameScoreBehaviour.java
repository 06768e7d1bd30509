/*
 * Links a header view to an AppBarLayout inside a CoordinatorLayout. As the app bar scrolls, the
 * header's content scrolls with it, the score text fades and the name switches between its full
 * and short form. layoutDependsOn finds the app bar and registers the offset listener built at
 * construction. onLayoutChild caches the header, its name and score children and the screen
 * density, which that listener reads on every offset change.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Expects the child it is attached to to hold a TextViewName at index 0 and a TextView at index 1.
 * A child of another type at either position makes the casts in onLayoutChild throw.
 */
public class ScrollingNameScoreBehaviour<V extends ViewGroup> extends CoordinatorLayout.Behavior {
    private AppBarLayout appBarLayout;
    private TextViewName nameView;
    private TextView scoreView;
    private V scrollTarget;
    /**
     * True while the full name is shown. It starts false, so the first offset below the limit
     * switches to the full name.
     */
    private boolean nameExpanded;
    private float density;
    private AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * Total scroll range of the app bar in pixels, or -1 while not yet read. The listener reads it
     * on its first run and keeps it until the app bar is removed.
     */
    private int scrollRange = -1;
    private static int counter = 0;
    private static int phase = 1;

    public ScrollingNameScoreBehaviour() {
        super();
        initListener();
    }

    public ScrollingNameScoreBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        int i = counter + 75;
        phase = i % 128;
        int i1 = i % 2;
        boolean layoutDependsOn = layoutDependsOn(parent, (V) (ViewGroup) child, dependency);
        int i2 = phase + 109;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 74 / 0;
        }
        return layoutDependsOn;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        int i = counter + 19;
        phase = i % 128;
        int i1 = i % 2;
        onDependentViewRemoved(parent, (V) (ViewGroup) child, dependency);
        int i2 = phase + 79;
        counter = i2 % 128;
        int i3 = i2 % 2;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        int i1 = counter + 65;
        phase = i1 % 128;
        int i = i1 % 2;
        ViewGroup viewGroup = (ViewGroup) child;
        if (i == 0) {
            onLayoutChild(parent, (V) viewGroup, layoutDirection);
            ((Object) null).hashCode();
            throw null;
        }
        return onLayoutChild(parent, (V) viewGroup, layoutDirection);
    }

    public boolean onLayoutChild(CoordinatorLayout parent, V child,
                                 int layoutDirection) {
        // Caches the header for the offset listener. The listener checks it for null because it
        // can be registered in layoutDependsOn before this runs.
        scrollTarget = child;
        if (child != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Reads the density of the header's display, which turns the 68 dp limit in the
            // listener into pixels. This requires the header to be attached to a window at layout
            // time.
            scrollTarget.getDisplay().getMetrics(displayMetrics);
            density = displayMetrics.density;
            int i1 = phase + 105;
            counter = i1 % 128;
            int i = i1 % 2;
        }
        nameView = (TextViewName) scrollTarget.getChildAt(0);
        scoreView = (TextView) (scrollTarget.getChildAt(1));
        boolean onLayoutChild = super.onLayoutChild(parent, child, layoutDirection);
        int i2 = phase + 15;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return onLayoutChild;
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, V child,
                                   View dependency) {
        int i0 = counter + 125;
        int i1 = i0 % 128;
        phase = i1;
        int i = i0 % 2;
        boolean dependency1 = dependency instanceof AppBarLayout;
        boolean dependsOn = false;
        if (dependency1) {
            i1 += 67;
            int i3 = i1 % 128;
            counter = i3;
            int i2 = i1 % 2;
            // Registers the offset listener only for the first app bar seen, so it is never added
            // twice. Once an app bar is stored, every later call returns false.
            if (appBarLayout == null) {
                i3 += 21;
                phase = i3 % 128;
                if (i3 % 2 == 0) {
                    appBarLayout = (AppBarLayout) dependency;
                    appBarLayout.addOnOffsetChangedListener(offsetListener);
                } else {
                    appBarLayout = (AppBarLayout) dependency;
                    appBarLayout.addOnOffsetChangedListener(offsetListener);
                    dependsOn = true;
                }
            }
        }
        return dependsOn;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        int i0 = counter + 113;
        int i1 = i0 % 128;
        phase = i1;
        if (i0 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Clears state only when the removed view is the stored app bar. Resetting scrollRange to
        // -1 makes the listener read the range again from the next app bar.
        if (dependency == appBarLayout) {
            appBarLayout = null;
            scrollRange = -1;
            i1 += 93;
            counter = i1 % 128;
            int i2 = i1 % 2;
        }
    }

    private void initListener() {
        int i0 = counter + 101;
        phase = i0 % 128;
        int i = i0 % 2;
        // Scrolls the header with the app bar, fades the score and switches between full and short name
        offsetListener = (appBarLayout, verticalOffset) -> {
            float fraction;
            int current = phase;
            int i1 = current + 69;
            counter = i1 % 128;
            int min;
            if (i1 % 2 != 0) {
                // Header scroll limit of 68 dp in pixels. With density 2.0 this is 136 px.
                min = (int) (density * 68.0F);
                if (scrollRange == -1) {
                    current += 105;
                    counter = current % 128;
                    int i2 = current % 2;
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
            } else {
                min = (int) (density * 68.0F);
                if (scrollRange == -1) {
                    current += 105;
                    counter = current % 128;
                    int i3 = current % 2;
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
            }
            if (scrollRange > 0) {
                int i4 = phase + 117;
                counter = i4 % 128;
                if (i4 % 2 != 0) {
                    fraction = (float) -verticalOffset - scrollRange;
                } else {
                    // Share of the app bar scrolled away, used to fade the score. An offset of
                    // -150 with a range of 300 gives 0.5, so the score alpha becomes 0.5, and with
                    // no range the score stays opaque.
                    fraction = (float) -verticalOffset / scrollRange;
                }
            } else {
                fraction = 0;
            }
            // verticalOffset is zero or negative as the app bar scrolls up, so its negation is the
            // scrolled distance, capped at the limit. With a 136 px limit, offset -100 gives 100
            // and offset -200 gives 136.
            int floor = Math.min(-verticalOffset, min);
            if (scrollTarget != null) {
                // Moves the header in step with the app bar until the limit, then holds it there.
                scrollTarget.setScrollY(floor);
                int i5 = phase + 57;
                counter = i5 % 128;
                int i6 = i5 % 2;
            }
            final boolean shouldExpand;
            // The full name is wanted only while the scrolled distance is below the limit. At 100
            // of 136 px it expands, and at 136 it collapses.
            if (floor < min) {
                shouldExpand = true;
            } else {
                int i7 = phase + 31;
                counter = i7 % 128;
                int i8 = i7 % 2;
                shouldExpand = false;
            }
            if (nameView != null) {
                // Switches only when the wanted state differs from nameExpanded, so setText and
                // setVisibility are not repeated on every offset change.
                if (shouldExpand && !nameExpanded) {
                    expandName();
                    nameExpanded = true;
                } else if (!shouldExpand) {
                    int i9 = phase + 121;
                    int i10 = i9 % 128;
                    counter = i10;
                    int i11 = i9 % 2;
                    if (nameExpanded) {
                        i10 += 79;
                        phase = i10 % 128;
                        int i12 = i10 % 2;
                        collapseName();
                        nameExpanded = false;
                    }
                }
            }
            if (scoreView != null) {
                scoreView.setAlpha(1.0f - fraction);
            }
        };
        int i2 = phase + 13;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Shows the full name and makes the score visible again after collapseName hid it.
     */
    private void expandName() {
        int i = phase + 9;
        counter = i % 128;
        if (i % 2 != 0) {
            nameView.showFullName();
            scoreView.setVisibility(1);
        } else {
            nameView.showFullName();
            scoreView.setVisibility(View.VISIBLE);
        }
    }

    private void collapseName() {
        int i0 = counter + 81;
        phase = i0 % 128;
        int i = i0 % 2;
        nameView.showShortName();
        // INVISIBLE keeps the score's space, so the header's layout does not change when the score
        // is hidden.
        scoreView.setVisibility(View.INVISIBLE);
        int i1 = phase + 87;
        counter = i1 % 128;
        int i2 = i1 % 2;
    }
}
