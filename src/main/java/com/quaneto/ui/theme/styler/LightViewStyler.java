/*
 * Colors Android views from a ThemeValues palette, driven by string tags set on the views. Each
 * hook splits the view's tag on "@" into keys. For each key it recognises, it parses the matching
 * palette string with Color.parseColor and sets a text color, background, color filter, tint, or
 * GradientDrawable fill or stroke; unknown keys are ignored. ThemeViewStyler.styleChildren calls
 * these hooks while walking a view tree: it styles a tagged group before that group's children and
 * sends each tagged leaf to a hook chosen by its type. styleText, styleGroup and styleImage clear
 * the tag when they finish.
 */
package com.quaneto.ui.theme.styler;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.ui.theme.values.ThemeValues;
import com.sarcs.members.R;

public class LightViewStyler extends ThemeViewStyler {

    /**
     * Every hook reads this palette through the inherited theme field. Each color getter it uses
     * must return a string Color.parseColor accepts, because a rejected string throws
     * IllegalArgumentException partway through a tree walk.
     */
    public LightViewStyler(ThemeValues theme) {
        super(theme);
    }

    @Override
    public void styleText(TextView text) {
        super.styleText(text);

        // A tag such as "textSecondary@cardBg" gives the keys ["textSecondary", "cardBg"], applied
        // in order, so one sets the text color and the other the background; if two keys set the
        // same property the later one wins, and an empty tag gives one empty key that matches
        // nothing.
        String[] tags = getTagKeys((View) text);

        for (int i = 0; i < tags.length; i++) {

            String key = tags[i];

            // The same key name can act differently in other hooks: textHint sets the text color
            // here but only the hint color in styleEditText.
            switch (key) {
                case "textEmphesized":
                    text.setTextColor(Color.parseColor(theme.getTextEmphesized()));
                    break;
                case "textHint":
                    text.setTextColor(Color.parseColor(theme.getTextHint()));
                    break;
                case "textSecondary":
                    text.setTextColor(Color.parseColor(theme.getTextSecondary()));
                    break;
                case "textReading":
                    text.setTextColor(Color.parseColor(theme.getTextReading()));
                    break;
                case "textReadingDark":
                    text.setTextColor(Color.parseColor(theme.getTextReadingDark()));
                    break;
                case "textReadingDarkB":
                    text.setTextColor(Color.parseColor(theme.getTextReadingDarkB()));
                    break;
                case "textLight":
                    text.setTextColor(Color.parseColor(theme.getTextLight()));
                    break;
                // cardBg and mobileScreenBg set the background here, not the text color, so they
                // can be combined with a text key in one tag.
                case "cardBg":
                    text.setBackgroundColor(Color.parseColor(theme.getCardBg()));
                    break;
                case "mobileScreenBg":
                    text.setBackgroundColor(Color.parseColor(theme.getMobileScreenBg()));
                    break;
                case "textSale":
                    text.setTextColor(Color.parseColor(theme.getTextSale()));
                    break;
                case "textImageTitle":
                    text.setTextColor(Color.parseColor(theme.getTextImageTitle()));
                    break;
                case "imageTitleBg":
                    text.setBackgroundColor(Color.parseColor(theme.getImageTitleBg()));
                    break;
                case "bannerBgGreen":
                    text.setBackgroundColor(Color.parseColor(theme.getBannerBgGreen()));
                    break;
                case "bannerBgGreenB":
                    text.setBackgroundColor(Color.parseColor(theme.getBannerBgGreenB()));
                    break;
                case "textBannerGreen":
                    text.setTextColor(Color.parseColor(theme.getTextBannerGreen()));
                    break;
                case "textBannerYellow":
                    text.setTextColor(Color.parseColor(theme.getTextBannerYellow()));
                    break;
                case "drawablePendingLicenseBg":
                    // The TextView's background must already be a GradientDrawable (a shape
                    // drawable); any other background type makes this cast throw
                    // ClassCastException.
                    GradientDrawable drawable = (GradientDrawable) text.getBackground();
                    drawable.setColor(Color.parseColor(theme.getCardBg()));
                    // The 2-pixel stroke takes its color from the colorPrimary resource, not from
                    // the palette, so it is the same whichever ThemeValues is in use.
                    drawable.setStroke(2,text.getResources().getColor(R.color.colorPrimary));
                    break;
                case "cancel":
                    text.setTextColor(Color.parseColor(theme.getCancel()));
                    break;
                default:

            }
        }

        // With the tag set to null, styleChildren's getTag() != null check skips this view on any
        // later walk, so its keys are not applied twice; the keys can no longer be read from the
        // view afterwards.
        text.setTag(null);
    }

