/*
 * Implements FragmentComponent with one stored AppComponent, from which each dependency is fetched
 * at injection time. Injecting an InviteConfirmFragment builds a new presenter and sets its
 * submitter to a new CommunityUsersTask. That task is made from the AppComponent's community API,
 * thread executor and post-execution thread. Nothing is cached, so every injection produces an
 * independent presenter and task, even for the same fragment injected twice.
 */
package com.quaneto.di.fragment2;

import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.feature.community.CommunityApi;
import com.quaneto.usecase.model.communityusers.interactor.CommunityUsersTask;
import com.quaneto.ui.fragment.invite.InviteConfirmFragment;
import com.quaneto.ui.fragment.invite.InviteConfirmMembersInjector;
import com.quaneto.ui.fragment.invite.InviteConfirmPresenter;
import com.quaneto.ui.fragment.invite.InviteConfirmPresenterFactory;
import com.quaneto.ui.fragment.invite.InviteConfirmPresenterMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class FragmentComponentImpl implements FragmentComponent {
    /**
     * The only state kept; every create call goes back to it, so values come from whatever the
     * AppComponent returns at injection time.
     */
    private AppComponent appComponent;

    /**
     * setAppModule and setAppComponent must both be called before build, otherwise build throws
     * IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter is created empty, then injectInviteConfirmPresenter sets its submitter, so callers always get a
     * filled presenter.
     */
    private InviteConfirmPresenter createInviteConfirmPresenter() {
        InviteConfirmPresenter inviteConfirmPresenter = InviteConfirmPresenterFactory.newInstance();
        injectInviteConfirmPresenter(inviteConfirmPresenter);
        return inviteConfirmPresenter;
    }

    /**
     * Fetches the three constructor arguments in constructor order and null-checks each, so a null
     * from the AppComponent fails here with NullPointerException rather than inside the task.
     */
    private CommunityUsersTask createCommunityUsersTask() {
        CommunityApi communityApi = appComponent.communityApi();
        Preconditions.checkNotNull(
                communityApi, "Cannot return null from a non-@Nullable component method");
        ThreadExecutor threadExecutor = appComponent.threadExecutor();
        Preconditions.checkNotNull(
                threadExecutor, "Cannot return null from a non-@Nullable component method");
        PostExecutionThread postExecutionThread = appComponent.postExecutionThread();
        Preconditions.checkNotNull(
                postExecutionThread, "Cannot return null from a non-@Nullable component method");
        return new CommunityUsersTask(communityApi, threadExecutor, postExecutionThread);
    }

    /**
     * Reached only through Builder.build, after both fields are known to be non-null.
     */
    private FragmentComponentImpl(Builder builder) {
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        // Module binding is scoped here but its provider is not kept
        DoubleCheck.provider(AppModuleFactory.create(builder.appModule));
        // Must be set before any inject call, since createCommunityUsersTask reads it.
        this.appComponent = builder.appComponent;
    }

    /**
     * The presenter is fully built, submitter included, before it is handed to the fragment.
     */
    private InviteConfirmFragment injectFragmentPrivate(InviteConfirmFragment instance) {
        InviteConfirmMembersInjector.injectPresenter(instance, createInviteConfirmPresenter());
        return instance;
    }

    @Override
    public void inject(InviteConfirmFragment fragment) {
        injectFragmentPrivate(fragment);
    }

    /**
     * Called only from createInviteConfirmPresenter; each call creates a separate
     * CommunityUsersTask for this presenter.
     */
    private InviteConfirmPresenter injectInviteConfirmPresenter(InviteConfirmPresenter instance) {
        InviteConfirmPresenterMembersInjector.injectSubmitter(instance, createCommunityUsersTask());
        return instance;
    }

    /**
     * Setters reject null immediately with NullPointerException and return the builder for
     * chaining.
     */
    public static final class Builder {
        private AppModule appModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * appModule is checked before appComponent, so the error names whichever is found missing
         * first in that order.
         */
        public FragmentComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new FragmentComponentImpl(this);
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
