/*
 * A Dagger members injector that fills the six package-private collaborator fields of
 * PollDescriptionActivity. The constructor keeps one Provider per field. injectMembers asks each
 * provider for an instance once per call and assigns it through the static helpers, presenter
 * first and comment adapter last. The static helpers can also set a single field directly.
 */
package com.quaneto.common.app.poll;

import com.quaneto.feature.comment.ui.CommentAdapter;
import com.quaneto.q.e.update.UpdateCategoryTask;
import com.quaneto.q.e.update.UpdateItemTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.q.e.update.UpdateStringPairTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PollDescriptionActivityInjector implements MembersInjector<PollDescriptionActivity> {
  /**
   * One provider per injected field; each get() result is assigned unchanged.
   */
  private final Provider<PollPresenter> presenterProvider;
  private final Provider<UpdateCategoryTask> pollRepositoryProvider;
  private final Provider<UpdateModelTask> pollDataServiceProvider;
  private final Provider<UpdateStringPairTask> pollVoteServiceProvider;
  private final Provider<UpdateItemTask> pollStopServiceProvider;
  private final Provider<CommentAdapter> commentAdapterProvider;

  public PollDescriptionActivityInjector(Provider<PollPresenter> presenterProvider, Provider<UpdateCategoryTask> pollRepositoryProvider, Provider<UpdateModelTask> pollDataServiceProvider, Provider<UpdateStringPairTask> pollVoteServiceProvider, Provider<UpdateItemTask> pollStopServiceProvider, Provider<CommentAdapter> commentAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.pollRepositoryProvider = pollRepositoryProvider;
    this.pollDataServiceProvider = pollDataServiceProvider;
    this.pollVoteServiceProvider = pollVoteServiceProvider;
    this.pollStopServiceProvider = pollStopServiceProvider;
    this.commentAdapterProvider = commentAdapterProvider;
  }

  /**
   * Must run before the activity reads any of these fields. Whether each get() returns a new or a
   * shared instance depends on the provider.
   */
  @Override
  public void injectMembers(PollDescriptionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPollRepository(instance, pollRepositoryProvider.get());
    injectPollDataService(instance, pollDataServiceProvider.get());
    injectPollVoteService(instance, pollVoteServiceProvider.get());
    injectPollStopService(instance, pollStopServiceProvider.get());
    injectCommentAdapter(instance, commentAdapterProvider.get());
  }

  /**
   * Each helper writes one field directly, which is why those fields must stay package-private.
   */
  public static void injectPresenter(PollDescriptionActivity instance,
      PollPresenter presenter) {
      instance.pollPresenter = presenter;
  }

  public static void injectPollRepository(PollDescriptionActivity instance,
      UpdateCategoryTask pollRepository) {
      instance.pollRepository = pollRepository;
  }

  public static void injectPollDataService(PollDescriptionActivity instance,
      UpdateModelTask pollDataService) {
      instance.pollDataService = pollDataService;
  }

  public static void injectPollVoteService(PollDescriptionActivity instance,
      UpdateStringPairTask pollVoteService) {
      instance.pollVoteService = pollVoteService;
  }

  public static void injectPollStopService(PollDescriptionActivity instance,
      UpdateItemTask pollStopService) {
      instance.pollStopService = pollStopService;
  }

  public static void injectCommentAdapter(PollDescriptionActivity instance,
      CommentAdapter commentAdapter) {
      instance.commentAdapter = commentAdapter;
  }
}
