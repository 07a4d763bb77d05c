package com.quaneto.h.g.c.branch;

import com.quaneto.authentication.branch.view.BranchView;

/**
 * Lets views ask for injection without depending on AuthBranchComponent.
 */
public interface BranchInjector {

  void inject(BranchView branchView);
}
