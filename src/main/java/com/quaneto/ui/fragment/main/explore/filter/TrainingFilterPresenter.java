/*
 * Keeps a private copy of the caller's TrainingFilter, keeps the TrainingFilterView in step with
 * it, and hands it back when the user applies. refresh redraws the checkboxes and sets section
 * visibility from the loaded organization's training category and from the filter's attached and
 * class-training flags. resetFilter swaps in a default filter and redraws.
 */
package com.quaneto.ui.fragment.main.explore.filter;

import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.TrainingLevels;

public class TrainingFilterPresenter {

    private TrainingFilter filter;

    private TrainingFilterView view;

    private Organization training;

    public TrainingFilterPresenter(TrainingFilterView view, TrainingFilter filter, Organization training) {

        this.view = view;

        // Stores a copy, so edits made on this screen leave the caller's filter unchanged unless
        // the result is applied.
        this.filter = filter.copy();

        this.training = training;
    }

    public TrainingFilter getFilter() {

        return filter;
    }

    public void applyFilter() {

        view.collectSelections();

        view.finishWithResult(filter);
    }

    /**
     * Checkbox visibility from the training category is not recomputed here, because it does not
     * depend on the filter.
     */
    public void resetFilter() {

        filter = TrainingFilter.createDefault();

        view.showFilter(filter);

        updateAttachedVisibility();
        updateDistanceVisibility();
    }

    public void refresh() {

        view.showFilter(filter);

        updateVisibilityFromTraining();
        updateAttachedVisibility();
        updateDistanceVisibility();
    }

    private void updateDistanceVisibility() {

        view.setDistanceVisible(filter.isClassTraining());
    }

    private void updateVisibilityFromTraining() {

        // With no training or no category, the category checkboxes keep their current visibility.
        if (training != null) {

            TrainingLevels trainingCategory = training.getTrainingCategory();

            if (trainingCategory != null) {

                view.setBasicVisible(trainingCategory.isBasicTraining());
                view.setAdvancedVisible(trainingCategory.isAdvancedTraining());
                view.setFirstAidVisible(trainingCategory.isFirstAid());
            }
        }
    }

    private void updateAttachedVisibility() {

        view.setAttachedVisible(filter.isAttached());
    }

    public void release() {

        // nothing to release
    }
}
