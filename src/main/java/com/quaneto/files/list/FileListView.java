/*
 * Screen contract the presenter drives: progress, paged items with a has-more flag, filtered
 * items, empty and error states, and grid or links layout.
 */
package com.quaneto.files.list;

import com.quaneto.files.tabs.FilterProvider;
import com.quaneto.k.owners.FileItem;

import java.util.List;

public interface FileListView {
	void showEmpty();
	FilterProvider getFilterSource();
	void setHasMore(boolean hasMore);
	void showGrid();
	void showItems(List<FileItem> fileItems);
	void onError(Throwable error);
	void hideProgress();
	void showLinks();
	void showProgress();
	void showFilteredItems(List<FileItem> fileItems);
}
