/*
 * Shows the training filter screen, where the user ticks training categories, chooses between
 * newest-first and nearest-location sorting, and gets the edited TrainingFilter returned to the
 * caller. The screen first waits for the selected or anchor organization to load. Only then are
 * the views bound and the TrainingFilterPresenter created from the filter in the launching Intent,
 * so the presenter and view fields stay null until that load succeeds. The presenter owns the
 * working filter and calls back through TrainingFilterView. A location picked before the presenter
 * exists is held in pendingLocation and applied once loading finishes.
 */
package com.quaneto.ui.fragment.main.explore.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Address2;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

public class TrainingFilterActivity extends BaseActivity
        implements TrainingFilterView, View.OnClickListener {

    /**
     * Subscription to the latest address lookup started by applyLocation; it is disposed before
     * each new lookup and on destroy.
     */
    private Disposable disposable;

    /**
     * Holds a location returned by the picker while the presenter was still null; the load
     * callback consumes it and clears it.
     */
    private Address2 pendingLocation;

    private TrainingFilterPresenter presenter;

    /**
     * Package-private so that TrainingFilterActivity_MembersInjector, in the same package, can
     * assign it during onCreate.
     */
    OrganizationRequest trainingLoader;

    private CheckBox basicCheck;
    private CheckBox advancedCheck;
    private CheckBox firstAidCheck;
    private CheckBox inAppCheck;
    private CheckBox classCheck;
    private CheckBox onlineCheck;

    private RadioGroup jobFilterGroup;

    private TextView jobLocationView;

    private Button clearAllButton;

    private LinearLayout attachedContainer;
    private LinearLayout distanceLayout;

    /**
     * Prefers the organization currently selected in ActiveOrganization. If that id is empty, it
     * falls back to the anchor organization saved in AppPreferences.
     */
    private String getTrainingId() {

        String trainingId = ActiveOrganization.getInstance().getSelectedId();

        if (StringUtils.isEmpty2(trainingId)) {

            trainingId = AppPreferences.getInstance().getAnchorOrganization(this).getId();
        }

        return trainingId;
    }

    /**
     * When no id is found, nothing happens and the screen stays unbound. On success the callback
     * runs initialize, so the views and presenter exist only from that point; the retry action in
     * onError calls this method again.
     */
    private void loadTraining() {

        String trainingId = getTrainingId();

        if (trainingId != null) {

            setProgressShown("progressBarTag", true);

            trainingLoader.enqueueOrganizationId(trainingId);
            trainingLoader.execute(new ResultConsumer<Organization>() {
                @Override
                public void onNext(Organization training) {

                    // The activity may have been closed while the request was running, so its
                    // views are left alone.
                    if (isFinishing()) {

                        return;
                    }

                    hideToolbarProgress();

                    initialize(training);

                    // A picker result can arrive before the presenter exists; in that case
                    // onActivityResult stored it here to be applied now.
                    if (pendingLocation != null) {

                        applyLocation(pendingLocation);
                        pendingLocation = null;
                    }

                    // update views
                    presenter.refresh();
                }

                @Override
                public void onError(Throwable throwable) {

                    if (isFinishing()) {

                        return;
                    }

                    hideToolbarProgress();

                    // Uses the localized message when there is one and otherwise the throwable's
                    // toString, so some text is always shown.
                    ErrorDispatcher.getInstance(TrainingFilterActivity.this)
                            .showMessage(throwable.getLocalizedMessage() != null
                                    ? throwable.getLocalizedMessage() : throwable.toString(),
                                    new ActionItem(getString(R.string.retry),
                                    view -> loadTraining()));
                }
            });
        }
    }

    public void initToolbar() {

        showCloseButton();

        setTitle(R.string.title_filters);
    }

    /**
     * Called only from initialize, after the training has loaded.
     */
    private void bindViews() {

        basicCheck = (CheckBox) findViewById(R.id.cb_basic_training);
        advancedCheck = (CheckBox) findViewById(R.id.cb_advanced_training);
        firstAidCheck = (CheckBox) findViewById(R.id.cb_first_aid);
        inAppCheck = (CheckBox) findViewById(R.id.cb_in_app_training);
        classCheck = (CheckBox) findViewById(R.id.cb_class_training);
        onlineCheck = (CheckBox) findViewById(R.id.cb_online_training);

        clearAllButton = (Button) findViewById(R.id.btn_clear_all_filters);

        jobFilterGroup = (RadioGroup) findViewById(R.id.rg_job_filter);
        // Changing the radio selection drives the sort mode through onJobFilterChanged.
        jobFilterGroup.setOnCheckedChangeListener((radioGroup, checkedId)
                -> onJobFilterChanged(checkedId));

        jobLocationView = (TextView) findViewById(R.id.tv_job_location);
        jobLocationView.setOnClickListener(this::onClick);

        attachedContainer = (LinearLayout) findViewById(R.id.ll_attached_to_containter);

        clearAllButton.setOnClickListener(this);

        distanceLayout = (LinearLayout) findViewById(R.id.ll_distance);
    }

    private void disposeRequest() {

        if (disposable != null) {

            disposable.dispose();
        }
    }

    /**
     * Choosing newest applies a descending date sort at once. Choosing nearest leaves the filter
     * alone and opens the picker; the filter changes only when a location comes back in
     * onActivityResult.
     */
    private void onJobFilterChanged(int checkedId) {

        switch (checkedId) {

            case R.id.rg_newest:

                presenter.getFilter().sortByPublishDate(true);

                break;

            case R.id.rg_nearest:

                openLocationPicker();

                break;
        }
    }

    /**
     * The presenter's applyFilter calls this just before returning the result, so checkbox states
     * reach the filter only on apply. Sort mode and location are already written as they change.
     */
    @Override
    public void collectSelections() {

        presenter.getFilter().setBasic(basicCheck.isChecked());
        presenter.getFilter().setAdvanced(advancedCheck.isChecked());
        presenter.getFilter().setFirstAid(firstAidCheck.isChecked());
        presenter.getFilter().setInApp(inAppCheck.isChecked());
        presenter.getFilter().setClassTraining(classCheck.isChecked());
        presenter.getFilter().setOnline(onlineCheck.isChecked());
    }

    /**
     * The picker starts only if IntentFactory returns an intent, and its result comes back under
     * request code 7821.
     */
    public void openLocationPicker() {

        Intent intent = IntentFactory.locationPickerIntent(this);

        if (intent != null) {

            startActivityForResult(intent, 7821);
        }
    }

    /**
     * Re-checks the newest button while the filter still sorts by date, for example after the
     * location picker was cancelled. The listener is detached around check so that this change
     * does not run onJobFilterChanged again.
     */
    public void restoreNewestSelection() {

        if (presenter.getFilter().isByPublishDate()) {

            jobFilterGroup.setOnCheckedChangeListener(null);
            jobFilterGroup.check(R.id.rg_newest);
            jobFilterGroup.setOnCheckedChangeListener((radioGroup, checkedId)
                    -> onJobFilterChanged(checkedId));
        }
    }

    /**
     * Handles only the location picker's request code. An OK result carries a LatLng under the
     * location extra; a cancelled result puts the radio group back to newest if the filter still
     * sorts by date.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case 7821:

                    LatLng location = data.getExtras().getParcelable("com.sarcs.members.EXTRA_LOCATION");

                    Address2 picked = new Address2(location.latitude, location.longitude);

                    // Before the training has loaded there is no presenter or bound view to apply
                    // the location to, so it waits in pendingLocation.
                    if (presenter == null) {

                        pendingLocation = picked;

                    } else {

                        applyLocation(picked);
                    }

                    break;
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {

            if (requestCode == 7821) {

                restoreNewestSelection();
            }
        }
    }

    @Override
    protected int getMenuResId() {

        return R.menu.menu_simple_apply;
    }

    /**
     * The apply item has the presenter collect the selections and finish with the filter; every
     * item is still passed on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_apply:

                presenter.applyFilter();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * TrainingFilter is Serializable, so it travels as an extra under the same key that
     * createPresenter reads. RESULT_OK replaces the RESULT_CANCELED set in initialize.
     */
    @Override
    public void finishWithResult(TrainingFilter filter) {

        Intent intent = new Intent();

        intent.putExtra("com.sarcs.members.EXTRA_TRAINING_FILTER", filter);

        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_clear_all_filters:

                presenter.resetFilter();
                break;

            case R.id.tv_job_location:

                openLocationPicker();
                break;
        }
    }

    /**
     * A null address is ignored. Otherwise the nearest button is checked without firing
     * onJobFilterChanged, which would reopen the picker. The address text is then looked up
     * asynchronously, and the coordinates are stored in the presenter's filter, which also
     * switches it to distance sorting.
     */
    public void applyLocation(Address2 address2) {

        if (address2 == null) {

            return;
        }

        jobFilterGroup.setOnCheckedChangeListener(null);
        jobFilterGroup.check(R.id.rg_nearest);
        jobFilterGroup.setOnCheckedChangeListener((radioGroup, checkedId)
                -> onJobFilterChanged(checkedId));

        // Drops any earlier lookup so that an older, slower result cannot overwrite the text for
        // the new location.
        disposeRequest();

        disposable = address2.getAddressAsync(this).subscribe(new ResultConsumer<String>() {
            @Override
            public void onNext(String address) {

                jobLocationView.setText(address);
            }

            @Override
            public void onError(Throwable throwable) {

                // A failed lookup only leaves the previous text in place; the coordinates below
                // are still applied.
                throwable.printStackTrace();
            }
        });

        // The first two entries are passed to setLocation as latitude and longitude.
        double[] location = address2.getCoordinates();

        presenter.getFilter().setLocation(location[0], location[1]);
    }

    /**
     * Updates only the six checkboxes; the radio selection and location text are updated
     * elsewhere.
     */
    @Override
    public void showFilter(TrainingFilter filter) {

        basicCheck.setChecked(filter.isBasic());
        advancedCheck.setChecked(filter.isAdvanced());
        firstAidCheck.setChecked(filter.isFirstAid());
        inAppCheck.setChecked(filter.isInApp());
        classCheck.setChecked(filter.isClassTraining());
        onlineCheck.setChecked(filter.isOnline());
    }

    /**
     * Reads the filter from the launch intent. The presenter keeps a copy, so the changes below go
     * through presenter.getFilter rather than the local variable. applyLocation must run after the
     * presenter is assigned, because it writes to the presenter's filter.
     */
    private void createPresenter(Organization training) {

        TrainingFilter filter = (TrainingFilter) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_TRAINING_FILTER");

        presenter = new TrainingFilterPresenter(this, filter, training);

        // For class training, a sort mode is settled up front: the stored location if there is
        // one, otherwise newest first.
        if (filter.isClassTraining()) {

            if (filter.hasLocation()) {

                presenter.getFilter().setLocation(filter.getLatitude(), filter.getLongitude());

                applyLocation(new Address2(filter.getLatitude(), filter.getLongitude()));

            } else {

                presenter.getFilter().sortByPublishDate(true);

                restoreNewestSelection();
            }
        }
    }

    /**
     * The order matters: views must be bound before createPresenter, which may call applyLocation
     * or restoreNewestSelection on the radio group.
     */
    private void initialize(Organization training) {

        initToolbar();

        bindViews();

        createPresenter(training);

        // This is the default result when the screen is left without pressing apply;
        // finishWithResult overrides it.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_training_filter;
    }

    /**
     * Injection must come before loadTraining, because it supplies trainingLoader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewStyler.styleChildren((ViewGroup) getContentView());

        DaggerMainComponent.Builder componentBuilder = DaggerMainComponent.builder();

        componentBuilder.applicationComponent(getComponent());

        componentBuilder.build().injectTrainingFilter(this);

        loadTraining();
    }

    /**
     * Stops any pending address lookup so that its callback cannot reach the views of a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        disposeRequest();

        // the presenter only exists once the training has been loaded
        if (presenter != null) {

            presenter.release();
        }
    }

    /**
     * Before the training loads there is no presenter; the load callback refreshes the views on
     * its own.
     */
    @Override
    protected void onResume() {

        super.onResume();

        if (presenter != null) {

            presenter.refresh();
        }
    }

    @Override
    public void setFirstAidVisible(boolean visible) {

        firstAidCheck.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdvancedVisible(boolean visible) {

        advancedCheck.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAttachedVisible(boolean visible) {

        if (visible) {

            attachedContainer.setVisibility(View.VISIBLE);

        } else {

            attachedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter passes the class-training flag here, so this section appears only while that
     * category is ticked in the filter.
     */
    @Override
    public void setDistanceVisible(boolean visible) {

        if (visible) {

            distanceLayout.setVisibility(View.VISIBLE);

        } else {

            distanceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBasicVisible(boolean visible) {

        basicCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
