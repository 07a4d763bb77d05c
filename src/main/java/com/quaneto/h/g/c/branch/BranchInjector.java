/*
 * Declares a single method that injects a branch selection fragment; AuthBranchComponent
 * implements it.
 */
package com.quaneto.h.g.c.branch;

import com.quaneto.authentication.branch.view.BranchSelectFragment;

public interface BranchInjector {

  void inject(BranchSelectFragment branchView);
}
