/*
 * Compound view that shows a title above a subtitle, filled from styled attributes and coloured
 * from the application's theme values. The shorter constructors chain to the three-argument one.
 * It reads the attributes, inflates the plain or underlined layout into itself, then finds both
 * TextViews and sets their text, pixel sizes and colours. After that, most setters, including
 * setText and getText, act on the subtitle; only setTitleText and setTitleTextColor touch the
 * title.
 */
package com.quaneto.common.view.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quaneto.PositionInApplication;
import com.quaneto.AppStyleables;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

public class TitleView extends LinearLayout {

    /**
     * Theme values are fetched once and used only in the constructor.
     */
    private ThemeValues appearance;
    private boolean highlighted;
    private TextView titleView;
    private TextView subtitleView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        // Defaults come from the titleViewStyle theme attribute, then from R.style.TitleView.
        this(context, attrs, R.attr.titleViewStyle);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        appearance = ((PositionInApplication) context.getApplicationContext()).getThemeProvider()
                .getTheme();
        TypedArray a = context.obtainStyledAttributes(
                attrs, AppStyleables.TitleView, defStyleAttr, R.style.TitleView);

        // Only indices present in the attributes are visited, and only index 0, which sets
        // highlighted, is handled; highlighted stays false when it is absent.
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    highlighted = a.getBoolean(i, false);
                    break;
            }
        }
        // Index 1 is read directly and chooses between the underlined and plain layouts.
        boolean underlined = a.getBoolean(1, false);
        inflateLayout(context, underlined);
        // The lookups must follow inflation, which adds the layout's views under this view.
        titleView = (TextView) findViewById(R.id.title_view_header);
        subtitleView = (TextView) findViewById(R.id.title_view_subheader);
        setBackgroundColor(Color.parseColor(appearance.getMobileScreenBg()));
        String titleText = a.getString(6);
        String subtitleText = a.getString(2);
        // A missing or blank subtitle falls back to the select string resource.
        if (TextBlankUtils.isBlank(subtitleText)) {
            subtitleText = context.getResources().getString(R.string.select);
        }
        // Sizes come back already converted to pixels, hence COMPLEX_UNIT_PX below; dimension
        // resources supply the defaults.
        int titleTextSize = a.getDimensionPixelSize(
                8,
                getContext().getResources().getDimensionPixelSize(R.dimen.TitleView_titleTextSize));

        int subtitleTextSize = a.getDimensionPixelSize(
                5,
                context.getResources().getDimensionPixelSize(R.dimen.TitleView_subtitleTextSize));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleView.setTextColor(Color.parseColor(appearance.getTextSecondary()));
        titleView.setText(titleText);
        subtitleView.setText(subtitleText);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
        // Highlighted subtitles use the emphasised text colour, others the reading colour.
        if (highlighted) {
            subtitleView.setTextColor(Color.parseColor(appearance.getTextEmphesized()));
        } else {
            subtitleView.setTextColor(Color.parseColor(appearance.getTextReading()));
        }
        // Recycled only after every attribute has been read.
        a.recycle();
    }

    private void inflateLayout(Context context, boolean underlined) {
        if (underlined) {
            inflate(context, R.layout.layout_title_view_underlined, this);
        } else {
            inflate(context, R.layout.layout_title_view, this);
        }
    }

    public void hideSubtitle() {
        // GONE removes the subtitle from the layout instead of leaving an empty gap.
        subtitleView.setVisibility(GONE);
    }

    public void showSubtitle() {
        subtitleView.setVisibility(TextView.VISIBLE);
    }

    public CharSequence getText() {
        // Returns the subtitle's text, not the title's.
        return subtitleView.getText();
    }

    public void setError(CharSequence error) {
        // Focusing first lets the TextView show its error popup; a null error only clears the
        // error without moving focus.
        if (error != null) {
            subtitleView.requestFocus();
        }
        subtitleView.setError(error);
    }

    public void setSubtitleText(int resId) {
        subtitleView.setText(resId);
    }

    public void setSubtitleText(CharSequence text) {
        subtitleView.setText(text);
    }

    public void setSubtitleText(String text) {
        subtitleView.setText(text);
    }

    public void setSubtitleTextColor(int color) {
        subtitleView.setTextColor(color);
    }

    public void setSubtitleTextColor(ColorStateList color) {
        subtitleView.setTextColor(color);
    }

    public void setSutitleText(int resId) {
        subtitleView.setText(resId);
    }

    public void setText(@StringRes int resId) {
        subtitleView.setText(resId);
    }

    public void setText(CharSequence subtitleText) {
        subtitleView.setText(subtitleText);
    }

    public void setText(String subtitleText) {
        // Unlike the other setText overloads, a non-null string also moves focus to the subtitle.
        if (subtitleText != null) {
            subtitleView.requestFocus();
        }
        subtitleView.setText(subtitleText);
    }

    public void setTextColor(int textColor) {
        subtitleView.setTextColor(textColor);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }
}
