/*
 * Shows an organization's about screen in a single container, either straight from the launch
 * extras or after fetching the organization first. When the download extra is set, onCreate gives
 * the request the organization id from the extras. The fetched JSON is then parsed with Gson and
 * put into the intent before the fragment is added; otherwise the fragment receives the extras
 * unchanged. The screen-view callbacks are no-ops or fixed answers, so fragments calling them get
 * no toolbar, no fragment pushing and no progress state from this host.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.organization.request.AboutRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.fragment.AboutFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.JsonUtils;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.callbacks.ScreenView;
import com.sarcs.members.R;

import javax.inject.Inject;

public class MixActivity  extends BaseActivity implements ScreenView {

    /**
     * Injected in onCreate through injectMix; onCreate sets its id before loadOrganization runs.
     */
    @Inject
    AboutRequest organizationRepository;

    public MixActivity() {
        io.reactivex.disposables.Disposables.disposed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mix;
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void showKeyboard(View view) {
    }

    @Override
    public void finishScreen() {
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public boolean hasPendingProgressTags() {
        return false;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void setProgressShown(Object item, boolean shown) {
    }

    @Override
    public void pushFragment(ScreenType screenType, Bundle arguments) {
    }

    @Override
    public void pushFragment(ScreenType screenType, Bundle arguments, boolean addToBackStack) {
    }

    /**
     * Writes into the activity's own intent so the fragment arguments, copied from those extras,
     * carry the toolbar flag and, when given, the fetched organization. With null, the
     * organization already in the extras stays as it is.
     */
    public void showOrganizationFragment(Organization organization) {
        getIntent().putExtra("toolbar_visibility", true);
        if (organization != null) {
            getIntent().putExtra("com.sarcs.members.EXTRA_ORGANIZATION", organization);
        }

        Fragment fragment = new AboutFragment();
        fragment.setArguments(this.getIntent().getExtras());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Uses add rather than replace, so each call stacks another fragment in the container. The
        // commit runs asynchronously and is not put on the back stack.
        fragmentTransaction.add(R.id.mix_container, fragment);
        fragmentTransaction.commit();
    }

    public void loadOrganization() {
        organizationRepository.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String value) {
                hideToolbarProgress();
                // A null response makes Gson return null, and showOrganizationFragment then keeps
                // whatever organization the launch extras hold.
                Organization organization = JsonUtils.gson.fromJson(value, Organization.class);
                showOrganizationFragment(organization);
            }

            @Override
            public void onError(Throwable error) {
                // On failure the progress is hidden but no fragment is added, so the container
                // stays empty.
                hideToolbarProgress();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
        builder.applicationComponent(getAppComponent());
        builder.build().injectMix(this);
        // The extras are dereferenced without a check, so this screen must be launched with
        // extras. The organization extra's id is read only in the download branch.
        Bundle bundle = this.getIntent().getExtras();
        Organization organization = (Organization) bundle.getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        // Defaults to false when absent, which selects the branch that shows the fragment
        // directly.
        boolean requiresDownload = bundle.getBoolean("com.sarcs.members.EXTRA_ORGANIZATION_DATA");
        if (requiresDownload) {
            setProgressShown("progressBarTag", true);
            organizationRepository.setId(organization.getId());
            loadOrganization();
        } else {
            showOrganizationFragment(null);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            // The item is still passed on to the base class after finishing.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
