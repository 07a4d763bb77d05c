/*
 * Edits an emergency feed item. setupViews binds the title, description, location, image, donation
 * and comment-blocking controls, wires the switches to write straight onto the shared entity, and
 * then fills the fields from that entity. validateInput trims the title and description and copies
 * them onto the entity before checking them, then checks the optional target radius against the
 * entity's coordinates. updateLocationTitle refreshes the location text and shows radius targeting
 * only when coordinates are known.
 */
package com.quaneto.feed.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.upload.UploadState;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.view.targetUsersByLocation.TargetUsersByLocationView;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;

public class EmergencyEditFragment extends BaseEditFragment {
    private EditText titleInput;
    private EditText descriptionInput;
    private TitleView locationTitleView;
    private TextInputLayout titleLayout, locationErrorLayout, descriptionLayout;
    private Switch donationsSwitch;
    private TargetUsersByLocationView targetUsersView;
    private Switch blockSwitch;

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // editNewImage, imageParent, coverPlaceholder and closeImage are inherited fields that the
        // base class uses for image handling.
        this.editNewImage = view.findViewById(R.id.iv_edit_new);
        this.titleLayout = view.findViewById(R.id.til_edit_title);
        this.titleInput = view.findViewById(R.id.et_edit_title);
        this.descriptionLayout = view.findViewById(R.id.til_edit_description);
        this.descriptionInput = view.findViewById(R.id.et_edit_description);
        this.locationTitleView = view.findViewById(R.id.ll_edit_location);
        this.locationErrorLayout = view.findViewById(R.id.ll_edit_location_error_layout);
        this.targetUsersView = view.findViewById(R.id.target_by_location_container);
        LinearLayout allowDonationsContainer = view.findViewById(R.id.ll_edit_allow_donations);

        view.findViewById(R.id.ll_edit_location).setOnClickListener(new SimpleClickListener());
        view.findViewById(R.id.ll_feed_add_links).setOnClickListener(new SimpleClickListener());
        view.findViewById(R.id.llAttachmentWidget).setOnClickListener(new SimpleClickListener());

        imageParent = view.findViewById(R.id.parent_img_edit);
        imageParent.setOnClickListener(new SimpleClickListener());
        coverPlaceholder = view.findViewById(R.id.cover_text_placeholder);

        closeImage = view.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new SimpleClickListener());

        donationsSwitch = view.findViewById(R.id.sw_edit_allow_donations);
        // The application context must be a PositionInApplication or this cast throws; its theme's
        // accent blue is a colour string parsed here.
        donationsSwitch.setTextColor(Color.parseColor(((com.quaneto.PositionInApplication) activity.getApplicationContext()).getThemeProvider().getTheme().getAccentBlue()));

        blockSwitch = view.findViewById(R.id.sw_edit_block);

        // The featured option is hidden for emergencies.
        view.findViewById(R.id.ll_edit_featured).setVisibility(View.GONE);

        // The switch is seeded before its listener is attached, so the initial value is not
        // written back through the listener.
        blockSwitch.setChecked(entity.isBlockComments());
        blockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            entity.setBlockComments(isChecked);
        });

        if (entity.getImageUrl() != null) {
            // Posting to the image view runs this after the current setup pass; the image is
            // fitted unless the entity is a VOD item.
            editNewImage.post(() -> {
                boolean fit = !StreamUtils.isVod(entity);
                showUploadState(UploadState.uploaded(entity.getImageUrl(), fit));
            });
        } else {
            showUploadState(UploadState.empty());
        }

        donationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                entity.setDonationAllowed(isChecked);
            }
        });

        // populateFields reads the entity into the views, so it runs after every view and listener
        // above is bound.
        setupCommonViews();
        populateFields();
    }

    @Override
    protected String getCategoryName() {
        // Returned to the base class as this editor's category name.
        return "Emergency";
    }

    @Override
    public void updateLocationTitle() {
        if (entity.getLocation().getCoordinates() == null) {
            locationTitleView.setText(Html.fromHtml("<b>" + entity.getLocation().getDisplayAddress(activity) + "</b><br>" + activity.getString(R.string.user_cant_navigate)));
            targetUsersView.setContentVisible(false);
        } else {
            locationTitleView.setText(entity.getLocation().getDisplayAddress(activity));
            targetUsersView.setContentVisible(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_emergency;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_simple_send;
    }

    @Override
    public boolean validateInput() {
        // The trimmed text is stored before any check, so the entity keeps it even when validation
        // fails.
        entity.setName(titleInput.getText().toString().trim());
        entity.setDescription(descriptionInput.getText().toString().trim());

        if (entity.getName().length() == 0) {
            titleInput.requestFocus();
            titleLayout.setError(activity.getString(R.string.name_cannot_be_empty));
            return false;
        }

        // Length is measured after trimming: a 141-character title fails, while 140 characters
        // pass.
        if (entity.getName().length() > 140) {
            titleInput.requestFocus();
            titleLayout.setError(activity.getString(R.string.name_cannot_be_longer_than_n, 140));
            return false;
        }

        // The title error is cleared only once both title checks pass.
        titleLayout.setError(null);

        if (TextUtils.isEmpty(entity.getDescription())) {
            descriptionInput.requestFocus();
            descriptionLayout.setError(activity.getString(R.string.please_fill_template, activity.getString(R.string.description).toLowerCase()));
            return false;
        }

        // Same pattern as the title, with the limit set by the base class's
        // MAX_DESCRIPTION_LENGTH.
        if (entity.getDescription().length() > BaseEditFragment.MAX_DESCRIPTION_LENGTH) {
            descriptionInput.requestFocus();
            descriptionLayout.setError(activity.getResources().getString(R.string.message_cannot_be_longer_than_n, BaseEditFragment.MAX_DESCRIPTION_LENGTH));
            return false;
        }

        descriptionLayout.setError(null);

        // The listener already keeps this flag in step, and this copies it once more so the entity
        // matches the switch at submit time.
        entity.setBlockComments(blockSwitch.isChecked());

        // A null radius skips targeting. A negative value is rejected, and any other value
        // requires coordinates on the entity.
        Double targetRadius = targetUsersView.getRadiusValue();
        if (targetRadius != null) {
            if (targetRadius < 0) {// a negative radius marks an invalid input
                targetUsersView.showError(TargetUsersByLocationView.InputError.valueNotValid);
                return false;
            }
            if (!entity.hasCoordinates()) {
                locationTitleView.requestFocus();
                locationErrorLayout.setError(activity.getString(R.string.field_cannot_be_empty));
                return false;
            }
        }
        // A null radius is stored too, which clears any radius saved earlier.
        entity.setRadius(targetRadius);
        return true;
    }

    public void populateFields() {
        FeedItem2 item = entity;

        if (entity.getLocation() != null) {
            locationTitleView.setText(entity.getLocation().getDisplayAddress(activity));
        }

        titleInput.setText(entity.getName());
        descriptionInput.setText(entity.getDescription());
        // An existing item (non-null id) keeps its saved donation flag, while a new item defaults
        // to allowed. The listener is already attached, so either value is also written to the
        // entity.
        if (item.id != null) {
            donationsSwitch.setChecked(item.isDonationAllowed());
        } else {
            donationsSwitch.setChecked(true);
        }

        // Radius targeting is visible only with coordinates, and a saved radius is put back into
        // the view.
        targetUsersView.setContentVisible(entity.hasCoordinates());
        if (entity.getRadius() != null) {
            targetUsersView.setRadiusValue(entity.getRadius());
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {

    }
}
