/*
 * Wires FeedFragment from a single AppComponent kept after build. inject sets eleven fields in
 * turn: first the event logger, then use cases that are each created with the component's two
 * schedulers and given one data source from the component. The helpers messageService,
 * threadExecutor and postExecutionThread query the component and null-check the result on every
 * call, so nothing is cached here and each inject call yields new objects.
 */
package com.quaneto.core.injection.component.feed;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.feed.FeedUseCase;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.model.search.ContentSearchLoader;
import com.quaneto.model.search.ContentSearchLoaderFactory;
import com.quaneto.model.search.ContentSearchLoaderMembersInjector;
import com.quaneto.model.search.LikeSearchLoader;
import com.quaneto.model.search.LikeSearchLoaderFactory;
import com.quaneto.model.search.LikeSearchLoaderMembersInjector;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.search.EventSearchTaskFactory;
import com.quaneto.q.e.search.EventSearchTaskInjector;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.q.e.update.UpdateModelTaskFactory;
import com.quaneto.q.e.update.UpdateModelTaskInjector;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.KeyedEntityLoaderFactory;
import com.quaneto.query.entity.KeyedEntityLoaderInjector;
import com.quaneto.storage.InMemoryCache;
import com.quaneto.ui.fragment.feed.FeedFragment;
import com.quaneto.ui.fragment.feed.FeedFragmentInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.notification.model.task.UnreadPollTask;
import com.quaneto.usecase.feature.notification.model.task.UnreadPollTaskInjector;

import dagger.internal.Preconditions;

/**
 * Injects FeedFragment from an AppComponent. Nothing is scoped: every inject call builds new use
 * cases; the banner use case gets its own in-memory cache.
 */
public final class DaggerFeedComponent {
  /**
   * Never null, because build refuses to run without it.
   */
  private final AppComponent appComponent;

  private DaggerFeedComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run one after another on the fragment; if any check throws, the fields set before
   * it stay set and the later ones keep their previous values.
   */
  public void inject(FeedFragment fragment) {
    FeedFragmentInjector.injectEventTracker(fragment, Preconditions.checkNotNull(
        appComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
    // FeedUseCase is built by its constructor with the feed repository, a cache that no other
    // object here receives, and the two schedulers.
    FeedFragmentInjector.injectFeedRepository(fragment, new FeedUseCase(Preconditions.checkNotNull(
        appComponent.provideFeedRepository(), "Cannot return null from a non-@Nullable component method"),
        new InMemoryCache(), threadExecutor(), postExecutionThread()));

    // The remaining use cases follow the same two steps: create with the schedulers, then inject
    // the single source before handing the object to the fragment.
    KeyedEntityLoader newsRepository = KeyedEntityLoaderFactory.create(threadExecutor(), postExecutionThread());
    // The share api is the source behind the object set as the news repository.
    KeyedEntityLoaderInjector.injectShareApi(newsRepository, Preconditions.checkNotNull(
        appComponent.shareApi(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.injectNewsRepository(fragment, newsRepository);

    EventSearchTask feedListRepository = EventSearchTaskFactory.create(threadExecutor(), postExecutionThread());
    // The event search task takes the string provider as its service and becomes the feed list
    // repository.
    EventSearchTaskInjector.injectService(feedListRepository, Preconditions.checkNotNull(
        appComponent.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.injectFeedListRepository(fragment, feedListRepository);

    LikeSearchLoader likeRepository = LikeSearchLoaderFactory.create(threadExecutor(), postExecutionThread());
    // The like loader and the unlike loader below are separate objects, but both receive whatever
    // suggestionSource returns.
    LikeSearchLoaderMembersInjector.injectRepository(likeRepository, Preconditions.checkNotNull(
        appComponent.suggestionSource(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.injectLikeRepository(fragment, likeRepository);

    ContentSearchLoader unlikeRepository = ContentSearchLoaderFactory.create(threadExecutor(), postExecutionThread());
    ContentSearchLoaderMembersInjector.injectRepository(unlikeRepository, Preconditions.checkNotNull(
        appComponent.suggestionSource(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.injectUnlikeRepository(fragment, unlikeRepository);

    UpdateModelTask imageLoader = UpdateModelTaskFactory.create(threadExecutor(), postExecutionThread());
    // The image loader slot holds an UpdateModelTask whose service is the poll repository.
    UpdateModelTaskInjector.injectService(imageLoader, Preconditions.checkNotNull(
        appComponent.pollRepository(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.injectImageLoader(fragment, imageLoader);

    // Built by its constructor rather than a factory, then given the notification repository as
    // its source.
    UnreadPollTask badgeSource = new UnreadPollTask(threadExecutor(), postExecutionThread());
    UnreadPollTaskInjector.injectNotificationRepository(badgeSource, Preconditions.checkNotNull(
        appComponent.notificationRepository(), "Cannot return null from a non-@Nullable component method"));
    FeedFragmentInjector.injectBadgeSource(fragment, badgeSource);

    PollMessages badgeCounter = PollMessagesFactory.newInstance(threadExecutor(), postExecutionThread());
    // The three message use cases each call messageService separately, so each receives the
    // AppComponent's message service after its own null check.
    PollMessagesMembersInjector.injectMessagesRepository(badgeCounter, messageService());
    FeedFragmentInjector.injectBadgeCounter(fragment, badgeCounter);

    GetMessageIds badgeStore = GetMessageIdsFactory.newInstance(threadExecutor(), postExecutionThread());
    GetMessageIdsMembersInjector.injectMessagesRepository(badgeStore, messageService());
    FeedFragmentInjector.injectBadgeStore(fragment, badgeStore);

    GetMessages badgeUpdater = GetMessagesFactory.newInstance(threadExecutor(), postExecutionThread());
    GetMessagesMembersInjector.injectMessagesRepository(badgeUpdater, messageService());
    FeedFragmentInjector.injectBadgeUpdater(fragment, badgeUpdater);
  }

  private com.quaneto.k.messages.MessageService messageService() {
    // Asked again on every call, so a null service fails at the first message use case, after the
    // earlier fields are already set.
    return Preconditions.checkNotNull(appComponent.messageService(), "Cannot return null from a non-@Nullable component method");
  }

  private ThreadExecutor threadExecutor() {
    // Called once per use case here, so a null executor from the AppComponent throws at the first
    // construction that needs it.
    return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  private PostExecutionThread postExecutionThread() {
    return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The screen hands in its AppComponent under this name.
     */
    public Builder fragmentComponent(AppComponent appComponent) {
      // Rejects null immediately with NullPointerException; build then only checks that this
      // setter ran.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerFeedComponent build() {
      // The AppComponent is the only input; every object inject builds depends on it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedComponent(this);
    }
  }
}
