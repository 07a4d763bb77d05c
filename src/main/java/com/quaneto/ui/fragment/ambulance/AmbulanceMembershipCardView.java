/*
 * Callbacks through which the card presenter hands profile refreshes, loaded plans and errors to
 * the screen.
 */
package com.quaneto.ui.fragment.ambulance;

import com.quaneto.model2.Organization;

public interface AmbulanceMembershipCardView {
    void refreshCard();
    void onMembershipsLoaded(Organization[] plans);
    void onError(Throwable error);
}
