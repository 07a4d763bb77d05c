/*
 * Top-level memberships response holding the plan array and a count. MembershipMapper reads data
 * and sets both fields when it builds a page.
 */
package com.quaneto.i.d.membership2;

public class MembershipPage {

    private int count;
    private MembershipPlan[] data;

    public void setCount(int count) {
        this.count = count;
    }

    public MembershipPlan[] getData() {
        return data;
    }

    public void setData(MembershipPlan[] data) {
        this.data = data;
    }
}
