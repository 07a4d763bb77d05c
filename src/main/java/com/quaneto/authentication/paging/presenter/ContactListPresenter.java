package com.quaneto.authentication.paging.presenter;

import com.quaneto.authentication.paging.PagingPresenter;
import com.quaneto.authentication.paging.PagingView;
import com.quaneto.authentication.paging.model.ContactItem;
import com.quaneto.authentication.paging.model.ItemConverter;
import com.quaneto.authentication.paging.model.LoadState;
import com.quaneto.authentication.paging.model.PageResult;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.logging.Logger;
import com.quaneto.k.location.LocationDisabledException;
import com.quaneto.k.location.LocationProvider;
import com.quaneto.search2.SearchResult;
import com.quaneto.search.inject.SearchUseCase;
import com.quaneto.utils.TextBlankUtils;

import java.util.Collections;
import java.util.List;

/**
 * Loads contact pages through {@link SearchUseCase} and hands them to the
 * attached {@link PagingView}.
 */
public class ContactListPresenter implements PagingPresenter
{
  private static final String TAG = "a";
  private PagingView view;
  Logger logger;
  private io.reactivex.disposables.CompositeDisposable disposables;
  LocationProvider repository;
  ItemConverter converter;
  SearchUseCase useCase;
  /**
   * clearLoaded clears this when a load starts and markLoaded sets it when the observer answers.
   * True therefore means the last load has answered, and onItemSelected acts only then.
   */
  private boolean loaded;
  private LoadState loadState;
  /**
   * Number of results loaded so far, which is also the start of the next page. Example: a first
   * page of 25 results leaves 25, so loadNextPage asks from 25.
   */
  private int offset = 0;
  /**
   * Passed to setNearby on first-page and search loads, and copied into each PageResult. Only
   * reloadAll sets it, to true, and nothing sets it back.
   */
  private boolean showAll = false;
  private io.reactivex.disposables.Disposable searchDisposable;

