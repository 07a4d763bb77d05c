/*
 * Shows one job and lets the user act on it. onCreate reads the item and the notification flag
 * from the intent, binds the views, draws the item at once and then fetches a fresh copy by id.
 * bindJob redraws the fields from whichever item it is given and rebinds the report panel.
 * Favorite, apply and delete work on the current job field, and favorite and delete report
 * failures through showHttpError or ErrorDispatcher. Finishing by Back or after a delete returns
 * RESULT_OK to the caller.
 */
package com.quaneto.ui.activity.findjobui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.PositionDescriptor;
import com.quaneto.di.graph.feature.jobdetails.DaggerJobDetailsComponent;
import com.quaneto.enums.FeedType;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.search.RemoveByIdCompletable;
import com.quaneto.search.RemoveByNameCompletable;
import com.quaneto.search.TextSearchRequest;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.ui.fragment.DeleteConfirmDialogFragment;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.ReportStatusMapper;
import com.sarcs.members.R;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Details of one job (a TYPE_POSITION feed item from the job search or a notification). The item
 * from the intent is shown at once and replaced by the one fetched by id. Offers apply, favorite,
 * abuse reporting and delete. Uses the tender details layout (organization, type, name,
 * description, favorite star, action button); the tender-only rows stay hidden.
 */
public class JobDetailsActivity extends BaseActivity implements View.OnClickListener, DeleteConfirmDialogFragment.DeleteConfirmListener {

    /**
     * Fetches the job JSON for the id given to setText; fetchJob sets the id before each run.
     */
    @Inject TextSearchRequest jobDataPresenter;
    @Inject RemoveByIdCompletable favoriteUseCase;
    @Inject RemoveByNameCompletable unfavoriteUseCase;
    @Inject ReportPanelController abuseHelper;
    /**
     * Runs the delete call with the endpoint and id set in onDeleteConfirmed.
     */
    @Inject RecordLoader tracker;

    /**
     * The job currently shown; replaced by bindJob each time a fetch succeeds.
     */
    private FeedItem2 job;
    /**
     * Read from the intent; together with isTaskRoot it decides whether Back opens SplashActivity.
     */
    private boolean openedFromNotification;
    /**
     * Mirrors the star as last drawn; toggleFavorite flips from this value, and bindJob resets it
     * from the job's isFollows.
     */
    private boolean favorite;

