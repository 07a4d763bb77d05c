/*
 * Enum pairing each attendance phase with a theme color attribute and two plural string resources:
 * one for a count of other attendees and one for a count that includes the viewer.
 */
package com.quaneto.descriptor;

import com.sarcs.members.R;

public enum AttendanceState {
    /**
     * Zero in all three slots means no attribute or plural resource id is set for this state.
     */
    UNKNOWN(
            0,
            0,
            0
    ),
    UPCOMING(
            R.attr.colorPrimary,
            R.plurals.people_will_attend,
            R.plurals.people_and_you_will_attend
    ),
    CURRENT(
            R.attr.colorPrimary,
            R.plurals.people_attending,
            R.plurals.people_and_you_attending
    ),
    PAST(
            R.attr.colorSecondary,
            R.plurals.people_attended,
            R.plurals.people_and_you_attended
    );
    public int color;
    public int attendLabel;
    public int youAttendLabel;

    AttendanceState(int color, int attendLabel, int youAttendLabel) {
        this.color = color;
        this.attendLabel = attendLabel;
        this.youAttendLabel = youAttendLabel;
    }
}
