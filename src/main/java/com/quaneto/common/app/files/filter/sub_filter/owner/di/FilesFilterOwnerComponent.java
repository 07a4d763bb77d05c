/*
 * Declares the single injection entry point that fills a FilesFilterOwnerListActivity's fields.
 */
package com.quaneto.common.app.files.filter.sub_filter.owner.di;

import com.quaneto.common.app.files.filter.sub_filter.owner.FilesFilterOwnerListActivity;

public interface FilesFilterOwnerComponent {
  void inject(FilesFilterOwnerListActivity activity);
}
