/*
 * Two entry points that fill a FeedFragment or a NewsFragment in place, returning nothing.
 */
package com.quaneto.injection.profile;

import com.quaneto.ui.fragment.NewsFragment;
import com.quaneto.ui.fragment.feed.FeedFragment;

public interface ProfileInjector {
    void injectProfileView(FeedFragment feedFragment);
    void injectProfileScreen(NewsFragment newsFragment);
}
