/*
 * Dagger members injector that fills FeedFragment's eleven package-private dependency fields. Each
 * dependency comes from its own Provider, fetched once per injectMembers call. The fragment gets
 * the providers' instances at onAttach time, when its Dagger component calls inject. The public
 * static inject methods write single fields, so generated code can reuse them.
 */
package com.quaneto.ui.fragment.feed;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.feed.FeedUseCase;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.usecase.feature.notification.model.task.UnreadPollTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds one Provider per injected FeedFragment field, in the order injectMembers uses them.
 */
public final class FeedFragmentInjector implements MembersInjector<FeedFragment> {
  private final Provider<CleverTapEventLogger> eventTrackerProvider;
  private final Provider<FeedUseCase> feedRepositoryProvider;
  private final Provider<KeyedEntityLoader> newsRepositoryProvider;
  private final Provider<EventSearchTask> feedListRepositoryProvider;
  private final Provider<LikeSearchLoader> likeRepositoryProvider;
  private final Provider<ContentSearchLoader> unlikeRepositoryProvider;
  private final Provider<UpdateModelTask> imageLoaderProvider;
  private final Provider<UnreadPollTask> badgeSourceProvider;
  private final Provider<PollMessages> badgeCounterProvider;
  private final Provider<GetMessageIds> badgeStoreProvider;
  private final Provider<GetMessages> badgeUpdaterProvider;

  /**
   * Only stores the providers; no instance is requested until injectMembers runs.
   */
  public FeedFragmentInjector(Provider<CleverTapEventLogger> eventTrackerProvider, Provider<FeedUseCase> feedRepositoryProvider, Provider<KeyedEntityLoader> newsRepositoryProvider, Provider<EventSearchTask> feedListRepositoryProvider, Provider<LikeSearchLoader> likeRepositoryProvider, Provider<ContentSearchLoader> unlikeRepositoryProvider, Provider<UpdateModelTask> imageLoaderProvider, Provider<UnreadPollTask> badgeSourceProvider, Provider<PollMessages> badgeCounterProvider, Provider<GetMessageIds> badgeStoreProvider, Provider<GetMessages> badgeUpdaterProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.feedListRepositoryProvider = feedListRepositoryProvider;
    this.likeRepositoryProvider = likeRepositoryProvider;
    this.unlikeRepositoryProvider = unlikeRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.badgeSourceProvider = badgeSourceProvider;
    this.badgeCounterProvider = badgeCounterProvider;
    this.badgeStoreProvider = badgeStoreProvider;
    this.badgeUpdaterProvider = badgeUpdaterProvider;
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    injectEventTracker(instance, eventTrackerProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectNewsRepository(instance, newsRepositoryProvider.get());
    injectFeedListRepository(instance, feedListRepositoryProvider.get());
    injectLikeRepository(instance, likeRepositoryProvider.get());
    injectUnlikeRepository(instance, unlikeRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectBadgeSource(instance, badgeSourceProvider.get());
    injectBadgeCounter(instance, badgeCounterProvider.get());
    injectBadgeStore(instance, badgeStoreProvider.get());
    injectBadgeUpdater(instance, badgeUpdaterProvider.get());
  }

  /**
   * Writes the field directly, which is why FeedFragment's injected fields must not be private.
   */
  public static void injectEventTracker(FeedFragment instance,
      CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectFeedRepository(FeedFragment instance,
      FeedUseCase feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectNewsRepository(FeedFragment instance,
      KeyedEntityLoader newsRepository) {
    instance.newsRepository = newsRepository;
  }

  public static void injectFeedListRepository(FeedFragment instance,
      EventSearchTask feedListRepository) {
    instance.feedListRepository = feedListRepository;
  }

  public static void injectLikeRepository(FeedFragment instance,
      LikeSearchLoader likeRepository) {
    instance.likeRepository = likeRepository;
  }

  public static void injectUnlikeRepository(FeedFragment instance,
      ContentSearchLoader unlikeRepository) {
    instance.unlikeRepository = unlikeRepository;
  }

  /**
   * The value assigned here is the task FeedFragment passes on to FeedAdapter.
   */
  public static void injectImageLoader(FeedFragment instance, UpdateModelTask imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Assigns the unread-count source that FeedFragment subscribes to in onStart.
   */
  public static void injectBadgeSource(FeedFragment instance, UnreadPollTask badgeSource) {
    instance.badgeSource = badgeSource;
  }

  /**
   * badgeCounter, badgeStore and badgeUpdater are used together by FeedFragment in onResume to
   * start message polling.
   */
  public static void injectBadgeCounter(FeedFragment instance, PollMessages badgeCounter) {
    instance.badgeCounter = badgeCounter;
  }

  public static void injectBadgeStore(FeedFragment instance, GetMessageIds badgeStore) {
    instance.badgeStore = badgeStore;
  }

  public static void injectBadgeUpdater(FeedFragment instance, GetMessages badgeUpdater) {
    instance.badgeUpdater = badgeUpdater;
  }
}
