package com.quaneto.ticket;

import g.b.z;

/**
 * T is the result type. E is passed along with the key in the three keyed lookups.
 */
public interface TicketApi<T, E> {

    z<T> fetchPage(int page, int pageSize);

    z<T> fetchRange(String searchText, int silentUpdateCount, int normalUpdateRange);

    z<T> fetchByKey(String searchText, E e);

    z<T> fetchByName(String searchText, E e);

    z<T> fetchById(String ticketId, E e);
}
