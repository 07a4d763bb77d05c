/*
 * Base for a tab's navigation flow: subclasses receive their dependencies in injectComponent and
 * open a screen in start. reset clears the active organization and the permission manager's
 * organization id.
 */
package com.quaneto.flow.route;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.permission.PermissionManager;
import com.quaneto.utils.ActiveOrganization;

/**
 * The type Flow.
 */
public abstract class Flow {


  public abstract void start(Context context, Fragment fragment);


  public abstract void injectComponent(AppComponent component);


  /**
   * Reset.
   */
  public void reset() {
    // Any exception from either clearing call is caught, so reset returns normally.
    try {
      ActiveOrganization.getInstance().setOrganization(null);
      PermissionManager.getInstance().setCurrentOrganizationId(null);
    }catch(Exception e) {}

  }
}
