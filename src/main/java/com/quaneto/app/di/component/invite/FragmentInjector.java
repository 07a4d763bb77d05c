/*
 * Injection contract for the two invite fragments, one overload per fragment type;
 * FragmentComponent implements it.
 */
package com.quaneto.app.di.component.invite;

import com.quaneto.ui.fragment.invite.FindAndSelectUsersFragment;
import com.quaneto.ui.fragment.invite.ShareConfirmFragment;

public interface FragmentInjector {
  void inject(FindAndSelectUsersFragment target);
  void inject(ShareConfirmFragment target);
}
