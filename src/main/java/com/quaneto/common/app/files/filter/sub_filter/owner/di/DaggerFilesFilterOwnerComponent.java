/*
 * Builds and holds the owner filter screen's objects from an AppComponent and a
 * FilesFilterOwnerModule, both required by the builder. initialize wires three small adapters that
 * read the paging API and the two execution threads from the AppComponent into the paging request
 * factory, then feeds that into the presenter factory; both are wrapped in DoubleCheck, so each
 * object is made once per component. inject fills the activity's base-class message use cases with
 * new instances on every call, then sets the shared presenter.
 */
package com.quaneto.common.app.files.filter.sub_filter.owner.di;

import com.quaneto.common.app.files.filter.sub_filter.owner.FilesFilterOwnerListActivity;
import com.quaneto.common.app.files.filter.sub_filter.owner.FilesFilterOwnerListActivityMembersInjector;
import com.quaneto.common.app.files.filter.sub_filter.owner.FilesFilterOwnerPresenter;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.fileowners.PagingApi;
import com.quaneto.paging.request.PagingRequest;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFilesFilterOwnerComponent implements FilesFilterOwnerComponent {
  /**
   * Reads appComponent.pagingApi() on every get and serves as the paging request factory's API
   * source.
   */
  private StoreProvider storeProvider;

  /**
   * Supplies the AppComponent's ThreadExecutor to the paging request factory.
   */
  private ClientProvider clientProvider;

  /**
   * Supplies the AppComponent's PostExecutionThread to the paging request factory.
   */
  private ConfigProvider configProvider;

  /**
   * DoubleCheck-cached: the first get builds the PagingRequest and later gets return that same
   * instance.
   */
  private Provider<PagingRequest> pagingRequestProvider;

  /**
   * Also cached; the first get, made inside injectActivity, runs the presenter constructor, which
   * already builds the owned-by-me entry and subscribes.
   */
  private Provider<FilesFilterOwnerPresenter> presenterProvider;

  /**
   * Kept because the message use cases are built from it at inject time rather than in initialize.
   */
  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FilesFilterOwnerListActivity activity) {
    injectActivity(activity);
  }

  private DaggerFilesFilterOwnerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * pagingRequestProvider must be assigned before presenterProvider, because the presenter factory
   * is built from it.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.storeProvider = new StoreProvider(builder.appComponent);
    this.clientProvider = new ClientProvider(builder.appComponent);
    this.configProvider = new ConfigProvider(builder.appComponent);
    // OwnerFilterFactory does not call the three adapters here; they are read only when the cached
    // provider is first asked for a value.
    this.pagingRequestProvider =
        DoubleCheck.provider(OwnerFilterFactory.create(builder.module, this.storeProvider,
            this.clientProvider, this.configProvider));
    this.presenterProvider =
        DoubleCheck.provider(FilesFilterOwnerPresenterFactory.create(builder.module,
            this.pagingRequestProvider));
  }

  /**
   * Made anew on each call, not cached; both thread arguments must be non-null or checkNotNull
   * throws a NullPointerException with the given message, and the messages repository is set only
   * after construction.
   */
  private PollMessages buildPollMessages() {
    PollMessages pollMessages = PollMessagesFactory.newInstance(Preconditions.checkNotNull(this.appComponent.threadExecutor(),
              "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(this.appComponent.postExecutionThread(),
              "Cannot return null from a non-@Nullable component method"));

    injectPollMessages(pollMessages);

    return pollMessages;
  }

  /**
   * Same construct-then-inject steps as buildPollMessages, for GetMessageIds.
   */
  private GetMessageIds buildGetMessageIds() {
    GetMessageIds getMessageIds = GetMessageIdsFactory.newInstance(Preconditions.checkNotNull(this.appComponent.threadExecutor(),
              "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(this.appComponent.postExecutionThread(),
              "Cannot return null from a non-@Nullable component method"));

    injectGetMessageIds(getMessageIds);

    return getMessageIds;
  }

  /**
   * Same steps again, for GetMessages.
   */
  private GetMessages buildGetMessages() {
    GetMessages getMessages = GetMessagesFactory.newInstance(Preconditions.checkNotNull(this.appComponent.threadExecutor(),
              "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(this.appComponent.postExecutionThread(),
              "Cannot return null from a non-@Nullable component method"));

    injectGetMessages(getMessages);

    return getMessages;
  }

  /**
   * Sets the base-class use cases first and the presenter last; a repeat inject from the same
   * component gets new use cases but the same presenter.
   */
  private FilesFilterOwnerListActivity injectActivity(
      FilesFilterOwnerListActivity activity) {
    BaseActivityInjector.injectPollMessages(activity,
        buildPollMessages());
    BaseActivityInjector.injectGetMessageIds(activity,
        buildGetMessageIds());
    BaseActivityInjector.injectGetMessages(activity,
        buildGetMessages());
    FilesFilterOwnerListActivityMembersInjector.injectPresenter(activity,
        this.presenterProvider
            .get());
    return activity;
  }

  /**
   * Sets the messages repository after construction; a null repository from the AppComponent
   * throws here rather than later inside the use case.
   */
  private PollMessages injectPollMessages(PollMessages pollMessages) {
    PollMessagesMembersInjector.injectMessagesRepository(
        pollMessages,
        Preconditions.checkNotNull(this.appComponent.messagesRepository(),
          "Cannot return null from a non-@Nullable component method")
     );
    return pollMessages;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds getMessageIds) {
    GetMessageIdsMembersInjector.injectMessagesRepository(
            getMessageIds,
            Preconditions.checkNotNull(this.appComponent.messagesRepository(),
                    "Cannot return null from a non-@Nullable component method")
    );
    return getMessageIds;
  }

  private GetMessages injectGetMessages(GetMessages getMessages) {
    GetMessagesMembersInjector.injectMessagesRepository(
            getMessages,
            Preconditions.checkNotNull(this.appComponent.messagesRepository(),
                    "Cannot return null from a non-@Nullable component method")
    );
    return getMessages;
  }

  /**
   * Resolves lazily: the AppComponent is asked for the PagingApi on every get, with no caching at
   * this level.
   */
  private static class StoreProvider implements Provider<PagingApi> {
    private final AppComponent appComponent;

    StoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PagingApi get() {
      return Preconditions.checkNotNull(this.appComponent.pagingApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ClientProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(this.appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private FilesFilterOwnerModule module;

    private Builder() {
    }

    public FilesFilterOwnerComponent build() {
      // The module is checked first, so when both are missing the message names the module.
      if (this.module == null) {
        throw new IllegalStateException(FilesFilterOwnerModule.class.getCanonicalName() + " must be set");
      } else if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new DaggerFilesFilterOwnerComponent(this);
      }
    }

    public Builder setModule(FilesFilterOwnerModule module) {
      // A null argument throws at once here, not later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
