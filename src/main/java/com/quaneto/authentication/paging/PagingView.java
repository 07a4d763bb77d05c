/*
 * Callbacks through which the contact list presenter shows first and next pages, empty, error and
 * location-prompt states, hides loading, and reports a selection.
 */
package com.quaneto.authentication.paging;

import com.quaneto.authentication.paging.model.ContactItem;
import com.quaneto.authentication.paging.model.PageResult;

import java.util.List;

public interface PagingView
{
  void showEmptyState();

  void showLocationPrompt();

  void onPageResult(PageResult result);

  void showError(Throwable throwable);

  void hideLoading();

  void showFirstPage(List<ContactItem> data);

  void showNextPage(List<ContactItem> data);
}