    private CoverView coverView;
    private ImageView orgLogo, favoriteIcon;
    private TextView orgNameView, typeHintView, typeView, nameView, descriptionView, addressView;
    private Button actionButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tender_details;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_report_abuse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());
        showHomeButton();
        setTitle(R.string.job_title);
        // Injection comes before fetchJob and the click handlers, which use the injected use cases
        // and abuseHelper.
        DaggerJobDetailsComponent.builder().setApplicationComponent(getAppComponent()).build().injectJobDetails(this);

        openedFromNotification = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_NOTIFICATION_JOB_DATA", false);
        job = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        // An item without an id cannot be fetched, deleted or favorited, so the screen closes
        // before any view is bound.
        if (job == null || job.getId() == null) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
            return;
        }
        bindViews();
        // The intent's copy is shown first so the screen is filled while the fetch runs.
        bindJob(job);
        fetchJob();
    }

    private void bindViews() {
        coverView = findViewById(R.id.iv_cover);
        orgLogo = findViewById(R.id.iv_org_logo);
        orgNameView = findViewById(R.id.tv_org_name);
        typeHintView = findViewById(R.id.tv_type_hint);
        typeView = findViewById(R.id.tv_type);
        favoriteIcon = findViewById(R.id.iv_favorite);
        nameView = findViewById(R.id.tv_name);
        descriptionView = findViewById(R.id.tv_description);
        actionButton = findViewById(R.id.btn_action);
        addressView = findViewById(R.id.tv_address);

        // Rows only a tender has.
        int[] tenderOnly = {R.id.ll_tender_state_container, R.id.ll_offer_state_container, R.id.tv_estimated_cost,
                R.id.tv_estimated_cost_hint, R.id.tv_closing_time_hint, R.id.tv_closing_time, R.id.tv_closing_time_in,
                R.id.ll_attachments};
        // Hidden once here; bindJob never shows them again, so later refetches keep them hidden.
        for (int id : tenderOnly) {
            findViewById(id).setVisibility(View.GONE);
        }
        // Clicks on all three views go to onClick, which switches on the view id.
        actionButton.setText(R.string.apply);
        actionButton.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        orgNameView.setOnClickListener(this);
    }

    /**
     * The response is the job itself; its raw JSON is kept as metadata, as the job list does.
     */
    private void fetchJob() {
        setProgressShown("progressBarTag", true);
        jobDataPresenter.setText(job.getId());
        jobDataPresenter.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String json) {
                // A response arriving while the activity finishes is dropped so no views are
                // rebound.
                if (isFinishing()) {
                    return;
                }
                hideToolbarProgress();
                // The parsed item replaces job, so later favorite, delete and apply calls use the
                // server's copy.
                FeedItem2 item = JsonUtils.gson.fromJson(json, FeedItem2.class);
                item.setMetadata(json);
                bindJob(item);
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the intent's copy stays on screen and no error is shown.
                hideToolbarProgress();
            }
        });
    }

    private void bindJob(FeedItem2 item) {
        job = item;
        if (job.getCover() != null) {
            coverView.bind(job.getCover());
        } else {
            coverView.setVisibility(View.GONE);
        }
        Organization organization = job.getOrganization();
        // Without an organization the logo and name keep their previous content.
        if (organization != null) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(orgLogo, organization.getLogo(), R.drawable.ic_company_empty_60dp);
            orgNameView.setText(organization.getName());
        }
        typeHintView.setText(R.string.job_filter_type);
        if (job.getPositionType() != null) {
            FieldBinder descriptor = new PositionDescriptor(job.getPositionType());
            // The descriptor's NAME field holds a string resource id, hence the Integer cast that
            // picks setText with a resource id.
            typeView.setText((Integer) descriptor.readField(PositionDescriptor.PositionField.NAME));
        }
        nameView.setText(job.getName());
        if (job.getDescription() != null) {
            // Html.fromHtml turns the stored HTML into styled text.
            descriptionView.setText(Html.fromHtml(job.getDescription()));
        }
        if (job.getLocation() != null) {
            // A stored address wins; otherwise the location builds one, and the address rows are
            // shown only when a location exists.
            String address = job.getLocation().getAddress() != null ? job.getLocation().getAddress() : job.getLocation().buildAddress(this);
            addressView.setText(address);
            findViewById(R.id.ll_additional_container).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_address_container).setVisibility(View.VISIBLE);
        }
        // Resets the star and the favorite flag from the job on every bind, including after a
        // refetch.
        setFavorite(job.isFollows());

        // Delete and ignore only where the job's permissions grant them; dismissing the report
        // panel asks to delete.
        PermissionManager permissionManager = PermissionManager.getInstance();
        ReportPanelController.ReportOptions.ReportOptionsBuilder builder = new ReportPanelController.ReportOptions.ReportOptionsBuilder();
        builder.setEntityId(job.getId());
        // The status derives from two flags: reported at all, and reported by this user.
        builder.setStatus(ReportStatusMapper.resolveReportStatus(job.isAbuseReported(), job.isAbuseReportedByUser()));
        builder.setDeleteVisible(permissionManager.containsAction(job.getPermissionNode(), "DELETE"));
        builder.setIgnoreVisible(permissionManager.containsAction(job.getPermissionNode(), "IGNORE_ABUSE_REPORT"));
        builder.setEntityType(ReportPanelController.EntityType.BASE_ENTITY);
        // The dialog calls back onDeleteConfirmed through the DeleteConfirmListener this activity
        // implements.
        builder.setOnDismiss(() -> new DeleteConfirmDialogFragment().show(getSupportFragmentManager(), "deleteDialog"));
        // Rebinding on each bindJob refreshes the panel with the latest job's state.
        abuseHelper.bind(builder.build(), (ViewGroup) findViewById(R.id.ll_abuse_root), getSupportFragmentManager());
    }

    /**
     * Single place that keeps the favorite flag and the star image in step.
     */
    private void setFavorite(boolean active) {
        favorite = active;
        favoriteIcon.setImageResource(active ? R.drawable.ic_star_black_24dp : R.drawable.ic_star_border_black_24dp);
    }

    /**
     * Favorite is a POST on the position and unfavorite a DELETE; the star changes once the
     * server has answered.
     */
    private void toggleFavorite() {
        // The target is the opposite of the current state; for example a filled star takes the
        // DELETE path through unfavoriteUseCase.
        final boolean target = !favorite;
        if (target) {
            favoriteUseCase.setItemId(job.getId());
            favoriteUseCase.execute(() -> setFavorite(true), e -> {
                // HTTP failures go to showHttpError and any other error is shown as a message from
                // ErrorMessages; the star stays unchanged either way.
                if (e instanceof HttpException) {
                    showHttpError((HttpException) e);
                } else {
                    ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, e));
                }
            });
        } else {
            unfavoriteUseCase.setPositionId(job.getId());
            unfavoriteUseCase.execute(() -> setFavorite(false), e -> {
                if (e instanceof HttpException) {
                    showHttpError((HttpException) e);
                } else {
                    ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, e));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action:
                // Guests are asked to sign up instead of applying.
                if (UserSession.getInstance().isGuest()) {
                    SignUpDialog.createSignUpDialog(this).show();
                } else {
                    GoogleAnalyticsTracker.getInstance().sendEvent("Find A Job", "Find A Job", "ApplyJob");
                    // Request code 12 is matched in onActivityResult to confirm the application.
                    startActivityForResult(IntentFactory.findJobApplyIntent(this, job), 12);
                }
                break;
            case R.id.iv_favorite:
                toggleFavorite();
                break;
            case R.id.tv_org_name:
                // With no organization, tapping the name does nothing.
                if (job.getOrganization() != null) {
                    startActivity(IntentFactory.organizationIntent(this, job.getOrganization().getId()));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12: returned from the apply form after a successful application.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            Snackbar.make(getContentView(), R.string.applied_job, Snackbar.LENGTH_LONG).show();
            // Refetches so the redrawn job shows what the server now reports after applying.
            fetchJob();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The report panel's menu items are handled first; other items fall through to the base
        // class.
        if (abuseHelper.onMenuItemSelected(item, FeedType.TYPE_POSITION)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDeleteConfirmed() {
        FieldBinder binder = new FeedTypeResources(FeedType.TYPE_POSITION);
        // The delete endpoint comes from the TYPE_POSITION resources rather than being built here.
        String endpoint = (String) binder.readField(FeedTypeResources.FeedTypeField.ENDPOINT);
        tracker.setParams(endpoint, job.getId());
        // On success the screen closes through onBackPressed, which also returns RESULT_OK.
        tracker.execute(() -> onBackPressed(), e -> {
            if (e instanceof HttpException) {
                showHttpError((HttpException) e);
            } else {
                ErrorDispatcher.getInstance(this).showError(ErrorMessages.getErrorMessage(this, e));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification as the only activity: Back leads into the app.
        if (openedFromNotification && isTaskRoot()) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        // RESULT_OK makes the job list reload with its current filter.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the report panel; this also runs when onCreate closed early and bindJob never
        // bound the panel.
        if (abuseHelper != null) {
            abuseHelper.detach();
        }
    }
}
