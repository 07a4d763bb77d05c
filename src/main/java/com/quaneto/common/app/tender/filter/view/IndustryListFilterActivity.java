/*
 * Picker screen for industries: the starting selection comes from the launching intent and goes to
 * a TextFilterPresenter, and when the base class calls showItems the chosen list is returned as
 * RESULT_OK and the screen closes.
 */
package com.quaneto.common.app.tender.filter.view;

import android.app.Activity;
import android.content.Intent;

import com.quaneto.common.app.filter.view.BaseFilterActivity;
import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.tender.filter.presenter.TextFilterPresenter;
import com.sarcs.members.R;

import java.util.ArrayList;

public class IndustryListFilterActivity extends BaseFilterActivity<String> {

    @Override
    public void showItems(ArrayList<String> items) {
        Intent intent = new Intent();
        // Same key as the one read in createPresenter, and the one
        // TenderFilterActivity.handleIndustryResult reads.
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_INDUSTRIES", items);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getHintResId() {
        return R.string.filter_industry_type_hint;
    }

    @Override
    protected int getTitleResId() {
        return R.string.filter_industry_type;
    }

    @Override
    protected BaseFilterPresenter createPresenter() {
        // Unchecked cast; if the extra is absent, null is passed to the presenter.
        ArrayList<String> industries = (ArrayList<String>) getIntent()
                .getSerializableExtra("com.sarcs.members.EXTRA_FILTER_INDUSTRIES");
        return new TextFilterPresenter(this, industries);
    }
}
