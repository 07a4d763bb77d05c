/*
 * Turns a VolunteeringCard into an Approval.
 */
package com.quaneto.volunteering;

import com.quaneto.usecase.Mapper;
import com.quaneto.approval.Approval;

public class VolunteeringMapper extends Mapper<Approval, VolunteeringCard> {

    @Override
    public Approval toDomain(VolunteeringCard dto) {

        // Boolean.valueOf gives true only for "true" in any letter case; "yes" or null gives
        // false. A null volunteeringDetails throws NullPointerException here.
        boolean wantsCallBack = Boolean.valueOf(dto.getVolunteeringDetails().getAgree());

        String avatar = dto.getVolunteeringDetails().getAvatar();

        String branch = dto.getVolunteeringDetails().getBranch();

        String firstName = dto.getVolunteeringDetails().getFirstName();

        String lastName = dto.getVolunteeringDetails().getLastName();

        // Converts by constant name, so a status missing from Approval.Status throws
        // IllegalArgumentException.
        Approval.Status status = Approval.Status.valueOf(dto.getStatus().name());

        return new Approval();
    }
}
