/*
 * Entity subtype that carries a count and a list of subscription plans; getData returns the stored
 * list itself.
 */
package com.quaneto.orm.model;

import com.quaneto.model.Entity;

import java.util.List;

public class ListResponse extends Entity<ListResponse> {
    private static final long serialVersionUID = 1L;

    private int count;
    private List<SubscriptionPlan> data;

    public List<SubscriptionPlan> getData() {
        return data;
    }
}
