/*
 * Compound view for a dependant's identification photo, switching between a required prompt and an
 * attached-photo row with avatar and file name. The root is clickable only while no photo is
 * shown: showAttachedPhoto removes that listener and the dismiss button restores it. Clicks are
 * forwarded to an optional PhotoClickListener, and errors appear through the embedded
 * TextInputLayout. bindPhoto fills the view from a PersonProfile in one call.
 */
package com.quaneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.usecase.model.membership.PersonProfile;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

public class DependantsPhotoView extends LinearLayout implements View.OnClickListener {

    AppCompatImageView dismissButton;
    private TextInputLayout errorLayout;
    RelativeLayout rootView;
    LinearLayout photoAttachedLayout;
    ImageView avatar;
    TextView requiredText;
    private TextView placeholderText;
    private TextView identificationTitle;
    private LinearLayout titleLayout;
    private PhotoClickListener photoClickListener;

    public DependantsPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the flag that lets a LinearLayout skip its own drawing pass.
        setWillNotDraw(false);
        // Children are inflated and found in the constructor, so every setter works right after
        // creation.
        inflateLayout(context);
        bindViews();
    }

    private void bindViews() {
        placeholderText = findViewById(R.id.tv_dependant_ph);
        identificationTitle = findViewById(R.id.tv_identification_photo_title);
        errorLayout = findViewById(R.id.ti_error_layout);
        final AppCompatImageView clickHandler = findViewById(R.id.image_photo);

        photoAttachedLayout = findViewById(R.id.ll_photo_attached_layout);
        avatar = findViewById(R.id.iv_avatar);
        requiredText = findViewById(R.id.tv_required);
        titleLayout = findViewById(R.id.ll_title);

        dismissButton = findViewById(R.id.aciv_dismiss_photo);
        dismissButton.setOnClickListener(this);
        rootView = findViewById(R.id.root_view);
        rootView.setOnClickListener(this);
    }

    public void showAttachedPhoto() {
        // The listener is removed at once while the visibility switch runs 100 ms later, so root
        // clicks in that gap are already ignored.
        rootView.setOnClickListener(null);
        // The explicit requestLayout and invalidate make the newly visible row measure and draw
        // after the posted switch.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requiredText.setVisibility(GONE);
                photoAttachedLayout.setVisibility(VISIBLE);
                identificationTitle.setVisibility(GONE);
                photoAttachedLayout.requestLayout();
                photoAttachedLayout.invalidate();
            }
        }, 100);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismissing restores the empty look and placeholder avatar, re-enables the root
            // click, and only then tells the optional listener.
            case R.id.aciv_dismiss_photo:
                avatar.setImageResource(R.drawable.ic_placeholder_user);
                photoAttachedLayout.setVisibility(GONE);
                requiredText.setVisibility(VISIBLE);
                identificationTitle.setVisibility(VISIBLE);
                requiredText.setText(R.string.required);
                titleLayout.requestLayout();
                titleLayout.invalidate();
                rootView.setOnClickListener(this);
                if (photoClickListener != null) photoClickListener.onPhotoRemoved();
                break;
            case R.id.root_view:
                // Root clicks only arrive while no photo is attached, because showAttachedPhoto
                // detaches this listener.
                if (photoClickListener != null) {
                    photoClickListener.onRootClicked();
                }
                break;
        }
    }

    public void setError(String error) {
        // Passing null removes the error, which is what clearError does.
        errorLayout.setError(error);
    }


    public void setName(String name) {
        // The shown name is the given name plus ".jpg", so "child" becomes "child.jpg"; a name
        // StringUtils.isEmpty2 treats as empty leaves the previous text.
        if (!StringUtils.isEmpty2(name))
            placeholderText.setText(name + ".jpg");
    }

    public void setPhotoViewClick(PhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;


    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_dependant_photo, this, true);
    }

    public void bindPhoto(PersonProfile profile) {
        // The row switch is only scheduled here, while name and image are set at once; the profile
        // must be non-null.
        showAttachedPhoto();
        setName(profile.getName());
        loadPhoto(profile.getPhotoLink());
    }

    public void clearError() {
        errorLayout.setError(null);
    }

    public void loadPhoto(String link) {
        // The link is loaded into the avatar cropped to a circle.
        ImageLoader.getInstance().loadCircle(avatar, link);
    }

    public interface PhotoClickListener {
        void onRootClicked();

        void onPhotoRemoved();
    }

}
