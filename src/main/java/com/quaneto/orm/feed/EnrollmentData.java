/*
 * Serializable holder of one MembershipCard; getEnrollment and getLicense both return that same
 * card.
 */
package com.quaneto.orm.feed;

import java.io.Serializable;

import com.quaneto.orm.model.MembershipCard;

public class EnrollmentData implements Serializable {

    private MembershipCard enrollment;

    public MembershipCard getEnrollment() {
        return enrollment;
    }

    public MembershipCard getLicense() {
        return enrollment;
    }
}
