package com.quaneto.ui.fragment;

import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.feed.FeedUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns NewsFragment's dependencies. Parameter names do not match the field names, so each
 * method defines its own mapping; for example, injectNavigator sets feedService.
 */
public final class BaseFragmentInjector implements MembersInjector<NewsFragment> {
    private final Provider<FeedUseCase> stateProviderProvider;
    private final Provider<EventSearchTask> firstRepositoryProvider;
    private final Provider<EventSearchTask> secondRepositoryProvider;
    private final Provider<KeyedEntityLoader> navigatorProvider;
    private final Provider<EventSearchTask> thirdRepositoryProvider;
    private final Provider<LikeSearchLoader> loaderProvider;
    private final Provider<ContentSearchLoader> unlikeRequestProvider;
    private final Provider<UpdateModelTask> settingsProvider;

    public BaseFragmentInjector(Provider<FeedUseCase> stateProviderProvider, Provider<EventSearchTask> firstRepositoryProvider, Provider<EventSearchTask> secondRepositoryProvider, Provider<KeyedEntityLoader> navigatorProvider, Provider<EventSearchTask> thirdRepositoryProvider, Provider<LikeSearchLoader> loaderProvider, Provider<ContentSearchLoader> unlikeRequestProvider, Provider<UpdateModelTask> settingsProvider) {
        this.stateProviderProvider = stateProviderProvider;
        this.firstRepositoryProvider = firstRepositoryProvider;
        this.secondRepositoryProvider = secondRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.thirdRepositoryProvider = thirdRepositoryProvider;
        this.loaderProvider = loaderProvider;
        this.unlikeRequestProvider = unlikeRequestProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(NewsFragment instance) {
        injectStateProvider(instance, stateProviderProvider.get());
        injectFirstRepository(instance, firstRepositoryProvider.get());
        injectSecondRepository(instance, secondRepositoryProvider.get());
        injectNavigator(instance, navigatorProvider.get());
        injectThirdRepository(instance, thirdRepositoryProvider.get());
        injectLoader(instance, loaderProvider.get());
        injectUnlikeRequest(instance, unlikeRequestProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    public static void injectStateProvider(NewsFragment instance, FeedUseCase stateProvider) {
      instance.campaignRepository = stateProvider;
    }

    /**
     * Three EventSearchTask instances go to three different fields. The types are identical, so a
     * swapped argument would still compile.
     */
    public static void injectFirstRepository(NewsFragment instance, EventSearchTask firstRepository) {
      instance.emergencyListRequest = firstRepository;
    }

    public static void injectSecondRepository(NewsFragment instance, EventSearchTask secondRepository) {
      instance.featuredRequest = secondRepository;
    }

    public static void injectNavigator(NewsFragment instance, KeyedEntityLoader navigator) {
      instance.feedService = navigator;
    }

    public static void injectThirdRepository(NewsFragment instance, EventSearchTask thirdRepository) {
      instance.newsListRequest = thirdRepository;
    }

    public static void injectLoader(NewsFragment instance, LikeSearchLoader loader) {
      instance.likeRequest = loader;
    }

    public static void injectUnlikeRequest(NewsFragment instance,
        ContentSearchLoader unlikeRequest) {
      instance.unlikeRequest = unlikeRequest;
    }

    public static void injectSettings(NewsFragment instance, UpdateModelTask settings) {
      instance.updateModelTask = settings;
    }
}
