/*
 * Runs the story editor, with a title, a description through a SmartLinkView, featured and
 * block-comments switches, a location row, a cover image and an optional link preview. setupViews
 * binds the views and listeners, then calls configureOrgSwitch and populateFields. validateInput
 * copies every field into feedItem before its checks. onLinkMatched fetches a preview through
 * LinkPreviewTask, and onDestroyView disposes that request.
 */
package com.quaneto.feed.edit;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.upload.UploadState;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.ui.view.smart_link_preview.SmartLinkDelegate;
import com.quaneto.ui.view.smart_link_preview.SmartLinkView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.model.linkpreview.LinkPreview;
import com.quaneto.usecase.model.linkpreview.interactor.LinkPreviewTask;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

public class StoryEditFragment extends BaseEditFragment implements SmartLinkDelegate {

    /**
     * Both switches update feedItem as they toggle, and validateInput copies their state again.
     */
    private Switch featuredSwitch;
    private Switch blockSwitch;
    private TitleView locationView;
    private EditText titleEdit;
    private EditText descriptionEdit;
    private TextInputLayout titleLayout;
    private SmartLinkView linkPreview;
    private LinkPreviewTask presenter;
    /**
     * Pending link-preview request, or null when none is running or after the view is destroyed.
     */
    private Disposable disposable;


    public StoryEditFragment(LinkPreviewTask presenter) {
        this.presenter = presenter;
    }

    /**
     * Requires feedItem to have a location. Without coordinates, the address is bold and a line
     * break and the "can't navigate" notice follow it, parsed with Html.fromHtml; with coordinates
     * only the plain address is shown.
     */
    @Override
    public void updateLocationTitle() {


        if (feedItem.getLocation().getCoordinates() == null) {


            locationView.setText(Html.fromHtml("<b>" + feedItem.getLocation().getDisplayAddress(activity)
                    + "</b>" + "<br>" + activity.getString(R.string.user_cant_navigate)));

        } else {
            locationView.setText(feedItem.getLocation().getDisplayAddress(activity));
        }
    }

    @Override
    public boolean validateInput() {
        // Every field is copied before any check, so feedItem reflects the form even when
        // validation fails.
        feedItem.setSmartLink(linkPreview.getSmartLinkData());
        feedItem.setDescription(linkPreview.getContentText());
        feedItem.setName(titleEdit.getText().toString().trim());
        feedItem.setFeatured(featuredSwitch.isChecked());
        feedItem.setBlockComments(blockSwitch.isChecked());
        // The title is trimmed above, so a title of only spaces has length 0 and fails here.
        if (feedItem.getName().length() == 0) {
            titleEdit.requestFocus();
            titleLayout.setError(activity.getString(R.string.name_cannot_be_empty));
            return false;
        }
        if (TextUtils.isEmpty(feedItem.getDescription())) {
            descriptionEdit.requestFocus();
            descriptionEdit.setError(activity.getResources().getString(R.string.message_cannot_be_empty));
            return false;
        }
        // The 140-character title limit: a 141-character title fails, while one of exactly 140
        // passes.
        if (feedItem.getName().length() > 140) {
            titleLayout.requestFocus();
            titleLayout.setError(activity.getString(R.string.name_cannot_be_longer_than_n, 140));
            return false;
        } else titleLayout.setError(null);

        // The description limit comes from the base class, and its error is shown on
        // descriptionLayout, not on descriptionEdit.
        if (feedItem.getDescription().length() > MAX_DESCRIPTION_LENGTH) {
            descriptionLayout.setError(activity.getString(R.string.message_cannot_be_longer_than_n, MAX_DESCRIPTION_LENGTH));
            return false;
        }
        return true;
    }

    @Override
    protected String getCategoryName() {
        // The category name is always "News" for stories.
        return "News";
    }

    /**
     * The location is set only when present, the description only when non-empty, and the preview
     * is reset to the stored smart link.
     */
    protected void populateFields() {
        if (feedItem.getLocation() != null) {
            locationView.setText(feedItem.getLocation().getDisplayAddress(activity));
        }
        titleEdit.setText(feedItem.getName());
        if (feedItem != null && !TextUtils.isEmpty(feedItem.getDescription())) {
            descriptionEdit.setText(feedItem.getDescription());
        }
        descriptionEdit.setHint(R.string.description);
        featuredSwitch.setChecked(feedItem.isFeatured());
        linkPreview.setData(feedItem.getSmartLink());
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        editNewImage = (ImageView) rootView.findViewById(R.id.iv_edit_new);

        titleLayout = (TextInputLayout) rootView.findViewById(R.id.til_edit_title);
        titleEdit = (EditText) rootView.findViewById(R.id.et_edit_title);
        linkPreview = (SmartLinkView) rootView.findViewById(R.id.smart_link_container);
        linkPreview.setSmartLinkDelegate(this);
        // The description editor lives inside the SmartLinkView, so it is looked up there.
        descriptionEdit = (EditText) linkPreview.findViewById(R.id.ed_link_preview);
        featuredSwitch = (Switch) rootView.findViewById(R.id.sw_edit_featured);
        blockSwitch = (Switch) rootView.findViewById(R.id.sw_edit_block);
        locationView = (TitleView) rootView.findViewById(R.id.ll_edit_location);
        // Each click target gets its own SimpleClickListener instance.
        rootView.findViewById(R.id.ll_edit_location).setOnClickListener(new SimpleClickListener());
        rootView.findViewById(R.id.ll_feed_add_links).setOnClickListener(new SimpleClickListener());
        rootView.findViewById(R.id.llAttachmentWidget).setOnClickListener(new SimpleClickListener());
        imageParent = (ViewGroup) rootView.findViewById(R.id.parent_img_edit);
        imageParent.setOnClickListener(new SimpleClickListener());
        coverPlaceholder = rootView.findViewById(R.id.cover_text_placeholder);
        closeImage = (ImageView) rootView.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new SimpleClickListener());
        // An existing image is shown through a post to editNewImage's queue, with a false second
        // argument for video or VOD items.
        if (feedItem.getImageUrl() != null) {
            editNewImage.post(new Runnable() {
                @Override
                public void run() {
                    final boolean isVideoOrVod = StreamUtils.isVod(feedItem);
                    showUploadState(UploadState.uploaded(feedItem.getImageUrl(), !isVideoOrVod));
                }
            });
        } else {
            showUploadState(UploadState.empty());
        }
        // The initial states are set before the listeners are attached, so no listener runs for
        // them.
        featuredSwitch.setChecked(feedItem.isFeatured());
        blockSwitch.setChecked(feedItem.isBlockComments());
        featuredSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                feedItem.setFeatured(isChecked);
            }
        });
        blockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                feedItem.setBlockComments(isChecked);
            }
        });
        // populateFields runs last, after every view it writes has been bound.
        configureOrgSwitch();
        populateFields();
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_story;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_simple_send;
    }

    @Override
    public void onLinkMatched(String url) {
        // Disposing the previous request keeps a stale URL's preview from replacing a newer one.
        if (disposable != null) {
            disposable.dispose();
        }
        presenter.setUrl(url);
        disposable = presenter.execute(new ResultConsumer<LinkPreview>() {
            @Override
            public void onNext(LinkPreview preview) {
                linkPreview.setData(preview);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView keeps a late preview result from reaching
        // linkPreview after the view is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    /**
     * No visibility handling is needed on this screen.
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {}

}
