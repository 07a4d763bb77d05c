/*
 * Sets up an empty-state area inside an existing layout. The Builder makes the container visible,
 * finds its image, title, extra text and two buttons by fixed ids, and writes text and images into
 * those views as each setter is called. build then shows or hides each button depending on whether
 * an action was set, hooks up its click, and sets the extra text's visibility from the flag
 * collected so far. Setters therefore change the views before build runs, and the container must
 * hold every id that the constructor and the called setters touch.
 */
package com.quaneto.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.sarcs.members.R;

public class EmptyPageView {
    private ViewGroup container;
    private TextView additionalTextView;
    private Button primaryButton;
    private Button secondaryButton;
    private boolean visible;
    private final OnActionListener primaryListener;
    private final OnActionListener secondaryListener;

    private EmptyPageView(Builder builder) {
        this.container = builder.container;
        ImageView imageView = builder.image;
        TextView textView = builder.title;
        this.additionalTextView = builder.additionalText;
        this.primaryButton = builder.primaryButton;
        this.secondaryButton = builder.secondaryButton;
        this.primaryListener = builder.primaryActionListener;
        this.secondaryListener = builder.secondaryActionListener;
        this.visible = builder.visibleFlag;
        // A button with no action is set to GONE, so a new Builder on the same container hides
        // buttons that an earlier one had shown.
        if (builder.hasPrimaryAction && this.primaryButton != null) {
            this.primaryButton.setVisibility(View.VISIBLE);
            this.primaryButton.setOnClickListener(view -> {
                // With a null listener, the button stays visible but its clicks do nothing.
                if (primaryListener != null) {
                    primaryListener.onAction();
                }
            });
        } else if (this.primaryButton != null){
            this.primaryButton.setVisibility(View.GONE);
        }

        if (builder.hasSecondaryAction && this.secondaryButton != null) {
            this.secondaryButton.setVisibility(View.VISIBLE);
            this.secondaryButton.setOnClickListener(view -> {
                if (secondaryListener != null) {
                    secondaryListener.onAction();
                }
            });
        } else  if (this.secondaryButton != null){
            this.secondaryButton.setVisibility(View.GONE);
        }

        // additionalTextView is used without a null check, so the layout must contain the
        // extra-text view even when no extra text is set.
        this.additionalTextView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    public static class Builder {
        private final ViewGroup container;
        private final ImageView image;
        private final TextView title;
        private final TextView additionalText;
        private final Button primaryButton;
        private final Button secondaryButton;
        private boolean hasPrimaryAction;
        private boolean hasSecondaryAction;

        private boolean visibleFlag;
        private OnActionListener primaryActionListener;
        private OnActionListener secondaryActionListener;


        public Builder(ViewGroup parent) {
            this.container = parent;
            // The container is shown as soon as a Builder is created, before build is called.
            this.container.setVisibility(View.VISIBLE);
            this.image = this.container.findViewById(R.id.empty_page_img);
            this.title = this.container.findViewById(R.id.empty_page_txt);
            this.additionalText = this.container.findViewById(R.id.empty_page_additional_txt);
            this.primaryButton = this.container.findViewById(R.id.empty_page_action);
            this.secondaryButton = this.container.findViewById(R.id.empty_page_action_2);
        }

        public EmptyPageView.Builder setTitle(String title) {
            this.title.setText(title);
            return this;
        }

        public EmptyPageView.Builder setImage(@DrawableRes int res) {
            this.image.setImageResource(res);
            return this;
        }

        public EmptyPageView.Builder setTitleRes(@StringRes int title) {
            this.title.setText(title);
            return this;
        }

        public EmptyPageView.Builder setAdditionalText(@StringRes int additionalText) {
            // Also switches the extra text on, and setVisible can still override it. Calling
            // setAdditionalText and then setVisible(false) keeps it hidden, while the reverse
            // order shows it.
            this.visibleFlag = true;
            this.additionalText.setText(additionalText);
            return this;
        }

        /**
         * Despite the parameter names, the text and listener go to the second button.
         * hasSecondaryAction makes build show that button.
         */
        public EmptyPageView.Builder setSecondaryAction(@StringRes int primaryButton,
                                               OnActionListener primaryActionListener) {
            this.hasSecondaryAction = true;
            secondaryButton.setText(primaryButton);
            this.secondaryActionListener = primaryActionListener;
            return this;
        }

        /**
         * Affects only the extra text's visibility, not the container's.
         */
        public EmptyPageView.Builder setVisible(boolean visibleFlag) {
            this.visibleFlag = visibleFlag;
            return this;
        }

        public EmptyPageView.Builder setPrimaryAction(@StringRes int primaryButton,
                                               OnActionListener primaryActionListener) {
            this.hasPrimaryAction = true;
            this.primaryButton.setText(primaryButton);
            this.primaryActionListener = primaryActionListener;
            return this;
        }

        public EmptyPageView build() {
            return new EmptyPageView(this);
        }
    }

    /**
     * Called when the button it was registered with is clicked.
     */
    public interface OnActionListener {
        void onAction();
    }
}
