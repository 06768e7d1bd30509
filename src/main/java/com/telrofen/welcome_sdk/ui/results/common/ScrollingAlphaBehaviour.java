/*
 * Fades and scrolls a CoordinatorLayout child in step with an AppBarLayout's collapse.
 * layoutDependsOn attaches the offset listener to the first AppBarLayout it sees. onLayoutChild
 * records the child that the listener acts on, and onDependentViewRemoved forgets the app bar and
 * the cached scroll range. For each offset the listener computes a progress value, sets the
 * child's alpha to one minus it and scrolls the child by the same distance.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingAlphaBehaviour<V extends View> extends CoordinatorLayout.Behavior<V> {
	// Counters driving the opaque branch checks.
	private static int flowState;
	private static int flowSeed = 1;
	private AppBarLayout.OnOffsetChangedListener offsetListener;
	private V child;
	private AppBarLayout appBar;
	/**
	 * -1 means not yet read; the listener fetches getTotalScrollRange on its first callback, and
	 * the value is reset when the app bar is removed.
	 */
	private int totalScrollRange = -1;

	/**
	 * The listener is created here so that it exists before layoutDependsOn registers it.
	 */
	public ScrollingAlphaBehaviour() {
		setupListener();
	}

	public ScrollingAlphaBehaviour(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupListener();
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
		int flow = flowState + 13;
		flowSeed = flow % 128;
		if (flow % 2 == 0) {
			this.child = child;
			super.onLayoutChild(parent, child, layoutDirection);
			throw null;
		}
		// Until the first layout pass sets this, the listener only caches the range and leaves the
		// view alone.
		this.child = child;
		return super.onLayoutChild(parent, child, layoutDirection);
	}

	private void setupListener() {
		int setupFlow = flowSeed + 19;
		flowState = setupFlow % 128;
		if (setupFlow % 2 != 0) {
			offsetListener = (appBarLayout, offset) -> {
				if (totalScrollRange == -1) {
					int checkFlow = flowState + 13;
					flowSeed = checkFlow % 128;
					if (checkFlow % 2 == 0) {
						totalScrollRange = appBarLayout.getTotalScrollRange();
						int trap = 40 / 0;
					} else {
						totalScrollRange = appBarLayout.getTotalScrollRange();
					}
				}
				View target = child;
				if (target != null) {
					int range = totalScrollRange;
					float progress;
					if (range > 0) {
						int seed = flowSeed;
						int next = seed + 27;
						flowState = next % 128;
						int parity = next % 2;
						// The offset runs from 0 when the bar is expanded to -range when it is
						// collapsed. With range 200 and offset -50, progress is 0.25, alpha
						// becomes 0.75 and scrollY becomes 50.
						progress = (float) -offset / range;
						int after = seed + 101;
						flowState = after % 128;
						int afterParity = after % 2;
					} else {
						// A range of 0 would divide by zero, so a bar that cannot collapse leaves
						// the child fully opaque.
						progress = 0.0F;
					}
					target.setScrollY(-offset);
					child.setAlpha(1.0F - progress);
				}
				int exitFlow = flowState + 25;
				flowSeed = exitFlow % 128;
				int exitParity = exitFlow % 2;
			};
			((Object) null).hashCode();
			throw null;
		}
		offsetListener = (appBarLayout, offset) -> {
			if (totalScrollRange == -1) {
				int checkFlow = flowState + 13;
				flowSeed = checkFlow % 128;
				if (checkFlow % 2 == 0) {
					totalScrollRange = appBarLayout.getTotalScrollRange();
					int trap = 40 / 0;
				} else {
					totalScrollRange = appBarLayout.getTotalScrollRange();
				}
			}
			View target = child;
			if (target != null) {
				int range = totalScrollRange;
				float progress;
				if (range > 0) {
					int seed = flowSeed;
					int next = seed + 27;
					flowState = next % 128;
					int parity = next % 2;
					progress = (float) -offset / range;
					int after = seed + 101;
					flowState = after % 128;
					int afterParity = after % 2;
				} else {
					progress = 0.0F;
				}
				target.setScrollY(-offset);
				child.setAlpha(1.0F - progress);
			}
			int exitFlow = flowState + 25;
			flowSeed = exitFlow % 128;
			int exitParity = exitFlow % 2;
		};
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
		int state = flowState;
		int flow = state + 59;
		flowSeed = flow % 128;
		int parity = flow % 2;
		if (dependency instanceof AppBarLayout) {
			state += 29;
			flowSeed = state % 128;
			int stateParity = state % 2;
			// The listener is added only once, to the first AppBarLayout seen; after that this
			// method returns false for every dependency.
			if (appBar == null) {
				appBar = (AppBarLayout) dependency;
				appBar.addOnOffsetChangedListener(offsetListener);
				int exitFlow = flowSeed + 103;
				flowState = exitFlow % 128;
				if (exitFlow % 2 != 0) {
					((Object) null).hashCode();
					throw null;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
		int seed = flowSeed;
		int flow = seed + 29;
		flowState = flow % 128;
		int parity = flow % 2;
		// Clearing both fields lets a later AppBarLayout be adopted and its scroll range be read
		// again.
		if (dependency == appBar) {
			appBar = null;
			totalScrollRange = -1;
			seed += 113;
			flowState = seed % 128;
			int seedParity = seed % 2;
		}
	}
}
