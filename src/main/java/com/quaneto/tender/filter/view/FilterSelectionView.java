/*
 * Callback contract for a screen that applies or clears a filter.
 */
package com.quaneto.tender.filter.view;

public interface FilterSelectionView {

	void applyFilter();

	void clearFilter();
}
