/*
 * Declares the injection entry points for the community screens: each overload takes an
 * already-created activity or fragment and fills its fields. CommunityComponentImpl, obtained
 * through its builder, implements every overload.
 */
package com.quaneto.di.community;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.presentation.app.community.CommunityInfoActivity;
import com.quaneto.presentation.app.community.CommunityListFragment;
import com.quaneto.ui.activity.CommunityChooserActivity;
import com.quaneto.ui.fragment.people.SelectPostFragment;
import com.quaneto.ui.fragment.postgroup.SelectPostToGroupFragment;

public interface CommunityComponent extends ComponentBase {

    void inject(CommunityInfoActivity communityInfoActivity);

    void inject(CommunityListFragment communityListFragment);

    void inject(CommunityChooserActivity communityChooserActivity);

    void inject(SelectPostFragment selectPostFragment);

    void inject(SelectPostToGroupFragment selectPostToGroupFragment);
}
