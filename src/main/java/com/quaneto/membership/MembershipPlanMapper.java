/*
 * Converts between the API's MembershipPlan array and the domain's MembershipOffer list, copying
 * the same eight fields in the same order each way. toPlan converts a single plan, for the lookup
 * by id.
 */
package com.quaneto.membership;

import com.quaneto.usecase.Mapper;
import com.quaneto.k.z.list.MembershipOffer;

import java.util.ArrayList;
import java.util.List;

public class MembershipPlanMapper extends Mapper<List<MembershipOffer>, MembershipPlan[]> {

    @Override
    public List<MembershipOffer> toDomain(MembershipPlan[] in) {
        // Null input gives null output rather than an empty list; an empty array gives an empty
        // list.
        if (in == null) {
            return null;
        }

        List<MembershipOffer> plans = new ArrayList<>();
        // Order is kept: plans [a, b] become offers [a, b]; a null element throws
        // NullPointerException.
        for (MembershipPlan plan : in) {
            plans.add(new MembershipOffer(plan.getId(), plan.getName(), plan.getBenefits(),
                    plan.getPrice(), plan.getType(), plan.isFeatured(), plan.getDurationDays(),
                    plan.isLifetime()));
        }

        return plans;
    }

    @Override
    public MembershipPlan[] toData(List<MembershipOffer> item) {
        if (item == null) {
            return null;
        }

        List<MembershipPlan> membershipPlans = new ArrayList<>();
        for (MembershipOffer membershipOffer : item) {
            final MembershipPlan membershipPlan = new MembershipPlan(membershipOffer.getId(),
                    membershipOffer.getName(), membershipOffer.getBenefits(), membershipOffer.getPrice(),
                    membershipOffer.getType(), membershipOffer.isFeatured(), membershipOffer.getDurationDays(),
                    membershipOffer.isLifetime());
            membershipPlans.add(membershipPlan);
        }
        // Sizing the array to the list length lets toArray fill and return that same array.
        return (membershipPlans.toArray(new MembershipPlan[membershipPlans.size()]));
    }

    /**
     * Unlike the list methods, this has no null check: a null plan throws NullPointerException.
     */
    public MembershipOffer toPlan(MembershipPlan in) {
        MembershipOffer plan = new MembershipOffer(in.getId(), in.getName(), in.getBenefits(),
                in.getPrice(), in.getType(), in.isFeatured(), in.getDurationDays(),
                in.isLifetime());
        return plan;
    }
}
