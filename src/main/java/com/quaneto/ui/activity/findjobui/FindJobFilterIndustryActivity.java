/*
 * Loads the organization categories once, fills an initially empty check-box list with them and
 * returns the checked names on Save. Dagger injection in onCreate must run before the request is
 * executed, since it sets findJobFilterIndustryField; the subscription is kept so onDestroy can
 * dispose it.
 */
package com.quaneto.ui.activity.findjobui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.organization.request.CategoryListRequest;
import com.quaneto.ui.adapter.EmploymentAdapter;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Industry step of the job filter: lists the organization categories as check boxes and returns
 * the checked names under EXTRA_INDUSTRIES. A row starts checked when the shared filter's tags
 * hold its name (EmploymentAdapter reads them from IdCacheManager).
 */
public class FindJobFilterIndustryActivity extends BaseActivity {

    /**
     * Package-private so FindJobFilterActivity can read the result with the same key.
     */
    static final String EXTRA_INDUSTRIES = "find_job_industries";

    /**
     * Set by the Dagger injection in onCreate; null before that call.
     */
    CategoryListRequest findJobFilterIndustryField;

    private EmploymentAdapter adapter;
    private Disposable categoriesDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_list_filter;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_save;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMainComponent.builder().applicationComponent(getAppComponent()).build()
                .injectFindJobFilterIndustry(this);
        showHomeButton();
        setTitle(R.string.filter_industry_type);
        viewStyler.styleChildren((ViewGroup) getContentView());

        // Starts with no rows; setEmploymentOptions fills them once the categories arrive.
        adapter = new EmploymentAdapter(new ArrayList<>());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Clear unchecks the rows here only; the caller's list changes when Save returns.
        findViewById(R.id.btn_clear_all).setOnClickListener(v -> adapter.clearSelection());

        // The progress indicator stays on until either callback runs, success or error.
        setProgressShown("progressBarTag", true);
        categoriesDisposable = findJobFilterIndustryField.execute(categories -> {
            setProgressShown("progressBarTag", false);
            adapter.setEmploymentOptions(categories);
        }, error -> {
            setProgressShown("progressBarTag", false);
            handleError(error);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            Intent result = new Intent();
            // Copied into an ArrayList because putStringArrayListExtra takes that type; saving
            // before the categories load returns an empty list, which replaces the caller's
            // industries.
            result.putStringArrayListExtra(EXTRA_INDUSTRIES, new ArrayList<>(adapter.getSelectedItems()));
            setResult(RESULT_OK, result);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the category callbacks from touching views after the activity is gone;
        // null only if onCreate never reached execute.
        if (categoriesDisposable != null) {
            categoriesDisposable.dispose();
        }
        super.onDestroy();
    }
}
