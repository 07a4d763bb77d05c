/*
 * Fills the members of two activity types from services on an AppComponent, which is passed in
 * through the nested builder. Each inject entry point builds three message use cases from scratch.
 * Their thread executor and post-execution thread go in as constructor arguments, and the message
 * service is set afterwards. The entry point then adds the dependencies specific to that activity.
 * The follow and unfollow presenters come from memoized providers that initialize sets up once, so
 * every activity injected through one instance shares those presenter objects. The builder needs
 * both a module and an AppComponent before build(), and build() is the only way to obtain an
 * instance.
 */
package com.quaneto.di.activity;

import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.app.di.module.AppModuleFactory;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.membership.MembershipRepository;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCaseFactory;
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
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivity;
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivityInjector;
import com.quaneto.ui.activity.PaymentStatusActivity;
import com.quaneto.ui.activity.PaymentStatusActivityInjector;
import com.quaneto.ui.activity.follow.FollowPresenter;
import com.quaneto.ui.activity.follow.FollowPresenterFactory;
import com.quaneto.ui.activity.unfollow.UnfollowPresenter;
import com.quaneto.ui.activity.unfollow.UnfollowPresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityInjector {
    /**
     * Second phase for a PollMessages that already exists. It fetches the message service from the
     * component at call time, so a null there becomes a NullPointerException here and not when the
     * component is built.
     */
    private PollMessages injectPollMessages(PollMessages instance) {
        MessageService messagesRepository = component.messageService();
        if (messagesRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PollMessagesMembersInjector.injectMessagesRepository(instance, messagesRepository);
        return instance;
    }

    /**
     * Builds in two phases: the constructor arguments first (thread executor, then post-execution
     * thread), then the message service through injectPollMessages. If the thread executor is
     * null, the post-execution thread is never requested. Nothing is cached, so every call goes to
     * the factory again.
     */
    private PollMessages createPollMessages() {
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return injectPollMessages(PollMessagesFactory.newInstance(threadExecutor, postExecutionThread));
    }

    private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
        MessageService messagesRepository = component.messageService();
        if (messagesRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        GetMessageIdsMembersInjector.injectMessagesRepository(instance, messagesRepository);
        return instance;
    }

    /**
     * Same two-phase pattern as createPollMessages. The three use case builders differ only in
     * their factory and members injector.
     */
    private GetMessageIds createGetMessageIds() {
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return injectGetMessageIds(GetMessageIdsFactory.newInstance(threadExecutor, postExecutionThread));
    }

    private GetMessages injectGetMessages(GetMessages instance) {
        MessageService messagesRepository = component.messageService();
        if (messagesRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        GetMessagesMembersInjector.injectMessagesRepository(instance, messagesRepository);
        return instance;
    }

    /**
     * Same pattern again, for GetMessages. Each activity injection calls it once, so every
     * activity receives its own GetMessages.
     */
    private GetMessages createGetMessages() {
        ThreadExecutor threadExecutor = component.threadExecutor();
        if (threadExecutor == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PostExecutionThread postExecutionThread = component.postExecutionThread();
        if (postExecutionThread == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return injectGetMessages(GetMessagesFactory.newInstance(threadExecutor, postExecutionThread));
    }

    /**
     * The message use cases are set before the follow presenter. If any component lookup throws,
     * the activity keeps only the members set up to that point.
     */
    private AmbulanceMembershipRouterActivity injectRouterMembers(AmbulanceMembershipRouterActivity instance) {
        BaseActivityInjector.injectPollMessages(instance, createPollMessages());
        BaseActivityInjector.injectGetMessages(instance, createGetMessages());
        BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
        // followPresenterProvider is memoized, so every router activity injected through this
        // component receives the same FollowPresenter. The first call that reaches this line
        // creates it.
        AmbulanceMembershipRouterActivityInjector.injectDependency(instance, followPresenterProvider.get());
        return instance;
    }

    private PaymentStatusActivity injectPaymentMembers(PaymentStatusActivity instance) {
        BaseActivityInjector.injectPollMessages(instance, createPollMessages());
        BaseActivityInjector.injectGetMessages(instance, createGetMessages());
        BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
        // This lookup runs after the three message use cases are injected. A null event logger
        // therefore leaves those set and the rest unset.
        CleverTapEventLogger eventLogger = component.cleverTapEventLogger();
        if (eventLogger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        // All three injectDependency calls share one name, and Java picks the overload from the
        // static argument type: event logger, then payment repository, then unfollow presenter.
        PaymentStatusActivityInjector.injectDependency(instance, eventLogger);
        PaymentRepository paymentRepository = component.getPaymentRepository();
        if (paymentRepository == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PaymentStatusActivityInjector.injectDependency(instance, paymentRepository);
        // Memoized like the follow presenter, so all payment status activities injected by this
        // component share one UnfollowPresenter.
        PaymentStatusActivityInjector.injectDependency(instance, unfollowPresenterProvider.get());
        return instance;
    }

    @Override
    public void injectAmbulanceMembershipRouterActivity(AmbulanceMembershipRouterActivity activity) {
        injectRouterMembers(activity);
    }

    @Override
    public void injectPaymentStatusActivity(PaymentStatusActivity activity) {
        injectPaymentMembers(activity);
    }

    /**
     * Parent component that supplies every service. It is assigned once in initialize and is
     * non-null there, because the builder rejects a missing one.
     */
    private AppComponent component;

    private Provider<FollowPresenter> followPresenterProvider;

    private Provider<UnfollowPresenter> unfollowPresenterProvider;

    /**
     * Private, so instances come only from builder().build(), which has already checked both
     * inputs.
     */
    private ActivityComponentImpl(ActivityComponentBuilder builder) {
        initialize(builder);
    }

    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilder();
    }

    private RepositoryUseCaseFactory repositoryUseCaseFactory;

    /**
     * Wrapper providers around the component. Each get() asks the component again, so they add no
     * caching of their own.
     */
    private RepositoryProvider repositoryProvider;

    /**
     * Named UserProvider, but it supplies the ThreadExecutor. The field name reflects what it
     * returns.
     */
    private UserProvider threadExecutorProvider;

    private SettingsProvider postExecutionThreadProvider;

    /**
     * Runs once, from the constructor. The three wrapper constructors only store the component and
     * never call it, so no service is requested while this runs.
     */
    private void initialize(ActivityComponentBuilder builder) {
        // The module provider is built but not kept
        DoubleCheck.provider(AppModuleFactory.create(builder.activityModule));
        this.component = builder.component;
        this.repositoryProvider = new RepositoryProvider(builder.component);
        this.threadExecutorProvider = new UserProvider(builder.component);
        this.postExecutionThreadProvider = new SettingsProvider(builder.component);
        // The use case factory receives providers rather than values, so repository, executor and
        // post-execution thread are fetched only through their get() calls.
        this.repositoryUseCaseFactory = RepositoryUseCaseFactory.create(
                repositoryProvider, threadExecutorProvider,postExecutionThreadProvider);
        // DoubleCheck memoizes the first get(), giving one FollowPresenter per component, created
        // lazily on first use. Both presenters are built from the same repositoryUseCaseFactory.
        this.followPresenterProvider = DoubleCheck.provider(FollowPresenterFactory.create(repositoryUseCaseFactory));
        // A second ActivityComponentImpl built from the same builder gets its own DoubleCheck and
        // therefore its own presenters.
        this.unfollowPresenterProvider = DoubleCheck.provider(UnfollowPresenterFactory.create(repositoryUseCaseFactory));
    }

    /**
     * Collects the two required inputs. The setters may be called in any order, and the last value
     * set wins.
     */
    public static final class ActivityComponentBuilder {
        private AppModule activityModule;

        private AppComponent component;

        private ActivityComponentBuilder() {
        }

        /**
         * Checks the module before the component. For example, builder().setComponent(c).build()
         * fails with a message naming AppModule, and if neither is set the AppModule message is
         * the one thrown. Each successful call returns a separate component.
         */
        public ActivityInjector build() {
            if (activityModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }

        public ActivityComponentBuilder setActivityModule(AppModule activityModule) {
            // Null is rejected at once by Preconditions.checkNotNull rather than left for build()
            // to catch.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public ActivityComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Holds no value. Each get() fetches the membership repository from the component at that
     * moment, and a null becomes a NullPointerException at that call.
     */
    private static class RepositoryProvider implements Provider<MembershipRepository> {

        private final AppComponent component;

        RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public MembershipRepository get() {
            MembershipRepository membershipRepository = component.membershipRepository();
            if (membershipRepository == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return membershipRepository;
        }
    }

    /**
     * Despite its name, it supplies the ThreadExecutor, with the same per-call lookup and null
     * check as RepositoryProvider.
     */
    private static class UserProvider implements Provider<ThreadExecutor> {

        private final AppComponent component;

        UserProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ThreadExecutor get() {
            ThreadExecutor threadExecutor = component.threadExecutor();
            if (threadExecutor == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return threadExecutor;
        }
    }

    /**
     * Despite its name, it supplies the PostExecutionThread, again fetched from the component on
     * every get().
     */
    private static class SettingsProvider implements Provider<PostExecutionThread> {

        private final AppComponent component;

        SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PostExecutionThread get() {
            PostExecutionThread postExecutionThread = component.postExecutionThread();
            if (postExecutionThread == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return postExecutionThread;
        }
    }
}
