package com.quaneto.k.z.history;

import g.b.z;

/**
 * The pagination argument also carries the history section, e.g. "donations" or "orders/bought".
 */
public interface HistoryApi<T> {

    z<T> getHistoryPage(String query, String pagination, String date, String time, String filter);

    z<T> getHistoryItem(String id);

    z<T> getHistoryCount(String query);

}
