/*
 * Fills an AbuseReportActivity with objects built from one AppComponent. The builder stores that
 * AppComponent, and each inject call builds three message use cases and one presenter from it,
 * then passes them to the activity's injector helpers. Nothing is cached, so every inject call and
 * every provide method creates new instances, while the AppComponent reference is shared by all of
 * them. Each value read from the AppComponent goes through Preconditions.checkNotNull, so a null
 * from any of its methods fails at once with a NullPointerException carrying the fixed message
 * instead of being stored.
 */
package com.quaneto.core.di.component.abuse;

import com.quaneto.common.app.abuse.AbuseReportActivity;
import com.quaneto.common.app.abuse.AbuseReportPresenter;
import com.quaneto.common.app.abuse.AbuseReportPresenterInjector;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;

import dagger.internal.Preconditions;

public final class AbuseReportComponentImpl implements AbuseReportComponent {
  /**
   * Written only by setBuilder from the constructor and never reassigned; build() has already
   * ensured it is non-null.
   */
  private AppComponent appComponent;

  private AbuseReportComponentImpl(Builder builder) {
    setBuilder(builder);
  }

  /**
   * Callers must call appComponent(...) and then build() on the returned builder; no other way to
   * obtain an instance exists.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void setBuilder(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AbuseReportActivity abuseReportActivity) {
    injectAbuseReport(abuseReportActivity);
  }

  /**
   * Creates a new PollMessages from the two thread values, then hands it to injectPollMessages to
   * set its repository. The object is not complete until both steps have run.
   */
  private PollMessages providePollMessages() {
    return injectPollMessages(
        PollMessagesFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private PollMessages injectPollMessages(PollMessages instance) {
    // The message service becomes the use case's repository. GetMessages and GetMessageIds get the
    // same value the same way below.
    PollMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessages provideGetMessages() {
    return injectGetMessages(
        GetMessagesFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    GetMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessageIds provideGetMessageIds() {
    return injectGetMessageIds(
        GetMessageIdsFactory.newInstance(
            Preconditions.checkNotNull(
                appComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both dependencies go straight to the constructor, so the presenter needs no later field step,
   * unlike the use cases.
   */
  private AbuseReportPresenter provideAbuseReportPresenter() {
    return new AbuseReportPresenter(
        Preconditions.checkNotNull(
            appComponent.configurationCache(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.abuseApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The base slots come first, as in the other activities: PollMessages,
   * GetMessageIds, GetMessages. The screen's presenter is set last.
   */
  private AbuseReportActivity injectAbuseReport(AbuseReportActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    // Every provide call here builds a fresh object, so this activity shares no use case or
    // presenter instance with any earlier injected activity.
    AbuseReportPresenterInjector.injectPresenter(instance, provideAbuseReportPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null with a NullPointerException, so build() can see null only when this setter
      // was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AbuseReportComponent build() {
      // Fails at build time with the class's canonical name in the message, not later at the first
      // provide call.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      // The constructor copies the reference, so changing the builder after build() does not
      // affect the returned component.
      return new AbuseReportComponentImpl(this);
    }
  }
}
