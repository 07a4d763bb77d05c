/*
 * Generic history source that returns Singles for a page, one item, or a count.
 */
package com.quaneto.k.z.history;

import io.reactivex.Single;

public interface HistoryApi<T> {

    Single<T> getHistoryPage(String query, String pagination, String date, String time, String filter);

    Single<T> getHistoryItem(String id);

    Single<T> getHistoryCount(String query);

}
