package com.quaneto.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Taps a shown control by its words, as a user does. */
public final class Taps {

    private Taps() {
    }

    /**
     * Clicks the first shown view under root that reacts to a tap and shows the text (itself or a
     * TextView inside it); false when none does.
     */
    public static boolean tap(View root, String text) {
        View found = find(root, text);
        for (View view = found; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                return view.performClick();
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
