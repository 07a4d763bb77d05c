/*
 * Edits an announcement feed item and sends it. setupViews binds the location title, the
 * target-radius view and the content input. validateInput checks the text and the optional radius,
 * then copies them onto the shared entity. submit runs the injected request with that entity and
 * an endpoint read from the feed type's resources. Success closes the host activity, and failure
 * hides progress and shows a readable error message; both callbacks first check that an activity
 * is still attached.
 */
package com.quaneto.feed.edit;

import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.announcement.request.CreateAnnouncementRequest;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.activity.ModifyEntityActivity;
import com.quaneto.ui.view.targetUsersByLocation.TargetUsersByLocationView;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

public class AnnouncementEditFragment extends BaseEditFragment {
    private EditText contentInput;
    private TextInputLayout locationErrorLayout;
    private TitleView locationTitleView;
    private Disposable disposable;
    private TargetUsersByLocationView targetUsersView;
    /**
     * Injected through the constructor; submit hands it the entity and endpoint before each
     * execution.
     */
    private final CreateAnnouncementRequest<FeedItem2> entityUseCase;

    public AnnouncementEditFragment(CreateAnnouncementRequest<FeedItem2> useCase) {
        this.entityUseCase = useCase;
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_items_announucement;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_simple_send;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        locationTitleView = view.findViewById(R.id.ll_edit_location);
        // Taps on the location row go to the base class's shared SimpleClickListener.
        view.findViewById(R.id.ll_edit_location).setOnClickListener(new SimpleClickListener());
        locationErrorLayout = view.findViewById(R.id.ll_edit_location_error_layout);

        targetUsersView = view.findViewById(R.id.target_by_location_container);
        contentInput = view.findViewById(R.id.et_announcement_content);
    }

    @Override
    public void updateLocationTitle() {
        // Without coordinates the address is shown in bold with a second line saying users can't
        // navigate to it, and radius targeting is hidden because a radius needs a point.
        if (entity.getLocation().getCoordinates() == null) {
            locationTitleView.setText(Html.fromHtml("<b>" + entity.getLocation().getDisplayAddress(activity) + "</b><br>" + activity.getString(R.string.user_cant_navigate)));
            targetUsersView.setContentVisible(false);
        } else {
            locationTitleView.setText(entity.getLocation().getDisplayAddress(activity));
            targetUsersView.setContentVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    public void submit() {
        if (validateInput()) {
            setProgressVisible(true);
            // A request starts only when no disposable is held or the held one has finished.
            if (disposable == null || disposable.isDisposed()) {
                // The endpoint comes from the resources of the entity's feed type and is cast to
                // String, so that field must hold a string.
                entityUseCase.setAnnouncement(entity, (String) new FeedTypeResources(entity.getType())
                        .readField(FeedTypeResources.FeedTypeField.ENDPOINT));

                entityUseCase.execute(() -> {
                    setProgressVisible(false);
                    if (hasActivity()) {
                        activity.finish();
                    }
                }, e -> {
                    // Both the progress overlay and the activity's own progress indicator are
                    // cleared before the error is mapped to a message.
                    setProgressVisible(false);
                    if (hasActivity()) {
                        ((ModifyEntityActivity) activity).hideProgress();
                        String message = ErrorMessages.getErrorMessage(activity, e);
                        ErrorDispatcher.getInstance(activity).showMessage(message);
                    }
                });
            }
        }
    }

    @Override
    public boolean validateInput() {
        // Whitespace-only text counts as empty because it is trimmed first.
        if (contentInput.getText().toString().trim().isEmpty()) {
            ErrorDispatcher.getInstance(activity).showError(R.string.please_fill_in_required_fields);
            return false;
        }

        // A null radius means no location targeting and skips both checks. A negative value is
        // rejected. Any other radius, including 0, also needs the entity to have coordinates.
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
        // The entity changes only after every check passes, so a failed validation leaves its
        // radius and message as they were.
        entity.setRadius(targetRadius);
        entity.setMessage(contentInput.getText().toString().trim());
        return true;
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {

    }

    /**
     * Progress changes are ignored when the host is any other activity type.
     */
    private void setProgressVisible(boolean visible) {
        if (activity instanceof ModifyEntityActivity) {
            ((ModifyEntityActivity) this.activity).setProgressShown(this, visible);
        }
    }

    private boolean hasActivity() {
        return activity != null;
    }
}
