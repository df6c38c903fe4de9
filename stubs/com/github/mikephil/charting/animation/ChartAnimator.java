// Stand-in for MPAndroidChart (not served here): the members the app calls, written from its callers.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/** Runs the reveal phases (0..1) of a chart along X or Y and tells the listener on every frame. */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator() { this(null); }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { this.listener = listener; }

    public void animateX(int durationMillis) { animate("phaseX", durationMillis); }

    public void animateY(int durationMillis) { animate("phaseY", durationMillis); }

    private void animate(String property, int durationMillis) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, property, 0f, 1f);
        animator.setDuration(durationMillis);
        if (listener != null) animator.addUpdateListener(listener);
        animator.start();
    }

    public float getPhaseX() { return mPhaseX; }
    public void setPhaseX(float phase) { mPhaseX = Math.max(0f, Math.min(1f, phase)); }
    public float getPhaseY() { return mPhaseY; }
    public void setPhaseY(float phase) { mPhaseY = Math.max(0f, Math.min(1f, phase)); }
}
