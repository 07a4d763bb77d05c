/*
 * Creates a new MyTicketsPresenter on each get, with no fields set;
 * MyTicketsPresenterMembersInjector supplies repository and analytics afterwards.
 */
package com.quaneto.ticketing.presenter;

public final class MyTicketsPresenterFactory implements dagger.internal.Factory<MyTicketsPresenter> {
    public static MyTicketsPresenter provideInstance() {
        return new MyTicketsPresenter();
    }

    @Override
    public MyTicketsPresenter get() {
        return provideInstance();
    }
}
