package com.quaneto.i.d.product;

import com.quaneto.k.owners.NamedEntity;

/**
 * A market category: a key and its display name. Two categories with the same key are equal.
 */
public class MarketCategory extends NamedEntity {

    public MarketCategory(String id, String name) {
        setId(id);
        setName(name);
    }
}
