/*
 * Gson-mapped search reply: JSON count fills overallCount, the total number of matches, and data
 * fills the products of the current page.
 */
package com.quaneto.i.d.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class SearchResponse {
    @SerializedName("count")
    private int overallCount;
    @SerializedName("data")
    private List<Product> products;

    public int getCount() {
        return this.overallCount;
    }

    public List<Product> getProducts() {
        return this.products;
    }
}
