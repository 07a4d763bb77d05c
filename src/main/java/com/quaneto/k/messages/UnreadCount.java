package com.quaneto.k.messages;

/**
 * The server's message counts: the total, compared with the cached count to decide what to
 * fetch, and the user's message allowance with how much of it is used.
 */
public class UnreadCount {
    private int total;
    private int limit;
    private int used;

    public int getTotal() {
        return total;
    }

    public int getLimit() {
        return limit;
    }

    public int getUsed() {
        return used;
    }
}
