/*
 * Shows a property row whose label comes from a layout attribute and whose value text can be
 * tinted by a result status. The constructors inflate the bound layout into this LinearLayout and
 * may set the label from onboard_sdk_name. Both setValue overloads store their input in the value
 * and status fields, and updateView then pushes them into tvValue. A status set once keeps tinting
 * later plain-string values, because setValue(String) never touches it.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsPropertyViewBoldBinding;

public class PropertyViewBold extends LinearLayout {
	// Counters driving the opaque branch checks.
	private static int branchSeed = 1;
	private static int branchState;
	/**
	 * Assigned only in initViews, which every constructor reaches, so each setter can read it
	 * without a null check.
	 */
	private OnboardSdkResultsPropertyViewBoldBinding binding;
	private ResultsStatus status;
	private String value;

	public PropertyViewBold(Context context) {
		this(context, null);
	}

	public PropertyViewBold(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PropertyViewBold(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(attrs);
	}

	public PropertyViewBold(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
		int flow = branchSeed + 101;
		branchState = flow % 128;
		int parity = flow % 2;
		// Passing this as the root attaches the inflated views to this LinearLayout, and bind then
		// wraps those attached views.
		binding = OnboardSdkResultsPropertyViewBoldBinding.bind(inflate(getContext(), R.layout.onboard_sdk_results_property_view_bold, this));
		if (attrs != null) {
			int nextFlow = branchSeed + 3;
			branchState = nextFlow % 128;
			TypedArray typedArray;
			int value;
			if (nextFlow % 2 != 0) {
				typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyViewBold, 0, 0);
				// getResourceId returns 0 when the attribute is absent, and in that case the label
				// keeps the text from the layout; both branches do the same work.
				value = typedArray.getResourceId(R.styleable.onboard_sdk_PropertyViewBold_onboard_sdk_name, 0);
				if (value != 0) {
					binding.tvName.setText(value);
				}
			} else {
				typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.onboard_sdk_PropertyViewBold, 0, 0);
				value = typedArray.getResourceId(R.styleable.onboard_sdk_PropertyViewBold_onboard_sdk_name, 0);
				if (value != 0) {
					binding.tvName.setText(value);
				}
			}
			// The TypedArray goes back to its pool only after all reads are done, so no read may
			// be moved below this line.
			typedArray.recycle();
		}
	}

	public void setValue(Pair<String, ResultsStatus> value) {
		int seed = branchSeed;
		int flow = seed + 7;
		branchState = flow % 128;
		if (flow % 2 != 0) {
			((Object) null).hashCode();
			throw null;
		}
		if (value == null) {
			seed += 95;
			branchState = seed % 128;
			if (seed % 2 != 0) {
				((Object) null).hashCode();
				throw null;
			}
			return;
		}
		// A pair whose second is null clears status, so updateView skips the colour step and
		// tvValue keeps whatever colour it had before.
		this.value = value.first;
		this.status = value.second;
		updateView();
	}

	public void setValue(String value) {
		int flow = branchSeed + 91;
		branchState = flow % 128;
		int parity = flow % 2;
		// A null string is ignored, so the previously shown text stays.
		if (value == null) {
			return;
		}
		this.value = value;
		updateView();
		int exitFlow = branchState + 29;
		branchSeed = exitFlow % 128;
		if (exitFlow % 2 == 0) {
			throw null;
		}
	}

	private void updateView() {
		int flow = branchState + 111;
		branchSeed = flow % 128;
		if (flow % 2 == 0) {
			throw null;
		}
		// The colour is resolved from the status's colour resource through ContextCompat, which
		// picks the value for the current theme and API level.
		if (status != null) {
			binding.tvValue.setTextColor(ContextCompat.getColor(getContext(), status.getColorResId()));
			int exitFlow = branchSeed + 27;
			branchState = exitFlow % 128;
			int parity = exitFlow % 2;
		}
		binding.tvValue.setText(value);
	}
}
