/*
 * Wires NewsFragment from an AppComponent through eight fragment fields. Each field's object comes
 * from one create method, which builds it with the two schedulers and then sets its repository or
 * service by injection. threadExecutorChecked and postExecutionThreadChecked keep the scheduler
 * null checks in one place, while every other dependency is checked where it is read.
 */
package com.quaneto.injection.profile;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.feed.FeedUseCase;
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
import com.quaneto.ui.fragment.NewsFragment;
import com.quaneto.ui.fragment.NewsFragmentInjector;

import dagger.internal.Preconditions;

/**
 * Injects NewsFragment from an AppComponent. Nothing is scoped: every inject call builds new use
 * cases, and the campaign use case gets its own in-memory cache (through ProfileServiceModule).
 */
public final class FragmentComponent {
  private final AppComponent appComponent;
  /**
   * The only state besides appComponent. The same module instance is handed to every
   * createFeedUseCase call.
   */
  private final ProfileServiceModule profileServiceModule = new ProfileServiceModule();

  private FragmentComponent(FragmentComponentBuilder builder) {
    this.appComponent = builder.appComponent;
  }

  public static FragmentComponentBuilder builder() {
    return new FragmentComponentBuilder();
  }

  public void inject(NewsFragment fragment) {
    // Three separate EventSearchTask objects are made, one per list. Each reads
    // appComponent.stringProvider() on its own.
    NewsFragmentInjector.injectNewsListRequest(fragment, createEventSearchTask());
    NewsFragmentInjector.injectEmergencyListRequest(fragment, createEventSearchTask());
    NewsFragmentInjector.injectFeaturedRequest(fragment, createEventSearchTask());
    NewsFragmentInjector.injectFeedService(fragment, createKeyedEntityLoader());
    NewsFragmentInjector.injectLikeRequest(fragment, createLikeSearchLoader());
    // The unlike request is a ContentSearchLoader and the like request a LikeSearchLoader. Each
    // loader reads appComponent.suggestionSource() once for itself.
    NewsFragmentInjector.injectUnlikeRequest(fragment, createContentSearchLoader());
    NewsFragmentInjector.injectUpdateModelTask(fragment, createUpdateModelTask());
    // Fields are filled in this order. If a create method throws, fields set by earlier lines keep
    // their new values and later fields are left as they were.
    NewsFragmentInjector.injectCampaignRepository(fragment, createFeedUseCase());
  }

  private EventSearchTask createEventSearchTask() {
    EventSearchTask instance = EventSearchTaskFactory.create(threadExecutorChecked(), postExecutionThreadChecked());
    EventSearchTaskInjector.injectService(instance, Preconditions.checkNotNull(
        appComponent.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private KeyedEntityLoader createKeyedEntityLoader() {
    KeyedEntityLoader instance = KeyedEntityLoaderFactory.create(threadExecutorChecked(), postExecutionThreadChecked());
    KeyedEntityLoaderInjector.injectShareApi(instance, Preconditions.checkNotNull(
        appComponent.shareApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LikeSearchLoader createLikeSearchLoader() {
    LikeSearchLoader instance = LikeSearchLoaderFactory.create(threadExecutorChecked(), postExecutionThreadChecked());
    LikeSearchLoaderMembersInjector.injectRepository(instance, Preconditions.checkNotNull(
        appComponent.suggestionSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ContentSearchLoader createContentSearchLoader() {
    ContentSearchLoader instance = ContentSearchLoaderFactory.create(threadExecutorChecked(), postExecutionThreadChecked());
    ContentSearchLoaderMembersInjector.injectRepository(instance, Preconditions.checkNotNull(
        appComponent.suggestionSource(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UpdateModelTask createUpdateModelTask() {
    UpdateModelTask instance = UpdateModelTaskFactory.create(threadExecutorChecked(), postExecutionThreadChecked());
    UpdateModelTaskInjector.injectService(instance, Preconditions.checkNotNull(
        appComponent.pollRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FeedUseCase createFeedUseCase() {
    // Arguments are evaluated left to right, so a null feed repository throws before the cache is
    // made or the schedulers are read. The new InMemoryCache means two NewsFragment injections
    // never share cached data.
    return ProfileServiceFactory.proxyProvideProfileService(profileServiceModule,
        Preconditions.checkNotNull(appComponent.provideFeedRepository(), "Cannot return null from a non-@Nullable component method"),
        new InMemoryCache(), threadExecutorChecked(), postExecutionThreadChecked());
  }

  /**
   * Reads appComponent on every call rather than keeping the executor, so each created object asks
   * for it once.
   */
  private com.quaneto.usecase.ThreadExecutor threadExecutorChecked() {
    return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
  }

  private com.quaneto.usecase.PostExecutionThread postExecutionThreadChecked() {
    return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class FragmentComponentBuilder {
    private AppComponent appComponent;

    private FragmentComponentBuilder() {
    }

    public FragmentComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * appComponent(null) already throws NullPointerException, so this only catches a builder whose
     * setter was never called.
     */
    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }
  }
}
