/*
 * Lists the callbacks TrainingFilterPresenter uses to draw a filter, read the checkboxes back,
 * finish with a result and toggle sections.
 */
package com.quaneto.ui.fragment.main.explore.filter;

public interface TrainingFilterView {

    void showFilter(TrainingFilter filter);

    void collectSelections();

    void finishWithResult(TrainingFilter filter);

    void setFirstAidVisible(boolean visible);

    void setAdvancedVisible(boolean visible);

    void setAttachedVisible(boolean visible);

    void setDistanceVisible(boolean visible);

    void setBasicVisible(boolean visible);
}
