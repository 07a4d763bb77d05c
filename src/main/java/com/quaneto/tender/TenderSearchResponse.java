/*
 * Gson target for a searchTenders response: it maps data to the tender list and count to
 * overallCount, and findTendersInternal turns both into a PagedList.
 */
package com.quaneto.tender;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class TenderSearchResponse {

    @SerializedName("data")
    private List<Tender> tenders;

    @SerializedName("count")
    private int overallCount;

    public int getOverallCount() {
        return overallCount;
    }

    public List<Tender> getTenders() {
        return tenders;
    }
}
