package com.quaneto.h.g.c.modifyentity;

import com.quaneto.ui.activity.ModifyEntityActivity;

/**
 * Lets callers inject the edit screen without depending on DaggerModifyEntityComponent.
 */
public interface ActivityInjector {

  void inject(ModifyEntityActivity activity);
}
