/*
 * Plain JUnit tests on TenderFilter: isDefault ignores the sort order but notices a changed status
 * list and a null type list. copy gives lists that can be edited without touching the original or
 * any filter createDefault returns later.
 */
package com.quaneto.tender;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Tenders: the filter screen tells a changed filter from the default one and edits a copy. */
public class TenderFilterTest {

    @Test
    public void defaultFilterIsDefaultWhateverTheSortOrder() {
        TenderFilter filter = TenderFilter.createDefault();
        // Changing the sort order alone keeps isDefault true.
        filter.setSortBy(TenderFilter.SortOrder.CLOSING_DATE);
        assertTrue(filter.isDefault());
    }

    @Test
    public void changedListsAreNotDefault() {
        TenderFilter statuses = TenderFilter.createDefault();
        // A status list of OPEN and CLOSED counts as a change from the default.
        statuses.setTenderStatuses(new ArrayList<>(Arrays.asList(TenderStatus.OPEN, TenderStatus.CLOSED)));
        assertFalse(statuses.isDefault());

        TenderFilter types = TenderFilter.createDefault();
        // A null type list also counts as a change, so null is not taken as the default.
        types.setTenderTypes(null);
        assertFalse(types.isDefault());
    }

    @Test
    public void editingTheCopyLeavesTheOriginalAndTheDefaultUntouched() {
        TenderFilter original = TenderFilter.createDefault();
        TenderFilter copy = original.copy();
        // The copy's lists are edited through its getters; had they been shared, the original
        // would change too.
        copy.getTenderTypes().add("WORKS");
        copy.getIndustryTypes().add("IT");
        copy.getTenderStatuses().clear();

        assertFalse(copy.isDefault());
        assertTrue(original.isDefault());
        // A fresh default is unaffected as well, so createDefault does not hand out lists that the
        // copy edited.
        assertTrue(TenderFilter.createDefault().isDefault());
    }
}
