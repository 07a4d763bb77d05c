/*
 * Shows the cover of an Attachment in an inflated layout. It loads the thumbnail, or else the
 * media URL, into an image view sized by an aspect ratio, and adds a play overlay for video and
 * GIF media. bindWithPlaceholder shows a placeholder image when there is no cover, while bind just
 * hides the image. Taps open the image in a gallery, open video in a viewer, or start the GIF in
 * place. setRatio takes effect only at the next bind that has a cover image, because only that
 * path applies the ratio.
 */
package com.quaneto.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quaneto.AppStyleables;
import com.quaneto.attachment.Attachment;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.SelectionState;
import com.sarcs.members.R;

public class CoverView extends FrameLayout implements View.OnClickListener {

    /**
     * Matches covers such as "//host/pic.jpg", which have no scheme.
     */
    private static boolean isProtocolRelative(String cover) {
        return cover != null && cover.startsWith("//");
    }

    private final ImageView imageView;
    private final ImageView placeholderView;
    private final ImageView videoButton;
    private final ImageView gifButton;
    private Attachment media;
    private CoverType coverType;
    /**
     * A ConstraintSet dimension ratio of the form width:height, applied to the image view.
     */
    private String ratio = "16:9";
    /**
     * From styleable index 0, default true; it controls the video button and image click listeners
     * but not the GIF button's.
     */
    private boolean clickable;

    public CoverView(Context context) {
        this(context, null);
    }

    /**
     * Clones the current constraints of the layout, changes only the image view's ratio, then
     * applies the set back.
     */
    private void applyAspectRatio() {
        ConstraintLayout clCover = findViewById(R.id.clCover);
        ConstraintSet set = new ConstraintSet();
        set.clone(clCover);
        set.setDimensionRatio(imageView.getId(), ratio);
        set.applyTo(clCover);
    }

    private void updateCoverType() {
        coverType = getCoverType();

        switch (coverType) {
            case VIDEO:
                videoButton.setVisibility(View.VISIBLE);
                gifButton.setVisibility(View.GONE);
                if (clickable) videoButton.setOnClickListener(this);
                break;
            case GIF:
                videoButton.setVisibility(View.GONE);
                gifButton.setVisibility(View.VISIBLE);
                // The GIF button is always made tappable, whatever the clickable setting is.
                gifButton.setOnClickListener(this);
                break;
            default:
                videoButton.setVisibility(GONE);
                gifButton.setVisibility(GONE);
                if (clickable) imageView.setOnClickListener(this);
        }
    }

    /**
     * Only the GIF and STREAMVIBE_VOD attachment types get an overlay; any other type, and null
     * media, fall back to DEFAULT.
     */
    private CoverType getCoverType() {
        if (media != null) {
            switch (media.getType()) {
                case GIF:
                    return CoverType.GIF;
                case STREAMVIBE_VOD:
                    return CoverType.VIDEO;
            }
        }

        return CoverType.DEFAULT;
    }

    /**
     * A cover image hides the placeholder and applies the ratio; with no cover the given
     * placeholder resource is shown and the ratio is left as it was.
     */
    public void bindWithPlaceholder(Attachment media, int placeholder) {
        this.media = media;

        final String coverImage = getCoverImage();

        if (!TextUtils.isEmpty(coverImage)) {
            imageView.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadCircle(imageView, coverImage);

            placeholderView.setVisibility(GONE);
            applyAspectRatio();
        } else {
            imageView.setVisibility(GONE);
            placeholderView.setVisibility(VISIBLE);
            placeholderView.setImageResource(placeholder);
        }

        updateCoverType();
    }

    void openImage() {
        // Does nothing when there is no cover URL to show.
        if (!TextUtils.isEmpty(getCoverImage())) {
            getContext().startActivity(IntentFactory.galleryIntent(getContext(), getCoverImage()));
        }
    }

    void playVideo() {
        // The media is wrapped in a SelectionState, which is what the viewer intent is built from.
        SelectionState selection = new SelectionState(media);
        getContext().startActivity(IntentFactory.viewerIntent(getContext(), selection));
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view itself, so the findViewById calls below search the
        // inflated children.
        layoutInflater.inflate(R.layout.widget_cover_view, this, true);

        imageView = findViewById(R.id.iv_feed_item_image);
        placeholderView = findViewById(R.id.iv_feed_item_placeholder);
        videoButton = findViewById(R.id.play_video_button);
        gifButton = findViewById(R.id.play_gif_button);

        //load styled data
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.CoverView, 0, 0);
        clickable = a.getBoolean(0, true);
        a.recycle();
    }

    public String getCoverImage() {
        String cover = null;
        if (media != null) {
            cover = media.getThumbnail();
            if (isProtocolRelative(cover)) {
                cover = "https:" + cover;
            } else if (cover == null) {
                cover = media.getUrl();
            }
        }
        return cover;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void bind(Attachment media) {
        // Unlike bindWithPlaceholder, the placeholder is always hidden here.
        placeholderView.setVisibility(GONE);

        this.media = media;

        final String coverImage = getCoverImage();

        if (!TextUtils.isEmpty(coverImage)) {
            // The whole view is made visible when there is a cover; when there is none, only the
            // image is hidden and this view's own visibility stays as it was.
            setVisibility(VISIBLE);
            imageView.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadCircle(imageView, coverImage);

            applyAspectRatio();
        } else {
            imageView.setVisibility(GONE);
        }

        updateCoverType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_video_button:
                playVideo();
                break;
            case R.id.iv_feed_item_image:
                openImage();
                break;
            case R.id.play_gif_button:
                playGif();
                break;
        }
    }

    void playGif() {
        // Reloads the same URL with the center-crop loader, then hides the GIF button and, if
        // clickable, lets the image open the gallery.
        ImageLoader.getInstance().loadCircleCenterCrop(imageView, getCoverImage());

        gifButton.setVisibility(GONE);
        if (clickable) imageView.setOnClickListener(this);
    }

    private enum CoverType {
        DEFAULT,
        GIF,
        VIDEO
    }
}
