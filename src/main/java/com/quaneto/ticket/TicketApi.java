/*
 * Paged and filtered ticket lookups, each returning a Single of T. E is an extra argument passed
 * along with the key, name and id searches.
 */
package com.quaneto.ticket;

import io.reactivex.Single;

public interface TicketApi<T, E> {

    Single<T> fetchPage(int page, int pageSize);

    Single<T> fetchRange(String searchText, int silentUpdateCount, int normalUpdateRange);

    Single<T> fetchByKey(String searchText, E e);

    Single<T> fetchByName(String searchText, E e);

    Single<T> fetchById(String ticketId, E e);
}
