/*
 * A panel for an empty state, with an image and a text. It inflates its layout, binds both child
 * views through ButterKnife, reads the text, color and image from styled attributes, and applies
 * them. Binding follows the window: it is made in the constructor, dropped on detach and made
 * again on reattach, so the bound fields are null while the view is detached.
 */
package com.quaneto.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaneto.AppStyleables;
import com.sarcs.members.R;

public class EmptyView extends RelativeLayout {

    /**
     * Package-private so the generated binding class can assign it.
     */
    ImageView emptyViewImage;

    TextView emptyViewText;

    private Unbinder unbinder;

    /**
     * -1 means no image attribute was given, and the layout's own image is then left untinted.
     */
    private int imageResId;
    private String emptyText;
    private int textColor;


    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are bound before content is applied, because applyContent writes to the bound
        // fields, and attributes are read before that too.
        bindViews();
        readAttributes(context, attrs);
        applyContent();
    }

    private void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, this, true);
        unbinder = ButterKnife.bind(this, this);
    }

    private void applyContent() {
        if (imageResId != -1) {
            emptyViewImage.setImageResource(imageResId);
            // SRC_IN keeps the image's shape and alpha but paints it in the text color, so the
            // icon matches the text.
            emptyViewImage.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        }
        emptyViewText.setText(emptyText);
        emptyViewText.setTextColor(textColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped on the first attach, since the constructor already bound the views and unbinder
        // is still set.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the bound fields are null, so setImage and setText must not be called.
        // Reattaching binds them again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setImage(int resId) {
        this.emptyViewImage.setImageResource(resId);
    }

    public void setText(int text) {
        this.emptyViewText.setText(text);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 2 is the text, index 0 the color (default emptyColor) and index 1 the image
        // resource.
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.EmptyViewOptions);
        emptyText = a.getString(2);
        textColor = a.getColor(0, ContextCompat.getColor(context, R.color.emptyColor));
        imageResId = a.getResourceId(1, -1);
        a.recycle();
    }

}
