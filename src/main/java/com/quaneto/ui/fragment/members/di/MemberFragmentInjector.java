/*
 * Declares the single injection entry point that fills a DependantFragment's dependencies.
 */
package com.quaneto.ui.fragment.members.di;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.ui.fragment.membership.DependantFragment;

public interface MemberFragmentInjector extends ComponentBase {
    void inject(DependantFragment imageUploader);
}
