/*
 * Builds the SearchQuery that PartnerEntryFactory hands to Dagger, choosing a PartnerType name and
 * a DetailLevel from a fixed country string.
 */
package com.quaneto.di.provider;

import com.quaneto.search2.DetailLevel;
import com.quaneto.search2.SearchQuery;

public class PartnerEntryBuilder {

    private enum PartnerType {
        BRANCH,
        PARTNER,
        ASSOCIATION,
        COMPANY,
        FEDERATION
    }

    // Picks the entry type and detail level by country
    public SearchQuery createEntry() {
        String country = "southAfrica";
        // c starts at 65535, the largest char value, and becomes 1 only when the string's hashCode
        // equals the case constant.
        char c = 65535;
        switch (country.hashCode()) {
            case -1775680857:
                c = 1;
                break;
            default:
                break;
        }
        if (c != 0) {
            // A c of 1 through 5 gives BRANCH with DETAILS; any other non-zero c, such as the
            // untouched 65535, gives BRANCH with NONE.
            return (c == 1 || c == 2 || c == 3 || c == 4 || c == 5) ? new SearchQuery(PartnerType.BRANCH.name(), DetailLevel.DETAILS) : new SearchQuery(PartnerType.BRANCH.name(), DetailLevel.NONE);
        }
        return new SearchQuery(PartnerType.ASSOCIATION.name(), DetailLevel.SIMPLE);
    }
}
