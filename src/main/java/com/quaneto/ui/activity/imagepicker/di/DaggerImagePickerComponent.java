/*
 * Builds the dependencies of ImagePickerActivity from an AppComponent. The Builder requires the
 * AppComponent and creates a default ImageUploadModule. initialize wraps the app's upload
 * repository, thread executor and post-execution thread in providers and feeds them to
 * UploaderFactory, behind DoubleCheck so this component hands out one CropUploadRequest. inject
 * fills the base activity's three message use cases, each built fresh per call, and then the
 * uploader. Every value read from AppComponent is null-checked and fails fast with
 * NullPointerException.
 */
package com.quaneto.ui.activity.imagepicker.di;

import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.messages.MessageService;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.ui.activity.imagepicker.ImagePickerActivity;
import com.quaneto.ui.activity.imagepicker.ImagePickerMembersInjector;

public final class DaggerImagePickerComponent implements ImagePickerComponent {
  /**
   * Read on every build and inject helper call; its values are not cached here.
   */
  private AppComponent appComponent;

  private UploadRepositoryProvider uploadRepositoryProvider;

  /**
   * Supplies the ThreadExecutor to UploaderFactory.
   */
  private ApiProvider threadExecutorProvider;

  /**
   * Supplies the PostExecutionThread to UploaderFactory.
   */
  private ConfigProvider postExecutionThreadProvider;

  /**
   * DoubleCheck keeps the first uploader it creates. Repeated inject calls on this component share
   * one CropUploadRequest, while a new component makes a new one.
   */
  private javax.inject.Provider<CropUploadRequest> uploaderProvider;

  public static Builder builder() {
    return new Builder();
  }

  private PollMessages buildPollMessages() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();

    dagger.internal.Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();

    dagger.internal.Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectPollMessages(PollMessagesFactory.newInstance(threadExecutor, postExecutionThread));
  }

  private GetMessages buildGetMessages() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();

    dagger.internal.Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();

    dagger.internal.Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectGetMessages(GetMessagesFactory.newInstance(threadExecutor, postExecutionThread));
  }

  private GetMessageIds buildGetMessageIds() {
    ThreadExecutor threadExecutor = appComponent.threadExecutor();

    dagger.internal.Preconditions.checkNotNull(threadExecutor, "Cannot return null from a non-@Nullable component method");
    PostExecutionThread postExecutionThread = appComponent.postExecutionThread();

    dagger.internal.Preconditions.checkNotNull(postExecutionThread, "Cannot return null from a non-@Nullable component method");
    return injectGetMessageIds(GetMessageIdsFactory.newInstance(threadExecutor, postExecutionThread));
  }

  /**
   * Instances come only from Builder.build, which has already checked that an app component was
   * set.
   */
  private DaggerImagePickerComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.uploadRepositoryProvider = new UploadRepositoryProvider(builder.appComponent);
    this.threadExecutorProvider = new ApiProvider(builder.appComponent);
    this.postExecutionThreadProvider = new ConfigProvider(builder.appComponent);
    // The three providers must be assigned before this line, since UploaderFactory.create captures
    // them.
    this.uploaderProvider = dagger.internal.DoubleCheck.provider(UploaderFactory.create(builder.uploadModule, uploadRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
  }

  /**
   * Base activity fields are filled first, then the uploader; all four values are set before
   * inject returns.
   */
  private ImagePickerActivity injectImagePickerActivity(ImagePickerActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, buildPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, buildGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, buildGetMessages());
    ImagePickerMembersInjector.injectUploader(instance, uploaderProvider.get());
    return instance;
  }

  @Override
  public void inject(ImagePickerActivity target) {
    injectImagePickerActivity(target);
  }

  /**
   * Field injection after construction: the message service is looked up on each call and set as
   * the use case's messages repository.
   */
  private PollMessages injectPollMessages(PollMessages instance) {
    MessageService messageService = appComponent.messageService();

    dagger.internal.Preconditions.checkNotNull(messageService, "Cannot return null from a non-@Nullable component method");
    PollMessagesMembersInjector.injectMessagesRepository(instance, messageService);
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    MessageService messageService = appComponent.messageService();

    dagger.internal.Preconditions.checkNotNull(messageService, "Cannot return null from a non-@Nullable component method");
    GetMessageIdsMembersInjector.injectMessagesRepository(instance, messageService);
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    MessageService messageService = appComponent.messageService();

    dagger.internal.Preconditions.checkNotNull(messageService, "Cannot return null from a non-@Nullable component method");
    GetMessagesMembersInjector.injectMessagesRepository(instance, messageService);
    return instance;
  }

  /**
   * Defers the repository lookup until get, so it happens only when an uploader is first created.
   */
  private static class UploadRepositoryProvider implements javax.inject.Provider<UploadRepository> {
    private final AppComponent appComponent;

    UploadRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UploadRepository get() {
      UploadRepository provided = appComponent.uploadRepository();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Reads the thread executor from the app component on each get and rejects null.
   */
  private static class ApiProvider implements javax.inject.Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      ThreadExecutor provided = appComponent.threadExecutor();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Reads the post-execution thread from the app component on each get and rejects null.
   */
  private static class ConfigProvider implements javax.inject.Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      PostExecutionThread provided = appComponent.postExecutionThread();
      dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  public static final class Builder {
    /**
     * The builder has no setter for this field, so build always creates a new ImageUploadModule.
     */
    private ImageUploadModule uploadModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing app component fails here with IllegalStateException naming AppComponent, because
     * no provider can be built without it.
     */
    public ImagePickerComponent build() {
      if (uploadModule == null) {
        this.uploadModule = new ImageUploadModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerImagePickerComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once, so the check in build only catches a builder where this method
      // was never called.
      dagger.internal.Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
