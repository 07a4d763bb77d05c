/*
 * Entity with a name, a description and a ReferrerList, so referrers can nest within referrers.
 */
package com.quaneto.orm.feed;

import com.quaneto.model.Entity;

public class Referrer extends Entity<Referrer> {
    private static final long serialVersionUID = 1L;

    private String name;

    private String description;

    private ReferrerList referrers;
}
