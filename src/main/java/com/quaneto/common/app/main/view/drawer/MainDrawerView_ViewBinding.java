/*
 * Connects MainDrawerView's fields to views found by id under the drawer root and hooks the
 * profile layout's clicks to onProfileClicked. The profile layout view is also kept here so unbind
 * can remove its click listener after clearing the target's fields. unbind may run only once.
 */
package com.quaneto.common.app.main.view.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sarcs.members.R;

public class MainDrawerView_ViewBinding implements Unbinder {
  private MainDrawerView target;

  private View profileLayoutView;

  @UiThread
  public MainDrawerView_ViewBinding(MainDrawerView target, View source) {
    this.target = target;

    target.appLogoImageView = Utils.findRequiredViewAsType(source, R.id.iv_drawer_app_logo, "field 'appLogoImageView'", ImageView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.iv_drawer_profile, "field 'profileImageView'", ImageView.class);
    target.profileTextView = Utils.findRequiredViewAsType(source, R.id.tv_drawer_profile, "field 'profileTextView'", TextView.class);
    target.profileGuestTextView = Utils.findRequiredViewAsType(source, R.id.tv_drawer_guest, "field 'profileGuestTextView'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; the text names both for the error
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_drawer_profile, "field 'profileLayout' and method 'onProfileClicked'");
    // castView throws if the view found is not a LinearLayout.
    target.profileLayout = Utils.castView(view, R.id.ll_drawer_profile, "field 'profileLayout'", LinearLayout.class);
    profileLayoutView = view;
    // The debouncing listener ignores a click arriving right after another, so a quick double tap
    // does not call onProfileClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked(p0);
      }
    });
    target.tiersTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_drawer_tiers, "field 'tiersTabLayout'", TabLayout.class);
    target.flowsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_drawer, "field 'flowsViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDrawerView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appLogoImageView = null;
    target.profileImageView = null;
    target.profileTextView = null;
    target.profileGuestTextView = null;
    target.profileLayout = null;
    target.tiersTabLayout = null;
    target.flowsViewPager = null;

    // The listener holds the target, so it is removed to drop that reference.
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
  }
}
