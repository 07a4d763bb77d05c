/*
 * Shows a community's pending join requests or its member list as a searchable list split into
 * sections by role. The user can accept or reject an applicant, open a chat, or open a profile.
 * Dependencies are injected in onAttach, before onViewCreated reads the arguments, builds the
 * adapter, renders the list and attaches the presenter; onDestroyView detaches it. Rejection runs
 * through the presenter, which calls back onMemberRemoved or onRequestFailed, while acceptance
 * runs groupService directly. Either success removes the member from the master list and rebuilds
 * the sections and title, and a search rebuilds them from a filtered copy without changing that
 * list.
 */
package com.quaneto.ui.fragment.pendingmembers;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Collectors;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.utils.ViewUtils;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.core.di.fragment.pending.PendingMembersComponent;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.enums.CommunityRole;
import com.quaneto.network.request.FeedSubscriptionRequest;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.adapter.PendingMembersAdapter;
import com.quaneto.ui.activity.PendingActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.member.profile.BatchMemberProfileUseCase;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PendingMembersFragment extends SearchableListFragment implements PendingMembersAdapter.PendingActionListener, View.OnClickListener, PendingMembersView {
    /**
     * Role-to-members grouping that the adapter list is built from. Every refresh and every search
     * replaces it, and countByRole reads it.
     */
    private Map<CommunityRole, List<Member>> membersByRole;
    private PendingMembersAdapter adapter;
    PendingMembersPresenter presenter;
    private FeedItem2 feedItem;
    private PendingActivity.PendingListType listType;
    /**
     * Master list taken from the fragment arguments. It is sorted in place and shrunk by
     * removeMember.
     */
    private List<Member> members;
    private TextView titleView;
    private View rootView;
    FeedSubscriptionRequest groupService;
    BatchMemberProfileUseCase memberRepository;
    private NoInternetView noInternetView;

    /**
     * Collections.sort is stable, so members keep their argument order within a role, and each
     * role's group keeps that order. The whole list is grouped here, not the search results.
     */
    private void refreshMembers() {
        Collections.sort(this.members, new PendingMembersFragment.MembersOrderComparator());
        this.membersByRole = com.annimon.stream.Stream.of(this.members).collect(Collectors.groupingBy(Member::getRole));
        this.buildMemberList();
        this.updateTitle();
    }

    private void buildMemberList() {
        // Example: owner A, applicant B and member C give [OWNER header, A, MEMBER header, C, B].
        // Invitees are absent because that role has no entries.
        ArrayList items = new ArrayList();
        this.addRoleMembers(items, CommunityRole.ROLE_OWNER);
        this.addRoleMembers(items, CommunityRole.ROLE_INVITEE);
        this.addRoleMembers(items, CommunityRole.ROLE_MEMBER);
        // Applicants are appended last, with no header entry.
        if(this.membersByRole.containsKey(CommunityRole.ROLE_APPLICANT)) {
            items.addAll(this.membersByRole.get(CommunityRole.ROLE_APPLICANT));
        }

        this.adapter.setItems(items);
    }

    private void updateTitle() {
        // Counts every adapter item, header entries included, so the example list above passes 5
        // to the plural string.
        int pendingRequests = this.adapter.getItems().size();
        String title = this.getResources().getQuantityString(R.plurals.n_new_pending_requests_to_join, pendingRequests, new Object[]{Integer.valueOf(pendingRequests)});
        this.titleView.setText(title);
    }

    private void removeMember(Member member) {
        // Removes by equals, then rebuilds the sections and title from the remaining list.
        this.members.remove(member);
        this.refreshMembers();
    }

    @Override
    public Context getViewContext() {
        return this.getContext();
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_searchview;
    }

    @Override
    protected void onSearchChanged() {
        // Builds a filtered grouping while members stays whole. Entries with a null id or an empty
        // name are dropped, then names are matched case-insensitively as substrings, so an empty
        // query keeps every named member that has an id.
        this.membersByRole = com.annimon.stream.Stream.of(this.members).filter((com.annimon.stream.function.Predicate<Member>) (item) -> {
            return item.getId() != null;
        }).filter((com.annimon.stream.function.Predicate<Member>) (item) -> {
            return !TextUtils.isEmpty(item.getName());
        }).filter((com.annimon.stream.function.Predicate<Member>) (member) -> {
            return member.getName().toLowerCase().contains(this.getSearchQuery().toLowerCase());
        }).collect(Collectors.groupingBy(Member::getRole));
        this.buildMemberList();
        this.updateTitle();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.PENDING;
    }

    @Override
    public void onRequestFailed() {
        this.noInternetView.load(419);
    }

    @Override
    public void onMemberRemoved(Member member) {
        // The response may arrive after the view is gone or while the activity is closing. In that
        // case the list update and Snackbar are skipped.
        if(this.isAdded() && this.getScreenView() != null && !this.getActivity().isFinishing()) {
            this.removeMember(member);
            Snackbar snackbar = Snackbar.make(this.rootView, this.getString(R.string.success), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting here gives presenter and groupService values before onViewCreated attaches and
        // uses them.
        PendingMembersComponent.builder().setModule(this.getComponent()).setComponent(this.getDataAdapter()).build().inject(this);
    }

    @Override
    public void onClick(View view) {
        // Each clickable view carries its Member as its tag. The message button opens a chat, and
        // the row, name or avatar opens the profile; other ids do nothing.
        switch(view.getId()) {
        case R.id.ib_send_message:
            Member person = (Member)view.getTag();
            this.startActivity(IntentFactory.chatIntentForUser(this.getActivity(), person));
            break;
        case R.id.list_item_people:
        case R.id.people_item_textview:
        case R.id.people_item_useravatar:
            Member people = (Member)view.getTag();
            this.startActivity(IntentFactory.profileDetailsForUserIntent(this.getActivity(), people));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Lets this fragment take part in the options menu.
        this.setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_pending, group, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated attaches the presenter again for a new view.
        this.presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ViewUtils.applyStyle((ViewGroup)view);
        Bundle extras = this.getArguments();
        if(extras != null) {
            this.members = (ArrayList)extras.getSerializable("com.sarcs.members.EXTRA_USER");
            this.feedItem = (FeedItem2)extras.getSerializable("com.sarcs.members.EXTRA_FEED_ITEM");
            this.listType = (PendingActivity.PendingListType)extras.getSerializable("com.sarcs.members.EXTRA_USER_LIST_TYPE");
            // Without members or a feed item the screen stays empty: the adapter, the title and
            // the presenter attachment are all skipped.
            if(this.members == null || this.feedItem == null) {
                return;
            }
        }

        int titleRes = 0;
        this.titleView = (TextView)view.findViewById(R.id.pending_title);
        // PENDING shows the count title and USERLIST hides it. titleRes becomes the activity
        // title.
        switch(this.listType) {
        case PENDING:
            this.titleView.setVisibility(View.VISIBLE);
            titleRes = R.string.pendig_requests;
            break;
        case USERLIST:
            this.titleView.setVisibility(View.GONE);
            titleRes = R.string.group_members;
        }

        this.getActivity().setTitle(titleRes);
        EmptyRecyclerView recyclerView = (EmptyRecyclerView)view.findViewById(R.id.recyclerview);
        // The adapter must exist and titleView must be found before refreshMembers, which fills
        // the first and writes the second.
        this.adapter = new PendingMembersAdapter(this, this, this, this.listType, this.feedItem.getUiActions());
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(this.getContext()));
        this.refreshMembers();
        this.rootView = view.findViewById(R.id.fragment_pending);
        this.noInternetView = (NoInternetView)view.findViewById(R.id.no_internet);
        // Attached last, so presenter callbacks reach a fully set-up view.
        this.presenter.attachView(this);
    }

    @Override
    public void onReject(Member member) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        // The message is an HTML string resource filled with the member's and the community's
        // names. Only the positive button sends the request, and the presenter drops it while
        // another is still running.
        builder.setMessage(Html.fromHtml(this.getString(R.string.deny_n_from_joining_n, new Object[]{member.getName(), this.feedItem.getName()})));
        builder.setPositiveButton(R.string.remove, (dialog, which) -> {
            this.presenter.performAction(this.feedItem.id, member);
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    public void onAccept(final Member member) {
        ((BaseActivity)this.getActivity()).setProgressShown("progressBarTag", true);
        // groupService is one injected instance, so the ids are set right before execute, and a
        // second accept overwrites them.
        this.groupService.setFeedId(this.feedItem.getId());
        this.groupService.setUserId(member.getId());
        this.groupService.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String s) {
                this.hideProgress();
                // Same guard as onMemberRemoved, because the fragment may have lost its view while
                // the request ran.
                if(PendingMembersFragment.this.isAdded() && PendingMembersFragment.this.getScreenView() != null && !PendingMembersFragment.this.getActivity().isFinishing()) {
                    PendingMembersFragment.this.removeMember(member);
                    Snackbar snackbar = Snackbar.make(PendingMembersFragment.this.rootView, PendingMembersFragment.this.getString(R.string.user_n_added_to_group_n, new Object[]{member.getName(), PendingMembersFragment.this.feedItem.getName()}), Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(Color.YELLOW);
                    snackbar.show();
                }

            }

            @Override
            public void onError(Throwable error) {
                this.hideProgress();
                // On failure the progress is hidden and the offline view is reset; the member
                // stays in the list.
                PendingMembersFragment.this.noInternetView.reset();
            }

            void hideProgress() {
                // A detached fragment has no activity whose progress could be hidden.
                if(PendingMembersFragment.this.getActivity() == null) {
                    return;
                }
                ((BaseActivity) PendingMembersFragment.this.getActivity()).hideToolbarProgress();
            }
        });
    }

    /**
     * Roles missing from the grouping get no header, so empty sections never appear.
     */
    private void addRoleMembers(ArrayList<Member> items, CommunityRole role) {
        // A member carrying only the role serves as the section header
        if(this.membersByRole.containsKey(role)) {
            Member title = new Member();
            title.setRole(role);
            items.add(title);
            items.addAll(this.membersByRole.get(role));
        }

    }

    @Override
    public int countByRole(CommunityRole role) {
        // Roles absent from the grouping count as 0. During a search only matching members are
        // counted.
        return this.membersByRole.containsKey(role)?this.membersByRole.get(role).size():0;
    }

    private class MembersOrderComparator implements Comparator<Member> {
        private MembersOrderComparator() {
        }

        @Override
        public int compare(Member member1, Member member2) {
            // Sorts ascending by each role's communityMembersOrder. For example, orders 1 and 3
            // give -2, so the first member sorts earlier.
            return member1.getRole().communityMembersOrder() - member2.getRole().communityMembersOrder();
        }
    }
}
