/*
 * Converts a MembershipCard into ReportData by putting the card id in the reason field and the
 * plan name in the description.
 */
package com.quaneto.api.membership;

import com.quaneto.usecase.Mapper;
import com.quaneto.usecase.model.report.ReportData;

public class MembershipMapper extends Mapper<ReportData, MembershipCard> {
    @Override
    public ReportData toDomain(MembershipCard membershipCard) {
        // A null card throws NullPointerException here, because its getters are called directly.
        ReportData result = new ReportData();
        result.setReason(membershipCard.getCardId());
        result.setDescription(membershipCard.getMembershipPlanName());
        return result;
    }
}
