/*
 * Sets a view's transition name and adds it as a shared element under that same name.
 */
package com.evlalin.utilities;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class TransitionUtils {
    public static void add(FragmentTransaction transaction, View view, String transitionName) {
        ViewCompat.setTransitionName(view, transitionName);
        transaction.addSharedElement(view, transitionName);
    }
}
