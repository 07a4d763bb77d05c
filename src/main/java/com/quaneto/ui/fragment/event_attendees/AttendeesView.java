/*
 * Calls AttendeesPresenter makes to reset and fill the attendee list, show or hide the paging
 * indicator, show the empty state, toggle paging and report errors. EventAttendeesFragment
 * implements it.
 */
package com.quaneto.ui.fragment.event_attendees;

import com.quaneto.event.api.UserProfile;

import java.util.List;

public interface AttendeesView {

    void clearItems();

    void showEmptyState();

    void onError(Throwable throwable);

    void hideLoading();

    void setPaginationEnabled(boolean hasMore);

    void showLoading();

    void addItems(List<UserProfile> attendees);

}
