/*
 * Defines what the filter screen offers its presenter: redraw the whole filter, open pickers for
 * statuses, tender types, industries and map location, hand back the final filter, and supply the
 * AppComponent for dependencies.
 */
package com.quaneto.common.app.tender.filter.view;

import com.google.android.gms.maps.model.LatLngBounds;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.tender.TenderFilter;
import com.quaneto.tender.TenderStatus;

import java.util.ArrayList;

public interface TenderFilterView {

    AppComponent getComponent();

    void showFilter(TenderFilter tenderFilter);

    void openMapPicker(LatLngBounds bounds);

    void returnFilter(TenderFilter filter);

    void openTenderStatusPicker(ArrayList<TenderStatus> items);

    void openTenderTypePicker(ArrayList<String> items);

    void openIndustryPicker(ArrayList<String> items);
}
