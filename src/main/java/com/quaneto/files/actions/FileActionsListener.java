/*
 * Callbacks a file actions sheet uses to download, favorite, delete and report changes.
 */
package com.quaneto.files.actions;

import android.app.DownloadManager;

public interface FileActionsListener {

	DownloadManager getDownloadManager();
	void markFavorite(String fileId);
	void deleteItem(String fileId);
	void notifyChanged();
}
