/*
 * Drives a paged file list for one category. Pages of 25 are loaded through the pager use case,
 * merged into items, and the whole list is pushed to the view. A separate count loader feeds
 * filtered items or the empty state. start subscribes to the filter and search query from the
 * view's FilterProvider, and each new value resets paging back to offset 0; stop clears the
 * subscriptions. Favorite, delete and download pass the category and id to their use cases and
 * only log errors.
 */
package com.quaneto.files.list;

import android.util.Log;

import androidx.annotation.NonNull;

import com.quaneto.files.tabs.FilterProvider;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.owners.FileItem;
import com.quaneto.k.owners.GroupDraft;
import com.quaneto.usecase.model.owners.interactor.FileFetchLocalUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchOnlineUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchRemoteUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListByTypeUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FileListPresenter {

	private final FileListView view;

	private FilesListUseCase pager;
	private FilesListByTypeUseCase countLoader;
	private FileFetchRemoteUseCase downloadAction;
	private FileFetchOnlineUseCase favoriteAction;
	private FileFetchLocalUseCase deleteAction;

	/**
	 * Every subscription this presenter starts but the download is registered here, including the
	 * long-lived filter and query streams.
	 */
	private final CompositeDisposable subscriptions = new CompositeDisposable();
	private Disposable listSubscription;
	private Disposable countSubscription;
	private Disposable downloadSubscription;
	private Disposable favoriteSubscription;
	private Disposable deleteSubscription;
	private FileItem.FileCategory listType;

	/**
	 * Replaced with a new list on every append or reset rather than changed in place, so lists
	 * already handed to the view are not altered.
	 */
	private List<FileItem> items = new ArrayList<>();


	private GroupDraft filter;

	private String query = "";

	private boolean hasMore;

	/**
	 * setListType runs here, so the view must be able to switch layout while the presenter is
	 * being built.
	 */
	public FileListPresenter(@NonNull FileListView view,
	                         @NonNull FileItem.FileCategory fileType,
	                         @NonNull FilesListUseCase loader,
	                         @NonNull FilesListByTypeUseCase countLoader,
	                         @NonNull FileFetchRemoteUseCase downloadAction,
	                         @NonNull FileFetchOnlineUseCase favoriteAction,
	                         @NonNull FileFetchLocalUseCase deleteAction) {
		this.view = view;
		this.pager = loader;
		this.countLoader = countLoader;
		this.downloadAction = downloadAction;
		this.favoriteAction = favoriteAction;
		this.deleteAction = deleteAction;
		setListType(fileType);
	}

	private void setQuery(String query){
		this.query = query;
		reset();
	}

	private void loadPage() {
		// Disposing the previous request keeps a late page from an old query or filter from being
		// appended to a freshly reset list. A second loadMore also cancels the first and requests
		// the same offset.
		if (listSubscription != null) listSubscription.dispose();
		view.showProgress();
		// The offset is the number of items already held. After two full pages it is 50, with a
		// page size of 25.
		pager.configure(items.size(), 25, query, listType, filter);
		listSubscription = pager.execute(new ResultConsumer<List<FileItem>>() {

			@Override
			public void onNext(List<FileItem> fileItems) {
				view.hideProgress();
				appendItems(fileItems);
			}

			@Override
			public void onError(Throwable error) {
				view.hideProgress();
				Log.d(FileListPresenter.class.getSimpleName(), error.toString());
				view.onError(error);
			}
		});
		subscriptions.add(listSubscription);
	}

	private void loadCount(){
		if (countSubscription != null) countSubscription.dispose();
		view.showProgress();
		countLoader.setFileType(listType);
		countSubscription = countLoader.execute(new ResultConsumer<List<FileItem>>() {
			@Override
			public void onNext(List<FileItem> fileItems) {
				view.hideProgress();
				// A null or empty result shows the empty state; errors show it as well.
				if (fileItems != null && fileItems.isEmpty() == false) view.showFilteredItems(fileItems);
				else view.showEmpty();
			}

			@Override
			public void onError(Throwable error) {
				view.hideProgress();
				view.showEmpty();
				Log.d(FileListPresenter.class.getSimpleName(), error.toString());
				view.onError(error);
			}
		});
		subscriptions.add(countSubscription);
	}

	/**
	 * Restores hasMore and drops all items, so the next page loads from offset 0.
	 */
	private void reset(){
		hasMore = true;
		items = new ArrayList<>();
		loadPage();
	}

	private void subscribeToFilter(){
		FilterProvider presenter = view.getFilterSource();
        // Each filter or query emission calls reset, discarding loaded pages and fetching the
        // first page again.
        subscriptions.add(presenter.getFilter().subscribe(filter -> {
	        setFilter(filter);
        }));
        subscriptions.add(presenter.getSearchQuery().subscribe(query -> setQuery(query)));
    }

	public void start(){
		subscribeToFilter();
		loadCount();
	}

	/**
	 * clear disposes every registered subscription but leaves the container usable, so start can
	 * subscribe again. The download subscription is not registered and keeps running.
	 */
	public void stop(){
		if (subscriptions != null) {
			subscriptions.clear();
		}
	}

	public void refresh(){
		reset();
		loadCount();
	}

	public void favorite(@NonNull String id){
		favoriteAction.setFile(listType, id);
		favoriteSubscription = favoriteAction.execute(() -> {},
				error -> Log.d(FileListPresenter.class.getSimpleName(), error.toString()));
		subscriptions.add(favoriteSubscription);
	}

	public void delete(@NonNull String id){
		deleteAction.setFile(listType, id);
		deleteSubscription = deleteAction.execute(() -> {},
				error -> Log.d(FileListPresenter.class.getSimpleName(), error.toString()));
		subscriptions.add(deleteSubscription);
	}

	public void download(@NonNull String id){
		downloadAction.setFile(listType, id);
		// Not cleared on stop: the viewer this opens stops the list, and the open is still recorded.
		downloadSubscription = downloadAction.execute(() -> {},
				error -> Log.d(FileListPresenter.class.getSimpleName(), error.toString()));
	}

	private void appendItems(List<FileItem> newItems){
		// A page shorter than 25 marks the end. A page of 25 keeps hasMore true, while a page of
		// 12 sets it false. When the last page is exactly 25 items, one more request is needed,
		// and it returns empty.
		boolean noMore = newItems.size() < 25;
		List<FileItem> merged = new ArrayList<>(items);
		merged.addAll(newItems);
		items = merged;
		view.showItems(merged);
		view.hideProgress();
		hasMore = !noMore;
		view.setHasMore(hasMore);
	}

	/**
	 * Does nothing once the last page has been seen.
	 */
	public void loadMore() {
		if (hasMore) loadPage();
	}

	private void setFilter(GroupDraft filter) {
		this.filter = filter;
		reset();
	}

	private void setListType(FileItem.FileCategory type){
		this.listType = type;
		// DOCUMENTS and MEDIA use the grid and LINKS uses the links layout. Any other category
		// triggers neither call.
		switch (type){
			case DOCUMENTS: case MEDIA:
				view.showGrid();
				break;
			case LINKS:
				view.showLinks();
				break;
		}
	}



}
