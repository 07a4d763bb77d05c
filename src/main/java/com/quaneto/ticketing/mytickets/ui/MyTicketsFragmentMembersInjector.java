package com.quaneto.ticketing.mytickets.ui;

import com.quaneto.ticketing.presenter.MyTicketsPresenter;

public final class MyTicketsFragmentMembersInjector implements e.b_2<MyTicketsFragment> {
    /**
     * Sets the presenter field directly, so it must stay non-private.
     */
    public static void injectPresenter(MyTicketsFragment instance, MyTicketsPresenter presenter) {
        instance.presenter = presenter;
    }
}
