/*
 * A text block, with an optional title, that can be expanded and collapsed. It holds two
 * HTML-capable text views: one limited to maxLines and one showing everything. Clicking swaps
 * between them with slide animations. An expand indicator and a gradient appear only while the
 * collapsed text runs past three lines and no collapse is running. Colors come from the
 * application's theme values, so the constructor must load them before reading attributes, and
 * attributes must be read before inflating because they pick the layout. setText and setHtml
 * rebuild every view through updateViews.
 */
package com.quaneto.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaneto.AppStyleables;
import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.helpers.DensityUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class ExpandableTextView extends FrameLayout implements View.OnClickListener, Animation.AnimationListener {
    /**
     * True from the start of a collapse until its animation ends, which keeps the expand indicator
     * hidden meanwhile.
     */
    private boolean collapsing = false;
    private View expandView;
    private View gradientView;
    private String titleText;
    private int titleColor;
    private String htmlText;
    private int backgroundColor;
    private int textColor;
    /**
     * Replaced in readAttributes by styleable index 1, which can be null when that attribute is
     * absent.
     */
    private CharSequence text = "";
    private float textSize;
    private TextView title;
    private int maxLines;
    private org.sufficientlysecure.htmltextview.HtmlTextView collapsedMessage;
    private org.sufficientlysecure.htmltextview.HtmlTextView expandedMessage;

    private Animation expandAnim;
    private Animation collapseAnim;
    private boolean moreOnNewLine;
    private OnViewInteractionListener listener;
    private ThemeValues settings;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application context must be a PositionInApplication; the cast fails otherwise.
        this.settings = ((PositionInApplication) context.getApplicationContext()).getThemeProvider().getTheme();
        readAttributes(context, attrs);
        inflateLayout(context);
        initAnimations(context);
        updateViews();
    }

    private void initAnimations(Context context) {
        expandAnim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        expandAnim.setAnimationListener(this);

        collapseAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        collapseAnim.setAnimationListener(this);
    }

    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(moreOnNewLine ? R.layout.expandable_text_view_more_on_new_line : R.layout.expandable_text_view, this, true);
    }

    private boolean isExpandable() {
        // The threshold is a fixed three lines, whatever maxLines is; the line count is 0 until
        // the text has been laid out, so the answer becomes reliable only from onMeasure onward.
        return getCountLinesFromMessage() > 3 || collapsedMessage.getLineCount() > 3;
    }

    private void updateViews() {
        this.title = findViewById(R.id.title);
        this.title.setText(this.titleText);
        this.title.setTextColor(this.titleColor);
        this.title.setBackgroundColor(backgroundColor);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        // A null title hides the title view; updateViews never shows it again.
        if (this.titleText == null) this.title.setVisibility(GONE);

        this.gradientView = findViewById(R.id.view_gradient);
        if (this.gradientView != null)
            gradientView.setBackgroundResource(settings.getAlphaGradientBackground());

        collapsedMessage = findViewById(R.id.message_collapsed);
        // Whenever htmlText is non-null it takes precedence over the plain text, in both message
        // views.
        if (this.htmlText != null) {
            collapsedMessage.setHtml(this.htmlText);
        } else {
            collapsedMessage.setText(this.text);
        }
        collapsedMessage.setBackgroundColor(backgroundColor);
        collapsedMessage.setMaxLines(maxLines);
        collapsedMessage.setTextColor(textColor);
        collapsedMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        // 8 dp is turned into pixels for the list indent so that it scales with screen density.
        float indentInPixels = DensityUtils.dpToPx(getContext(), 8F);
        collapsedMessage.setListIndentPx(indentInPixels);

        expandedMessage = findViewById(R.id.message_expanded);
        expandedMessage.setBackgroundColor(backgroundColor);
        if (this.htmlText != null) {
            expandedMessage.setHtml(this.htmlText);
        } else {
            expandedMessage.setText(this.text);
        }
        expandedMessage.setTextColor(textColor);
        expandedMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        expandedMessage.setListIndentPx(indentInPixels);

        expandView = findViewById(R.id.expand_view);

        updateExpandView();
    }

    private void updateExpandView() {
        // The gradient below always copies the indicator's visibility.
        if (isExpandable() && collapsedMessage.getVisibility() == VISIBLE && !collapsing) {
            expandView.setVisibility(VISIBLE);
        } else {
            expandView.setVisibility(GONE);
        }
        if (gradientView != null) gradientView.setVisibility(expandView.getVisibility());
    }

    private int getCountLinesFromMessage() {
        return collapsedMessage == null ? 0 : collapsedMessage.getLineCount();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (collapsing) {
            // The expand view and title (when it has a text) come back 10ms after the collapse animation ends.
            expandView.postDelayed(() -> {
                expandView.setVisibility(VISIBLE);
                if (titleText != null) title.setVisibility(VISIBLE);
            }, 10);
            // The expanded view is hidden only now, so the slide-up animation has played out on
            // it.
            expandedMessage.setVisibility(GONE);
            collapsing = false;
        } else {
            // Reached after an expand animation, where the indicator must stay hidden.
            expandView.setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onClick(View v) {
        toggleExpanded();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (isExpandable()) {
            // The whole frame takes clicks only while the text is expandable, and line counts are
            // known only after the measure above.
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }

        int expandVisibility = expandView.getVisibility();
        updateExpandView();
        // A shown or hidden expand view changes the height: measure again so it gets its size.
        if (expandView.getVisibility() != expandVisibility) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHtml(String html) {
        // Wraps the markup in a paragraph, so "Hi" becomes "<p>Hi</p>".
        htmlText = "<p>" + html + "</p>";
        updateViews();
    }

    public void setOnViewInteractionListener(OnViewInteractionListener listener) {
        this.listener = listener;
    }


    public void setText(String text) {
        this.text = text;
        updateViews();
    }

    public void setText(CharSequence text) {
        this.text = text;
        updateViews();
    }

    public void toggleExpanded() {
        // The current state is read from the expanded view's visibility, not from a field.
        boolean expand = expandedMessage.getVisibility() == GONE;

        if (expand) {
            expandedMessage.setVisibility(VISIBLE);
            expandedMessage.startAnimation(expandAnim);
            collapsedMessage.setVisibility(GONE);

            // The listener is told only about expands, never about collapses.
            if (listener != null) listener.onExpand();
        } else {
            // The flag is set before updateExpandView below runs, so the indicator stays hidden
            // while the expanded text animates away over the collapsed text shown underneath.
            collapsing = true;
            expandedMessage.startAnimation(collapseAnim);
            expandView.setVisibility(GONE);

            collapsedMessage.setVisibility(VISIBLE);
        }
        // The title is hidden in both directions and returns (when it has a text) only after a collapse finishes.
        title.setVisibility(GONE);

        updateExpandView();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.ExpandableTextView, 0, 0);
        this.titleText = a.getString(3);
        this.titleColor = a.getColor(2, ThemeAttrUtils.getThemeAttrValue(context, R.attr.textColorPrimary));
       // Color.parseColor throws IllegalArgumentException if the theme's reading color string
       // cannot be parsed.
       this.textColor = Color.parseColor(settings.getTextReading());

        int pref = 0;
        try {
            String backgroundType = a.getString(4);
            // Index 4 holds a number as a string: "1" picks the screen background, while any other
            // value, a missing value or unparsable text, whose exception is printed and leaves
            // pref at 0, picks the card background.
            pref=(backgroundType != null ? Integer.parseInt(backgroundType) : 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(pref==1){
            backgroundColor = Color.parseColor(settings.getMobileScreenBg());
        }else{
            backgroundColor = Color.parseColor(settings.getCardBg());
        }

        this.maxLines = a.getInteger(6, 3);
        this.moreOnNewLine = a.getBoolean(7, false);
        this.text = a.getText(1);
        // Index 0 is read in pixels, with a default of 13 sp converted to pixels for this device.
        this.textSize = 	a.getDimension(0, DensityUtils.spToPx(context, 13f));
        a.recycle();
    }


    public interface OnViewInteractionListener {
        void onExpand();
    }
}
