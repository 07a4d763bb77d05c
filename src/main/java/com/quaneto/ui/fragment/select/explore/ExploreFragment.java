/*
 * Shows an explore list for one FeedType, chosen by an ordinal in the fragment arguments, and
 * hands nearly all list work to an ExploreFeedController. The fragment builds the controller in
 * onCreate, attaches the injected presenters, and then forwards loader callbacks, refresh, search
 * changes, state save and restore, and start, stop and destroy to it. It also derives the screen
 * title from the list type, chooses and trims the options menu, opens the training filter screen
 * and applies its result, and sends an analytics screen name on start.
 */
package com.quaneto.ui.fragment.select.explore;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.TrainingDeliveryDescriptor;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.controllers.GiveBloodController;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.enums.CourseMode;
import com.quaneto.enums.FeedType;
import com.quaneto.explore.feed.ExploreFeedController;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilter;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class ExploreFragment extends SearchableListFragment implements View.OnClickListener
        , LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, ExploreCallbacks {

    private String title;
    private FeedItem2 feedItem;

    /**
     * Ordinal into FeedType.values(); it picks the controller's list, the title, the menus and the
     * analytics name, and an out-of-range value makes values()[listType] throw.
     */
    private int listType = FeedType.TYPE_ALL.ordinal();
    /**
     * Set true on every onStart; other code reads and changes it only through isRefreshPending and
     * setRefreshPending.
     */
    private boolean refreshPending = true;

    private View filterPanel;
    private View clearFiltersButton;

    private void openFilterScreen() {
        // When the list was opened for a specific item, the controller's filter is changed before
        // it is sent: setAttached(false), and class training turned on for IN_CLASS items.
        final TrainingFilter filter = feedController.getFilter();
        if (hasFeedItem()) {
            filter.setAttached(false);
            if (feedItem.getTrainingType() == CourseMode.IN_CLASS) {
                filter.setClassTraining(true);
            }
        }

        // Request code 9001 is matched in onActivityResult to apply the returned filter.
        startActivityForResult(IntentFactory.trainingFilterIntent(getActivity(), filter), 9001);
    }

    private void openItem(FeedItem2 feedItem2) {
        feedController.openItem(feedItem2);
    }

    private void bindFilterPanel(View v) {
        filterPanel = v.findViewById(R.id.rl_filter_panel);
        clearFiltersButton = v.findViewById(R.id.btn_clear_filters);
        // Clearing the filters is handled by the controller; the panel's visibility is set from
        // outside through setFilterPanelVisible.
        clearFiltersButton.setOnClickListener(view -> feedController.resetFilter());
    }

    private ExploreFeedController feedController;
    /**
     * Package-private so ExploreFragmentInjector can assign them; onCreate passes both to the
     * controller, so injection must come first.
     */
    UpdateModelTask listPresenter;
    EventSearchTask filterPanelPresenter;

    @Override
    protected void onSearchChanged() {
        feedController.refreshFeed();
    }

    public FeedItem2 getFeedItem() {
        return feedItem;
    }

    public boolean hasFeedItem() {
        return feedItem != null;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.EXPLORE;
    }

    public void setFilterPanelVisible(boolean visible) {
        // The panel exists only after onCreateView, so calls made earlier are ignored.
        if (filterPanel != null) {
            filterPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 9001 applies a filter; a cancelled filter screen leaves the
        // current filter unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 9001:
                        TrainingFilter filter = (TrainingFilter) data.getSerializableExtra("com.sarcs.members.EXTRA_TRAINING_FILTER");
                        feedController.assignFilter(filter);
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapped views carry their FeedItem2 as the tag, and every item view id opens it
            // through the controller; the banner instead opens a web URL.
            case R.id.list_item_feed:
            case R.id.list_item_avatar:
            case R.id.list_item_subheader:
                openItem((FeedItem2) v.getTag());
                break;
            case R.id.banner_container:
                startActivity(IntentFactory.webUrlIntent(getActivity(), getString(R.string.give_blood_banner_url)));
                break;
            case R.id.cover_view:
            case R.id.play_video_button:
            case R.id.post_comment_button:
                openItem((FeedItem2) v.getTag());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Injection runs before the controller is built, because attachListPresenter and
        // attachFilterPresenter read the injected fields.
        ActivityComponentImpl.create()
                .dependencies(getComponent())
                .build()
                .inject(this);
        if (arguments != null) {
            // Without arguments, or without this key, the list falls back to TYPE_ALL; feedItem
            // stays null unless an item was passed.
            listType = arguments.getInt("com.sarcs.members.EXTRA_FEED_ITEM_ID", FeedType.TYPE_ALL.ordinal());
            feedItem = (FeedItem2) arguments.getSerializable("com.sarcs.members.EXTRA_FEED_ITEM");
        } else {
            listType = FeedType.TYPE_ALL.ordinal();
        }
        // Order matters: state is restored, presenters attached and the list type set before
        // initialize runs with the saved state.
        feedController = new ExploreFeedController(this);
        feedController.restoreState(savedInstanceState);
        feedController.attachListPresenter(listPresenter);
        feedController.attachFilterPresenter(filterPanelPresenter);
        feedController.setListType(listType);
        feedController.initialize(savedInstanceState);

        final FieldBinder listSettings = new FeedTypeResources(FeedType.values()[listType]);
        // A training list opened for an item is titled by its delivery mode; any other list uses
        // the title resource of its FeedType.
        if (listType == FeedType.TYPE_TRAINING.ordinal() && hasFeedItem()) {
            final TrainingDeliveryDescriptor schedule = new TrainingDeliveryDescriptor(getFeedItem().getTrainingType());
            title = getString(schedule.getName());
        } else {
            title = getString((Integer) listSettings.readField(FeedTypeResources.FeedTypeField.TITLE_RES_ID));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return feedController.createLoader(id, args);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Project and market lists hide the map action, and the give-blood list drops the about
        // item.
        if (listType == FeedType.TYPE_PROJECT.ordinal() || listType == FeedType.TYPE_MARKET.ordinal()) {
            MenuItem mapMenuItem = menu.findItem(R.id.menu_map);
            mapMenuItem.setVisible(false);
        }
        if (listType == FeedType.TYPE_GIVE_BLOOD.ordinal()) {
            menu.removeItem(R.id.menu_about);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The layout is chosen by the controller, so the controller from onCreate must already
        // exist.
        View view = inflater.inflate(feedController.getLayoutResId(), null);
        bindFilterPanel(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        feedController.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_about:
                Intent intent = IntentFactory.giveBloodIntroductionIntent(getActivity(), true,
                        !GiveBloodController.getInstance(getActivity()).hasValidDonorItem());
                startActivity(intent);
                return true;
            case R.id.menu_filter:
                openFilterScreen();
                // Unlike the other cases, this one breaks and returns the superclass result after
                // opening the filter screen.
                break;
            case R.id.menu_map:
                startActivity(IntentFactory.mapIntentFromMapItems(getActivity(), feedController.getMapItems(),
                        getScreenTitle(), FeedType.values()[listType]));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The controller's state is written before the superclass saves, and onCreate reads it
        // back through restoreState.
        feedController.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshPending = true;
        switch (listType) {
            // Case values are compared with listType, a FeedType ordinal; ordinal 0 and any other
            // value send no screen view.
            case 1:
                GoogleAnalyticsTracker.getInstance().sendScreenView("ProjectsList");
                break;
            case 2:
                GoogleAnalyticsTracker.getInstance().sendScreenView("EmergencyAlertsList");
                break;
            case 3:
                GoogleAnalyticsTracker.getInstance().sendScreenView("TrainingList");
                break;
            case 4:
                GoogleAnalyticsTracker.getInstance().sendScreenView("GiveBloodList");
                break;
            case 5:
                GoogleAnalyticsTracker.getInstance().sendScreenView("VolunteerList");
                break;
            case 6:
                GoogleAnalyticsTracker.getInstance().sendScreenView("BomaHotelsList");
                break;
            case 7:
                GoogleAnalyticsTracker.getInstance().sendScreenView("EventList");
                break;
            case 8:
                GoogleAnalyticsTracker.getInstance().sendScreenView("NewsList");
                break;
            case 9:
                GoogleAnalyticsTracker.getInstance().sendScreenView("MarketList");
                break;
        }
        // Re-attaches this fragment to the controller on every start; onStop pairs with it by
        // cancelling loading.
        feedController.attach(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        feedController.cancelLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feedController.onViewCreated(view, savedInstanceState);
        collapseSearch();
    }

    @Override
    public String getScreenTitle() {
        // Empty title when none was resolved, so callers never get null.
        return title != null ? title : "";
    }

    @Override
    protected void onPermissionGranted() {
        feedController.refreshAdapter();
    }

    @Override
    protected int getSearchMenuResId() {
        // The give-blood menu needs both the give-blood list type and an introduction description;
        // otherwise training lists get the training menu and all others the explore menu.
        return GiveBloodController.getInstance(getContext()).hasIntroductionDescription() && listType == FeedType
                .TYPE_GIVE_BLOOD.ordinal() ? R.menu.menu_give_blood : listType == FeedType.TYPE_TRAINING.ordinal() ?
                R.menu.menu_training : R.menu.menu_explore;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        feedController.onLoadFinished(loader, data);
    }


    @Override
    public void onRefresh() {
        feedController.reloadFeed();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        feedController.onLoaderReset(loader);
    }
}
