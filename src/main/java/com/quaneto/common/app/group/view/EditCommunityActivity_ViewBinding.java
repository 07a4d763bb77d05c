/*
 * Connects the activity's widget fields and click handlers to views in the layout, and releases
 * them again. The constructor finds each required view in source, casts it to the field's type and
 * stores it on the target. For clickable views it also keeps the view in a private field and
 * attaches a DebouncingOnClickListener that calls the matching activity method. unbind clears the
 * target's fields, removes every listener it set and drops the kept views. A second call to unbind
 * throws IllegalStateException.
 */
package com.quaneto.common.app.group.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneto.common.view.components.TitleView;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

public class EditCommunityActivity_ViewBinding implements Unbinder {

    private EditCommunityActivity target;

    /**
     * Views that received a click listener, kept so that unbind can remove it. The add-links row,
     * the attachment widget and parent_img_edit are held only here, because the activity has no
     * fields for them.
     */
    private View locationView;
    private View publicView;
    private View closedView;
    private View privateView;
    private View closeIconView;
    private View playVideoView;
    private View editCoverView;
    private View addLinksView;
    private View attachmentView;
    private View parentImgEditView;

    public EditCommunityActivity_ViewBinding(EditCommunityActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type makes each findRequired call throw, with the quoted
        // field or method description in the message, so a layout mismatch fails as soon as
        // binding runs.
        target.title = Utils.findRequiredViewAsType(source, R.id.et_edit_title, "field 'title'", EditText.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.et_edit_description, "field 'description'", EditText.class);
        View view;
        // The location row is both a field, cast to TitleView, and a click target.
        view = Utils.findRequiredView(source, R.id.ll_edit_location, "field 'locationTitleView' and method 'onEditLocationClick'");
        target.locationTitleView = Utils.castView(view, R.id.ll_edit_location, "field 'locationTitleView'", TitleView.class);
        locationView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one
        // tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditLocationClick(v);
            }
        });
        // All three visibility rows share onVisibilityTypeClick, which tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.rl_edit_public, "field 'rlPublicContainer' and method 'onVisibilityTypeClick'");
        target.rlPublicContainer = Utils.castView(view, R.id.rl_edit_public, "field 'rlPublicContainer'", RelativeLayout.class);
        publicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVisibilityTypeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_closed, "field 'rlClosedContainer' and method 'onVisibilityTypeClick'");
        target.rlClosedContainer = Utils.castView(view, R.id.rl_edit_closed, "field 'rlClosedContainer'", RelativeLayout.class);
        closedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVisibilityTypeClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_private, "field 'rlPrivateContainer' and method 'onVisibilityTypeClick'");
        target.rlPrivateContainer = Utils.castView(view, R.id.rl_edit_private, "field 'rlPrivateContainer'", RelativeLayout.class);
        privateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVisibilityTypeClick(v);
            }
        });
        target.radioButtonPublic = Utils.findRequiredViewAsType(source, R.id.rb_edit_public, "field 'radioButtonPublic'", RadioButton.class);
        target.radioButtonPrivate = Utils.findRequiredViewAsType(source, R.id.rb_edit_private, "field 'radioButtonPrivate'", RadioButton.class);
        target.radioButtonClosed = Utils.findRequiredViewAsType(source, R.id.rb_edit_closed, "field 'radioButtonClosed'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iconClose' and method 'onRemoveCoverClick'");
        target.iconClose = Utils.castView(view, R.id.iv_close, "field 'iconClose'", ImageView.class);
        closeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveCoverClick(v);
            }
        });
        target.imgProgress = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'imgProgress'", ProgressBar.class);
        // Stored as a plain View because no cast is needed.
        target.coverPlaceholder = Utils.findRequiredView(source, R.id.cover_text_placeholder, "field 'coverPlaceholder'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_edit_new, "field 'imageView'", ImageView.class);
        // The play button is also a plain View. Its handler takes no argument, so the clicked view
        // is not passed on.
        view = Utils.findRequiredView(source, R.id.play_video_button, "field 'playVideoButton' and method 'onPlayVideoClick'");
        target.playVideoButton = view;
        playVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayVideoClick();
            }
        });
        target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", NoInternetView.class);
        view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onEditCoverClick'");
        target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
        editCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditCoverClick(v);
            }
        });
        // The links and attachment rows are bound only for their clicks, and their handlers
        // receive no view.
        view = Utils.findRequiredView(source, R.id.ll_feed_add_links, "method 'onAddLinksClick'");
        addLinksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddLinksClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llAttachmentWidget, "method 'onAddAttachmentClick'");
        attachmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddAttachmentClick();
            }
        });
        // Tapping the cover container calls onAttachCoverClick, which hands off to the presenter's
        // requestLocationPermission.
        view = Utils.findRequiredView(source, R.id.parent_img_edit, "method 'onAttachCoverClick'");
        parentImgEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttachCoverClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read and then set to null first, so a repeated unbind hits the null check and
        // throws instead of clearing the fields twice.
        EditCommunityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.description = null;
        target.locationTitleView = null;
        target.rlPublicContainer = null;
        target.rlClosedContainer = null;
        target.rlPrivateContainer = null;
        target.radioButtonPublic = null;
        target.radioButtonPrivate = null;
        target.radioButtonClosed = null;
        target.iconClose = null;
        target.imgProgress = null;
        target.coverPlaceholder = null;
        target.imageView = null;
        target.playVideoButton = null;
        target.noInternetView = null;
        target.tvEdit = null;

        // Removing the listeners stops the kept views from calling into the activity after
        // unbinding.
        locationView.setOnClickListener(null);
        locationView = null;
        publicView.setOnClickListener(null);
        publicView = null;
        closedView.setOnClickListener(null);
        closedView = null;
        privateView.setOnClickListener(null);
        privateView = null;
        closeIconView.setOnClickListener(null);
        closeIconView = null;
        playVideoView.setOnClickListener(null);
        playVideoView = null;
        editCoverView.setOnClickListener(null);
        editCoverView = null;
        addLinksView.setOnClickListener(null);
        addLinksView = null;
        attachmentView.setOnClickListener(null);
        attachmentView = null;
        parentImgEditView.setOnClickListener(null);
        parentImgEditView = null;
    }
}
