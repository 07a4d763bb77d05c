/*
 * Parses a fixed server page with Gson, maps it to Organization objects and checks the mapping
 * field by field, then checks that mapping back gives the same JSON, and that a null page gives
 * null both ways.
 */
package com.quaneto.i.d.membership2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.quaneto.model2.Organization;
import com.quaneto.model2.OrganizationType;

import org.junit.Test;

/** Membership plans: the server's plan page becomes the domain model and maps back unchanged. */
public class MembershipMapperTest {

    /**
     * One full plan and one null entry; count 2 matches the two data slots, and each nested list
     * holds one item, so indexing with [0] below reaches it.
     */
    private static final String PAGE = "{\"count\":2,\"data\":[{\"id\":\"36\",\"name\":\"Gold\",\"type\":2,"
            + "\"benefits\":{\"items\":[\"card\"],\"prices\":[{\"from\":1,\"to\":5,\"price\":100,\"comments\":\"per head\"}],"
            + "\"groups\":[{\"name\":\"Care\",\"items\":[\"ambulance\"]}]},"
            + "\"price\":1500,\"featured\":true,\"durationDays\":365,\"lifetime\":false},null]}";

    private final Gson gson = new Gson();
    private final MembershipMapper mapper = new MembershipMapper();

    @Test
    public void planPageMapsToOrganizations() {
        Organization[] plans = mapper.toDomain(gson.fromJson(PAGE, MembershipPage.class));

        assertEquals(2, plans.length);
        // A null entry in data stays a null slot at the same index rather than being dropped, so
        // the array length is still 2.
        assertNull(plans[1]);
        Organization gold = plans[0];
        assertEquals(OrganizationType.ELIMU_RESCUE, gold.getType());
        assertEquals("Gold", gold.getName());
        // Field names differ between the layers: price 1500 is read through getFoundedYear, type 2
        // through getMemberCount, featured through isVerified, durationDays through getRank and
        // lifetime through isActive.
        assertEquals(Long.valueOf(1500), gold.getFoundedYear());
        assertEquals(Integer.valueOf(2), gold.getMemberCount());
        assertTrue(gold.isVerified());
        assertEquals(Integer.valueOf(365), gold.getRank());
        assertEquals(Boolean.FALSE, gold.isActive());
        assertArrayEquals(new String[] {"card"}, gold.getProfile().getKeywords());
        assertEquals("Care", gold.getProfile().getCategories()[0].getName());
        // In a price range, price 100 comes back as getRangeId and the upper bound to=5 as getMax.
        assertEquals(Long.valueOf(100), gold.getProfile().getRanges()[0].getRangeId());
        assertEquals(Integer.valueOf(5), gold.getProfile().getRanges()[0].getMax());
    }

    @Test
    public void organizationsMapBackToTheSamePage() {
        Organization[] plans = mapper.toDomain(gson.fromJson(PAGE, MembershipPage.class));
        String back = gson.toJson(mapper.toData(plans));
        // Comparing parsed JSON trees rather than strings ignores key order and spacing, so only
        // the values must round-trip; the null second entry must come back as null too.
        assertEquals(JsonParser.parseString(PAGE), JsonParser.parseString(back));
    }

    @Test
    public void nullPageGivesNull() {
        assertNull(mapper.toDomain(null));
        assertNull(mapper.toData(null));
    }
}
