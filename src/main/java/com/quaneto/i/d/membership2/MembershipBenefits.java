/*
 * Serializable benefits block of a membership plan, holding flat items, price tiers and benefit
 * groups. MembershipMapper turns it into a Profile: items become keywords, prices become ranges
 * and groups become categories.
 */
package com.quaneto.i.d.membership2;

import java.io.Serializable;

public class MembershipBenefits implements Serializable {

    private String[] items;
    private PriceTier[] prices;
    private BenefitGroup[] groups;

    public void setItems(String[] items) {
        this.items = items;
    }

    public BenefitGroup[] getGroups() {
        return groups;
    }

    public String[] getItems() {
        return items;
    }

    public PriceTier[] getPrices() {
        return prices;
    }

    public void setGroups(BenefitGroup[] groups) {
        this.groups = groups;
    }

    public void setPrices(PriceTier[] prices) {
        this.prices = prices;
    }
}
