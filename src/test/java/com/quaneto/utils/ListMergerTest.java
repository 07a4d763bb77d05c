/*
 * Plain JUnit tests of ListMerger's prepend and append. Items are built from ids only, and the
 * merged list is checked by joining the ids into one string. The tests cover three cases: the new
 * page overlaps the list at a common element, there is no common element, and an id is null. They
 * also check that a null target list is refused.
 */
package com.quaneto.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Paging of the feed and other lists: new pages are merged without duplicates. */
public class ListMergerTest {

    private static List<ListMerger.Identifiable> items(String... ids) {
        List<ListMerger.Identifiable> list = new ArrayList<>();
        // Identifiable is used as a single-method interface here, so each item is a lambda
        // returning its captured id.
        for (final String id : ids) list.add(() -> id);
        return list;
    }

    private static String ids(List<ListMerger.Identifiable> list) {
        StringBuilder s = new StringBuilder();
        for (ListMerger.Identifiable i : list) s.append(i.getId());
        return s.toString();
    }

    @Test
    public void prependAddsOnlyTheElementsBeforeTheCommonOne() {
        List<ListMerger.Identifiable> list = items("C", "D");
        // C is the common element, so only A and B are put in front, and 2 is returned.
        assertEquals(2, ListMerger.prependNewElements(list, items("A", "B", "C")));
        assertEquals("ABCD", ids(list));
    }

    @Test
    public void appendAddsOnlyTheElementsAfterTheCommonOne() {
        List<ListMerger.Identifiable> list = items("A", "B");
        // B is the common element, so only C and D follow it.
        assertEquals(2, ListMerger.appendNewElements(list, items("B", "C", "D")));
        assertEquals("ABCD", ids(list));
    }

    @Test
    public void withoutCommonElementEverythingIsAdded() {
        List<ListMerger.Identifiable> list = items("A");
        assertEquals(2, ListMerger.appendNewElements(list, items("X", "Y")));
        assertEquals("AXY", ids(list));
        List<ListMerger.Identifiable> empty = items();
        assertEquals(2, ListMerger.prependNewElements(empty, items("X", "Y")));
        assertEquals("XY", ids(empty));
    }

    @Test
    public void nullFirstIdMatchesOnlyAnEmptyId() {
        List<ListMerger.Identifiable> list = items((String) null);
        // The list's only item has a null id. Only A comes before the empty id, so one item is
        // added and the null item stays second.
        assertEquals(1, ListMerger.prependNewElements(list, items("A", "", "B")));
        assertEquals(Arrays.asList("A", null), Arrays.asList(list.get(0).getId(), list.get(1).getId()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullListIsRejected() {
        ListMerger.appendNewElements(null, items("A"));
    }
}