    @Override
    public void styleView(View view) {
        super.styleView(view);

        String[] tags = getTagKeys(view);

        for (int i = 0; i < tags.length; i++) {

            String key = tags[i];

            // Plain views reached from styleChildren handle only the borders key, which replaces
            // their background with a solid color.
            switch (key) {
                case "borders":
                    view.setBackgroundColor(Color.parseColor(theme.getBorders()));
                    break;
                default:

            }
        }
    }

    @Override
    public void styleGroup(ViewGroup viewGroup) {
        // styleChildren calls this on the group itself, and only when the group has a tag, before
        // it visits any of the group's children.
        super.styleGroup(viewGroup);

        String[] tags = getTagKeys((View) viewGroup);

        for (int i = 0; i < tags.length; i++) {

            String key = tags[i];

            switch (key) {
                case "cardBg":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getCardBg()));
                    break;
                case "primaryBg":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getPrimaryBg()));
                    break;
                case "mobileScreenBg":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getMobileScreenBg()));
                    break;
                case "noImageBg":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getNoImageBg()));
                    break;
                case "borders":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getBorders()));
                    break;
                case "imageTitleBg":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getImageTitleBg()));
                    break;
                case "reportBg":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getReportBg()));
                    break;
                case "tabLayoutTextColor":
                    // This key is valid only on a TabLayout, and the cast throws for any other
                    // group. Unselected tabs get textSecondary and the selected tab gets the
                    // colorPrimary resource.
                    TabLayout tabLayout = ((TabLayout) viewGroup);
                    tabLayout.setTabTextColors(Color.parseColor(theme.getTextSecondary()), viewGroup.getResources().getColor(R.color.colorPrimary));
                    break;
                case "drawableBannerBgGreen":
                    // The drawable* keys change the existing GradientDrawable in place, so its
                    // shape and any attribute not set here are kept. Key order matters:
                    // setBackgroundColor swaps a non-color background for a ColorDrawable, so
                    // "cardBg@drawableBorder" fails this cast, while
                    // "drawableCardBg@drawableBorder" sets the fill and then a 1-pixel stroke on
                    // the same shape.
                    GradientDrawable drawable = (GradientDrawable) viewGroup.getBackground();
                    drawable.setColor(Color.parseColor(theme.getDrawableBannerBgGreen()));
                    // The fill and the 1-pixel border come from two separate palette entries, so a
                    // theme can give the border its own color.
                    drawable.setStroke(1, Color.parseColor(theme.getBannerBorderGreen()));
                    break;
                case "bannerBgGreen":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getBannerBgGreen()));
                    break;
                case "drawableBordersDash":
                    GradientDrawable drawableDash = (GradientDrawable) viewGroup.getBackground();
                    // Only the stroke changes, to 2 pixels in this palette color; the shape's fill
                    // is left as it was.
                    drawableDash.setStroke(2, Color.parseColor(theme.getDrawableBordersDash()));
                    break;
                case "emergencyBg":
                    viewGroup.setBackgroundColor(Color.parseColor(theme.getEmergencyBg()));
                    break;
                case "drawableCardBg":
                    ((GradientDrawable) viewGroup.getBackground())
                            .setColor(Color.parseColor(theme.getDrawableCardBg()));
                    break;
                case "drawableBorderB":
                    ((GradientDrawable) viewGroup.getBackground())
                            .setStroke(2, Color.parseColor(theme.getDrawableBorderB()));
                    break;
                case "drawableBorder":
                    ((GradientDrawable) viewGroup.getBackground())
                            .setStroke(1, Color.parseColor(theme.getDrawableBorder()));
                    break;
                case "drawableMobileScreenBg":
                    ((GradientDrawable) viewGroup.getBackground())
                            .setColor(Color.parseColor(theme.getMobileScreenBg()));
                    break;
                default:
            }
        }

        // As in styleText, the null tag stops a later styleChildren walk from styling this group
        // again.
        viewGroup.setTag(null);
    }

    @Override
    public void styleImage(ImageView image) {
        super.styleImage(image);

        String[] tags = getTagKeys((View) image);

        for (int i = 0; i < tags.length; i++) {

            String key = tags[i];

            switch (key) {
                case "iconEmphesized":
                    // The one-argument setColorFilter uses PorterDuff.Mode.SRC_ATOP, while the
                    // cases that pass SRC_IN replace the image's color. The two modes differ only
                    // when the filter color is translucent, as with noItemIcon's "#33333333".
                    image.setColorFilter(Color.parseColor(theme.getIconEmphesized()));
                    break;
                case "iconsNonActive":
                    image.setColorFilter(Color.parseColor(theme.getIconsNonActive()),
                            PorterDuff.Mode.SRC_IN);
                    break;
                case "iconEmphesizedInvert":
                    image.setColorFilter(Color.parseColor(theme.getIconEmphesizedInvert()),
                        PorterDuff.Mode.SRC_IN);
                    break;
                case "noItemIcon":
                    image.setColorFilter(Color.parseColor(theme.getNoItemIcon()),
                            PorterDuff.Mode.SRC_IN);
                    break;
                case "textHint":
                    image.setColorFilter(Color.parseColor(theme.getTextHint()));
                    break;
                case "iconGreen":
                    image.setColorFilter(Color.parseColor(theme.getIconGreen()));
                    break;
                case "iconYellow":
                    image.setColorFilter(Color.parseColor(theme.getIconYellow()));
                    break;
                case "noImageBg":
                    // This sets the ImageView's background rather than its image, so it can be
                    // paired with noImageIcon in one tag, as in "noImageBg@noImageIcon".
                    image.setBackgroundColor(Color.parseColor(theme.getNoImageBg()));
                    break;
                case "noImageIcon":
                    image.setColorFilter(Color.parseColor(theme.getNoImageIcon()),
                    PorterDuff.Mode.SRC_IN);
                    break;
                case "vectorIconsNonActive":
                    Drawable mDrawable =
                            DrawableCompat.wrap(image.getDrawable());
                    int mColor = Color.parseColor(theme.getIconsNonActive());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        DrawableCompat.setTint(mDrawable, mColor);
                    } else {
                        mDrawable.mutate().setColorFilter(mColor,
                        PorterDuff.Mode.SRC_IN);
                    }
            }
        }

        // The tag is cleared here too, so later walks leave the image alone.
        image.setTag(null);
    }

    @Override
    public void styleProgress(ProgressBar progressBar) {
        super.styleProgress(progressBar);
        String[] tags = getTagKeys((View) progressBar);

        // The cast to LayerDrawable runs before any key is checked, so every tagged ProgressBar
        // needs a layer-list progress drawable, even if none of its keys match.
        LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();

        for (int i = 0; i < tags.length; i++) {

            String key = tags[i];

            switch (key) {
                case "emphesized":
                    ((GradientDrawable) drawable.findDrawableByLayerId(R.id.background)).setColor(Color.parseColor(theme.getEmphesized()));
                    break;
                case "emphesizedSecondary":
                    ((ScaleDrawable) drawable.findDrawableByLayerId(R.id.progress)).setColorFilter(Color.parseColor(theme.getEmphesizedSecondary()), PorterDuff.Mode.SRC_IN);
                    break;
            }

        }
    }

    @Override
    public void styleEditText(EditText editText) {
        super.styleEditText(editText);

        String[] tags = getTagKeys((View) editText);

        for (int i = 0; i < tags.length; i++) {

            String key = tags[i];

            // EditText views come here rather than to styleText, because styleChildren tests for
            // EditText first; that is why textEmphesized and cardBg are handled again in this
            // switch.
            switch (key) {
                case "textHint":
                    editText.setHintTextColor(Color.parseColor(theme.getTextHint()));
                    break;
                case "textEmphesized":
                    editText.setTextColor(Color.parseColor(theme.getTextEmphesized()));
                    break;
                case "cardBg":
                    editText.setBackgroundColor(Color.parseColor(theme.getCardBg()));
                    break;
                case "drawableBorderB":
                    ((GradientDrawable) editText.getBackground())
                            .setStroke(2, Color.parseColor(theme.getDrawableBorderB()));
                    break;
                case "drawableCardBg":
                    ((GradientDrawable) editText.getBackground())
                            .setColor(Color.parseColor(theme.getDrawableCardBg()));
                    break;
                default:
            }
        }
    }

}
