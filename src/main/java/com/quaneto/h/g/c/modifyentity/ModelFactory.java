/*
 * Chooses which edit fragment to create from the feed type fixed at construction, passing each
 * fragment only the input it takes.
 */
package com.quaneto.h.g.c.modifyentity;

import com.quaneto.enums.FeedType;
import com.quaneto.announcement.request.CreateAnnouncementRequest;
import com.quaneto.usecase.model.linkpreview.interactor.LinkPreviewTask;
import com.quaneto.feed.edit.AnnouncementEditFragment;
import com.quaneto.feed.edit.BaseEditFragment;
import com.quaneto.feed.edit.EmergencyEditFragment;
import com.quaneto.feed.edit.EventEditFragment;
import com.quaneto.feed.edit.PostEditFragment;
import com.quaneto.feed.edit.StoryEditFragment;
import com.quaneto.orm.feed.FeedItem2;

public class ModelFactory {

  private FeedType pageType;

  public ModelFactory(FeedType pageType) {

    this.pageType = pageType;
  }

  /**
   * Both arguments are accepted for every type, but the post, event and news cases use only the
   * preview task, the announcement case uses only the request, and the emergency case uses
   * neither. A type with no case returns null, and a null pageType makes the switch throw
   * NullPointerException.
   */
  BaseEditFragment createModel(CreateAnnouncementRequest<FeedItem2> request, LinkPreviewTask previewApi) {
    switch (pageType) {
      case TYPE_POSTS:
        return new PostEditFragment(previewApi);
      case TYPE_EVENTS:
        return new EventEditFragment(previewApi);
      case TYPE_NEWS:
        return new StoryEditFragment(previewApi);
      case TYPE_ANNOUNCEMENT:
        return new AnnouncementEditFragment(request);
      case TYPE_EMERGENCY:
        return new EmergencyEditFragment();
      default:
        return null;
    }
  }
}
