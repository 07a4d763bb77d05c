/*
 * Collects a job filter in two steps and hands it back to the caller. onCreate copies the stored
 * tags into industries, fills the list with five employment labels and wires the industry row and
 * Clear. The industry step's result replaces industries, and Save merges the checked rows and
 * industries into a new PositionFilter. Nothing is written to IdCacheManager here; the caller gets
 * the filter only through the result intent.
 */
package com.quaneto.ui.activity.findjobui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.ui.adapter.EmploymentAdapter;
import com.quaneto.utils.IdCacheManager;
import com.quaneto.utils.PositionFilter;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job filter screen started by FindJobFragment with request code 10. It lists the employment
 * types as check boxes and opens the industry step from the hint row; Save returns the new
 * PositionFilter under "find_job_filtered". Rows start checked when the shared filter holds their
 * label (EmploymentAdapter reads them from IdCacheManager); the stored sort order, location and
 * featured flag are carried over unchanged.
 */
public class FindJobFilterActivity extends BaseActivity {

    /**
     * Request code for the industry step, matched in onActivityResult.
     */
    private static final int REQUEST_INDUSTRY = 12;

    private EmploymentAdapter adapter;
    private TextView industryView;
    /**
     * Industry names shown as a count in the hint row and saved as the filter's tags; filled from
     * the stored filter, replaced by the industry step and emptied by Clear.
     */
    private ArrayList<String> industries = new ArrayList<>();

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
        showHomeButton();
        setTitle(R.string.job_filter_type_title);
        viewStyler.styleChildren((ViewGroup) getContentView());

        // Copied before the industry step can pop the stored tags.
        PositionFilter stored = IdCacheManager.getInstance().getStore();
        if (stored != null) {
            industries.addAll(stored.getTags());
        }

        // A mutable copy of the five resource strings, in this order, handed to the adapter as its
        // rows.
        List<String> employmentTypes = new ArrayList<>(Arrays.asList(
                getString(R.string.position_full_time),
                getString(R.string.position_part_time),
                getString(R.string.position_contract),
                getString(R.string.position_temporary),
                getString(R.string.position_internship)));
        adapter = new EmploymentAdapter(employmentTypes);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        industryView = (TextView) findViewById(R.id.tv_hint);
        industryView.setOnClickListener(v ->
                startActivityForResult(new Intent(this, FindJobFilterIndustryActivity.class), REQUEST_INDUSTRY));
        updateIndustryView();

        TextView clearButton = (TextView) findViewById(R.id.btn_clear_all);
        clearButton.setText(R.string.job_filter_clear);
        // Clear resets only this screen: the check boxes and industries empty, while the stored
        // filter stays as it is until Save builds a new one.
        clearButton.setOnClickListener(v -> {
            adapter.clearSelection();
            industries.clear();
            updateIndustryView();
        });
    }

    /**
     * Rewrites the hint row from industries.size(); for example three names give the industry
     * label followed by " (3)". Called after each change to industries.
     */
    private void updateIndustryView() {
        industryView.setText(getString(R.string.filter_industry_type) + " (" + industries.size() + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data replaces the list; backing out of the industry step keeps
        // the current industries.
        if (requestCode == REQUEST_INDUSTRY && resultCode == RESULT_OK && data != null) {
            // The returned list replaces industries wholesale, so names unchecked there drop out
            // here.
            industries = data.getStringArrayListExtra(FindJobFilterIndustryActivity.EXTRA_INDUSTRIES);
            updateIndustryView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Read again at save time rather than reusing the copy taken in onCreate.
            PositionFilter stored = IdCacheManager.getInstance().getStore();
            PositionFilter filter = new PositionFilter();
            // Without a stored filter, these three settings keep whatever PositionFilter's
            // constructor gives.
            if (stored != null) {
                filter.setSortOrder(stored.getSortOrder());
                filter.setCategory(stored.getCategory());
                filter.setEnabled(stored.isEnabled());
            }
            // The checked rows and the current industries become the new filter's types and tags.
            filter.setPositionTypes(adapter.getSelectedItems());
            filter.setTags(industries);
            Intent result = new Intent();
            result.putExtra("find_job_filtered", filter);
            setResult(RESULT_OK, result);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
