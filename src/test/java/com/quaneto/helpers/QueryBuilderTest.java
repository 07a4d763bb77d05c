/*
 * Checks QueryBuilder's query strings under Robolectric: the first parameter takes ?, later ones
 * are joined by &, values are percent-encoded, empty and null values are dropped, and multi-valued
 * keys repeat.
 */
package com.quaneto.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Search and list queries: the query string the app sends with filters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueryBuilderTest {

    @Test
    public void firstParamGetsQuestionMarkAndSpacesAreEncoded() {
        String query = new QueryBuilder().appendParam("q", "blood bank").appendParam("page", 2).build();
        // The space in "blood bank" is encoded as %20, not +.
        assertEquals("?q=blood%20bank&page=2", query);
    }

    @Test
    public void emptyAndNullValuesAreSkipped() {
        // The cast to Object selects the single-value overload for the null.
        String query = new QueryBuilder().appendParam("a", "").appendParam("b", (Object) null)
                .appendParam("c", "x").build();
        assertEquals("?c=x", query);
    }

    @Test
    public void keyRepeatsForEachElement() {
        // Null elements are skipped, and lists, arrays and varargs each repeat the key per
        // element.
        assertEquals("?id=1&id=2", new QueryBuilder().appendParams("id", Arrays.asList(1, null, 2)).build());
        assertEquals("?t=a&t=b", new QueryBuilder().appendParams("t", new String[] {"a", "b"}).toString());
        assertEquals("?n=3&n=4", new QueryBuilder().appendParams("n", 3, 4).build());
    }
}
