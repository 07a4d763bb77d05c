package com.quaneto.common.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type Link text view.
 */
public class LinkTextView extends AppCompatTextView {
    /**
     * The Listener.
     */
    OnTextLinkClickListener listener;
    /**
     * The Link pattern.
     */
    Pattern linkPattern;
    private Vector<LinkInfo> links;


    /**
     * Instantiates a new Link text view.
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Compiled from the pattern string of PatternsCompat.WEB_URL, so this view holds its own Pattern
        // instance.
        linkPattern = Pattern.compile(androidx.core.util.PatternsCompat.WEB_URL.pattern());
        links = new Vector<LinkInfo>();
    }

    /**
     * Sets linked text.
     *
     * @param linkTest the link test
     * @param pass     the pass
     */
    public void setLinkedText(String linkTest, int pass) {
        // A fresh list on each call, so spans found for earlier text are never applied to the new
        // text.
        links = null;
        links = new Vector<LinkInfo>();
        SpannableString s = new SpannableString(linkTest);

        findLinks(s, linkPattern);

        if (pass == 1) {
            findLinks(s, linkPattern);
        }
        // set links
        int count = links.size();
        // Spans are added only after all matching is done. EXCLUSIVE_EXCLUSIVE keeps text inserted
        // at either edge out of the link.
        for (int i = 0; i < count; i++) {
            LinkInfo ifLink = links.elementAt(i);
            s.setSpan(ifLink.span, ifLink.start, ifLink.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Links become clickable only once a LinkMovementMethod is set, which
        // setLinkedTextWithListener does.
        setText(s);
    }

    /**
     * Sets on text link click listener.
     *
     * @param listener the listener
     */
    public void setOnTextLinkClickListener(OnTextLinkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends one LinkInfo per regex match. A match wrapped in parentheses is trimmed: "(abc)" at
     * 10..15 becomes "abc" at 11..14, so the brackets stay plain text.
     */
    private final void findLinks(Spannable text, Pattern linkPattern) {
        Matcher m = linkPattern.matcher(text);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            LinkInfo linkSpec = new LinkInfo();
            String url = text.subSequence(start, end).toString();
            if (url.startsWith("(") && url.endsWith(")")) {
                url = url.substring(1, url.length() - 1);
                start += 1;
                end -= 1;
            }
            linkSpec.span = new LinkSpan(url);
            linkSpec.start = start;
            linkSpec.end = end;
            links.add(linkSpec);
        }

    }

    /**
     * Sets linked text with listener.
     *
     * @param strTxtInfo      the str txt info
     * @param colorIndex      the color index
     * @param linkClickListen the link click listen
     */
    public void setLinkedTextWithListener(String strTxtInfo, int colorIndex,
                                          OnTextLinkClickListener linkClickListen) {
        setLinkedText(strTxtInfo, 1);
        // colorIndex is passed straight to setLinkTextColor, so it must be a colour value, not an
        // index or resource id.
        setLinkTextColor(colorIndex);
        setOnTextLinkClickListener(linkClickListen);

        MovementMethod m = getMovementMethod();
        // The movement method is left alone if one is already a LinkMovementMethod or links are
        // not clickable.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (getLinksClickable()) {
                setMovementMethod(LinkMovementMethod.getInstance());
                // Comes after setMovementMethod because setting a movement method makes a TextView
                // focusable again.
                setFocusable(false);
            }
        }
    }

    /**
     * The type On text link click listener.
     */
    public interface OnTextLinkClickListener {
        /**
         * On link click.
         *
         * @param v     the v
         * @param value the value
         */
        public void onLinkClick(View v, String value);

    }

    /**
     * The type Link span.
     */
    public class LinkSpan extends ClickableSpan {
        private String text;

        /**
         * Instantiates a new Link span.
         *
         * @param value the value
         */
        public LinkSpan(String value) {
            this.text = value;
        }

        /**
         * Reads the view's current listener at click time, so a listener set after the spans exist
         * still applies. It must be non-null before any link is clicked.
         */
        @Override
        public void onClick(View v) {
            listener.onLinkClick(v, text);
        }
    }

    /**
     * The type Link info.
     */
    class LinkInfo {
        /**
         * The Span.
         */
        LinkSpan span;
        /**
         * The Start.
         */
        int start;
        /**
         * The End.
         */
        int end;
    }
}
