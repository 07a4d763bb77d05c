/*
 * Process-wide registry of eight subscription plans keyed by the ids "1" to "8". Each plan starts
 * with fixed icon and card drawables, empty texts and a zero price. displayOffers copies the name,
 * a formatted price, a bulleted description, the price, the type and the lifetime flag from each
 * offer onto the matching plan. getPersonalPlans and getCorporatePlans then return the available
 * plans of one customer type, excluding the current plan. Because the plan objects are shared and
 * changed in place, these queries return what the latest displayOffers call wrote.
 */
package com.quaneto.controllers;

import android.content.Context;

import com.annimon.stream.Stream;

import com.quaneto.h.l.currency.CurrencyFormatter;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.utils.ArrayUtils2;
import com.sarcs.members.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the membership plans and updates them from the offers received.
 */

public class MembershipPlans {

    private static MembershipPlans INSTANCE;

    /**
     * Shared mutable state: the constructor fills the map, displayOffers and deselectAll change
     * the plan objects in place, and the getters read them.
     */
    private Map<String, SubscriptionPlan> plans = new HashMap<>();

    private MembershipPlans(Context context) {
        // Each plan gets an icon, a card background, and a background for the expired state; the
        // four corporate plans with ids "5" to "8" share one expired background.
        plans.put("1", new SubscriptionPlan("1", R.drawable.ic_school, "", "", "", 0, R.drawable.membership_student_card_bg, R.drawable.membership_student_expired_card_bg));
        plans.put("2", new SubscriptionPlan("2", R.drawable.ic_user18, "", "", "", 0, R.drawable.membership_over18_card_bg, R.drawable.membership_over18_expired_card_bg));
        plans.put("3", new SubscriptionPlan("3", R.drawable.ic_user, "", "", "", 0, R.drawable.membership_ordinary_card_bg, R.drawable.membership_ordinary_expired_card_bg));
        plans.put("4", new SubscriptionPlan("4", R.drawable.ic_lifetime, "", "", "", 0, R.drawable.membership_life_card_bg, R.drawable.membership_life_expired_card_bg));
        plans.put("5", new SubscriptionPlan("5", R.drawable.ic_corporate_bronze, "", "", "", 0, R.drawable.corporate_bronze_card_bg, R.drawable.corporate_expired_card_bg));
        plans.put("6", new SubscriptionPlan("6", R.drawable.ic_corporate_silver, "", "", "", 0, R.drawable.corporate_silver_card_bg, R.drawable.corporate_expired_card_bg));
        plans.put("7", new SubscriptionPlan("7", R.drawable.ic_corporate_gold, "", "", "", 0, R.drawable.corporate_gold_card_bg, R.drawable.corporate_expired_card_bg));
        plans.put("8", new SubscriptionPlan("8", R.drawable.ic_platinum, "", "", "", 0, R.drawable.platinum_corporate_card_bg, R.drawable.corporate_expired_card_bg));
    }

    /**
     * Lazily created on the first call; the seeded plans then live for the rest of the process.
     */
    public static MembershipPlans getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MembershipPlans(context);
        }

        return INSTANCE;
    }

    public List<SubscriptionPlan> getCorporatePlans(String currentPlanId) {
        return findPlans(currentPlanId, SubscriptionPlan.CustomerType.CORPORATE);
    }

    public List<SubscriptionPlan> getPersonalPlans(String currentPlanId) {
        return findPlans(currentPlanId, SubscriptionPlan.CustomerType.PERSONAL);
    }

    public boolean isPersonalPlan(String planId) {

        // False for an unknown id or for a plan whose type has not been set; only a plan typed
        // PERSONAL gives true.
        if (getPlan(planId) != null && getPlan(planId).getType() != null) {
            return getPlan(planId).getType().equals(SubscriptionPlan.CustomerType.PERSONAL);
        }
        return false;
    }

    public SubscriptionPlan getPlan(String planId) {
        // Returns null for any id outside the seeded keys.
        return plans.get(planId);
    }

    private List<SubscriptionPlan> findPlans(String currentPlanId, SubscriptionPlan.CustomerType type) {
        // A plan is kept only when it is available, has a non-null type equal to the requested
        // one, and has an id different from currentPlanId; a null currentPlanId excludes nothing.
        // The survivors are ordered by SubscriptionPlan's natural ordering, and the result is a
        // new list.
        return Stream.of(plans.values())
                .filter((com.annimon.stream.function.Predicate<SubscriptionPlan>) plan -> plan.isAvailable() && plan.getType() != null && plan.getType().equals(type) && !plan.id.equals(currentPlanId))
                .sorted()
                .collect(com.annimon.stream.Collectors.toList());
    }

    /**
     * Marks every seeded plan unavailable, whatever its type.
     */
    private void deselectAll() {
        Stream.of(plans.values()).forEach(plan -> {
            plan.setAvailable(false);
        });
    }

    public void displayOffers(List<MembershipOffer> list, Context context, boolean fromPool) {

        // A null list or a null context ends the call before any plan is touched.
        if (list != null) {
            if (context == null)
                return;
        } else {
            return;
        }

        // When fromPool is true, every plan is cleared first, so plans whose ids are missing from
        // this list stay unavailable afterwards; when fromPool is false, plans not in the list
        // keep their previous state.
        if (fromPool) {
            deselectAll();
        }

        CurrencyFormatter currencyFormatter = CurrencyFormatterFactory.create(context.getApplicationContext());
        String period;
        for (MembershipOffer offer : list) {
            // Lifetime offers use the one-time-offer label and all other offers use the annual
            // label.
            period = context.getString(offer.isLifetime() ? R.string.one_time_offer : R.string.annually);

            // The price text is the formatted amount, one space, and the period label, for example
            // the formatted amount followed by the annual label.
            String price = currencyFormatter.format2(offer.getPrice()) + " " + period;
            StringBuilder description = new StringBuilder();

            // Benefits become one bullet line each, separated by a blank line; for benefits "A"
            // and "B" the result is a bullet, four spaces and A, then two newlines, then a bullet,
            // four spaces and B. An empty benefit list leaves the description empty.
            if (!ArrayUtils2.isEmpty(offer.getBenefits())) {
                for (String featureItem : offer.getBenefits()) {
                    if (description.length() > 0) {
                        description.append("\n\n");
                    }
                    description.append("\u2022    ").append(featureItem);
                }
            }
            // Each offer's plan id must be one of the seeded ids, because getPlan returns null for
            // any other id. Price and type are narrowed to int.
            getPlan(offer.getId()).update(offer.getName(), price, description.toString(), (int) offer.getPrice(), (int) offer.getType(), offer.isLifetime());
        }
    }
}
