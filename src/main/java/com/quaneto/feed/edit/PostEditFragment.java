/*
 * Runs the post editor: setupViews binds the views, then loadSelectedGroup resolves the target
 * community from the caches and refreshes the description hint and the organization switch, and
 * subscribeToAvatar shows the current user's avatar. The SmartLinkView calls onLinkMatched when it
 * sees a URL, and the LinkPreviewTask result is pushed back into that view. Picking another group
 * goes through startActivityForResult with request code 4242, and onActivityResult re-runs the
 * hint and switch setup for the new target. validateInput copies the link preview's text and link
 * into feedItem before checking them, and releaseSubscriptions disposes both Rx subscriptions.
 */
package com.quaneto.feed.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.upload.UploadState;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.cache.ContactCache;
import com.quaneto.cache.MediaCache;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.permission.PermissionManager;
import com.quaneto.ui.view.smart_link_preview.SmartLinkDelegate;
import com.quaneto.ui.view.smart_link_preview.SmartLinkView;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.linkpreview.LinkPreview;
import com.quaneto.usecase.model.linkpreview.interactor.LinkPreviewTask;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StreamUtils;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PostEditFragment extends BaseEditFragment implements View.OnClickListener, SmartLinkDelegate {

    /**
     * Community the post targets, or null when posting to followers; configureOrgSwitch reads it,
     * and getDisplayName returns its name.
     */
    private Community selectedGroup;
    /**
     * Last item returned by the group picker; it is passed back into the picker intent on the next
     * click.
     */
    private FeedItem2 selectedItem;
    private TextView groupNameView;
    private ImageView avatarView;
    private EditText descriptionEdit;
    private SmartLinkView linkPreview;
    /**
     * Starts already disposed, so releaseSubscriptions skips it if subscribeToAvatar returned
     * before subscribing.
     */
    private Disposable avatarSubscription = Disposables.disposed();
    /**
     * Null until the first link match; each new match disposes the previous request.
     */
    private Disposable previewSubscription;
    private LinkPreviewTask presenter;

    public PostEditFragment(LinkPreviewTask presenter) {
        this.presenter = presenter;
    }

    /**
     * Fills the editor only with a non-empty stored description, so an empty draft does not clear
     * typed text. The hint is the "write post to" string, a space, then whatever groupNameView
     * currently shows. It also resets the preview to feedItem's stored smart link, so feedItem
     * must be non-null when this runs.
     */
    private void refreshDescriptionHint() {
        if (feedItem != null && !TextUtils.isEmpty(feedItem.getDescription())) {
            descriptionEdit.setText(feedItem.getDescription());
        }
        descriptionEdit.setHint(activity.getString(R.string.write_post_to)
                + " " + groupNameView.getText());
        linkPreview.setData(feedItem.getSmartLink());
    }

    /**
     * Takes the member repository and both schedulers from the activity's AppComponent, which
     * requires the activity to be a BaseActivity. loadRecords runs on the thread executor and
     * delivers to the post-execution scheduler, where the avatar is drawn.
     */
    private void subscribeToAvatar() {
        final AppComponent component = ((BaseActivity) activity).getAppComponent();
        final PhoneNumberApi api = component.memberRepository();
        final ThreadExecutor executor = component.threadExecutor();
        final PostExecutionThread exec = component.postExecutionThread();

        Context context = activity != null ? activity.getApplicationContext() : null;
        if (context == null) {
            return;
        }
        avatarSubscription = api.loadRecords().subscribeOn(Schedulers.from(executor))
                .observeOn(exec.getScheduler())
                .subscribe((Consumer<UserProfile>) user -> {
                    // The profile arrives asynchronously, so the activity may have finished by
                    // then; drawing is skipped in that case.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    ImageLoader.getInstance().loadCircleWithPlaceholder(avatarView, user.getAvatar(),
                            R.drawable.ic_placeholder_user);
                }, Throwable::printStackTrace);
    }

    /**
     * The label is "Public" when the item has no community id and "Group" otherwise.
     */
    @Override
    protected void trackCreate(FeedItem2 item) {
        GoogleAnalyticsTracker.getInstance().sendEventWithLabel("General", "General", "WritePost",
                item.getCommunityId() == null ? "Public" : "Group");
    }

    @Override
    public void configureOrgSwitch() {

        orgSwitch = (Switch) rootView.findViewById(R.id.sw_edit_org);
        orgSwitchDescription = (TextView) rootView.findViewById(R.id.tv_edit_org);
        orgSwitchTitle = (TextView) rootView.findViewById(R.id.tv_switch_text);
        ViewGroup switchParent = (ViewGroup) rootView.findViewById(R.id.feed_as_org_parent_container);
        // The container is shown first, so each call decides visibility again from scratch after a
        // group change.
        switchParent.setVisibility(View.VISIBLE);
        // Any exception here hides the switch, including the NullPointerException raised when
        // selectedGroup is null.
        try {
            Organization org = selectedGroup.getOrganization();
            // Creating as the organization is checked against the group's UI actions, while the
            // update branch below checks the post's own UI actions.
            if (org != null && PermissionManager.getInstance().hasChildAction(selectedGroup.getUiActions(), "Post", "CREATE_AS_ORG")) {
                orgSwitchTitle.setText(activity.getResources().getString(R.string.as_organization_title, org.getName()));
                orgSwitchDescription.setText(activity.getResources().getString(R.string.as_organization_description, org.getName()));
                orgSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        feedItem.setPostAsOrganization(isChecked);
                    }
                });
                // The listener is attached before setChecked, so the initial state goes through
                // the same path as a user toggle.
                orgSwitch.setChecked(feedItem.isPostAsOrganization());
            } else if (org != null && PermissionManager.getInstance().hasAction(feedItem.getUiActions(), "UPDATE_AS_ORG")) {
                orgSwitchTitle.setText(activity.getResources().getString(R.string.as_organization_update_title, org.getName()));
                orgSwitchDescription.setText(activity.getResources().getString(R.string.as_organization_description, org.getName()));
                orgSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        feedItem.setPostAsOrganization(isChecked);
                    }
                });
                orgSwitch.setChecked(feedItem.isPostAsOrganization());
            } else {
                switchParent.setVisibility(View.GONE);
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            switchParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void releaseSubscriptions() {
        // The base class releases its own subscriptions first; both fields are then disposed and
        // nulled so a later call does nothing.
        super.releaseSubscriptions();

        if (avatarSubscription != null && !avatarSubscription.isDisposed()) {
            avatarSubscription.dispose();
        }
        if (previewSubscription != null && !previewSubscription.isDisposed()) {
            previewSubscription.dispose();
        }
        previewSubscription = null;
        avatarSubscription = null;
    }

    @Override
    public boolean validateInput() {
        // The SmartLinkView owns the text and link, so they are copied into feedItem before
        // validation; a failed check still leaves feedItem updated.
        feedItem.setSmartLink(linkPreview.getSmartLinkData());
        feedItem.setDescription(linkPreview.getContentText());
        // Empty text is accepted only when a link preview is attached. For example, blank text
        // with a link passes, and blank text without one shows the empty-message error.
        if (TextBlankUtils.isBlank(feedItem.getDescription()) && linkPreview.getSmartLinkData() == null) {
            descriptionEdit.setError(activity.getResources().getString(R.string.message_cannot_be_empty));
            return false;

        }
        if (feedItem.getDescription().length() > MAX_DESCRIPTION_LENGTH) {
            descriptionEdit.setError(activity.getResources().getString(R.string.message_cannot_be_longer_than_n, MAX_DESCRIPTION_LENGTH));
            return false;
        }
        else if (feedItem.getDescription().length() > MAX_DESCRIPTION_LENGTH) {
            descriptionEdit.setError(activity.getResources().getString(R.string.message_cannot_be_longer_than_n, MAX_DESCRIPTION_LENGTH));
            return false;
        } else {
            // Clears an earlier error once the input passes.
            descriptionEdit.setError(null);
        }

        return true;
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {

            // Tapping the avatar opens the user's profile; the group row and the group name both
            // open the group picker.
            case R.id.avatar:
                activity.startActivity(IntentFactory.profileDetailsIntent(activity));
                break;
            case R.id.ll_edit_post_to:
            case R.id.tv_selected_group_name:
                // 4242: request code for picking the group to post to
                activity.startActivityForResult(IntentFactory.selectPostGroupIntent(activity, selectedItem), 4242);
                break;
        }
    }


    /**
     * Looks the community id up in ContactCache first; if that misses, it looks in MediaCache and
     * wraps the FeedItem2 in a Community. With a blank id, selectedGroup and the name view keep
     * their values. The hint and the switch are refreshed in every case.
     */
    public void loadSelectedGroup() {

        if (!TextBlankUtils.isBlank(feedItem.getCommunityId())) {
            selectedGroup = ContactCache.getInstance(activity).getById(feedItem.getCommunityId());
            if (selectedGroup == null) {
                FeedItem2 feedItem3 = MediaCache.getInstance(activity).getById(feedItem.getCommunityId());
                if (feedItem3 != null) {
                    selectedGroup = new Community(feedItem3);
                    // The name is set only when the group was found, and it is trimmed of
                    // surrounding whitespace.
                    groupNameView.setText(selectedGroup.getName().trim());
                }
            } else {
                if (!TextBlankUtils.isBlank(selectedGroup.getName())) {
                    groupNameView.setText(selectedGroup.getName().trim());
                }
            }
        }
        refreshDescriptionHint();

        configureOrgSwitch();
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        editNewImage = (ImageView) rootView.findViewById(R.id.iv_edit_new);
        // The description editor lives inside the SmartLinkView, so it is looked up there and not
        // in rootView.
        rootView.findViewById(R.id.avatar_editor_container).setVisibility(View.GONE);

        linkPreview = (SmartLinkView) rootView.findViewById(R.id.smart_link_container);
        linkPreview.setVisibility(View.VISIBLE);
        linkPreview.setSmartLinkDelegate(this);
        descriptionEdit = (EditText) linkPreview.findViewById(R.id.ed_link_preview);

        SimpleClickListener listener = new SimpleClickListener();
        rootView.findViewById(R.id.llAttachmentWidget).setOnClickListener(listener);
        rootView.findViewById(R.id.ll_feed_add_links).setOnClickListener(listener);


        groupNameView = (TextView) rootView.findViewById(R.id.tv_selected_group_name);
        groupNameView.setOnClickListener(this);
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        avatarView.setOnClickListener(this);
        View groupSelect = rootView.findViewById(R.id.ll_edit_post_to);
        groupSelect.setOnClickListener(this);
        if (feedItem.getImageUrl() != null) {
            // An existing image is shown through a post to editNewImage's message queue. For video
            // or VOD items, isVod makes the second argument false.
            editNewImage.post(() -> {
                        final boolean isVideoOrVod = StreamUtils.isVod(feedItem);
                        showUploadState(UploadState.uploaded(feedItem.getImageUrl(), !isVideoOrVod));
                    }
            );
        } else {
            showUploadState(UploadState.empty());
        }
        // An item that already has a community id cannot be retargeted, so the selector row is
        // hidden.
        if (!TextBlankUtils.isBlank(feedItem.getCommunityId())) {
            groupSelect.setVisibility(View.GONE);
        }
        // Must run after groupNameView is bound above, because it writes the group name and the
        // hint.
        loadSelectedGroup();
        subscribeToAvatar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with the picker's request code 4242 is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4242) {
                FeedItem2 item = (FeedItem2) data.getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
                selectedItem = item;
                // A null item means the followers feed, so the community id is cleared and the
                // name shows "your followers".
                selectedGroup = item != null ? new Community(item) : null;
                if (item != null) {
                    groupNameView.setText(item.getName().trim());
                    feedItem.setCommunityId(item.id);
                } else {
                    groupNameView.setText(R.string.your_followers);
                    feedItem.setCommunityId(null);
                }
                groupNameView.setError(null);
                // The current preview is saved into feedItem first, because refreshDescriptionHint
                // resets the view to feedItem's stored smart link.
                feedItem.setSmartLink(linkPreview.getSmartLinkData());
                refreshDescriptionHint();
                configureOrgSwitch();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_post;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_simple_send;
    }

    @Override
    public String getDisplayName() {
        // Falls back to the base name when no group is selected.
        if (selectedGroup != null) {
            return selectedGroup.getName();
        } else return super.getDisplayName();
    }

    @Override
    public void onLinkMatched(String url) {
        // Disposing the previous request keeps an older URL's result from overwriting a newer
        // preview.
        if (previewSubscription != null) {
            previewSubscription.dispose();
        }
        // The task is shared, so the URL must be set before execute.
        presenter.setUrl(url);
        previewSubscription = presenter.execute(new ResultConsumer<LinkPreview>() {
            @Override
            public void onNext(LinkPreview preview) {
                linkPreview.setData(preview);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * No visibility handling is needed on this screen.
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {}

    /**
     * Posts have no location title to update.
     */
    @Override
    public void updateLocationTitle() {}

}
