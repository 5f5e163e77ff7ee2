/*
 * Covers three helper classes inside a Robolectric FragmentActivity. DrawableUtils shifts colours
 * and sets the status bar colour. AnimationUtils chains listener and delay setters on an
 * ObjectAnimator. TransitionUtils names a view and adds it as a shared element of a fragment
 * transaction. Animation timing runs on the main looper's fake clock, which is advanced by idling
 * rather than by real waiting.
 */
package com.evlalin.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColourAndAnimationUtilsTest {

    @Test
    public void coloursDarkenAndLightenByAFifthOfTheirBrightnessAndTheStatusBarTakesOne() {
        // Darkening scales each channel by 0.8, so 200, 100, 50 becomes 160, 80, 40.
        assertEquals(Color.rgb(160, 80, 40), DrawableUtils.darken(Color.rgb(200, 100, 50)));
        // Lightening scales each channel by 1.2, so 100, 50, 25 becomes 120, 60, 30.
        assertEquals(Color.rgb(120, 60, 30), DrawableUtils.lighten(Color.rgb(100, 50, 25)));
        // The result equals an opaque Color.rgb value, so the input alpha of 0x40 is not carried
        // over.
        assertEquals(Color.rgb(160, 80, 40), DrawableUtils.darken(Color.argb(0x40, 200, 100, 50)));

        Window window = Robolectric.buildActivity(FragmentActivity.class).setup().get().getWindow();
        DrawableUtils.setStatusBarColor(window, Color.RED);
        assertEquals(Color.RED, window.getStatusBarColor());
        // The window only paints the status bar colour when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // set, so the helper must set that flag as well as the colour.
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
    }

    @Test
    public void anAnimatorBuiltWithTheHelpersWaitsItsDelayAndReportsProgressAndEnd() {
        View view = new View(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        List<Long> updateTimes = new ArrayList<>();
        AtomicBoolean ended = new AtomicBoolean();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(200);

        // addListener takes an end listener and an update listener and returns the animator, so it
        // can be passed straight to setStartDelay. The assertSame below checks that the same
        // animator comes back, not a copy.
        ObjectAnimator built = AnimationUtils.setStartDelay(AnimationUtils.addListener(animator, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended.set(true);
            }
        }, animation -> updateTimes.add(SystemClock.uptimeMillis())), 300);
        assertSame(animator, built);
        long startedAt = SystemClock.uptimeMillis();
        built.start();
        // One second of fake time covers the 300 ms delay plus the 200 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(updateTimes.size() > 1);
        // The first update frame comes no sooner than 300 ms after start, which shows the delay
        // was applied.
        assertTrue(updateTimes.get(0) - startedAt >= 300);
        assertTrue(ended.get());
        assertEquals(1f, view.getAlpha(), 0);
    }

    @Test
    public void aTransitionNamesTheViewAndAddsItAsASharedElementOfTheTransaction() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        View photo = new View(activity);

        // add sets the view's transition name and registers the view with the transaction under
        // that name.
        TransitionUtils.add(transaction, photo, "photo");
        assertEquals("photo", ViewCompat.getTransitionName(photo));
        try {
            // The fragment transaction refuses a second view under the same target name, and its
            // message quotes that name.
            TransitionUtils.add(transaction, new View(activity), "photo");
            fail("a second shared element with the target name photo was accepted");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("'photo'"));
        }
    }
}
