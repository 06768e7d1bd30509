package com.telrofen.welcome_sdk.commons.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Lottie animation view that tells one listener when its animation has played to the end.
 */
public class IncodeLottieAnimationView extends LottieAnimationView {

    public interface OnLottieAnimationEndListener {
        void onAnimationEnd();
    }

    private OnLottieAnimationEndListener endListener;

    public IncodeLottieAnimationView(Context context) {
        super(context);
        listenForEnd();
    }

    public IncodeLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForEnd();
    }

    public IncodeLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        listenForEnd();
    }

    public void setOnLottieAnimationEndListener(OnLottieAnimationEndListener listener) {
        this.endListener = listener;
    }

    private void listenForEnd() {
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.onAnimationEnd();
                }
            }
        });
    }
}
