/*
 * Fills a ReportUserActivity with objects built from one AppComponent kept by this component. An
 * inject call forwards to injectReportUserActivity, which first fills the three base message use
 * case slots and then sets a ReportPresenter. Every provide method builds a new object on each
 * call, and every value read from the AppComponent is null-checked. A null result therefore throws
 * a NullPointerException with the fixed message.
 */
package com.quaneto.core.di.component.abuse;

import com.quaneto.common.app.abuse.ReportPresenter;
import com.quaneto.common.app.abuse.ReportUserActivity;
import com.quaneto.common.app.abuse.ReportUserPresenterInjector;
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

public final class ReportUserComponentImpl implements ReportUserComponent {
  /**
   * Set once from the builder; non-null once build() has returned.
   */
  private AppComponent appComponent;

  private ReportUserComponentImpl(Builder builder) {
    setBuilder(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void setBuilder(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ReportUserActivity reportUserActivity) {
    injectReportUserActivity(reportUserActivity);
  }

  private PollMessages providePollMessages() {
    // The factory receives the thread executor and the post-execution thread. The repository is
    // added afterwards by injectPollMessages.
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
    // Stores the message service as the repository. Until this runs, the new PollMessages has no
    // repository.
    PollMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.messageService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessages provideGetMessages() {
    // Builds GetMessages the same way: constructor values first, repository second.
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
    // Builds GetMessageIds the same way: constructor values first, repository second.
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

  private ReportPresenter provideReportUserPresenter() {
    // The presenter's only dependency is the AppComponent's target action API, passed through the
    // constructor. No further field injection follows.
    return new ReportPresenter(
        Preconditions.checkNotNull(
            appComponent.targetActionApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fills slots in a fixed order: poll, message ids, messages, and the presenter last. Each
   * injector receives a freshly built object.
   */
  private ReportUserActivity injectReportUserActivity(ReportUserActivity instance) {
    BaseActivityInjector.injectPollMessages(instance, providePollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, provideGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, provideGetMessages());
    ReportUserPresenterInjector.injectPresenter(instance, provideReportUserPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws here, so a builder never holds a null that was set explicitly.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReportUserComponent build() {
      // Reached only when appComponent(...) was never called. The exception message names the
      // missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      // The constructor copies the reference, so the builder can be dropped after this call.
      return new ReportUserComponentImpl(this);
    }
  }
}
