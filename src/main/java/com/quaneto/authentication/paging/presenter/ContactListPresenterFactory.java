/*
 * Dagger factory returning a new ContactListPresenter per call; its dependency fields are filled
 * afterwards by ContactListPresenterInjector.
 */
package com.quaneto.authentication.paging.presenter;

public final class ContactListPresenterFactory implements dagger.internal.Factory<ContactListPresenter>
{
  @Override public ContactListPresenter get() {
    return newInstance();
  }

  public static ContactListPresenter newInstance() {
    return new ContactListPresenter();
  }
}
