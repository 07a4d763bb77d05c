/*
 * Declares a single injection method, for InviteConfirmFragment, on top of ComponentBase.
 */
package com.quaneto.di.fragment2;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.fragment.invite.InviteConfirmFragment;

public interface FragmentComponent extends ComponentBase {

    void inject(InviteConfirmFragment fragment);
}
