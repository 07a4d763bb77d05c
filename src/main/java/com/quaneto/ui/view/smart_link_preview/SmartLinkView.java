/*
 * Lets the user type text containing a link and shows a preview card for it, or in view mode shows
 * only the card. In edit mode, each edit that ends with a space runs Linkify with linkPattern, and
 * matchFilter passes at most one new link per edit to the SmartLinkDelegate. A LinkPreview given
 * to setData fills the card and fades it in. The close button fades the card out and forgets the
 * last link, and getSmartLinkData returns data only while the card is visible. In view mode,
 * tapping the card opens the preview's URL in the app viewer.
 */
package com.quaneto.ui.view.smart_link_preview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.quaneto.AppStyleables;
import com.quaneto.PositionInApplication;
import com.quaneto.helpers.Logger;
import com.quaneto.attachment.Attachment;
import com.quaneto.usecase.model.linkpreview.LinkPreview;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.SelectionState;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.util.regex.Pattern;

public class SmartLinkView extends LinearLayout implements TextWatcher {

    // Views
    private TextInputEditText linkEditText;

    private RelativeLayout previewContainer;
    private ImageView previewImage;
    private TextView titleText;
    private TextView linkText;
    private TextView descriptionText;
    private ImageView closeButton;

    // Flags
    private boolean matchPending = true;
    /**
     * Last link reported to the delegate, trimmed. It is reset by the close button so that the
     * same link can be reported again.
     */
    private String lastMatchedText = "";

    // Config
    private LinkPreview smartLinkData;
    private ThemeValues themeConfig;
    private SmartLinkDelegate delegate;
    private LinkMode mode = LinkMode.VIEW;

