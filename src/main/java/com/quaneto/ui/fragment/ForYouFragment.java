/*
 * Shows the user's recommended items as sections in a vertical list and routes taps on them to
 * detail or list screens. Each resume or refresh clears the active organization context, shows a
 * progress indicator and asks the recommendations use case for feed pages, which either go to the
 * adapter or end in a toast. The adapter receives this fragment as its click listener, so onClick
 * reads the tapped view's id and tag to choose between opening one item and opening a whole
 * section. An analytics event is logged after either kind of tap.
 */
package com.quaneto.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.utils.ViewUtils;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.ForYouEvent;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.recommendations.RecommendedItemsRequest;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.controllers.AnalyticsConfig;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.FeedType;
import com.quaneto.model.entities.FeedPage;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.IntentFactory;
import com.quaneto.ui.adapter.ForYouSectionAdapter;
import com.sarcs.members.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Implements the click and refresh listener interfaces itself, so the adapter and anything that
 * registers it as a refresh listener call back into this one instance.
 */
public class ForYouFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Override
    public ScreenType getScreenType() {
        return ScreenType.FOR_YOU;
    }

    /**
     * Both view fields stay null until onCreateView runs setupRecyclerView, which is why the load
     * callback checks adapter before using it.
     */
    private EmptyRecyclerView recyclerView;
    private ForYouSectionAdapter adapter;

    /**
     * Run by loadForYouItems; its callback delivers either a list of feed pages or an error.
     */
    @Inject
    RecommendedItemsRequest recommendationsUseCase;

    /**
     * Not used here directly; it is handed to the adapter when the list is set up.
     */
    @Inject
    OrganizationCountRequest organizationCountRequest;

    @Inject
    CleverTapEventLogger eventLogger;
    /**
     * Refresh takes the same load path as onResume, including the reset of the organization
     * context.
     */
    @Override
    public void onRefresh() {
        loadForYouItems();
    }

    /**
     * onAttach and onCreate each inject this fragment through a different component; the injection
     * in onCreate runs second, so any field it sets keeps that value afterwards.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ActivityComponentImpl.ComponentBuilder componentBuilder = ActivityComponentImpl.create();
        componentBuilder.dependencies(getComponent());
        componentBuilder.build().inject(this);
    }

    @Override
    public void onClick(View v) {
        // Views carry their target in the tag: a cvItem view must be tagged with a FeedItem2 and a
        // tvSeeAll view with a FeedType, or the cast throws ClassCastException. Clicks on any
        // other id do nothing.
        switch (v.getId()) {
            case R.id.cvItem: {
                FeedItem2 entity = (FeedItem2) v.getTag();
                openItem(entity);
                break;
            }
            case R.id.tvSeeAll: {
                FeedType type = (FeedType) v.getTag();
                openSection(type);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
        builder.applicationComponent(getComponent());
        builder.build().injectForYou(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // With a null parent, the layout's root is inflated without the container's layout
        // parameters applied to it.
        View view = inflater.inflate(R.layout.fragment_for_you, null);
        setupRecyclerView(view);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from an opened item or section fetches the
        // recommendations again.
        loadForYouItems();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.for_you);
    }

    private void setupRecyclerView(View view) {
        recyclerView = ( EmptyRecyclerView) view.findViewById(R.id.rvForYou);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this fragment as its click listener, so the clicks it forwards arrive
        // at onClick.
        adapter = new ForYouSectionAdapter(getActivity(), this, organizationCountRequest);
        recyclerView.setAdapter(adapter);
    }

    private void openSection(FeedType type) {
        // The title is read before the switch so the analytics event carries it even when no
        // screen opens. For example, a FeedType outside the three cases starts nothing but still
        // logs ForyouDetails with that type's sample name.
        String title = type.getSampleName();
        Intent intent = null;
        switch (type) {
            case  TYPE_EVENTS:
                intent = IntentFactory.eventsIntent(getContext());
                break;
            case TYPE_COMMUNITY:
                intent = IntentFactory.groupsIntent(getContext());
                break;
            case  TYPE_ORGANIZATION:
                intent = IntentFactory.organizationsIntent(getContext());
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
        eventLogger.logGoogleAnalyticsEvent(new ForYouEvent("ForyouDetails", title));
    }


    private void openItem(FeedItem2 entity) {
        // Stays empty for an item type outside the three cases; then no screen opens and the event
        // is logged with an empty title.
        String title = "";
        switch (entity.getType()) {
            case TYPE_EVENTS: {
                startActivity(IntentFactory.eventDetailsGroupIntent(getActivity(), entity));
                title = "ForyouEnterEvent";
                break;
            }
            case TYPE_COMMUNITY: {
                PermissionManager permissionManager = PermissionManager.getInstance();
                // Non-invitees allowed to post or search open the group itself, everyone else its info page
                if (entity.getRole() != CommunityRole.ROLE_INVITEE && (permissionManager.hasChildAction(entity.getUiActions(), "Post", "CREATE") || permissionManager.containsAction(entity.getUiActions(), "SEARCH"))) {
                    startActivity(IntentFactory.communityDetailsByTypeIntent(getActivity(), FeedType.TYPE_COMMUNITY, entity.id));
                } else {
                    startActivity(IntentFactory.communityInfoWithEmptySourceIntent(getActivity(), entity));
                }
                title = "ForyouEnterGroup";
                break;
            }
            case TYPE_ORGANIZATION: {
                startActivity(IntentFactory.organizationIntent(getActivity(), entity.getId()));
                title = "ForYouOrgView";
                break;
            }
        }
        logAnalytics(title);
    }

    private void logAnalytics(String title) {
        eventLogger.logGoogleAnalyticsEvent(new ForYouEvent(title));
    }

    /**
     * Clears the organization in three global holders before fetching, so screens opened
     * afterwards start without one. The progress indicator shown here is hidden again in both
     * callbacks.
     */
    private void loadForYouItems() {
        // The For You screen is not tied to any organization
        ActiveOrganization.getInstance().setOrganization(null);
        PermissionManager.getInstance().setCurrentOrganizationId(null);
        AnalyticsConfig.setAnalyticsOrganizationID("No Organization");
        getScreenView().setProgressShown("progressBarTag", true);
        recommendationsUseCase.execute(new ResultConsumer<List<FeedPage>>() {
            @Override
            public void onNext(List<FeedPage> objectsList) {
                getScreenView().setProgressShown("progressBarTag", false);
                // Guards against the adapter not having been created yet.
                if (adapter != null) adapter.setItems(objectsList);
            }

            @Override
            public void onError(Throwable t) {
                getScreenView().setProgressShown("progressBarTag", false);
                // getContext returns null once the fragment is detached, so the toast is skipped
                // when the error arrives after the fragment has left.
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
