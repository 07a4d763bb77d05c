package com.quaneto.app.di.component.tender;

import com.quaneto.common.app.tender.view.TenderDetailsActivity;

/**
 * Members injection for the tender details screen.
 */
public interface DetailsComponent {
  void inject(TenderDetailsActivity activity);
}
