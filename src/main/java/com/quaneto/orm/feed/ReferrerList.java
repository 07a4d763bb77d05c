/*
 * Entity pairing a count with a list of Referrer objects; the count is a separate field from the
 * list.
 */
package com.quaneto.orm.feed;

import com.quaneto.model.Entity;

import java.util.List;

/**
 * Referrer List
 */
public class ReferrerList extends Entity<ReferrerList> {
    private static final long serialVersionUID = 1L;

    private int count;

    private List<Referrer> data;
}
