package com.quaneto.files.tabs;

import com.quaneto.k.owners.GroupDraft;

import g.b.q;

public interface FilterProvider {

    /**
     * FilesTabsFragment answers this with its presenter's filter holder.
     */
    q<GroupDraft> getFilter();

    q<String> getSearchQuery();
}
