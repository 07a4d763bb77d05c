/*
 * Loads owner categories page by page through a PagingRequest and shows them after a fixed
 * owned-by-me entry for the current user. The owners list is shared state: addOwnedByMeItem resets
 * it to that one entry and each page is appended, so its size minus one is the next offset. Any
 * item found in selectedOwners is marked active before display. onSearch stores the query and
 * restarts from offset zero, and loadMore fetches only while the last page came back full.
 */
package com.quaneto.common.app.files.filter.sub_filter.owner;

import com.quaneto.files.filter.FilesPresenter;
import com.quaneto.files.filter.FilterView;
import com.quaneto.helpers.Logger;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.paging.request.PagingRequest;
import com.quaneto.k.owners.Category;
import com.quaneto.session.UserSession;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FilesFilterOwnerPresenter extends FilesPresenter<Category> {

  private static final int PAGE_SIZE = 25;

  private final FilterView<Category> view;
  /**
   * Each loaded Category is tested against this list with List.contains, so marking depends on
   * Category.equals; the presenter only reads it.
   */
  private final List<Category> selectedOwners;

  private List<Category> owners = new ArrayList<>();
  private PagingRequest filterUseCase;
  private Disposable loadDisposable;
  private String query;
  /**
   * Starts false, so loadMore does nothing until a first page arrives; it becomes true only when a
   * page holds at least PAGE_SIZE items.
   */
  private boolean hasMore;

  public FilesFilterOwnerPresenter(FilterView<Category> view, List<Category> selectedOwners,
       PagingRequest filterUseCase) {
    super(view);
    this.view = view;
    this.selectedOwners = selectedOwners;
    this.filterUseCase = filterUseCase;
    addOwnedByMeItem();
    subscribe();
  }

  private void addOwnedByMeItem() {
    owners = new ArrayList<>();
    Category ownedByMe =
        new Category(UserSession.getInstance().getUserId(), view.getContext().getString(R.string.owned_by_me));
    if (selectedOwners.contains(ownedByMe)) {
      ownedByMe.setActive(true);
    }
    owners.add(ownedByMe);
  }

  private void loadNextPage() {
    // Cancels an in-flight request so a slower earlier response, for an older query or offset,
    // cannot append to a list a new search has just reset.
    if (loadDisposable != null) loadDisposable.dispose();
    view.setLoadingVisible(true);
    // The offset is the number of items already held, excluding the owned-by-me entry. After one
    // full page it is 25.
    filterUseCase.setParams(owners.size() - 1, PAGE_SIZE, query);
    loadDisposable = filterUseCase.execute(new ResultConsumer<List<Category>>() {
      @Override public void onNext(List<Category> filters) {
        // a page shorter than PAGE_SIZE is the last one
        boolean isLastPage = filters.size() < PAGE_SIZE;
        hasMore = !isLastPage;
        markSelected(filters);
        owners.addAll(filters);
        view.showItems(owners);
        updateClearButton();
        view.setScrollEnabled(hasMore);
        view.setLoadingVisible(false);
      }

      @Override public void onError(Throwable e) {
        Logger.logDebug(FilesFilterOwnerPresenter.class.getSimpleName() + e.getMessage());
        view.setLoadingVisible(false);
      }
    });
  }

  @Override public void release() {
    if (loadDisposable != null && !loadDisposable.isDisposed()) loadDisposable.dispose();
    if (subscription != null && !subscription.isDisposed()) subscription.dispose();
  }

  @Override public void applySelection() {
    // Passes the view's current selection back to the view; in the owner activity that returns the
    // result and finishes.
    view.setSelectedItems(view.getSelectedItems());
  }

  @Override public void start() {
    loadNextPage();
  }

  @Override public void loadMore() {
    if (hasMore) {
      loadNextPage();
    }
  }

  private void markSelected(List<Category> files) {
    for (int i = 0; i < files.size(); i++) {
      Category file = files.get(i);
      if (selectedOwners.contains(file)) {
        file.setActive(true);
      }
    }
  }

  @Override public void onSearch(String query) {
    this.query = query;
    // Resetting to the single owned-by-me entry makes the next offset 1 - 1 = 0, so a new query
    // starts at its first page rather than after the 50 items two full pages had loaded.
    addOwnedByMeItem();
    start();
  }
}
