/*
 * Declares the one injection method that fills a group-list activity's fields.
 */
package com.quaneto.common.app.files.filter.sub_filter.group.component;

import com.quaneto.common.app.files.filter.sub_filter.group.FilesFilterGroupListActivity;

public interface FilesFilterGroupListComponent {
    void inject(FilesFilterGroupListActivity listActivity);
}
