/*
 * Shows or hides a view with the platform's default transition; the view's parent must be a
 * ViewGroup, and GONE also frees its layout space.
 */
package com.lorleria.Utills;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

public class ViewAnimation {

    public static void expand(View view) {
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent());
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent());
        view.setVisibility(View.GONE);
    }
}
