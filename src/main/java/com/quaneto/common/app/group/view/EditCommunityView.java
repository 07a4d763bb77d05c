/*
 * Contract the community edit presenter uses to drive the screen. Through it the presenter pushes
 * the community, location, cover upload state and visibility options, reports validation and
 * network errors, and asks the screen to start pickers or viewers or to finish with a result.
 */
package com.quaneto.common.app.group.view;

import com.google.android.gms.maps.model.LatLngBounds;
import com.quaneto.enums.Visibility;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.model.Address2;
import com.quaneto.upload.UploadState;
import com.quaneto.utils.SelectionState;

public interface EditCommunityView {

    void showEmptyNameError();

    void showNoInternet();

    void showCoverState(UploadState state);

    void setVisibilityType(Visibility type);

    void showLocation(Address2 displayAddress);

    void showCommunity(Community community);

    void openAttachments(FeedItem2 item);

    void showClosedOption(boolean showView, boolean select);

    void pickFiles(String[] mimeTypes);

    void showPrivateOption(boolean showView, boolean select);

    void startPlacePicker(LatLngBounds bounds);

    void showPublicOption(boolean showView, boolean select);

    void showDescriptionTooLong(int max);

    /**
     * Declared here so the presenter can request a menu refresh. An Activity implementation
     * already has this method.
     */
    void invalidateOptionsMenu();

    void finishWithResult(int resultCode);

    void showError(String error);

    void onLocationPermissionNeeded();

    void showTitleTooLong();

    void shareCommunity(String id);

    void openViewer(SelectionState state);
}