  public ContactListPresenter()
  {
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  /**
   * If location is enabled, this shows the empty state and loads nothing. If it is disabled, it
   * shows the login prompt and then loads the first page.
   */
  private void checkLocationStatus()
  {
    disposables.add(repository.isEnabled().subscribe(new ResultConsumer<Boolean>()
    {
      @Override
      public void onNext(Boolean isEnabled)
      {
        if (isEnabled)
        {
          view.showEmptyState();
        }
        else
        {
          view.showLocationPrompt();
          loadFirstPage();
        }
      }

      @Override
      public void onError(Throwable t)
      {
        // if the status check fails, the first page is loaded anyway
        loadFirstPage();
      }
    }));
  }

  private void clearLoaded()
  {
    loaded = false;
  }

  private void markLoaded()
  {
    loaded = true;
  }

  /**
   * Loads the first page without nearby filtering and replaces
   * the shown list with it.
   */
  private void loadFirstPage()
  {
    // offset is not reset here; loadInitial, the only path here, has already set it to 0.
    disposables.add(useCase.setOffset(0).setLimit(25).setText(null).setNearby(false).execute(new ReplaceObserver()));
  }

  /**
   * Reloads all contacts from the first page.
   */
  public void reloadAll()
  {
    clearLoaded();
    offset = 0;

    // The assignment inside setNearby also switches showAll on for every later load.
    disposables.add(useCase.setOffset(0).setLimit(25).setText(null).setNearby(showAll = true).execute(new FirstPageObserver()));
  }

  public void dispose()
  {
    disposables.dispose();
  }

  /**
   * Does not touch loaded. AppendObserver advances offset by the number of results received.
   */
  public void loadNextPage()
  {
    disposables.add(useCase.setOffset(offset).setLimit(25).setNearby(showAll).execute(new AppendObserver()));
  }

  public void refresh()
  {
    offset = 0;
    loadInitial();
  }

  public void attachView(PagingView view)
  {
    this.view = view;
  }

  public void setLoadState(LoadState loadState)
  {
    this.loadState = loadState;
  }

  /**
   * A row with no marker or a checked marker becomes a PageResult. The row with an unchecked
   * marker, prepended for the ALL scope, shows the empty state instead.
   */
  public void onItemSelected(ContactItem item)
  {
    // selection is ignored while a page is being loaded
    if (!loaded)
      return;

    if (item.marker != null)
    {
      if (item.marker.checked)
      {
        // Clearing loaded blocks further selections until another load answers.
        clearLoaded();
        view.onPageResult(new PageResult(converter.toDomain(item), showAll));
      }
      else
      {
        view.showEmptyState();
      }
    }
    else
    {
      clearLoaded();
      view.onPageResult(new PageResult(converter.toDomain(item), showAll));
    }
  }

  /**
   * Checks the location status first when the load state asks for it,
   * otherwise loads the first page.
   */
  public void loadInitial()
  {
    clearLoaded();

    offset = 0;

    // setLoadState must be called first, because a null loadState throws here.
    if (loadState.isHasMore())
    {
      // The status check either starts its own first-page load or none, so the load below is
      // skipped.
      checkLocationStatus();
      return;
    }

    disposables.add(
        useCase
            .setOffset(0)
            .setLimit(25)
            .setText(null)
            .setNearby(showAll)
            .execute(new FirstPageObserver()));
  }

  /**
   * Blank text falls back to {@link #loadInitial()}.
   */
  public void search(String text)
  {
    if (TextBlankUtils.isBlank(text))
    {
      loadInitial();
      return;
    }

    clearLoaded();

    offset = 0;

    // Search results replace the list and get no marker row. A search still in flight is cancelled.
    if (searchDisposable != null)
      disposables.remove(searchDisposable);
    searchDisposable =
        useCase
            .setOffset(0)
            .setLimit(25)
            .setText(text)
            .setNearby(showAll)
            .execute(new ReplaceObserver());
    disposables.add(searchDisposable);
  }

  /**
   * Marks the first item of the list: for the ALL scope a placeholder
   * item is prepended, otherwise the first result is marked as checked.
   */
  private class FirstPageObserver extends ResultConsumer<SearchResult>
  {
    @Override
    public void onNext(SearchResult result)
    {
      if (view != null)
        view.hideLoading();

      if (result.getError() != null && result.getError() instanceof LocationDisabledException)
        view.showLocationPrompt();

      if (result.getCount() > 0)
      {
        List<ContactItem> items = converter.toDataList(result.getItems());

        // Only the first page after a reset gets a marked row.
        if (offset == 0)
        {
          if (result.getScope().equals(SearchResult.Scope.ALL))
          {
            // The placeholder has no id or title. It appears in the list but is not counted in
            // offset: 25 results show 26 rows and offset becomes 25.
            ContactItem item = new ContactItem();
            item.marker = new ContactItem.Marker(false);
            items.add(0, item);
          }
          else
          {
            // For scopes other than ALL, the first result itself is shown as checked.
            ContactItem item = items.get(0);
            item.marker = new ContactItem.Marker(true);
            items.set(0, item);
          }
        }
        else
        {
          // Later pages keep an existing marker and give a row without one an unchecked marker.
          ContactItem item = items.get(0);
          if (item.marker == null)
          {
            item.marker = new ContactItem.Marker(false);
          }

          items.set(0, item);
        }

        view.showFirstPage(items);
        offset += result.getCount();
      }

      // Runs after empty pages too, so selection is re-enabled after every answer.
      markLoaded();
    }

    @Override
    public void onError(Throwable e)
    {
      if (e instanceof LocationDisabledException)
        view.showLocationPrompt();

      if (view != null)
        view.hideLoading();

      markLoaded();
    }
  }

  /**
   * Replaces the shown list with the loaded page.
   * <p>
   * All loaded items are mapped to {@link ContactItem} with the help of the {@link #converter}
   */
  private class ReplaceObserver extends ResultConsumer<SearchResult>
  {
    @Override
    public void onNext(SearchResult result)
    {
      if (view != null)
        view.hideLoading();

      if (result.getError() != null && result.getError() instanceof LocationDisabledException)
        view.showLocationPrompt();

      if (result.getCount() > 0)
      {
        List<ContactItem> items = converter.toDataList(result.getItems());

        view.showFirstPage(items);

        offset += result.getCount();
      }
      else
      {
        // An empty answer resets offset, so the next page starts from 0 again.
        offset = 0;
        view.showFirstPage(Collections.<ContactItem>emptyList());
      }

      markLoaded();
    }

    @Override
    public void onError(Throwable e)
    {
      if (e instanceof LocationDisabledException)
        view.showLocationPrompt();

      if (view != null)
        view.hideLoading();

      markLoaded();
    }
  }

  /**
   * Appends the next page to the shown list.
   * <p>
   * Note that {@link #offset} is updated here
   */
  private class AppendObserver extends ResultConsumer<SearchResult>
  {
    @Override
    public void onNext(SearchResult result)
    {
      if (view != null)
        view.hideLoading();

      // An empty page leaves offset unchanged, so the next call asks for the same range again.
      if (result.getCount() > 0)
      {
        List<ContactItem> items = converter.toDataList(result.getItems());
        view.showNextPage(items);

        offset += result.getCount();
      }

      markLoaded();
    }

    @Override
    public void onError(Throwable e)
    {
      logger.warn(TAG, e.getMessage());

      view.showError(e);

      if (view != null)
        view.hideLoading();

      markLoaded();
    }
  }
}
