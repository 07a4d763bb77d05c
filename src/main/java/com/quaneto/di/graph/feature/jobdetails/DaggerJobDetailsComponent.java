/*
 * Wires dependencies into JobDetailsActivity and FindJobFragment, drawing every base service from
 * an AppComponent supplied through the Builder. Each create method builds a fresh use case from
 * the component's thread executor and post-execution thread. Several create methods then pass that
 * object to an inject method, which sets one more service, such as the search, message or
 * item-removal API, after construction. injectActivityMembers and injectFragmentMembers call the
 * create methods on each injection, so nothing is cached in this component. Every component call
 * is null-checked at the point of use, so a null service fails with NullPointerException during
 * injection, not at build time.
 */
package com.quaneto.di.graph.feature.jobdetails;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.view.BaseActivityInjector;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.actions.ActionApi;
import com.quaneto.messages.usecase.GetMessageIds;
import com.quaneto.messages.usecase.GetMessageIdsFactory;
import com.quaneto.messages.usecase.GetMessageIdsMembersInjector;
import com.quaneto.messages.usecase.GetMessages;
import com.quaneto.messages.usecase.GetMessagesFactory;
import com.quaneto.messages.usecase.GetMessagesMembersInjector;
import com.quaneto.messages.usecase.PollMessages;
import com.quaneto.messages.usecase.PollMessagesFactory;
import com.quaneto.messages.usecase.PollMessagesMembersInjector;
import com.quaneto.search.RemoveByIdCompletable;
import com.quaneto.search.RemoveByIdCompletableFactory;
import com.quaneto.search.RemoveByNameCompletable;
import com.quaneto.search.RemoveByNameCompletableFactory;
import com.quaneto.search.SearchRequest;
import com.quaneto.search.SearchRequestFactory;
import com.quaneto.search.SearchRequestInjector;
import com.quaneto.search.TextSearchRequest;
import com.quaneto.search.TextSearchRequestFactory;
import com.quaneto.search.TextSearchRequestInjector;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.query.remote.removal.RecordLoaderFactory;
import com.quaneto.query.remote.removal.RecordLoaderInjector;
import com.quaneto.ui.activity.findjobui.JobDetailsActivity;
import com.quaneto.ui.activity.findjobui.JobDetailsActivityMembersInjector;
import com.quaneto.ui.fragment.e2.FindJobFragmentInjector;
import com.quaneto.ui.fragment.e2.FindJobPresenter;
import com.quaneto.ui.fragment.e2.FindJobPresenterFactory;
import com.quaneto.ui.fragment.e2.FindJobPresenterInjector;
import com.quaneto.ui.fragment.e2.FindJobFragment;

import dagger.internal.Preconditions;

public final class DaggerJobDetailsComponent implements JobDetailsInjector {
  /**
   * Set once in initialize from the builder and read by every create and inject method; the
   * builder guarantees it is non-null.
   */
  private AppComponent applicationComponent;

