/*
 * Shows two lists of organization members in a two-tab pager, the followed members and the members
 * still to join, each paged from local UserToUserTable rows through a CursorLoader while a server
 * request for the same page runs alongside it. Scroll listeners start both the local reload and
 * the network call, and onLoadFinished merges each cursor into its adapter. The page fields decide
 * whether a result replaces the list or is appended to it. Scroll state lives in the fragment
 * arguments: it is saved on stop or loader reset and restored after each delivery. Follow taps go
 * to PeoplePresenter, which reports back through PeopleView.
 */
package com.quaneto.ui.fragment.people;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.utils.ViewUtils;
import com.quaneto.api.request2.UserSubscriptionRequest;
import com.quaneto.api.request2.UsersPageRequest;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.core.analytics.event.custom.CustomEvent;
import com.quaneto.di.component.mainscreen.DaggerOverlayFragmentComponent;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.cache.UserCache;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Subscription;
import com.quaneto.orm.table.UserToUserTable;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.adapter.PeopleAdapter;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.FragmentTag;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.sort.MemberComparator;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PeopleFragment extends SearchableListFragment
        implements View.OnClickListener,
                   androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>,
                   FragmentTag,
                   SearchView.OnQueryTextListener,
                   PeopleView {

  SwipeRefreshLayout subscribedRefresh;
  SwipeRefreshLayout unsubscribedRefresh;
  private PeopleAdapter subscribedAdapter;
  private PeopleAdapter unsubscribedAdapter;
  EmptyRecyclerView subscribedList;
  EmptyRecyclerView unsubscribedList;
  private ViewPager viewPager;
  private NoInternetView subscribedNoInternet;
  private NoInternetView unsubscribedNoInternet;
  /**
   * Last page requested for the join list; a value of 0 makes the next cursor result replace the
   * adapter contents instead of being appended.
   */
  int unsubscribedPage;
  int subscribedPage = 0;

  @Inject PeoplePresenter presenter;
  @Inject UsersPageRequest usersPageRequest;
  @Inject UserSubscriptionRequest subscriptionRequest;
  @Inject CleverTapEventLogger analytics;

  String userId;
  /**
   * Counts every delivery to the followed list. Nothing here resets it, so only the second
   * delivery over the fragment's life can trigger selectJoinTab.
   */
  private int loadCount = 0;

  /**
   * Key for the join list: "all" + user id + organization id, e.g. user "42" in organization 7
   * gives "all427". It matches subscriber_id rows with is_subscribed=0 and is also the group id
   * sent to the users page request.
   */
  private String getAllSubscriberKey() {
    return "all" + userId + ActiveOrganization.getInstance().getOrganizationId();
  }

  /**
   * Same key without the "all" prefix (e.g. "427"), used for followed rows (is_subscribed=1) and
   * as the subscription request's group id.
   */
  private String getSubscriberKey() {
    return userId + ActiveOrganization.getInstance().getOrganizationId();
  }

  private void hideJoinRefresh() {
    if (unsubscribedRefresh != null) {
      unsubscribedRefresh.setRefreshing(false);
    }
  }

  private void hideFollowRefresh() {
    if (subscribedRefresh != null) {
      subscribedRefresh.setRefreshing(false);
    }
  }

  /**
   * Opens the join tab without animation, but only when the followed list is empty and the join
   * list has entries.
   */
  private void selectJoinTab() {
    if (subscribedAdapter.getItemCount() == 0 && unsubscribedAdapter.getItemCount() > 0) {
      viewPager.setCurrentItem(1, false);
    }
  }

  /**
   * Drives loader 13 (join list). onPageChanged only reloads local rows, while onLoadMore also
   * asks the server for that page.
   */
  EmptyRecyclerView.ScrollStatusListener unsubscribedScrollListener =
      new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {
          // initLoader is used when no live loader exists, and restartLoader otherwise, so that
          // the new bundle replaces the one held by an existing loader.
          Loader<Cursor> loader = getLoaderManager().getLoader(13);
          if (loader == null || loader.isReset()) {
            getLoaderManager().initLoader(13, createPrefetchBundle(page), PeopleFragment.this);
          } else {
            getLoaderManager().restartLoader(13, createPrefetchBundle(page), PeopleFragment.this);
          }
        }

        @Override
        public void onLoadMore(final int page) {
          // Stored before the loader starts because onLoadFinished reads it to choose between
          // setItems and addItems.
          unsubscribedPage = page;
          Loader<Cursor> loader = getLoaderManager().getLoader(13);
          if (loader == null || loader.isReset()) {
            getLoaderManager().initLoader(13, createPageBundle(page), PeopleFragment.this);
          } else {
            getLoaderManager().restartLoader(13, createPageBundle(page), PeopleFragment.this);
          }

          usersPageRequest.setContext(getActivity());
          usersPageRequest.setGroupId(getAllSubscriberKey());
          usersPageRequest.setName(getSearchQuery());
          // Skip and take come from the same page number as the local bundle, so the server page
          // and the cursor window cover the same rows.
          usersPageRequest.setSkip(getPageOffset(page));
          usersPageRequest.setTake(getPageSize());

          usersPageRequest.execute(
              new ResultConsumer<String>() {
                @Override
                public void onNext(String s) {
                  // Success or failure both stop the join list's spinner. Success clears the
                  // offline view, and failure hands the error to it.
                  hideJoinRefresh();
                  unsubscribedNoInternet.reset();
                }

                @Override
                public void onError(Throwable e) {
                  hideJoinRefresh();
                  unsubscribedNoInternet.handleError(e);
                }
              });
        }
      };

  /**
   * Mirror of the join listener for loader 12 (followed list), using the subscription request
   * keyed by the user id.
   */
  EmptyRecyclerView.ScrollStatusListener subscribedScrollListener =
      new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {
          Loader<Cursor> loader = getLoaderManager().getLoader(12);
          if (loader == null || loader.isReset()) {
            getLoaderManager().initLoader(12, createPrefetchBundle(page), PeopleFragment.this);
          } else {
            getLoaderManager().restartLoader(12, createPrefetchBundle(page), PeopleFragment.this);
          }
        }

        @Override
        public void onLoadMore(final int page) {
          subscribedPage = page;
          Loader<Cursor> loader = getLoaderManager().getLoader(12);
          if (loader == null || loader.isReset()) {
            getLoaderManager().initLoader(12, createPageBundle(page), PeopleFragment.this);
          } else {
            getLoaderManager().restartLoader(12, createPageBundle(page), PeopleFragment.this);
          }

          subscriptionRequest.setContext(getContext());
          subscriptionRequest.setId(userId);
          subscriptionRequest.setGroupId(getSubscriberKey());
          subscriptionRequest.setSkip(getPageOffset(page));
          subscriptionRequest.setTake(getPageSize());
          subscriptionRequest.setName(getSearchQuery());
          // Loading is cleared in both outcomes, and onFinished stops the pull-to-refresh spinner
          // either way.
          setLoading(true);

          subscriptionRequest.execute(
              new ResultConsumer<String>() {
                @Override
                public void onNext(String s) {
                  setLoading(false);
                  subscribedNoInternet.reset();

                  onFinished();
                }

                @Override
                public void onError(Throwable e) {
                  setLoading(false);
                  subscribedNoInternet.handleError(e);

                  onFinished();
                }

                public void onFinished() {
                  hideFollowRefresh();
                }
              });
        }
      };

  /**
   * A new search text invalidates both lists. Pages go back to 0, adapters and saved scroll state
   * are cleared, the listeners are reattached, and page 0 is fetched for both tabs.
   */
  @Override
  public void onSearchChanged() {
    subscribedPage = 0;
    subscribedAdapter.setItems(Collections.emptyList());
    subscribedList.clearScrollState(getArguments());

    unsubscribedPage = 0;
    unsubscribedAdapter.setItems(Collections.emptyList());
    unsubscribedList.clearScrollState(getArguments());

    unsubscribedList.setIScrollStatusListener(unsubscribedScrollListener);
    subscribedList.setIScrollStatusListener(subscribedScrollListener);

    unsubscribedScrollListener.onLoadMore(0);
    subscribedScrollListener.onLoadMore(0);
  }

  @Override
  public ScreenType getScreenType() {
    return ScreenType.PEOPLE;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    DaggerOverlayFragmentComponent.OverlayComponentBuilder builder =
        DaggerOverlayFragmentComponent.builder();
    // Dagger injection must finish here, before onViewCreated calls presenter.setView and before
    // any listener uses the request fields.
    builder.setDependencies(getComponent());
    builder.setModule(getDataAdapter());
    builder.build().injectOverlayFragment(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.follow_button:
        {
          // Guests get the sign-up dialog and nothing is followed.
          if (UserSession.getInstance().isGuest()) {
            SignUpDialog.createSignUpDialog(getActivity()).show();
            return;
          }
          analytics.logCleverTapEvent(new CustomEvent("FollowMember"));
          // The button is hidden before the request. The Member comes from the view's tag, so the
          // adapter must have tagged the button with it.
          view.setVisibility(View.GONE);
          presenter.follow((Member) view.getTag());
          break;
        }
      case R.id.list_item_people:
        // A row tap opens the profile of the Member stored in the row's tag.
        Member member = (Member) view.getTag();
        startActivity(IntentFactory.profileDetailsForUserIntent(getActivity(), member));
        break;
      default:
        break;
    }
  }

  /**
   * Without args, one page is read from offset 0. The paging is put into the sort order string, so
   * a limit of 20 and offset of 40 produce "sort_order ASC LIMIT 20 OFFSET 40". Unknown ids get
   * null.
   */
  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    int limit = getPageSize(), offset = 0;
    if (args != null) {
      limit = getLimit(args);
      offset = getOffset(args);
    }

    switch (id) {
      case 12:
        return new CursorLoader(
            getActivity(),
            UserToUserTable.LIST_URI,
            UserToUserTable.UserToUserColumns.ALL_COLUMN_NAMES,
            "subscriber_id=? AND is_subscribed=?",
            new String[] {getSubscriberKey(), "1"},
            "sort_order ASC LIMIT " + limit + " OFFSET " + offset);

      case 13:
        return new CursorLoader(
            getActivity(),
            UserToUserTable.LIST_URI,
            UserToUserTable.UserToUserColumns.ALL_COLUMN_NAMES,
            "subscriber_id=? AND is_subscribed=?",
            new String[] {getAllSubscriberKey(), "0"},
            "sort_order ASC LIMIT " + limit + " OFFSET " + offset);
      default:
        return null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    return inflater.inflate(R.layout.fragment_people, null);
  }

  /**
   * Scroll state is marked for restoring from the arguments before the listeners are reattached,
   * because onStop detached them.
   */
  @Override
  public void onStart() {
    super.onStart();
    GoogleAnalyticsTracker.getInstance().sendScreenView("PeopleList");
    unsubscribedList.markNeedRestore(getArguments());
    subscribedList.markNeedRestore(getArguments());
    unsubscribedList.setIScrollStatusListener(unsubscribedScrollListener);
    subscribedList.setIScrollStatusListener(subscribedScrollListener);

    // Loads happen here only while no search text is entered. Page 0 starts a fresh load including the
    // network call; a later page reloads local rows up to the saved page.
    if (hasNoSearchQuery()) {
      if (unsubscribedPage == 0) {
        unsubscribedScrollListener.onLoadMore(0);
      } else {
        unsubscribedScrollListener.onPageChanged(unsubscribedPage);
        unsubscribedList.setCurrentPageNumber(unsubscribedPage);
      }

      if (subscribedPage == 0) {
        subscribedScrollListener.onLoadMore(0);
      } else {
        subscribedList.setCurrentPageNumber(subscribedPage);
        subscribedScrollListener.onPageChanged(subscribedPage);
      }
    }
  }

  /**
   * Loaders are destroyed first, which lets onLoaderReset save state. State is then saved again
   * and listeners are detached, so scrolling while stopped starts no loads.
   */
  @Override
  public void onStop() {
    super.onStop();
    getLoaderManager().destroyLoader(12);
    getLoaderManager().destroyLoader(13);

    unsubscribedList.saveState(getArguments());
    subscribedList.saveState(getArguments());

    unsubscribedList.setIScrollStatusListener(null);
    subscribedList.setIScrollStatusListener(null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ViewUtils.applyStyle((ViewGroup) view);

    // userId must be set before any loader or request runs, because both list keys are built from
    // it.
    userId = UserSession.getInstance().getUserId();

    // Each tab is a separate refresh_recyclerview inflation with its own list, spinner, empty view
    // and offline view. The first one is the followed tab.
    View targetView =
        LayoutInflater.from(getActivity()).inflate(R.layout.refresh_recyclerview, null);
    EmptyPageView.Builder builder =
        new EmptyPageView.Builder((ViewGroup) targetView.findViewById(R.id.empty_page_parent));
    builder.setImage(R.drawable.ic_apps_people64dp);
    builder.setTitle(getResources().getString(R.string.empty_people_txt_followed));
    EmptyPageView emptyView = builder.build();

    subscribedList = (EmptyRecyclerView) targetView.findViewById(R.id.recyclerview);
    subscribedList.setEmptyView(emptyView.getContainer());
    subscribedAdapter = new PeopleAdapter(getActivity().getApplicationContext(), this);
    subscribedList.setAdapter(subscribedAdapter);
    subscribedList.setTag("ACTIVE_LIST_TAG");
    subscribedList.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
    subscribedRefresh = (SwipeRefreshLayout) targetView.findViewById(R.id.swipe_refresh_layout);

    subscribedNoInternet = (NoInternetView) targetView.findViewById(R.id.no_internet);
    // The offline view is given an observable wrapping the adapter, so it can check whether the
    // list already holds data.
    subscribedNoInternet.setLoadedDataItemObservable(
        Observable.create(emitter -> emitter.onNext(new EmptyState(subscribedAdapter))));

    View joinTargetView =
        LayoutInflater.from(getActivity()).inflate(R.layout.refresh_recyclerview, null);
    builder =
        new EmptyPageView.Builder((ViewGroup) joinTargetView.findViewById(R.id.empty_page_parent));
    builder.setImage(R.drawable.ic_apps_people64dp);
    builder.setTitle("");
    emptyView = builder.build();
    unsubscribedList = (EmptyRecyclerView) joinTargetView.findViewById(R.id.recyclerview);
    unsubscribedList.setEmptyView(emptyView.getContainer());
    // The join adapter is built with the extra true argument. The followed adapter above uses the
    // two-argument form.
    unsubscribedAdapter = new PeopleAdapter(getActivity().getApplicationContext(), this, true);
    unsubscribedList.setAdapter(unsubscribedAdapter);
    unsubscribedList.setTag("JOIN_LIST_TAG");
    unsubscribedList.addItemDecoration(UiHelpers.createThemedDivider(getContext()));

    viewPager = (ViewPager) view.findViewById(R.id.people_viewpager);
    unsubscribedRefresh =
        (SwipeRefreshLayout) joinTargetView.findViewById(R.id.swipe_refresh_layout);

    unsubscribedNoInternet = (NoInternetView) joinTargetView.findViewById(R.id.no_internet);
    unsubscribedNoInternet.setLoadedDataItemObservable(
        Observable.create(emitter -> emitter.onNext(new EmptyState(unsubscribedAdapter))));

    // The page order here, followed then join, matches pager index 1 used by selectJoinTab and the
    // order of the tab titles array.
    viewPager.setAdapter(
        new TitledArrayPagerAdapter(
            new View[] {targetView, joinTargetView},
            getResources().getStringArray(R.array.people_tabs_titles)));
    TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
    tabs.setupWithViewPager(viewPager);
    tabs.addOnTabSelectedListener(
        new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);
            trackTabView(tab);
          }
        });
    // The tab listener only fires on later selections, so the tab shown at start is tracked here
    // by hand.
    TabLayout.Tab tabAt = tabs.getTabAt(tabs.getSelectedTabPosition());
    if (null != tabAt) {
      trackTabView(tabAt);
    }

    subscribedRefresh.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // A pull resets the shared state through reset(), then reloads only this tab from page
            // 0 with a network call.
            PeopleFragment.this.reset();

            PeopleFragment.this.subscribedList.clearScrollState(getArguments());

            subscribedPage = 0;
            subscribedScrollListener.onLoadMore(0);
          }
        });
    unsubscribedRefresh.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            PeopleFragment.this.reset();

            PeopleFragment.this.unsubscribedList.clearScrollState(getArguments());

            unsubscribedPage = 0;
            unsubscribedScrollListener.onLoadMore(0);
          }
        });
    // The presenter gets the view last, after every adapter it may touch through onFollowChanged
    // or showError exists.
    presenter.setView(this);
  }

  @Override
  public String getScreenTitle() {
    return getString(R.string.people);
  }

  /**
   * After the error message, every row of the join list is rebound, since onClick hid the tapped
   * row's follow button before the request failed.
   */
  @Override
  public void showError(int errorMessageId) {
    ErrorDispatcher.getInstance(getActivity()).showError(errorMessageId);
    unsubscribedAdapter.notifyDataSetChanged();
  }

  /**
   * Logs a tab event only when the tab title matches the following or explore string, ignoring
   * case. A null or empty title logs nothing.
   */
  private void trackTabView(TabLayout.Tab tab) {

    String title = "";
    if (tab.getText() != null) {
      title = tab.getText().toString();
    }
    if (!TextUtils.isEmpty(title)) {
      if (title.equalsIgnoreCase(getString(R.string.following))) {
        analytics.logCleverTapEvent(new CustomEvent("FollowPeopleTab"));
      } else if (title.equalsIgnoreCase(getString(R.string.explore_tab))) {
        analytics.logCleverTapEvent(new CustomEvent("ExplorePoeopleTab"));
      }
    }
  }

  /**
   * Each cursor row is mapped to a Subscription, and its user id is looked up in UserCache to get
   * the Member shown in the list.
   */
  @Override
  public void onLoadFinished(final Loader<Cursor> loader, Cursor data) {
    List<Member> items = new ArrayList<>();

    if (data.moveToFirst()) {
      do {
        Subscription sub =
            (Subscription) UserToUserTable.getInstance().getMapper().fromCursor(data);
        Member member =
            UserCache.getInstance(getActivity()).getById(sub.getUserId());

        if (sub.getSortOrder() == Integer.MAX_VALUE) {
          // entries with the maximal sort order are shown only while a search is active
          if (!hasNoSearchQuery()) {
            items.add(member);
          }
        } else {
          items.add(member);
        }

      } while (data.moveToNext());
    }

    // The loader id picks the list. Page 0 replaces the items, and any later page appends them.
    switch (loader.getId()) {
      case 12: // subscribed
        if (subscribedPage == 0) {
          subscribedAdapter.setItems(items);
        } else {
          subscribedAdapter.addItems(items);
        }

        // Scroll position is restored only after the items are set, so there are rows to scroll
        // to.
        subscribedList.restoreState(getArguments());
        loadCount++;
        // On the second followed-list delivery, if still on page 0, an empty followed tab switches
        // to the join tab.
        if (loadCount == 2 && subscribedPage == 0) {
          selectJoinTab();
        }
        break;
      case 13: // join
        if (unsubscribedPage == 0) {
          unsubscribedAdapter.setItems(items);
        } else {
          unsubscribedAdapter.addItems(items);
        }

        unsubscribedList.restoreState(getArguments());
        break;
    }
  }

  /**
   * Before a loader's cursor goes away, its list's scroll state is saved into the arguments.
   */
  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    switch (loader.getId()) {
      case 12:
        subscribedList.saveState(getArguments());
        break;
      case 13:
        unsubscribedList.saveState(getArguments());
        break;
    }
  }

  /**
   * A successful follow moves the member out of the join list and into the followed list, at the
   * position set by MemberComparator.
   */
  @Override
  public void onFollowChanged(Member member) {
    unsubscribedAdapter.removeItem(member);
    subscribedAdapter.addSorted(member, new MemberComparator());
  }

  @Override
  protected int getSearchMenuResId() {
    return R.menu.menu_searchview;
  }
}
