/*
 * Loads users for a search query through LocationListRequest and shows them on an attached
 * UserListView. Callers attach a view and set the query before reload, because loadUsers hands the
 * current view to a new callback and passes the stored query to the request. Results are mapped
 * into MemberProfile items for the view, and errors become a message on it.
 */
package com.quaneto.app.feature.members.ui.presenter;

import com.quaneto.mvp.ErrorMessages;
import com.quaneto.mvp.ViewObserver;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.common.app.organization.users.view.UserListView;
import com.quaneto.organization.request.LocationListRequest;
import com.quaneto.orm.feed.UserProfile;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class OrgUsersPresenter implements Taggable<UserListView> {

    /**
     * Package-private so OrgUsersPresenterMembersInjector can assign them; both must be set before
     * reload runs.
     */
    MemberProfileMapper mapper;
    LocationListRequest interactor;

    private UserListView view;
    private String searchQuery;

    /**
     * Starts as an already disposed handle, so unsubscribe has no effect before the first load.
     */
    private Disposable subscription = Disposables.disposed();

    public void attachView(UserListView view) {
        this.view = view;
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void unsubscribe() {
        subscription.dispose();
    }

    private void loadUsers(String query) {
        interactor.setQuery(query);
        // The handle from execute is kept so that a later unsubscribe disposes this request.
        subscription = interactor.execute(new UsersCallback(view));
    }

    public void reload() {
        loadUsers(searchQuery);
    }

    private class UsersCallback extends ViewObserver<UserListView, List<UserProfile>> {

        UsersCallback(UserListView view) {
            super(view);
        }

        @Override
        public void onUserError(Throwable e) {
            view.hideProgress();
            view.showMessage(ErrorMessages.getErrorMessage(view.getHostContext(), e));
        }

        @Override
        public void onNext(List<UserProfile> items) {
            view.hideProgress();
            view.showUsers(mapper.toDataList(items));
        }
    }

}
