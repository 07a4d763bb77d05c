/*
 * Pairs a title with an OK button action whose listener also serves as the entry's click listener.
 * Callers can read that listener directly or fire it through the button's performClick. Both
 * constructors create the OK action with the shared "ok" label string. The listener can be
 * attached later, and setListener returns the item so calls can be chained.
 */
package com.quaneto.core.error.item;

import android.view.View;

import androidx.annotation.StringRes;

import com.sarcs.members.R;

/**
 * Simple class holding a title and an OK button whose
 * {@link View.OnClickListener} is used as the click action.
 */
public class ActionItem implements ClickableEntry {
    String title;
    private ButtonAction okAction;
    private ButtonAction cancelAction;

    public ActionItem(String title) {
        this.title = title;
        // Created with no listener, so getClickListener returns null until setListener supplies
        // one.
        okAction = new OkButton(R.string.ok, null);
    }

    public ActionItem(String title, View.OnClickListener listener) {
        this(title);
        setListener(listener);
    }

    public ActionItem setListener(View.OnClickListener listener) {
        if(okAction != null) {
            okAction.setListener(listener);
        }
        return this;
    }

    public ButtonAction getOkAction() {
        return okAction;
    }

    public ButtonAction getCancelAction() {
        return cancelAction;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public View.OnClickListener getClickListener() {
        // The enclosing class may read the nested class's private field, so this returns whatever
        // listener the OK button currently holds.
        return okAction.listener;
    }

    public abstract static class ButtonAction {
        protected int labelRes;
        private View.OnClickListener listener;

        public ButtonAction(View.OnClickListener listener) {
            this.listener = listener;
        }

        /**
         * Passes a null View, so listeners fired this way must not use their view argument.
         */
        public void performClick() {
            if(listener != null) {
                listener.onClick(null);
            }
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public @StringRes int getLabelRes() {
            return labelRes;
        }
    }

    private static class OkButton extends ButtonAction {

        public OkButton(@StringRes int labelRes, View.OnClickListener listener) {
            super(listener);
            // labelRes is set after the super call because ButtonAction's constructor only takes
            // the listener.
            this.labelRes = labelRes;
        }
    }
}
