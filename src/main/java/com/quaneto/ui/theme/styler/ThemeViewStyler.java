package com.quaneto.ui.theme.styler;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.quaneto.ui.theme.values.ThemeValues;

/**
 * Walks a view tree and styles each view whose tag holds style keys. Subclasses override the empty
 * style hooks to map keys to theme colors.
 */
public abstract class ThemeViewStyler {

    protected ThemeValues theme;

    public ThemeViewStyler(ThemeValues theme) {

        this.theme = theme;
    }

    public ThemeValues getTheme() {
        return this.theme;
    }

    /**
     * Whether the view carries a style tag.
     * @param v view
     * @return boolean
     */
    public boolean hasTag(View v) {
        return v.getTag() != null;
    }

    /**
     * Get the tag keys.
     * @param v view
     * @return string array
     */
    public String[] getTagKeys(View v) {
        // The tag must be a String joined with "@". For example, "textHint@cardBg" gives
        // ["textHint", "cardBg"]. A tag that is not a String throws ClassCastException.
        return ((String) v.getTag()).split("@");
    }

    // Used on viewgroups.
    public void styleGroup(ViewGroup viewGroup) {}

    /**
     * The group is styled before its children. A nested group is styled only by styleGroup during
     * the recursion, not by the per-view hooks here.
     */
    public void styleChildren(ViewGroup viewGroup) {

        // To style the viewGroup.
        if (viewGroup.getTag() != null) this.styleGroup(viewGroup);

        // To style the child views.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);

            // Recursion if ViewGroup found.
            if (view instanceof ViewGroup) styleChildren((ViewGroup) view);

            if (view.getTag() != null && !(view instanceof ViewGroup)) {
                // EditText extends TextView, so it must be tested first. ProgressBar children go
                // to styleProgress.
                if (view instanceof EditText) {
                    styleEditText((EditText) view);
                } else if (view instanceof TextView) {
                    styleText((TextView) view);
                } else if (view instanceof ImageView) {
                    styleImage((ImageView) view);
                } else if (view instanceof ProgressBar) {
                    styleProgress((ProgressBar) view);
                } else {
                    styleView(view);
                }
            }
        }

    }

    // Type of View.
    public void styleView(View view) {}
    public void styleText(TextView text) {}
    public void styleImage(ImageView image) {}
    public void styleProgress(ProgressBar progress) {}
    public void styleEditText(EditText edittext) {}

    public void tintImage(ImageView image, int color) {
        Drawable wrapDrawable = DrawableCompat.wrap(image.getDrawable());
        // mutate() keeps the color filter from reaching other drawables that share the same state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DrawableCompat.setTint(wrapDrawable.mutate(), color);
        } else {
            wrapDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

}
