/*
 * Shows the members already picked in the shared SelectedUsers store, lets the user narrow them by
 * name or deselect them, and sends the invite for the shared item when confirmed. The store holds
 * the selection for every step: onViewCreated, the search, the selection callbacks and the send
 * all read or change it. A send builds a UserGroup from the share item and the current selection
 * and runs it through the injected request. On success it returns the invited members to the
 * activity as a result, clears the store and finishes the activity.
 */
package com.quaneto.ui.fragment.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.quaneto.utils.ViewUtils;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.di.component.invite.FragmentComponent;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.analytics.event2.InviteEvent;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.model.entities.UserGroup;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.adapter.ShareListAdapter;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ShareConfirmFragment extends BaseFragment implements SelectionListener<Member>, View.OnClickListener, SearchView.OnQueryTextListener {

    /**
     * Argument keys filled by newArguments and read back in onViewCreated; EXTRA_USERS instead
     * carries the invited members in the activity result.
     */
    private static final String EXTRA_SHARE_ITEM_TEXT = "com.sarcs.members.EXTRA_SHARE_ITEM_TEXT_CONFIRMATION";
    private static final String EXTRA_SHARE_ITEM = "com.sarcs.members.EXTRA_SHARE_ITEM";
    private static final String EXTRA_FEED_ITEM = "com.sarcs.members.EXTRA_FEED_ITEM";
    private static final String EXTRA_USERS = "com.sarcs.members.EXTRA_USERS";

    /**
     * Neither logger nor presenter is assigned in this class; both depend on the component
     * injection run in onCreate, so they are only usable after it.
     */
    CleverTapEventLogger logger;

    com.quaneto.api.request2.BodyRequest presenter;
    Set<Member> selectedUsers;

    private EmptyRecyclerView recyclerView;
    private ShareListAdapter adapter;
    private Button confirmButton;

    private String shareItem;
    private FeedItem2 feedItem;
    private SearchView searchView;
    /**
     * Full selection as last reloaded by onQueryTextChange; the search close button shows this
     * list again after a filtered view.
     */
    List<Member> userList = new ArrayList<>();

    public static Bundle newArguments(String shareItem, String shareItemText, FeedItem2 feedItem) {
        // Capacity 3 matches the three values put below.
        Bundle bundle = new Bundle(3);
        bundle.putString(EXTRA_SHARE_ITEM, shareItem);
        bundle.putString(EXTRA_SHARE_ITEM_TEXT, shareItemText);
        bundle.putSerializable(EXTRA_FEED_ITEM, feedItem);
        return bundle;
    }

    // Blocks a second invite while one is being sent; cleared when that request finishes
    private boolean sending = false;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change reloads the whole selection from the store before filtering, so members
        // deselected since the last keystroke drop out; the list then scrolls to the top because
        // the earlier positions no longer hold the same rows.
        userList.clear();
        Set<Member> newList = com.quaneto.cache.SelectedUsers.getInstance().getSelectedUsers();
        userList.addAll(newList);
        List<Member> filtered = filterUsers(newList,newText);
        adapter.setItems(filtered);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String v) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SHARE_CONFIRM;
    }

    @Override
    public boolean onBackPressed() {
        // The soft keyboard is closed before the default back handling runs, so it does not stay
        // open over the next screen.
        getScreenView().hideKeyboard();
        return super.onBackPressed();
    }

    /**
     * Shows the shared selection at the time the view is created; later selection changes go
     * through onSelected and onDeselected.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) v);
        String confirmationText = null;

        selectedUsers = com.quaneto.cache.SelectedUsers.getInstance().getSelectedUsers();
        Bundle arguments = getArguments();
        if (arguments != null) {
            shareItem = arguments.getString(EXTRA_SHARE_ITEM);
            confirmationText = arguments.getString(EXTRA_SHARE_ITEM_TEXT);
            feedItem = (FeedItem2) arguments.getSerializable(EXTRA_FEED_ITEM);
        }

        recyclerView = (EmptyRecyclerView) v.findViewById(R.id.recyclerview);
        adapter = new ShareListAdapter(v.getContext(), ShareConfirmFragment.this);
        recyclerView.setAdapter(adapter);
        adapter.setItems(new ArrayList(selectedUsers));
        adapter.notifyDataSetChanged();

        confirmButton = (Button) v.findViewById(R.id.btShare);
        confirmButton.setOnClickListener(this);
        // A confirmation text that is null or empty leaves the button with its layout label.
        if (confirmationText != null && !confirmationText.isEmpty()) {
            confirmButton.setText(confirmationText);
        }

        searchView = (SearchView) v.findViewById(R.id.searchview);
        // Without an unbounded max width the expanded search field keeps the SearchView default
        // width instead of filling the bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setOnClickListener(view -> {
            // Setting the query with submit false fires onQueryTextChange with an empty query,
            // which matches every member, but not onQueryTextSubmit.
            searchView.setQuery("", false);
            searchView.clearFocus();
            searchView.onActionViewCollapsed();
            adapter.setItems(userList);
            adapter.notifyDataSetChanged();
        });

        searchView.setOnClickListener(view -> {
            searchView.onActionViewExpanded();
        });
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.share_with_doted);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_share_confirm_list, container, false);
    }

    @Override
    public void onSelected(Member user) {
        com.quaneto.cache.SelectedUsers.getInstance().addUser(user);
        updateSelectionState();
    }

    @Override
    public void onDeselected(Member user) {
        com.quaneto.cache.SelectedUsers.getInstance().removeUser(user);
        updateSelectionState();
    }

    private void updateSelectionState() {
        // The share button is enabled only while the store reports selected users, and this is
        // rechecked after every select or deselect.
        boolean enabled = com.quaneto.cache.SelectedUsers.getInstance().hasSelectedUsers();
        confirmButton.setEnabled(enabled);
    }

    @Override
    public void onDestroy() {
        // Disposing drops a pending send so its callbacks no longer reach a destroyed fragment.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentComponent.builder()
                .setAppComponent(getComponent())
                .build()
                .inject(this);
    }


    @Override
    public void onClick(View v) {
        // Only the share button is handled, and only while an activity is attached and not
        // finishing, because the success path sets that activity's result and finishes it.
        if (v.getId() == R.id.btShare && getActivity() != null && !getActivity().isFinishing()) {
            // While a request is in flight a second tap does nothing; both outcomes reset the flag
            // so a failed send can be retried.
            if (!sending) {
                sending = true;
                final Collection<Member> selected = com.quaneto.cache.SelectedUsers.getInstance().getSelectedUsers();
                trackInvite(selected.size());
                UserGroup group = new UserGroup(shareItem, selected);
                presenter.setBody(group);
                disposables.add(presenter.getScheduledSingle()
                        .subscribe(new LifecycleResultObserver<androidx.lifecycle.LifecycleOwner, String>(this) {
                            @Override
                            public void onSuccess(String response) {
                                sending = false;
                                Intent data = new Intent();
                                // The selection is copied into an ArrayList before the store is
                                // cleared two lines later, so the caller still gets the invited
                                // members from the result.
                                data.putExtra(EXTRA_USERS, new ArrayList<>(selected));
                                getActivity().setResult(Activity.RESULT_OK, data);
                                com.quaneto.cache.SelectedUsers.getInstance().clearSelectedUsers();
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                sending = false;
                                ErrorDispatcher.getInstance(getContext())
                                        .showError(R.string.error_500);
                            }
                        }));
            }
        }
    }

    private List<Member> filterUsers(Collection<Member> users,String query) {
        query = query.toLowerCase();
        List<Member> filtered = new ArrayList<>();
        for (Member user : users) {
            // The match is case-insensitive and by substring: the query "An" becomes "an" and
            // keeps "Joanna"; an empty query keeps every member.
            if (user.getName().toLowerCase().contains(query)) {
                filtered.add(user);
            }
        }
        return filtered;
    }

    public void trackInvite(int invitesCount) {
        try {
            if (feedItem == null) {
                return;
            }
            // The count is sent as text, so 3 becomes "3"; with no feed item nothing is logged,
            // and any failure is printed and swallowed so tracking never stops the send.
            logger.logCleverTapEvent(InviteEvent.create("Event invite", feedItem.getName(), feedItem.getId(), invitesCount + ""));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
