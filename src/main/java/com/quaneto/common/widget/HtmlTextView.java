package com.quaneto.common.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The type Html text view.
 */
public class HtmlTextView extends AppCompatTextView {
    /**
     * Instantiates a new Html text view.
     *
     * @param context the context
     */
    public HtmlTextView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Html text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Html text view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every string is parsed as HTML, including text set from XML during construction, so a
     * literal '<' or '&' in plain text is read as markup.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null becomes empty text instead of reaching Html.fromHtml.
        if (text == null) {
            super.setText("");
        } else {
            super.setText(Html.fromHtml(text.toString()), type);
        }
    }
}
