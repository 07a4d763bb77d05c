/*
 * Picker screen for tender statuses: the starting selection comes from the launching intent and
 * goes to a StatusFilterPresenter, and when the base class calls showItems the chosen statuses are
 * returned as RESULT_OK and the screen closes.
 */
package com.quaneto.common.app.tender.filter.view;

import android.app.Activity;
import android.content.Intent;

import com.quaneto.common.app.filter.view.BaseFilterActivity;
import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.tender.TenderStatus;
import com.quaneto.tender.filter.presenter.StatusFilterPresenter;
import com.sarcs.members.R;

import java.util.ArrayList;

public class TenderStatusListFilterActivity extends BaseFilterActivity<TenderStatus> {

    @Override
    public void showItems(ArrayList<TenderStatus> items) {
        Intent intent = new Intent();
        // Same key as createPresenter reads and as TenderFilterActivity.handleStatusResult reads
        // from the result.
        intent.putExtra("com.sarcs.members.EXTRA_FILTER_TENDER_STATUSES", items);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getHintResId() {
        return R.string.filter_tender_status_hint;
    }

    @Override
    protected int getTitleResId() {
        return R.string.filter_tender_status;
    }

    @Override
    protected BaseFilterPresenter createPresenter() {
        // Unchecked cast; without the extra, the presenter receives null.
        ArrayList<TenderStatus> statuses = (ArrayList<TenderStatus>) getIntent()
                .getSerializableExtra("com.sarcs.members.EXTRA_FILTER_TENDER_STATUSES");
        return new StatusFilterPresenter(this, statuses);
    }
}
