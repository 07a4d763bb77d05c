/*
 * Binds MainScreenFragment's drawer layout, side panel, bottom bar and share text view from the
 * inflated root, and nulls them on unbind. Each lookup is optional, so a view missing from the
 * layout leaves its field null instead of failing. A view of the wrong type still fails the type
 * check.
 */
package com.quaneto.common.app.main.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.roughike.bottombar.BottomBar;
import com.sarcs.members.R;

public class MainScreenFragment_ViewBinding implements Unbinder {
  private MainScreenFragment target;

  public MainScreenFragment_ViewBinding(MainScreenFragment target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.sideLayout = Utils.findOptionalViewAsType(source, R.id.ll_drawer, "field 'sideLayout'", LinearLayout.class);
    target.bottomBar = Utils.findOptionalViewAsType(source, R.id.bb_main, "field 'bottomBar'", BottomBar.class);
    target.spreadTheWord = Utils.findOptionalViewAsType(source, R.id.settings_spread_the_word, "field 'spreadTheWord'", TextView.class);
  }

  @Override
  public void unbind() {
    MainScreenFragment target = this.target;
    // Unbinding works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.sideLayout = null;
    target.bottomBar = null;
    target.spreadTheWord = null;
  }
}
