package com.quaneto.ticketing.presenter;

public final class MyTicketsPresenterFactory implements e.c.b_2<MyTicketsPresenter> {
    /**
     * Returns a fresh presenter each time; repository and analytics are set later by the injector.
     */
    public static MyTicketsPresenter provideInstance() {
        return new MyTicketsPresenter();
    }
}
