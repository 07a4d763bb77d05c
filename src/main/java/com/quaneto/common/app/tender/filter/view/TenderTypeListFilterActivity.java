/*
 * Picker screen for tender types: the starting list comes from the launching intent and goes to a
 * RegionFilterPresenter, and when the base class calls showItems the chosen types are returned as
 * RESULT_OK and the screen closes.
 */
package com.quaneto.common.app.tender.filter.view;

import android.app.Activity;
import android.content.Intent;

import com.quaneto.common.app.filter.view.BaseFilterActivity;
import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.tender.filter.presenter.RegionFilterPresenter;
import com.sarcs.members.R;

import java.util.ArrayList;

public class TenderTypeListFilterActivity extends BaseFilterActivity<String> {

    @Override
    public void showItems(ArrayList<String> items) {
        Intent intent = new Intent();
        // Same key as createPresenter reads and as TenderFilterActivity.handleTypeResult reads
        // from the result.
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_TENDER_TYPES", items);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getHintResId() {
        return R.string.filter_tender_type_hint;
    }

    @Override
    protected int getTitleResId() {
        return R.string.filter_tender_type;
    }

    @Override
    protected BaseFilterPresenter createPresenter() {
        // Unchecked cast; an absent extra passes null to the presenter.
        ArrayList<String> tenderTypes = (ArrayList<String>) getIntent()
                .getSerializableExtra("com.sarcs.members.EXTRA_FILTER_TENDER_TYPES");
        return new RegionFilterPresenter(this, tenderTypes);
    }
}
