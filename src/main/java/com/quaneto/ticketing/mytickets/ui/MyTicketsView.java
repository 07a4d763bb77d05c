/*
 * Contract the ticket presenter uses to drive its screen: empty and no-results pages, loading
 * state, the ticket list, errors and opening a ticket.
 */
package com.quaneto.ticketing.mytickets.ui;

import com.quaneto.orm.feed.GameSummary;

import java.util.List;

public interface MyTicketsView {

    void showEmptyView();

    void openTicket(GameSummary content);

    void setLoading(boolean b);

    void showNoResults();

    void showTickets(List<GameSummary> contents);

    void onError(Throwable e);
}
