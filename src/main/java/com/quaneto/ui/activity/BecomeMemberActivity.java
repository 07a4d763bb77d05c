/*
 * Offers the user a choice between viewing membership plans and going to the main screen. The
 * Become member button and the menu's next item both open the plans screen without closing this
 * one. Skip and the back key both open the main screen and finish this activity, so back never
 * returns to an earlier screen.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class BecomeMemberActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewStyler.styleChildren((ViewGroup) getContentView());

        findViewById(R.id.btn_become_member).setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
        // Tints the button background with the theme's primary colour; PorterDuff SRC replaces the
        // drawable's pixels with that colour.
        findViewById(R.id.btn_become_member).getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(this, R.attr.colorPrimary), PorterDuff.Mode.SRC);
    }
    @Override
    public void onBackPressed() {
        // Back is redirected to the main screen instead of the previous activity.
        goToHome();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_become_member;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_next;
    }

    private void openMembership() {
        Intent intent = IntentFactory.membershipPlansIntent(this, true);
        startActivity(intent);
    }
    private void goToHome() {
        Intent i = IntentFactory.mainScreenIntent(this);
        startActivity(i);
        // Finishing removes this screen, so pressing back on the main screen does not return here.
        finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_become_member:
                openMembership();
                break;
            case R.id.btn_skip:
                goToHome();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_next:
                openMembership();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
