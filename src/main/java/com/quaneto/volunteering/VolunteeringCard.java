/*
 * Serializable volunteering card for one user in one organization: an application status plus the
 * applicant's details.
 */
package com.quaneto.volunteering;

import java.io.Serializable;

public class VolunteeringCard implements Serializable {

    private ApplicationStatus status;

    private VolunteeringDetails volunteeringDetails;

    public ApplicationStatus getStatus() {
        return status;
    }

    public VolunteeringDetails getVolunteeringDetails() {
        return volunteeringDetails;
    }

    public static class VolunteeringDetails implements Serializable {

        /**
         * Kept as a String; VolunteeringMapper reads it with Boolean.valueOf.
         */
        private String agree;

        private String avatar;

        private String branch;

        private String firstName;

        private String lastName;

        public String getAgree() {
            return agree;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBranch() {
            return branch;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }

    /**
     * Constant names must match Approval.Status, because the mapper converts by name with valueOf;
     * an unmatched name throws IllegalArgumentException.
     */
    public enum ApplicationStatus {
        UNKNOWN,

        PENDING,

        DECLINED,

        APPROVED
    }
}