    private Pattern linkPattern = Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]\\.[^\\s]{2,})", Pattern.CASE_INSENSITIVE);

    // Reports a newly matched link once per edit while no preview is shown
    Linkify.MatchFilter matchFilter = (s, start, end) -> {
        // afterTextChanged sets matchPending and the first match checked here clears it, so within
        // one Linkify pass only the first link found can be reported. Nothing is reported while
        // the card is showing. Returning true below lets Linkify add a span for every match,
        // reported or not.
        if (matchPending && previewContainer.getVisibility() == GONE) {
            String matchedText = s.subSequence(start, end).toString();
            if (!lastMatchedText.equals(matchedText)) {
                lastMatchedText = s.subSequence(start, end).toString().trim();
                onLinkMatched(lastMatchedText);
            }
            matchPending = false;
        }

        return true;
    };

    public SmartLinkView(Context context) {
        super(context);
        initView(context, null);
    }

    public SmartLinkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SmartLinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The mode comes from the first entry of the SmartLinkView styleable and defaults to 0 (VIEW);
     * fromId throws for any value other than 0 or 1. applyColors runs right after linkEditText is
     * found because it styles that view, and setMode runs last, once every view it toggles exists.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        ThemeProvider themeProvider = ((PositionInApplication) context.getApplicationContext()).getThemeProvider();
        themeConfig = themeProvider.getTheme();
        LayoutInflater.from(context).inflate(R.layout.smart_link_edit_layout, this);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.SmartLinkView);
            try {
                mode = LinkMode.fromId(a.getInt(0, 0));
            } finally {
                a.recycle();
            }
        }


        previewContainer = findViewById(R.id.smart_preview_container);
        linkEditText = findViewById(R.id.ed_link_preview);
        applyColors();
        previewImage = findViewById(R.id.iv_link_preview);
        titleText = findViewById(R.id.tv_title);
        linkText = findViewById(R.id.tv_link);
        descriptionText = findViewById(R.id.tv_description);
        closeButton = findViewById(R.id.iv_close_preview);

        linkEditText.addTextChangedListener(this);
        previewContainer.setOnClickListener(view -> {
            if (mode == LinkMode.VIEW) {
                openLink();
            }
        });

        // Forgetting the last link lets the same link be reported again after the card is
        // dismissed.
        closeButton.setOnClickListener(view -> {
            lastMatchedText = "";
            setPreviewVisible(false);
        });

        setMode(mode);
    }

    /**
     * A String tag picks the card background colour; otherwise the screen background is used. Only
     * a tag already set when the view is constructed, such as one from layout attributes, has an
     * effect. All colours are theme strings parsed with Color.parseColor, which throws on
     * malformed values.
     */
    private void applyColors() {
        if (getTag() != null && (getTag() instanceof String)) {
            linkEditText.setBackgroundColor(Color.parseColor(themeConfig.getCardBg()));
        } else {
            linkEditText.setBackgroundColor(Color.parseColor(themeConfig.getMobileScreenBg()));
        }
        linkEditText.setTextColor(Color.parseColor(themeConfig.getTextReading()));
        linkEditText.setHintTextColor(Color.parseColor(themeConfig.getTextHint()));
        linkEditText.setLinkTextColor(getResources().getColor(R.color.link_color));
    }


    /**
     * Without data nothing changes. Otherwise the first image URL is used, or an empty string when
     * the list is null or empty, and the card is faded in.
     */
    private void updateViews() {
        if (smartLinkData == null) return;

        setImage(smartLinkData.getImageUrls() != null && !smartLinkData.getImageUrls().isEmpty() ? smartLinkData.getImageUrls().get(0) : "");
        setTitle(smartLinkData.getTitle());
        setUrl(smartLinkData.getDomain());
        setDescription(smartLinkData.getDescription());
        setPreviewVisible(true);
    }

    private void setDescription(String description) {
        descriptionText.setText(description);
    }

    private void setImage(String imageUrl) {
        ImageLoader.getInstance().loadCircleWithPlaceholder(previewImage, imageUrl, R.drawable.bg_image_placeholder);
    }

    private void setTitle(String title) {
        titleText.setText(title);
    }

    private void setUrl(String url) {
        linkText.setText(url);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        matchPending = true;
        if (editable.toString().endsWith(" ")) {
            Linkify.addLinks(editable, linkPattern, null, matchFilter, null);
        }
    }

    public String getContentText() {
        return linkEditText.getText().toString().trim();

    }

    /**
     * Returns null while the card is hidden, for example after the close button or in edit mode
     * before setData, so a dismissed preview is not handed out.
     */
    public LinkPreview getSmartLinkData() {
        if (previewContainer.getVisibility() == VISIBLE) {
            return smartLinkData;
        }
        return null;
    }

    public void setData(LinkPreview data) {
        this.smartLinkData = data;
        updateViews();
    }

    /**
     * Each mode sets the visibility of the edit text, close button and card. Only EDIT changes the
     * background, and any other value, including null, changes nothing.
     */
    public void setMode(LinkMode mode) {
        if (mode == LinkMode.VIEW) {
            linkEditText.setVisibility(GONE);
            closeButton.setVisibility(GONE);
            previewContainer.setVisibility(VISIBLE);

        }

        if (mode == LinkMode.EDIT) {
            setBackgroundColor(getResources().getColor(R.color.backgroundQuaternary));
            linkEditText.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
            previewContainer.setVisibility(GONE);
        }
    }

    public void setSmartLinkDelegate(SmartLinkDelegate delegate) {
        this.delegate = delegate;
    }

    private void clearPreview() {
        previewImage.setImageDrawable(null);
        titleText.setText(null);
        linkText.setText(null);
        descriptionText.setText(null);
    }

    /**
     * Visibility becomes GONE only when the animation ends, so the card keeps its space during the
     * fade.
     */
    private void fadeOut(final View v, int duration) {
        v.animate()
                .setDuration(duration)
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        v.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Hiding clears the card's image and text before fading it out; showing fades in content
     * already set by updateViews.
     */
    private void setPreviewVisible(boolean previewVisible) {
        if (!previewVisible) {
            clearPreview();
            fadeOut(previewContainer, 500);
        } else {
            fadeIn(previewContainer, 500);
        }
    }

    private void onLinkMatched(String matchedText) {
        Logger.logDebug("==============>> Smart link matched : " + matchedText);
        if (delegate != null) {
            delegate.onLinkMatched(matchedText);
        }
    }

    /**
     * Alpha is reset to zero so the fade always starts from invisible. Clearing the listener stops
     * one left by fadeOut from setting GONE when this animation ends.
     */
    private void fadeIn(final View v, int duration) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0.0f);
        v.animate()
                .setDuration(duration)
                .alpha(1.0f)
                .setListener(null);
    }

    /**
     * Requires smartLinkData to be set. A blank URL does nothing; otherwise the URL is wrapped in
     * an Attachment and a SelectionState, and the viewer activity is started.
     */
    private void openLink() {
        if (!TextBlankUtils.isBlank(smartLinkData.getUrl())) {
            Attachment attachment = new Attachment(smartLinkData.getUrl(), null, null, null);
            SelectionState state = new SelectionState(attachment);
            getContext().startActivity(IntentFactory.viewerIntent(getContext(), state));
        }
    }

    public enum LinkMode {
        VIEW(0), EDIT(1);

        int id;

        LinkMode(int id) {
            this.id = id;
        }

        /**
         * Maps the styleable integer to a mode: 0 is VIEW, 1 is EDIT, and any other value throws
         * IllegalArgumentException.
         */
        public static LinkMode fromId(int id) {
            for (LinkMode type : LinkMode.values()) {
                if (type.id == id) return type;
            }
            throw new IllegalArgumentException();
        }
    }

}