  private DaggerJobDetailsComponent(Builder builder) {
    // Copies the builder's AppComponent, which must happen before any injection because every
    // factory method dereferences that field.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps the component's abuseApi in a new report controller; a null API fails here with
   * NullPointerException.
   */
  private ReportPanelController createAbuseHelper() {
    ActionApi actionApi =
        Preconditions.checkNotNull(
            this.applicationComponent.abuseApi(), "Cannot return null from a non-@Nullable component method");
    return new ReportPanelController(actionApi);
  }

  /**
   * Constructs the loader with the executor pair, then injectTracker sets its service from
   * itemRemover; the object is returned only after both steps.
   */
  private RecordLoader createTracker() {
    RecordLoader instance =
        RecordLoaderFactory.create(
            Preconditions.checkNotNull(
                this.applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                this.applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method"));
    injectTracker(instance);
    return instance;
  }

  /**
   * Each call returns a new PollMessages whose messages repository is set afterwards by
   * injectPollMessages from messageService.
   */
  private PollMessages createPollMessages() {
    PollMessages instance =
        PollMessagesFactory.newInstance(
            Preconditions.checkNotNull(
                this.applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                this.applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method"));
    injectPollMessages(instance);
    return instance;
  }

  /**
   * Built in the same two steps as PollMessages: the executor pair goes to the constructor, and
   * messageService is set afterwards.
   */
  private GetMessages createGetMessages() {
    GetMessages instance =
        GetMessagesFactory.newInstance(
            Preconditions.checkNotNull(
                this.applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                this.applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method"));
    injectGetMessages(instance);
    return instance;
  }

  /**
   * Also two-phase: the executors go to the constructor, then injectGetMessageIds supplies
   * messageService.
   */
  private GetMessageIds createGetMessageIds() {
    GetMessageIds instance =
        GetMessageIdsFactory.newInstance(
            Preconditions.checkNotNull(
                this.applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                this.applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method"));
    injectGetMessageIds(instance);
    return instance;
  }

  /**
   * Here searchApi is a third constructor argument, whereas the two search requests receive it by
   * injection.
   */
  private RemoveByIdCompletable createRemoveByIdCompletable() {
    return RemoveByIdCompletableFactory.newInstance(
        Preconditions.checkNotNull(
            this.applicationComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            this.applicationComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            this.applicationComponent.searchApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same arguments as createRemoveByIdCompletable, but builds a RemoveByNameCompletable.
   */
  private RemoveByNameCompletable createRemoveByNameCompletable() {
    return RemoveByNameCompletableFactory.newInstance(
        Preconditions.checkNotNull(
            this.applicationComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            this.applicationComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            this.applicationComponent.searchApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Unlike the remove use cases, searchApi is set after construction through injectTextSearchRequest.
   */
  private TextSearchRequest createTextSearchRequest() {
    // The instance is returned only after injectTextSearchRequest sets its service, so callers
    // never receive it without one.
    TextSearchRequest instance =
        TextSearchRequestFactory.newInstance(
            Preconditions.checkNotNull(
                this.applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                this.applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method"));
    injectTextSearchRequest(instance);
    return instance;
  }

  /**
   * Follows the same two-phase build as the text search request; injectFindJobPresenter calls it
   * every time a presenter is made.
   */
  private SearchRequest createSearchRequest() {
    SearchRequest instance =
        SearchRequestFactory.newInstance(
            Preconditions.checkNotNull(
                this.applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                this.applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method"));
    injectSearchRequest(instance);
    return instance;
  }

  /**
   * Produces a new presenter per call, each with a fresh SearchRequest from createSearchRequest.
   */
  private FindJobPresenter createFindJobPresenter() {
    // Created with no arguments; its only dependency arrives through injectFindJobPresenter.
    FindJobPresenter instance = FindJobPresenterFactory.newInstance();
    injectFindJobPresenter(instance);
    return instance;
  }

  private void initialize(final Builder builder) {
    // No null check is needed here, because Builder.build has already refused a missing
    // AppComponent.
    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void injectJobDetails(JobDetailsActivity jobDetailsActivity) {
    // Delegates to injectActivityMembers, which builds a complete new set of use cases for every
    // activity injected.
    injectActivityMembers(jobDetailsActivity);
  }

  @Override
  public void injectFragment(FindJobFragment fragmentTarget) {
    // Each fragment injected gets its own presenter, and with it its own search request.
    injectFragmentMembers(fragmentTarget);
  }

  private TextSearchRequest injectTextSearchRequest(TextSearchRequest instance) {
    // Sets the service after construction; searchApi is looked up from the component on every call
    // rather than stored.
    TextSearchRequestInjector.injectService(
        instance,
        Preconditions.checkNotNull(
            this.applicationComponent.searchApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SearchRequest injectSearchRequest(SearchRequest instance) {
    SearchRequestInjector.injectService(
        instance,
        Preconditions.checkNotNull(
            this.applicationComponent.searchApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FindJobPresenter injectFindJobPresenter(FindJobPresenter instance) {
    // The presenter's repository slot receives a SearchRequest instance, built at this call.
    FindJobPresenterInjector.injectRepository(instance, createSearchRequest());
    return instance;
  }

  private FindJobFragment injectFragmentMembers(FindJobFragment instance) {
    // The presenter is fully built, with its SearchRequest already set, before it is handed to the
    // fragment.
    FindJobFragmentInjector.injectPresenter(instance, createFindJobPresenter());
    return instance;
  }

  private PollMessages injectPollMessages(PollMessages instance) {
    // Each of the three message use cases performs its own messageService lookup through a
    // separate inject method like this one.
    PollMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            this.applicationComponent.messageService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessages injectGetMessages(GetMessages instance) {
    GetMessagesMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            this.applicationComponent.messageService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMessageIds injectGetMessageIds(GetMessageIds instance) {
    GetMessageIdsMembersInjector.injectMessagesRepository(
        instance,
        Preconditions.checkNotNull(
            this.applicationComponent.messageService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private JobDetailsActivity injectActivityMembers(JobDetailsActivity instance) {
    // The three base-activity use cases are set first, then the job-details ones. Each argument is
    // created just before its own injection call, so a failing component method leaves the earlier
    // fields already set.
    BaseActivityInjector.injectPollMessages(instance, createPollMessages());
    BaseActivityInjector.injectGetMessageIds(instance, createGetMessageIds());
    BaseActivityInjector.injectGetMessages(instance, createGetMessages());
    // The job data presenter slot takes a TextSearchRequest. The favorite and unfavorite slots
    // that follow take the remove-by-id and remove-by-name use cases respectively.
    JobDetailsActivityMembersInjector.injectJobDataPresenter(instance, createTextSearchRequest());
    JobDetailsActivityMembersInjector.injectFavoriteUseCase(instance, createRemoveByIdCompletable());
    JobDetailsActivityMembersInjector.injectUnfavoriteUseCase(instance, createRemoveByNameCompletable());
    JobDetailsActivityMembersInjector.injectAbuseHelper(instance, createAbuseHelper());
    // createTracker runs its own injectTracker step, so the tracker arrives with its service
    // already set from itemRemover.
    JobDetailsActivityMembersInjector.injectTracker(instance, createTracker());
    return instance;
  }

  private RecordLoader injectTracker(RecordLoader instance) {
    // The service comes from itemRemover, unlike the other inject methods, which use searchApi or
    // messageService.
    RecordLoaderInjector.injectService(
        instance,
        Preconditions.checkNotNull(
            this.applicationComponent.itemRemover(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {}

    public Builder setApplicationComponent(AppComponent applicationComponent) {
      // Null is rejected immediately, so build's check only catches a setter that was never
      // called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public JobDetailsInjector build() {
      // Fails with IllegalStateException naming AppComponent's canonical class name when no
      // component was set.
      if (this.applicationComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerJobDetailsComponent(this);
    }
  }
}
