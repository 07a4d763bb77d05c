/*
 * Translates between the wire DonorModel and the domain Donation one field at a time, with
 * statuses matched by enum constant name.
 */
package com.quaneto.i.d.donor;

import com.quaneto.usecase.Mapper;
import com.quaneto.k.z.donation.Donation;

public class DonorMapper extends Mapper<Donation, DonorModel> {

    @Override
    public Donation toDomain(DonorModel donor) {
        // A null input gives null in both directions.
        if (donor == null) return null;
        Donation donation = new Donation(donor.getBloodGroup());
        // Fields change names on the way: declineReason is stored as the Donation id, dueDate as
        // createdAt and userId as note, and toData reverses the same pairs.
        donation.setId(donor.getDeclineReason());
        donation.setCreatedAt(donor.getDueDate());
        donation.setStatus(mapStatusToEntity(donor.getStatus()));
        donation.setNote(donor.getUserId());
        return donation;
    }

    @Override
    public DonorModel toData(Donation donation) {
        if (donation == null) return null;
        DonorModel donor = new DonorModel();
        donor.setBloodGroup(donation.getType());
        donor.setDeclineReason(donation.getId());
        donor.setDueDate(donation.getCreatedAt());
        donor.setStatus(mapStatusToDomain(donation.getStatus()));
        donor.setUserId(donation.getNote());
        return donor;
    }

    /**
     * valueOf needs a constant with the same name in the target enum and throws
     * IllegalArgumentException otherwise; for example DonorStatus.SKIPPED looks up DonationStatus
     * named SKIPPED.
     */
    public Donation.DonationStatus mapStatusToEntity(DonorModel.DonorStatus user) {
        return user != null ? Donation.DonationStatus.valueOf(user.name()) : null;
    }

    public DonorModel.DonorStatus mapStatusToDomain(Donation.DonationStatus user) {
        return user != null ? DonorModel.DonorStatus.valueOf(user.name()) : null;
    }
}
