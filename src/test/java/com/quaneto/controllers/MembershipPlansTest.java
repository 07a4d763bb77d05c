/*
 * Tests membership plans with a plain Application. Server offers are passed to the MembershipPlans
 * singleton's displayOffers. The test then checks the plan lists it builds for each customer type,
 * a lookup by id, and the subtitles and descriptions built from each offer's price, period and
 * features.
 */
package com.quaneto.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.sarcs.members.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Membership plans: the offers from the server fill the seeded plans the plan screens list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MembershipPlansTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reduces plans to their ids, keeping list order, so whole lists can be compared.
     */
    private static List<String> ids(List<SubscriptionPlan> plans) {
        List<String> ids = new ArrayList<>();
        for (SubscriptionPlan plan : plans) ids.add(plan.getId());
        return ids;
    }

    @Test
    public void offersFillThePlansOfTheirCustomerType() {
        MembershipPlans plans = MembershipPlans.getInstance(context);
        plans.displayOffers(Arrays.asList(
                new MembershipOffer("3", "Ordinary", new String[] {"Card", "Ambulance"}, 2000, 1, false, 365, false),
                new MembershipOffer("1", "Student", null, 500, 1, false, 365, false),
                new MembershipOffer("7", "Gold", null, 90000, 2, true, 365, false),
                new MembershipOffer("4", "Life", null, 50000, 1, false, 0, true)), context, true);

        // Offers passed as 3, 1, 4 come back as 1, 3, 4. Offer 7, whose fifth argument is 2 rather
        // than 1, is left out.
        assertEquals(Arrays.asList("1", "3", "4"), ids(plans.getPersonalPlans(null)));
        // Passing a plan id leaves that plan out of the list: here plan 3 is missing.
        assertEquals(Arrays.asList("1", "4"), ids(plans.getPersonalPlans("3")));
        // Only offer 7 lands among the corporate plans.
        assertEquals(Arrays.asList("7"), ids(plans.getCorporatePlans(null)));
        assertTrue(plans.isPersonalPlan("3"));

        SubscriptionPlan ordinary = plans.getPlan("3");
        // With a 365-day period, the subtitle is the formatted price followed by the "annually"
        // text.
        assertEquals(CurrencyFormatterFactory.create(context).format2(2000) + " " + context.getString(R.string.annually),
                ordinary.getSubtitle());
        // Each feature becomes a bullet line, and the lines are joined by a blank line.
        assertEquals("\u2022    Card\n\n\u2022    Ambulance", ordinary.getDescription());
        // Offer 4 has a period of 0 and its last flag set, so its subtitle ends with the
        // one-time-offer text.
        assertEquals(CurrencyFormatterFactory.create(context).format2(50000) + " " + context.getString(R.string.one_time_offer),
                plans.getPlan("4").getSubtitle());
    }

    @Test
    public void offersFromThePoolHideThePlansNotOffered() {
        MembershipPlans plans = MembershipPlans.getInstance(context);
        plans.displayOffers(Arrays.asList(new MembershipOffer("2", "Over 18", null, 800, 1, false, 365, false)), context, true);
        // Only the offered plan 2 is listed; the seeded plans that were not offered are hidden.
        assertEquals(Arrays.asList("2"), ids(plans.getPersonalPlans(null)));
    }
}
