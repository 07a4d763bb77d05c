/*
 * Compound view that lets the user attach one file and shows either an add prompt or the attached
 * item with its thumbnail, name, extension label and a delete button. Theme colours come from the
 * application's theme provider at construction, and the child views are looked up once in
 * onFinishInflate. setAttachment is the single place that switches between the two layouts, and
 * the delete button calls it with null, so getAttachment always matches what is on screen.
 */
package com.quaneto.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.payments.AttachmentDisplay;
import com.quaneto.attachment.Attachment;
import com.quaneto.files.list.FileIcons;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

public class AttachmentWidget extends LinearLayout {
    private LinearLayout itemContainer;
    private LinearLayout attachmentItem;
    private ImageView thumbnail;
    private TextView titleText;
    private TextView subtitleText;
    private TextView addText;
    private ImageView deleteButton;

    private Attachment attachment = null;
    private ThemeValues appConfig;

    public AttachmentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The application object must be a PositionInApplication; the theme is read once here and
        // not refreshed later.
        appConfig = ((PositionInApplication) context.getApplicationContext())
                .getThemeProvider()
                .getTheme();
        inflate(context, R.layout.attachment_widget, this);
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemContainer = findViewById(R.id.ll_feed_add_attachment);
        itemContainer.setBackgroundColor(Color.parseColor(appConfig.getCardBg()));
        addText = findViewById(R.id.tv_add_attachments);
        addText.setTextColor(Color.parseColor(appConfig.getTextReading()));
        attachmentItem = findViewById(R.id.attachment_item);
        thumbnail = findViewById(R.id.image);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subheader);
        deleteButton = findViewById(R.id.iv_attachment_delete);

        // Deleting only clears the widget; no listener is told, so callers read getAttachment to
        // see the change.
        deleteButton.setOnClickListener(view -> setAttachment(null));

        // Starts in the empty state: prompt visible, item and delete button hidden.
        setAttachment(null);
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
        if (attachment == null) {
            itemContainer.setVisibility(VISIBLE);
            attachmentItem.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            return;
        }
        AttachmentDisplay display = new AttachmentDisplay(attachment);
        // Without a URL the thumbnail is the type icon chosen by AttachmentDisplay; with one, the
        // loader builds a URL sized for the thumbnail view and loads it cropped to a circle.
        if (TextBlankUtils.isBlank(attachment.getUrl())) {
            thumbnail.setImageResource(display.getIconResource());
        } else {
            String url = ImageLoader.getInstance()
                    .buildUrlForView(thumbnail, attachment.getUrl(), false);
            ImageLoader.getInstance().loadCircle(thumbnail, url);
        }
        display.getMimeType();
        titleText.setText(attachment.getName());
        // The subtitle is a label derived from the extension in the file name, so a name ending in
        // ".pdf" shows the label FileIcons gives for that extension.
        subtitleText.setText(FileIcons.getExtensionLabel(attachment.getName()));
        itemContainer.setVisibility(GONE);
        attachmentItem.setVisibility(VISIBLE);
        deleteButton.setVisibility(VISIBLE);
    }

}
