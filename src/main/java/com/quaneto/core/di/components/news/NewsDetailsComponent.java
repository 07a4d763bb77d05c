package com.quaneto.core.di.components.news;

import com.quaneto.common.app.news.view.NewsDetailsFragment;

/**
 * Members injection for the news details screen.
 */
public interface NewsDetailsComponent {
  void inject(NewsDetailsFragment fragment);
}
