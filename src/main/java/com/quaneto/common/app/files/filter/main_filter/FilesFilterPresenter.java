/*
 * Holds the filter being edited and applies each change from the view to it. Changes to groups and
 * owners, and clearing, are followed by showFilter so the screen shows the new state. Sort and
 * favorites changes are not redrawn, because the widget that sent them already shows the value.
 * The edited filter leaves only through applyFilter.
 */
package com.quaneto.common.app.files.filter.main_filter;

import com.quaneto.k.owners.Category;
import com.quaneto.k.owners.GroupDraft;
import com.quaneto.k.owners.Member;

import java.util.ArrayList;

public class FilesFilterPresenter {
    private FilesFilterView view;
    private GroupDraft filter;

    public FilesFilterPresenter(FilesFilterView view, GroupDraft gFilter) {
        this.view = view;
        this.filter = gFilter.copy();
    }

    public void release() {

    }

    public void setSortOrder(GroupDraft.Stage sortOrder) {
        filter.setStage(sortOrder);
    }

    public void setOwners(ArrayList<Category> owners) {
        filter.setTags(owners);
        view.showFilter(filter);
    }

    public void pickGroups() {
        // The picker receives a new list, so changes to that list do not touch the filter's own
        // member list.
        ArrayList<Member> groups = new ArrayList<>(filter.getMembers());
        view.showGroupPicker(groups);
    }

    public void pickOwners() {
        ArrayList<Category> owners = new ArrayList<>(filter.getTags());
        view.showOwnerPicker(owners);
    }

    public void refresh() {
        view.showFilter(filter);
    }

    public void setGroups(ArrayList<Member> groups) {
        filter.setMembers(groups);
        view.showFilter(filter);
    }

    public void clearFilters() {
        // Clearing replaces the whole filter with the default one, so sort order and the favorites
        // flag are reset too, not just the selections.
        filter = GroupDraft.createDefault();
        view.showFilter(filter);
    }

    public void setShowFavoritesOnly(boolean showFavorites) {
        filter.setPublished(showFavorites);
    }

    public void applyFilter() {
        view.finishWithResult(filter);
    }
}
