/*
 * Confirmation screen that lists the users in the SelectedUsers singleton, all marked as selected.
 * onDeselected removes a user from that shared selection and updates the send button's enabled
 * state and tint, and the search box filters the remaining selection by name locally. The send
 * button logs an analytics event and asks the injected presenter to submit. On success, onInvited
 * hands the users and community back to the calling activity and clears the selection. The
 * presenter is injected in onAttach, attached at the end of onViewCreated and detached in
 * onDestroy.
 */
package com.quaneto.ui.fragment.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.quaneto.utils.ViewUtils;
import com.quaneto.app.BaseApplication;
import com.quaneto.di.fragment2.FragmentComponentImpl;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.analytics.event2.InviteEvent;
import com.quaneto.cache.SelectedUsers;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.adapter.ShareListAdapter;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class InviteConfirmFragment extends BaseFragment
        implements SelectionListener<Member>, View.OnClickListener, SearchView.OnQueryTextListener, InviteConfirmView {

    private EmptyRecyclerView recyclerView;
    private ShareListAdapter adapter;
    private Button confirmButton;

    /**
     * Size of the selection, captured once in onViewCreated.
     */
    private int selectedCount = 0;

    /**
     * Requires community, which onViewCreated sets; the presenter reads this value when it sends.
     */
    @Override
    public String getCommunityId() {
        return community.id;
    }

    /**
     * Package-private so InviteConfirmMembersInjector can assign it.
     */
    InviteConfirmPresenter presenter;
    private Community community;
    private SearchView searchView;

    /**
     * The enabled state and the tint both follow whether anything is still selected; SRC mode
     * makes the theme colour replace the background's own colours.
     */
    private void updateSelectionState() {
        boolean hasSelectedUsers
                = SelectedUsers.getInstance().hasSelectedUsers();
        confirmButton.setEnabled(hasSelectedUsers);
        confirmButton.getBackground().setColorFilter(
                ThemeAttrUtils.getThemeAttrValue(getContext(), hasSelectedUsers
                        ? R.attr.colorPrimary
                        : R.attr.colorPrimaryDisabled), PorterDuff.Mode.SRC);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.INVITE_CONFIRM;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentComponentImpl.Builder builder = FragmentComponentImpl.builder();
        builder.setAppComponent(getComponent());
        builder.setAppModule(getDataAdapter());
        // Injected in onAttach so presenter exists before onViewCreated attaches to it.
        builder.build().inject(this);
    }

    @Override
    public boolean onBackPressed() {
        getScreenView().hideKeyboard();
        return super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The count comes from the shared selection at the moment of the tap, before the request
        // is sent.
        switch (view.getId()) {
            case R.id.btShare:
                trackInvite(SelectedUsers.getInstance().getSelectedUsers().size());
                presenter.sendInvite();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_invite_confirm_list, null);
    }

    @Override
    public void onDestroy() {
        // Detaching disposes any pending invite request, so neither onInvited nor the error
        // message can arrive after destruction.
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        List<Member> users = filterUsers(SelectedUsers.getInstance()
                .getSelectedUsers(), query);
        adapter.setItems(users);
        adapter.selectAll();
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView handle the submit itself; filtering already happens
        // on every change.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);

        // Read once here; the adapter gets a copy in a new list, so later selection changes do not
        // alter that list directly.
        Set<Member> selectedUsers = SelectedUsers.getInstance().getSelectedUsers();

        selectedCount = selectedUsers.size();

        // The arguments must carry the community under the key that newArguments uses, because the
        // next line dereferences it.
        community = (Community) getArguments().getSerializable("com.sarcs.members.EXTRA_COMMUNITY");

        getActivity().setTitle(getString(R.string.invite_to, community.getName()));

        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerview);
        adapter = new ShareListAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        // Found before selectAll, whose selection callbacks enable the button.
        confirmButton = (Button) view.findViewById(R.id.btShare);
        adapter.setItems(new ArrayList<>(selectedUsers));
        adapter.selectAll();

        confirmButton.setOnClickListener(this);

        searchView = (SearchView) view.findViewById(R.id.searchview);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);

        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onQueryTextChange, which brings back the full selection
                // list.
                searchView.setQuery("", false);
                searchView.clearFocus();
                searchView.onActionViewCollapsed();
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.onActionViewExpanded();
            }
        });

        presenter.attachView(this);
    }

    @Override
    public void showErrorMessage(int message) {
        ErrorDispatcher.getInstance(getActivity()).showMessage(message);
    }

    /**
     * Any exception during logging is caught and printed, so a failed analytics call never stops
     * onClick from sending the invite. The count is sent as a string.
     */
    public void trackInvite(int count) {
        try {
            ((BaseApplication) getActivity()
                    .getApplication())
                    .getAppComponent()
                    .cleverTapEventLogger()
                    .logCleverTapEvent(InviteEvent
                            .create("Group invite",
                                    community.getName(),
                                    community.getId(),
                                    count + ""));
        } catch (Exception nf) {
            nf.printStackTrace();
        }
    }

    /**
     * Builds the bundle that onViewCreated expects; InviteConfirmStrategy uses it for the Next
     * step.
     */
    public static Bundle newArguments(Community community) {
        Bundle args = new Bundle();
        args.putSerializable("com.sarcs.members.EXTRA_COMMUNITY", community);
        return args;
    }

    @Override
    public void onSelected(Member member) {
        // Changes go straight into the shared SelectedUsers set, from which the presenter later
        // takes the ids.
        SelectedUsers.getInstance().addUser(member);
        updateSelectionState();
    }

    @Override
    public void onDeselected(Member member) {
        SelectedUsers.getInstance().removeUser(member);
        updateSelectionState();
    }

    @Override
    public Set<Member> getSelectedUsers() {
        return SelectedUsers.getInstance().getSelectedUsers();
    }

    private List<Member> filterUsers(Collection<Member> users, String query) {
        // Case-insensitive substring match using the default locale. An empty query keeps every
        // user, and the output follows the collection's iteration order.
        query = query.toLowerCase();
        final List<Member> filteredList = new ArrayList<>();

        for (Member user : users) {
            final String text = user.getName().toLowerCase();
            if (text.contains(query)) {
                filteredList.add(user);
            }
        }

        return filteredList;
    }

    @Override
    public void onInvited() {
        Activity activity = getActivity();
        // Returns without doing anything when the activity is gone or finishing, so a success that
        // arrives after leaving is dropped.
        if (activity == null || activity.isFinishing()) return;
        Intent resultIntent = new Intent();
        Set<Member> selectedUsers = SelectedUsers.getInstance().getSelectedUsers();
        // The ArrayList copies the members before clearSelectedUsers runs, so the result still
        // holds them.
        resultIntent.putExtra("com.sarcs.members.EXTRA_USERS", new ArrayList<>(selectedUsers));
        resultIntent.putExtra("com.sarcs.members.EXTRA_COMMUNITY", community);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        SelectedUsers.getInstance().clearSelectedUsers();
        activity.finish();
    }
}
