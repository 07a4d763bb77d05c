/*
 * Attach and detach pair for a presenter that drives a ProfileView.
 */
package com.quaneto.authentication.profile;

public interface ProfileContract
{
  void attachView(ProfileView view);

  void detachView();
}
