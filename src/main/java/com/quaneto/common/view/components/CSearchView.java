/*
 * SearchView that recolours its query text and hint from the application's theme values in every
 * constructor.
 */
package com.quaneto.common.view.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.values.ThemeValues;
import com.sarcs.members.R;

public class CSearchView extends SearchView {

    public CSearchView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        ThemeValues appStyle = ((PositionInApplication) (context.getApplicationContext()))
                .getThemeProvider().getTheme();
        // Any failure, such as a missing field or a colour string that parseColor rejects, is
        // swallowed and leaves the default colours.
        try {
            // search_src_text is the query field inside SearchView's own layout.
            EditText editText = findViewById(R.id.search_src_text);
            editText.setTextColor(Color.parseColor(appStyle.getTextEmphesized()));
            editText.setHintTextColor(Color.parseColor(appStyle.getTextHint()));
        } catch (Exception e) {
        }
    }

    public CSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
