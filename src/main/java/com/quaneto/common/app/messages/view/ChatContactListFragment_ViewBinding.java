/*
 * Binds the fragment's viewPager and tabs fields by id from the inflated view when constructed,
 * and fails if either view is missing or has the wrong type. unbind clears both fields again.
 */
package com.quaneto.common.app.messages.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sarcs.members.R;

public class ChatContactListFragment_ViewBinding implements Unbinder {
  private ChatContactListFragment target;

  public ChatContactListFragment_ViewBinding(ChatContactListFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ChatContactListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
  }
}
