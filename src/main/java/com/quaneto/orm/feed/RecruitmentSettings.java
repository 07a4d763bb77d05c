package com.quaneto.orm.feed;

import java.io.Serializable;

/**
 * Recruitment settings.
 *
 */
public class RecruitmentSettings implements Serializable {

    public RecruitmentSettings() {
    }

    /** private canBeRecruiter */
    private boolean canBeRecruiter;

    /**
     * @return whether the user can be a recruiter
     */
    public boolean getCanBeRecruiter() {
        // Defaults to false; this class has no setter to change it.
        return canBeRecruiter;
    }

}
