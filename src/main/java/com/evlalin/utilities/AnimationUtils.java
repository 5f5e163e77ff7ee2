/*
 * Static helpers that add a listener, an update listener or a start delay to an ObjectAnimator and
 * return the same animator. Because of this, a call can be nested inside another or used inline
 * where the animator is built.
 */
package com.evlalin.utilities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class AnimationUtils
{
    public static ObjectAnimator addListener(ObjectAnimator animator, Animator.AnimatorListener animationListener)
    {
        animator.addListener(animationListener);
        return animator;
    }

    public static ObjectAnimator setStartDelay(ObjectAnimator animator, long startDelay)
    {
        animator.setStartDelay(startDelay);
        return animator;
    }

    public static ObjectAnimator addListener(ObjectAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener)
    {
        animator.addUpdateListener(updateListener);
        return animator;
    }

    /**
     * Registers both kinds of listener on the one animator, alongside any added earlier.
     */
    public static ObjectAnimator addListener(ObjectAnimator animator, Animator.AnimatorListener animationListener, ValueAnimator.AnimatorUpdateListener updateListener)
    {
        animator.addListener(animationListener);
        animator.addUpdateListener(updateListener);
        return animator;
    }
}
