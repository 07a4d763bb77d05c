/*
 * Receives pages from the attendees pager on behalf of AttendeesPresenter. Each page is posted to
 * the presenter's LiveData, which the presenter observes to update the list. An error hides the
 * loading indicator and passes the throwable to the view.
 */
package com.quaneto.ui.fragment.event_attendees;

import com.quaneto.usecase.ResultConsumer;
import com.quaneto.event.api.UserPage;

class AttendeesLoadObserver extends ResultConsumer<UserPage> {

    final AttendeesPresenter presenter;

    AttendeesLoadObserver(AttendeesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserPage userPage) {
        // postValue delivers on the main thread. If several pages are posted before delivery, only
        // the latest reaches the observer.
        presenter.attendees.postValue(userPage);
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
        presenter.view.onError(throwable);
    }
}
