// Stand-in for html-textview's HtmlTextView (org.sufficientlysecure:html-textview), which no
// registry serves. A TextView that shows HTML: the markup is turned into styled text, links can
// be tapped, and list items are indented by the list indent.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {
    private float listIndentPx;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Indent of list items, in pixels, for the HTML set afterwards. */
    public void setListIndentPx(float listIndentPx) {
        this.listIndentPx = listIndentPx;
    }

    public void setHtml(String html) {
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Trailing line breaks of the last block are dropped, as they would only add empty lines.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        if (listIndentPx > 0) {
            for (BulletSpan bullet : text.getSpans(0, text.length(), BulletSpan.class)) {
                text.setSpan(new LeadingMarginSpan.Standard(Math.round(listIndentPx)),
                        text.getSpanStart(bullet), text.getSpanEnd(bullet), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }
}
