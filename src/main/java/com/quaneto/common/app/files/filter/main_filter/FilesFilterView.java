/*
 * Callbacks the presenter uses to drive the filter screen: redraw the filter, open the group or
 * owner picker, and finish with a result.
 */
package com.quaneto.common.app.files.filter.main_filter;

import com.quaneto.k.owners.Category;
import com.quaneto.k.owners.GroupDraft;
import com.quaneto.k.owners.Member;

import java.util.ArrayList;

public interface FilesFilterView {
    void showOwnerPicker(ArrayList<Category> selectedOwners);
    void showGroupPicker(ArrayList<Member> selectedGroups);
    void showFilter(GroupDraft filter);
    void finishWithResult(GroupDraft filter);
}
