/*
 * Turns a list of strings into one text in which each item carries a bullet span in the theme's
 * hint color, with a blank line between items and none after the last.
 */
package com.quaneto.helpers;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.values.ThemeValues;

import java.util.List;

public class SpannedListBuilder {

    public static CharSequence createBulletList(Context context, int gap, List<String> items) {
        SpannableStringBuilder list = new SpannableStringBuilder();
        // The application context must be a PositionInApplication, and the hint color must be a
        // string that Color.parseColor accepts.
        ThemeValues theme = ((PositionInApplication) context.getApplicationContext()).getThemeProvider().getTheme();
        // An empty list gives empty text.
        for (int i = 0; i < items.size(); i++) {
            String text = items.get(i) + (i < (items.size() - 1) ? "\n\n" : "");
            Spannable spannableItem = new SpannableString(text);
            LeadingMarginSpan span = new BulletSpan(gap, Color.parseColor(theme.getTextHint()));

            spannableItem.setSpan(span, 0, spannableItem.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            list.append(spannableItem);
        }

        return list;
    }
}
