package com.quaneto.presentation.app.community;

import com.quaneto.enums.FeedType;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.network.request.EntityByIdRequest;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.presentation.app.volunteer.VolunteerDetailsFragment;
import com.quaneto.presenter.VolunteerPresenter;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.usecase.feature.community.task.LeaveCommunityTask;
import com.quaneto.usecase.feature.community.task.MuteCommunityTask;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

/**
 * Community feed screen: the volunteer details screen with the community's screen type, menu, feed
 * id, placeholder and info screen. Opened with EXTRA_COMMUNITY_ID or, for deep links, with
 * EXTRA_DEEP_LINK; posts opened from here carry this class's simple name as their source.
 */
public class CommunityDetailsFragment extends VolunteerDetailsFragment {

    // The fields CommunityMembersInjector writes. VolunteerDetailsFragment.onAttach injects the
    // fields this screen reads, through inject(VolunteerDetailsFragment).
    FetchCommunityDetailsTask groupDetailUseCase;
    VolunteerPresenter deepLinkResolver;
    KeyedEntityLoader likeUseCase;
    EventSearchTask feedLoader;
    ConnectivityProvider connectivityObserver;
    UpdateModelTask voteTask;
    LikeSearchLoader likePostUseCase;
    ContentSearchLoader unlikePostUseCase;
    EntityByIdRequest communityRequest;
    MuteCommunityTask joinGroupUseCase;
    LeaveCommunityTask leaveGroupUseCase;

    @Override
    protected String getFeedScreenName() {
        return "CommunityFeed";
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.ic_placeholder_group_48;
    }

    /**
     * The search query is part of the key, so each query reads its own rows in
     * FeedTypeToFeedItemTable. For example, the query "run" gives "feed_id_community_run".
     */
    @Override
    protected String getFeedId() {
        return "feed_id_community_" + getSearchQuery();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.COMMUNITY_DETAILS;
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_community_details;
    }

    /**
     * The info screen takes this screen's community as a feed item.
     */
    @Override
    protected void openInfo(String communityId) {
        FeedItem2 communityItem = new FeedItem2(community, FeedType.TYPE_COMMUNITY);
        if (communityItem != null) {
            getActivity().startActivityForResult(IntentFactory.communityInfoIntent(getActivity(), communityItem,
                    CommunityDetailsFragment.class.getSimpleName()), REQUEST_CODE_EDIT);
        }
    }

    @Override
    protected String getPostSource() {
        return CommunityDetailsFragment.class.getSimpleName();
    }

    @Override
    protected AppsListMode getPostListMode() {
        return AppsListMode.GROUP_CONTEXT;
    }
}
