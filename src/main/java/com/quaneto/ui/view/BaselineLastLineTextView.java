/*
 * Text view that reports the baseline of its last line instead of its first, falling back to the
 * default until a layout exists.
 */
package com.quaneto.ui.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BaselineLastLineTextView extends AppCompatTextView {
    public BaselineLastLineTextView(Context context) {
        super(context);
    }

    public BaselineLastLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaselineLastLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getBaseline() {
        Layout layout = getLayout();
        if (layout == null) {
            return super.getBaseline();
        }
        // For a single line the first and last baselines match, so the result equals the default.
        return super.getBaseline() - layout.getLineBaseline(0) + layout.getLineBaseline(layout.getLineCount() - 1);
    }
}
