/*
 * Lists the attendees of the event passed in the fragment arguments, with search and scroll-driven
 * paging. onCreateView injects the presenter, reads the event, binds the views and starts a first
 * load. onResume refreshes from the start, and onStop drops pending page requests. A search change
 * makes the presenter clear the list and reload, and reaching the end of the scroll calls loadMore
 * while pagination is enabled. Tapping a row opens the member's profile, and its message button
 * opens a chat.
 */
package com.quaneto.ui.fragment.event_attendees;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneto.utils.ViewUtils;
import com.quaneto.ui.adapter.AttendeeAdapter;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.core.di.screen.attendees.AttendeesInjector;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.descriptor.AttendanceState;
import com.quaneto.event.api.UserProfile;
import com.quaneto.orm.feed.Event;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class EventAttendeesFragment extends SearchableListFragment implements View.OnClickListener, AttendeesView, EmptyRecyclerView.ScrollStatusListener {

    private EmptyRecyclerView recyclerView;

    private Event feedItem;

    /**
     * Injected in onCreateView through AttendeesInjector before initPresenter uses it.
     */
    AttendeesPresenter presenter;

    private AttendeeAdapter adapter;
    private TextView attendeesTitle;
    private View loadingView;
    private ViewGroup emptyPageParent;
    private NoInternetView noInternetView;

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_searchview;
    }

    @Override
    protected void onSearchChanged() {
        presenter.setSearchQuery(getSearchQuery());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.EVENT_ATTENDEES;
    }

    private void initPresenter() {
        presenter.attachView(this);
        // Passing this fragment makes it the LiveData owner. Its pages are applied only because it
        // is an EventAttendeesFragment, and feedItem must already have been read.
        presenter.setEvent(this, feedItem.getId());
        presenter.observeAndLoad();
    }

    private void readArguments() {
        Bundle b = getArguments();
        // bindViews and initPresenter both read feedItem, so the event extra has to be present.
        if (b != null)
            feedItem = (Event) b.getSerializable("com.sarcs.members.EXTRA_FEED_ITEM");
    }

    private String buildAttendeesLabel() {
        Event.Status status = feedItem.getStatus();
        int attendeesCount = feedItem.getParticipantsCount();

        if (status == Event.Status.UNKNOWN)
            return "";

        // Picks the label set with the same ordinal, so AttendanceState must list its constants in
        // the same order as Event.Status.
        AttendanceState te = AttendanceState.values()[status.ordinal()];

        // The current user is left out of the count when attending
        if (feedItem.isAttending() && attendeesCount > 0) {
            // The current user is subtracted. For example, 5 participants including the user give
            // the "you attend" plural with 4, and the > 0 test keeps the count from reaching -1.
            return getContext().getResources().getQuantityString(te.youAttendLabel, attendeesCount - 1, attendeesCount - 1);
        } else {
            return getContext().getResources().getQuantityString(te.attendLabel, attendeesCount, attendeesCount);
        }
    }

    private void bindViews(View inflate) {
        recyclerView = (EmptyRecyclerView) inflate.findViewById(R.id.recycler_view);
        emptyPageParent = (ViewGroup) inflate.findViewById(R.id.empty_page_parent);
        attendeesTitle = (TextView) inflate.findViewById(R.id.tv_event_attendees_title);
        loadingView = inflate.findViewById(R.id.loading_pagination);
        noInternetView = (NoInternetView) inflate.findViewById(R.id.no_internet);

        adapter = new AttendeeAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        recyclerView.setIScrollStatusListener(this);
        // The observable emits one EmptyState wrapping the adapter on each subscription.
        noInternetView.setLoadedDataItemObservable(io.reactivex.Observable.create(emitter -> {
            emitter.onNext(new EmptyState(adapter));
        }));
        attendeesTitle.setText(buildAttendeesLabel());
        // The empty view is installed before any data arrives.
        showEmptyState();
    }

    @Override
    public void onLoadMore(int item) {
        presenter.loadMore();
    }

    @Override
    public void onPageChanged(int page) {
    }

    @Override
    public void clearItems() {
        ArrayList<UserProfile> attendees = new ArrayList<>();
        adapter.setItems(attendees);
    }

    @Override
    public void showEmptyState() {
        // A new empty page view is built and attached on every call.
        EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyPageParent);
        builder.setImage(R.drawable.ic_people_52);
        builder.setTitleRes(R.string.no_results_found);
        EmptyPageView build = builder.build();
        recyclerView.setEmptyView(build.getContainer());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View view) {
        // Relies on the clicked view carrying its UserProfile as its tag.
        UserProfile tag = (UserProfile) view.getTag();
        Member member = new Member(tag.id, tag.getName(), tag.getAvatar());
        // Clicks on any other view id do nothing.
        switch (view.getId()) {
            case R.id.ib_send_message:
                startActivity(IntentFactory.chatIntentForUser(getActivity(), member));
                break;
            case R.id.list_item_people:
                startActivity(IntentFactory.profileDetailsForUserIntent(getActivity(), member));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        AttendeesInjector.Builder builder = AttendeesInjector.builder();
        builder.appComponent(getComponent());
        builder.dataAdapter(getDataAdapter());
        // The injection must come before initPresenter, which uses the presenter.
        builder.build().inject(this);

        readArguments();
        // Inflated against the container without attaching it, so the container's layout params
        // apply.
        View inflate = inflater.inflate(R.layout.fragment_event_attendees, container, false);

        bindViews(inflate);
        initPresenter();

        return inflate;
    }

    @Override
    public void onError(Throwable throwable) {
        noInternetView.handleError(throwable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs after the load started in onCreateView, clearing the list and loading
        // again from offset 0.
        presenter.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter only clears its disposables, so it stays usable when onResume refreshes.
        presenter.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
         loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public AppComponent getComponent() {
        return super.getComponent();
    }

    @Override
    public void addItems(List<UserProfile> attendees) {
        // A replace happens when StringUtils.isEmpty2 reports the query as not empty, and an
        // append otherwise.
        if(!StringUtils.isEmpty2(getSearchQuery()))
            adapter.setItems(attendees);
        else
            adapter.addItems(attendees);
    }

    @Override
    public String getScreenTitle() {
        String title = getString(R.string.attending_members);
        // A past event gets the attended title, and a missing event falls back to the attending
        // title.
        if (feedItem != null && feedItem.getStatus() == Event.Status.PAST) {
            title = getString(R.string.attended_members);
        }
        return title;
    }

    @Override
    public void setPaginationEnabled(boolean hasMore) {
        // The scroll listener and the bottom padding change together. With more pages, the padding
        // leaves room for the loading indicator; with none, end-of-scroll events stop.
        if (hasMore) {
            recyclerView.setIScrollStatusListener(this);
            float recyclerViewLoadingIndicatorPadding = getResources().getDimension(R.dimen.recycler_view_loading_indicator_padding);
            recyclerView.setPadding(0, 0, 0, (int) recyclerViewLoadingIndicatorPadding);
        } else {
            recyclerView.setIScrollStatusListener(null);
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }
}
