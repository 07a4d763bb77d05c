/*
 * Wraps a ModelFactory as a Dagger Factory so that an edit fragment can be provided. Calling get()
 * takes the current request and preview task from their providers and passes both to createModel.
 * If createModel returns null, for example for a feed type it has no case for, the result is a
 * NullPointerException rather than a null fragment.
 */
package com.quaneto.h.g.c.modifyentity;

import com.quaneto.announcement.request.CreateAnnouncementRequest;
import com.quaneto.usecase.model.linkpreview.interactor.LinkPreviewTask;
import com.quaneto.feed.edit.BaseEditFragment;
import com.quaneto.orm.feed.FeedItem2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModelFactoryProvider implements Factory<BaseEditFragment> {

  private final ModelFactory modelFactory;
  private final Provider<CreateAnnouncementRequest<FeedItem2>> announcementRequestProvider;
  private final Provider<LinkPreviewTask> linkPreviewTaskProvider;

  public ModelFactoryProvider(ModelFactory modelFactory,
      Provider<CreateAnnouncementRequest<FeedItem2>> announcementRequestProvider, Provider<LinkPreviewTask> linkPreviewTaskProvider) {
    this.modelFactory = modelFactory;
    this.announcementRequestProvider = announcementRequestProvider;
    this.linkPreviewTaskProvider = linkPreviewTaskProvider;
  }

  public static ModelFactoryProvider create(ModelFactory modelFactory,
      Provider<CreateAnnouncementRequest<FeedItem2>> requestProvider, Provider<LinkPreviewTask> linkPreviewTaskProvider) {
    return new ModelFactoryProvider(modelFactory, requestProvider, linkPreviewTaskProvider);
  }

  /**
   * Both providers are queried on every call, even though the chosen fragment uses at most one of
   * the two values.
   */
  public static BaseEditFragment provideModel(
      ModelFactory modelFactory, Provider<CreateAnnouncementRequest<FeedItem2>> requestProvider, Provider<LinkPreviewTask> linkPreviewTaskProvider) {
    return provideModel(modelFactory, requestProvider.get(), linkPreviewTaskProvider.get());
  }

  public static BaseEditFragment provideModel(ModelFactory modelFactory,
      CreateAnnouncementRequest<FeedItem2>request, LinkPreviewTask linkPreviewApi) {
    // checkNotNull throws a NullPointerException with this message when createModel finds no
    // matching type.
    return Preconditions.checkNotNull(modelFactory.createModel(request, linkPreviewApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseEditFragment get() {
    // Nothing is cached here, so each get() builds a new fragment and fetches new values from both
    // providers.
    return provideModel(modelFactory, announcementRequestProvider, linkPreviewTaskProvider);
  }
}
