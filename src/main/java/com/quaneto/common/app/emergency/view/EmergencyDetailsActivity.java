/*
 * Hosts the emergency alert details screen, carrying one FeedItem2 from caller to fragment.
 * newIntent stores the item as a serializable extra, and onCreate reads it back and places an
 * EmergencyDetailsFragment built from it into fragment_container. getFragmentComponent builds a
 * fresh Dagger component from the app module on every call, and the fragment uses it to inject
 * itself.
 */
package com.quaneto.common.app.emergency.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.core.di.component.emergency.DaggerFragmentComponent;
import com.quaneto.core.di.component.emergency.FragmentComponent;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.activity.FragmentHostActivity;
import com.sarcs.members.R;

public class EmergencyDetailsActivity extends FragmentHostActivity {

	public static Intent newIntent(Context context, FeedItem2 item) {
		Intent intent = new Intent(context, EmergencyDetailsActivity.class);
		intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", item);
		return intent;
	}

    /**
     * Returns the component that
     * EmergencyDetailsFragment.injectDependencies injects into.
     */
    public FragmentComponent getFragmentComponent() {
        DaggerFragmentComponent.Builder builder = DaggerFragmentComponent.builder();
        builder.module(getAppModule());
        return builder.build();
    }
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showHomeButton();
		FeedItem2 item = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
		// On recreation the fragment manager restores the earlier fragment, so adding only when
		// there is no saved state keeps a second copy from being stacked in the container.
		if (savedInstanceState == null) {
			addFragment(R.id.fragment_container, EmergencyDetailsFragment.newInstance(item));
		}
	}

	@Override
	protected int getMenuResId() {
		return 0;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_simple_fragment_container;
	}
}
