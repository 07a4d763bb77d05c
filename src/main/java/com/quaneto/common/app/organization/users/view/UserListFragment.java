/*
 * Shows an organization's members. The presenter loads them and hands them to showUsers, which
 * fills the adapter, and tapping a row passes the member's id to the host UserListActivity. The
 * presenter and adapter are injected in setupComponent through the activity's component, and
 * mRecyclerView is bound by ButterKnife in initViews; initData uses all three, so both steps must
 * run first. initData reads an optional organization id, attaches this view, sets the query, wires
 * up the list and calls reload. The presenter's start, stop and unsubscribe calls follow the
 * fragment's listening and clearing hooks.
 */
package com.quaneto.common.app.organization.users.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quaneto.common.view.BaseFragment;
import com.quaneto.app.feature.members.ui.model.MemberProfile;
import com.quaneto.app.feature.members.ui.presenter.OrgUsersPresenter;
import com.quaneto.helpers.UiHelpers;
import com.sarcs.members.R;

import java.util.List;

public class UserListFragment extends BaseFragment<UserListActivity> implements UserListView, OrganizationUserAdapter.OnOrganizationUserClickListener {
    RecyclerView mRecyclerView;

    OrgUsersPresenter presenter;
    OrganizationUserAdapter adapter;

    public static UserListFragment newInstance() {
        return new UserListFragment();
    }

    /**
     * Stores the id under the key that initData reads back.
     */
    public static UserListFragment newInstanceForOrganization(String organisationId) {
        UserListFragment fragment = new UserListFragment();
        Bundle extras = new Bundle();
        extras.putString("EXTRA_ORGANIZATION_ID", organisationId);
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.company_members);

        Bundle extras = getArguments();
        // Without arguments, as when created by newInstance, the query stays an empty string.
        String organisationId = "";
        if (null != extras) {
            organisationId = extras.getString("EXTRA_ORGANIZATION_ID");
        }
        // The view is attached before the query is set and reload is called, so loaded results
        // have a view to reach.
        presenter.attachView(this);
        presenter.setSearchQuery(organisationId);
        enableUpNavigation();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        mRecyclerView.setAdapter(adapter);

        presenter.reload();
        // Set after reload; the adapter reads the listener only at click time, so rows bound
        // earlier still forward taps.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showUsers(List<MemberProfile> users) {
        // setUsers does not notify, so a full refresh is triggered here.
        adapter.setUsers(users);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void clearViews() {
        // Drops the presenter's subscriptions when the views are cleared.
        presenter.unsubscribe();
    }

    @Override
    protected void stopListening() {
        presenter.onStop();
    }

    @Override
    protected void startListening() {
        presenter.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_toolbar_rv;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void setupComponent(UserListActivity activity) {
        activity.createComponent().injectUserList(this);
    }

    @Override
    protected void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    public void onUserClick(MemberProfile user) {
        // getBaseActivity is typed as UserListActivity by the generic parameter, so the host's
        // onUserSelected is called with no cast.
        getBaseActivity().onUserSelected(user.getId());
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        // No menu items are handled here.
        return false;
    }

}
