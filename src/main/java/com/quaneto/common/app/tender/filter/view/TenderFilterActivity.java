/*
 * Lets the user edit a TenderFilter covering sort order, location, tender statuses, tender types
 * and industries, then returns it to the caller. The incoming filter is read from the launching
 * intent and handed to a MapFilterPresenter, which works the screen through the TenderFilterView
 * methods: showFilter redraws the fields, the picker methods start other screens for a result, and
 * returnFilter sends the filter back with RESULT_OK and finishes. Picker results return through
 * onActivityResult, which routes each request code to a handler that passes the chosen items to
 * the presenter.
 */
package com.quaneto.common.app.tender.filter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.orm.model.Address2;
import com.quaneto.tender.TenderFilter;
import com.quaneto.tender.TenderStatus;
import com.quaneto.tender.filter.presenter.MapFilterPresenter;
import com.quaneto.tender.filter.presenter.StatusLabelConverter;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class TenderFilterActivity extends BaseActivity implements TenderFilterView,
        View.OnClickListener {

    private RadioGroup sortGroup;

    private TextView locationView;

    private TextView tenderTypeView;

    private TextView tenderStatusView;

    private TextView industryView;

    private Button clearButton;

    private MapFilterPresenter presenter;

    /**
     * Turns TenderStatus values into display labels for the status summary text.
     */
    private StatusLabelConverter tenderTypeFormatter = new StatusLabelConverter(this);

    /**
     * Pending address lookup for the last map pick, kept so a newer pick can dispose it first.
     */
    private io.reactivex.disposables.Disposable locationDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tender_filter;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());
        initToolbar();
        bindViews();
        // Runs after bindViews so the presenter is created once the views exist, and before
        // setupListeners so the sort listener never sees a null presenter.
        setupPresenter();
        setupListeners();
        // Leaving without applying reports RESULT_CANCELED; returnFilter later replaces this with
        // RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops presenter loading once the screen is gone.
        presenter.cancelLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_apply) {
            // The apply item only notifies the presenter, and every item, apply included, is still
            // passed to super.
            presenter.refreshView();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after coming back from a picker screen.
        presenter.loadLocation();
    }

    @Override
    public void returnFilter(TenderFilter tenderFilter) {
        Intent intent = new Intent();
        // Written under the same key setupPresenter reads the incoming filter from.
        intent.putExtra("com.sarcs.members.EXTRA_TENDER_FILTER", tenderFilter);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void initToolbar() {
        showCloseButton();
        setTitle(R.string.title_filters);
    }

    @Override
    public void openTenderStatusPicker(ArrayList<TenderStatus> items) {
        // Each request code here must match a case in onActivityResult; 1337 routes to
        // handleStatusResult.
        startActivityForResult(IntentFactory.tenderStatusFilterIntent(this, items),
                1337);
    }

    @Override
    public void openTenderTypePicker(ArrayList<String> items) {
        // Request code 1339 routes to handleIndustryResult, which reads EXTRA_FILTER_INDUSTRIES
        // from the result.
        startActivityForResult(IntentFactory.industryFilterIntent(this, items),
                1339);
    }

    @Override
    public void openIndustryPicker(ArrayList<String> items) {
        // Request code 1338 routes to handleTypeResult, which reads EXTRA_FILTER_TENDER_TYPES from
        // the result.
        startActivityForResult(IntentFactory.tenderTypeFilterIntent(this, items),
                1338);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers leave the filter unchanged; on cancel the result intent may also be
        // null, so it is not read.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1337:
                handleStatusResult(intent);
                break;
            case 1339:
                handleIndustryResult(intent);
                break;
            case 1338:
                handleTypeResult(intent);
                break;
            // 7821 is the code used by openMapPicker.
            case 7821:
                handleLocationResult(intent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                presenter.showBounds();
                break;
            case R.id.tv_tender_status:
                presenter.showPrimaryItems();
                break;
            case R.id.tv_industry_type:
                presenter.refreshSelected();
                break;
            case R.id.tv_tender_type:
                presenter.showSecondaryItems();
                break;
            case R.id.btn_clear_all_filters:
                // Clear-all is handed to the presenter like the other rows.
                presenter.resetFilter();
                break;
        }
    }

    @Override
    public void showFilter(TenderFilter tenderFilter) {
        setSortRadio(tenderFilter);
        showLocation(tenderFilter);
        showTenderType(tenderFilter);
        showTenderStatus(tenderFilter);
        showIndustryType(tenderFilter);
    }

    @Override
    public void openMapPicker(LatLngBounds bounds) {
        Intent intent = IntentFactory.locationPickerIntent(this);
        // locationPickerIntent can return null, in which case no picker opens and the location
        // stays as it was.
        if (intent != null) {
            startActivityForResult(intent, 7821);
        }
    }

    private void bindViews() {
        sortGroup = findViewById(R.id.rg_job_filter);
        locationView = findViewById(R.id.tv_location);
        tenderTypeView = findViewById(R.id.tv_tender_type);
        tenderStatusView = findViewById(R.id.tv_tender_status);
        industryView = findViewById(R.id.tv_industry_type);
        clearButton = findViewById(R.id.btn_clear_all_filters);
    }

    private void handleStatusResult(Intent intent) {
        ArrayList<TenderStatus> items = (ArrayList<TenderStatus>) intent
                .getSerializableExtra("com.sarcs.members.EXTRA_FILTER_TENDER_STATUSES");
        presenter.setStatuses(items);
    }

    private void handleTypeResult(Intent intent) {
        ArrayList<String> items = (ArrayList<String>) intent
                .getSerializableExtra("com.sarcs.members.EXTRA_FILTER_TENDER_TYPES");
        presenter.setKeywords(items);
    }

    private void handleIndustryResult(Intent intent) {
        ArrayList<String> items = (ArrayList<String>) intent
                .getSerializableExtra("com.sarcs.members.EXTRA_FILTER_INDUSTRIES");
        presenter.setCategories(items);
    }

    private void handleLocationResult(Intent intent) {
        // The result must carry extras holding a LatLng under EXTRA_LOCATION.
        LatLng latLng = intent.getExtras().getParcelable("com.sarcs.members.EXTRA_LOCATION");
        Address2 address = new Address2(latLng.latitude, latLng.longitude);
        // Disposing the previous lookup stops an older, slower result from overwriting the address
        // of this newer pick.
        disposeLocation();
        locationDisposable = address.getAddressAsync(this).subscribe(new ResultConsumer<String>() {
            @Override
            public void onNext(String result) {
                // The looked-up text becomes the street, which showLocation later displays.
                address.setStreet(result);
                presenter.setLocation(address);
            }

            @Override
            public void onError(Throwable error) {
                // On failure only the trace is logged and the presenter keeps its previous
                // location.
                error.printStackTrace();
            }
        });
    }

    private void disposeLocation() {
        if (locationDisposable != null) {
            locationDisposable.dispose();
        }
    }

    private void setupPresenter() {
        // Unchecked read; an absent extra passes null to the presenter.
        TenderFilter filter = (TenderFilter) getIntent()
                .getSerializableExtra("com.sarcs.members.EXTRA_TENDER_FILTER");
        this.presenter = new MapFilterPresenter(this, filter);
        presenter.loadFilter();
    }

    private void setupListeners() {
        sortGroup.setOnCheckedChangeListener((group, checkedId) -> onSortChanged(checkedId));
        locationView.setOnClickListener(this);
        industryView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        tenderStatusView.setOnClickListener(this);
        tenderTypeView.setOnClickListener(this);
    }

    private void onSortChanged(int checkedId) {
        // Default for ids not listed, for example the -1 RadioGroup reports when no button is
        // checked.
        TenderFilter.SortOrder sortBy = TenderFilter.SortOrder.NEWEST;
        switch (checkedId) {
            case R.id.rb_newest:
                sortBy = TenderFilter.SortOrder.NEWEST;
                break;
            case R.id.rb_oldest:
                sortBy = TenderFilter.SortOrder.OLDEST;
                break;
            case R.id.rb_closing_date:
                sortBy = TenderFilter.SortOrder.CLOSING_DATE;
                break;
            case R.id.rb_nearest:
                sortBy = TenderFilter.SortOrder.NEAREST;
                break;
        }
        presenter.setSortOrder(sortBy);
    }

    private void setSortRadio(TenderFilter filter) {
        // The sort order must not be null, since switching on a null enum throws
        // NullPointerException.
        TenderFilter.SortOrder sortBy = filter.getSortBy();
        switch (sortBy) {
            case NEWEST:
                // Once the listener is registered, checking a different button also fires
                // onSortChanged, which passes the same order back to the presenter.
                sortGroup.check(R.id.rb_newest);
                break;
            case OLDEST:
                sortGroup.check(R.id.rb_oldest);
                break;
            case CLOSING_DATE:
                sortGroup.check(R.id.rb_closing_date);
                break;
            case NEAREST:
                sortGroup.check(R.id.rb_nearest);
                break;
        }
    }

    private void showIndustryType(TenderFilter filter) {
        String industry = joinSelection(filter.getIndustryTypes());
        industryView.setText(industry);
    }

    private void showTenderType(TenderFilter filter) {
        String tenderType = joinSelection(filter.getTenderTypes());
        tenderTypeView.setText(tenderType);
    }

    private void showLocation(TenderFilter filter) {
        Address2 address = filter.getLocation();
        String location = address != null ? address.getStreet() : null;
        // A missing address or empty street shows the current-location label instead.
        if (StringUtils.isEmpty2(location)) {
            location = getString(R.string.current_location);
        }
        locationView.setText(location);
    }

    private void showTenderStatus(TenderFilter filter) {
        List<TenderStatus> tenderStatuses = filter.getTenderStatuses();
        // Statuses are converted to labels first so they go through the same summary rule as the
        // string lists.
        String tenderStatus = joinSelection(tenderTypeFormatter.convert(tenderStatuses));
        tenderStatusView.setText(tenderStatus);
    }

    /**
     * The presenters take their location source from the app component.
     */
    @Override
    public com.quaneto.di.provider.AppComponent getComponent() {
        return getAppComponent();
    }

    /**
     * Summarises a selection: null or an empty list gives the "all" label, a one-item list gives
     * that item, and a list of 3 gives selected_pattern formatted with 3.
     */
    private String joinSelection(List<String> strings) {
        if (strings == null || strings.isEmpty()) {
            return getString(R.string.all);
        } else if (strings.size() == 1) {
            return strings.get(0);
        }
        return getString(R.string.selected_pattern, strings.size());
    }
}
