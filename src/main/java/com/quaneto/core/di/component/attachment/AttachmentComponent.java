/*
 * Fills the dependencies of three kinds of objects from services exposed by an AppComponent:
 * UploadFragment, BaseEditFragment and CommunityEditPresenter. A caller gets a Builder, must
 * supply the AppComponent, then calls build, which runs initialize once and returns the component
 * as an AttachmentMembersInjector. Every inject call changes its argument in place. Tasks, loaders
 * and upload requests are built fresh on each call, while the StreamRequest comes from one cached
 * provider, so every object injected by the same component shares it. Each value taken from the
 * AppComponent is null-checked, and a null stops the injection with a NullPointerException.
 */
package com.quaneto.core.di.component.attachment;

import com.quaneto.common.app.attachment.UploadFragment;
import com.quaneto.common.app.attachment.AttachmentBinder;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.community.edit.CommunityEditPresenter;
import com.quaneto.community.edit.CommunityEditPresenter_MembersInjector;
import com.quaneto.feed.edit.BaseEditFragment;
import com.quaneto.feed.edit.ViewInjections;
import com.quaneto.query.entity.EntityLoader;
import com.quaneto.query.entity.EntityLoaderFactory;
import com.quaneto.query.entity.EntityLoaderInjector;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.KeyedEntityLoaderFactory;
import com.quaneto.query.entity.KeyedEntityLoaderInjector;
import com.quaneto.query.entity.LinkedEntityLoader;
import com.quaneto.query.entity.LinkedEntityLoaderFactory;
import com.quaneto.query.entity.LinkedEntityLoaderInjector;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.attachment.FileUploadApi;
import com.quaneto.attachment.FileUploadRequest;
import com.quaneto.attachment.FileUploadRequestFactory;
import com.quaneto.attachment.StreamRequest;
import com.quaneto.usecase.feature.community.task.FetchCommunityTask;
import com.quaneto.usecase.feature.community.task.RemoveCommunityTask;
import com.quaneto.upload.request.CropUploadRequest;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AttachmentComponent implements AttachmentMembersInjector {
    /**
     * DoubleCheck in initialize caches this provider, so the StreamRequest is built on the first
     * get, and that same instance goes to every injected object for the life of this component.
     */
    private Provider<StreamRequest> connectionProvider;
    /**
     * Every create and inject helper reads this field; it is assigned only at the end of
     * initialize, which finishes before any helper can be reached.
     */
    private AppComponent appComponent;
    /**
     * These three adapters keep no cache of their own, so each get goes back to the AppComponent;
     * only connectionProvider reads them.
     */
    private ChannelProvider fileUploadApiProvider;
    private ConfigProvider threadExecutorProvider;
    private SessionProvider postExecutionThreadProvider;

    /**
     * Only Builder.build calls this constructor, and build has already made sure appComponent is
     * non-null.
     */
    private AttachmentComponent(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Builds a new task on every call from three AppComponent services; a null from any of them
     * throws NullPointerException with the message before the constructor runs.
     */
    private FetchCommunityTask createFetchCommunityTask() {
        return new FetchCommunityTask(Preconditions.checkNotNull(
                appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The factory takes the constructor arguments first, then injectEntityLoader sets the share
     * API on the finished object; the keyed and linked loaders below follow the same two steps.
     */
    private EntityLoader createEntityLoader() {
        return injectEntityLoader(
                EntityLoaderFactory.newInstance(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    private KeyedEntityLoader createKeyedEntityLoader() {
        return injectKeyedEntityLoader(
                KeyedEntityLoaderFactory.newInstance(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    private RemoveCommunityTask createRemoveCommunityTask() {
        return new RemoveCommunityTask(Preconditions.checkNotNull(
                appComponent.communityApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    private LinkedEntityLoader createLinkedEntityLoader() {
        return injectLinkedEntityLoader(
                LinkedEntityLoaderFactory.newInstance(Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * Each call makes a new request, so a BaseEditFragment and a CommunityEditPresenter never
     * receive the same one.
     */
    private FileUploadRequest createFileUploadRequest() {
        return FileUploadRequestFactory.newInstance(Preconditions.checkNotNull(
                appComponent.fileUploadApi(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    private CropUploadRequest createCropUploadRequest() {
        return new CropUploadRequest(Preconditions.checkNotNull(
                appComponent.uploadRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returns the instance it was given, so the create methods can wrap construction and member
     * injection in one expression.
     */
    private EntityLoader injectEntityLoader(EntityLoader instance) {
        EntityLoaderInjector.injectShareApi(instance, Preconditions.checkNotNull(appComponent.shareApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private KeyedEntityLoader injectKeyedEntityLoader(KeyedEntityLoader instance) {
        KeyedEntityLoaderInjector.injectShareApi(instance, Preconditions.checkNotNull(appComponent.shareApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private LinkedEntityLoader injectLinkedEntityLoader(LinkedEntityLoader instance) {
        LinkedEntityLoaderInjector.injectShareApi(instance, Preconditions.checkNotNull(appComponent.shareApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets only the shared StreamRequest; the first call on a new component triggers its
     * construction through ConnectionFactory.
     */
    private UploadFragment injectAttachmentMembers(UploadFragment instance) {
        AttachmentBinder.injectStreamRequest(instance, connectionProvider.get());
        return instance;
    }

    /**
     * Sets six members, and only the StreamRequest is shared; the other five are new on each call.
     * For example, injecting two BaseEditFragments from one component yields two
     * FileUploadRequests and two of each loader, but one StreamRequest.
     */
    private BaseEditFragment injectViewMembers(BaseEditFragment instance) {
        ViewInjections.injectFileUploadRequest(instance, createFileUploadRequest());
        ViewInjections.injectCropUploadRequest(instance, createCropUploadRequest());
        ViewInjections.injectStreamRequest(instance, connectionProvider.get());
        ViewInjections.injectKeyedEntityLoader(instance, createKeyedEntityLoader());
        ViewInjections.injectEntityLoader(instance, createEntityLoader());
        ViewInjections.injectLinkedEntityLoader(instance, createLinkedEntityLoader());
        return instance;
    }

    /**
     * The event logger and the connectivity provider pass straight from the AppComponent, so no
     * object is built for them here. The upload request and both community tasks are new on each
     * call, and the StreamRequest is shared.
     */
    private CommunityEditPresenter injectFragmentMembers(CommunityEditPresenter instance) {
        CommunityEditPresenter_MembersInjector.injectEventLogger(instance, Preconditions.checkNotNull(
                appComponent.cleverTapEventLogger(), "Cannot return null from a non-@Nullable component method"));
        CommunityEditPresenter_MembersInjector.injectFileUploadRequest(instance, createFileUploadRequest());
        CommunityEditPresenter_MembersInjector.injectStreamRequest(instance, connectionProvider.get());
        CommunityEditPresenter_MembersInjector.injectConnectivityProvider(instance, Preconditions.checkNotNull(
                appComponent.connectivityProvider(), "Cannot return null from a non-@Nullable component method"));
        CommunityEditPresenter_MembersInjector.injectFetchCommunityTask(instance, createFetchCommunityTask());
        CommunityEditPresenter_MembersInjector.injectRemoveCommunityTask(instance, createRemoveCommunityTask());
        return instance;
    }

    /**
     * The helper's return value is dropped, since injection works by changing the object that was
     * passed in.
     */
    @Override
    public void injectAttachment(UploadFragment feature) {
        injectAttachmentMembers(feature);
    }

    @Override
    public void injectView(BaseEditFragment feature) {
        injectViewMembers(feature);
    }

    @Override
    public void injectFragment(CommunityEditPresenter feature) {
        injectFragmentMembers(feature);
    }

    /**
     * The three adapters must exist before ConnectionFactory.create, which captures them. They
     * hold appComponent themselves, so setting appComponent last does not affect them.
     */
    private void initialize(final Builder builder) {
        this.fileUploadApiProvider = new ChannelProvider(builder.appComponent);
        this.threadExecutorProvider = new ConfigProvider(builder.appComponent);
        this.postExecutionThreadProvider = new SessionProvider(builder.appComponent);
        // ConnectionFactory reads none of the adapters until get is called, and the DoubleCheck
        // wrapper makes that happen once, on the first injection that needs a StreamRequest.
        this.connectionProvider = DoubleCheck.provider(
                ConnectionFactory.create(builder.connectionModule, fileUploadApiProvider, threadExecutorProvider, postExecutionThreadProvider));
        this.appComponent = builder.appComponent;

    }

    /**
     * Collects the inputs for one component and can only be obtained through
     * AttachmentComponent.builder.
     */
    public static final class Builder {
        private ConnectionModule connectionModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Creates a ConnectionModule here whenever none is set. appComponent has no default, so if
         * it was never supplied, build throws IllegalStateException naming the AppComponent class.
         */
        public AttachmentMembersInjector build() {
            if (connectionModule == null) {
                this.connectionModule = new ConnectionModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AttachmentComponent(this);
        }

        /**
         * Rejects a null argument here with NullPointerException, so the check in build only
         * catches a Builder where this method was never called; a second call replaces the earlier
         * component.
         */
        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Adapts postExecutionThread() to a Provider and checks for null on every get rather than
     * once; ConfigProvider below does the same for threadExecutor().
     */
    private static class SessionProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ConfigProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes fileUploadApi() as a Provider. It is the fileUploadApi argument passed to
     * ConnectionModule.newConnection.
     */
    private static class ChannelProvider implements Provider<FileUploadApi> {
        private final AppComponent appComponent;

        ChannelProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FileUploadApi get() {
            return Preconditions.checkNotNull(appComponent.fileUploadApi(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
