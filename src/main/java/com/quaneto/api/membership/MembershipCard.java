/*
 * Holds a membership card's id and plan name, which can only be read because the class has getters
 * and no setters.
 */
package com.quaneto.api.membership;

public class MembershipCard {

	private String cardId;

	private String membershipPlanName;

	public String getCardId() {
		return cardId;
	}

	public String getMembershipPlanName() {
		return membershipPlanName;
	}
}
