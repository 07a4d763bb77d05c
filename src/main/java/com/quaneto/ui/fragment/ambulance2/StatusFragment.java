/*
 * Shows the live state of one ambulance call and keeps polling for it. restoreState reads the
 * ambulance id from the arguments and posts pollTask. Each run asks StatusPresenter for the
 * status; the presenter passes the result to showRequest and, once the fetch completes or fails,
 * calls scheduleRefresh, which queues the next run 10 seconds later. Pressing cancel sends a
 * cancel request whose answer arrives in showUpdate, which stops polling for good and renders that
 * answer. renderStatus maps each RequestStatus to images, texts and button states, and remembers
 * the last status so analytics fire only on changes.
 */
package com.quaneto.ui.fragment.ambulance2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.app.di.component.fragment.FragmentComponent;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.SharedValueHolder;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.enums.RequestStatus;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class StatusFragment extends BaseFragment implements View.OnClickListener, StatusView {
  private ImageView statusImage;
  private TextView headerView;
  private TextView subheaderView;
  private View countersLayout;
  private TextView headingView;
  private TextView carNumberView;
  private TextView etaLabelView;
  private TextView etaValueFirst;
  private TextView etaValueSecond;
  private TextView cancelButton;

  /**
   * Set by restoreState from the arguments; while it is null no status can be fetched and onStart
   * posts nothing.
   */
  private String ambulanceId;

  /**
   * The status drawn by the latest renderStatus, starting as null; it limits analytics to status
   * changes and decides what back navigation does.
   */
  private RequestStatus lastStatus;

  /**
   * Filled during onAttach by component injection; onDestroyView detaches it and sets it to null.
   */
  StatusPresenter presenter;

  /**
   * Built with the thread that constructs the fragment, so posted runs execute on that thread's
   * looper.
   */
  private Handler handler = new Handler();

  /**
   * Each run first removes any other queued runs, so when both restoreState and onStart post it,
   * only one fetch happens. After cancel() the task does nothing, which ends the poll loop.
   */
  private final CancellablePollTask pollTask = new CancellablePollTask() {
    @Override
    public void run() {
      // Drop any pending run of this task.
      handler.removeCallbacks(pollTask);

      if (isCancelled()) {
        return;
      }

      presenter.fetchStatus(ambulanceId);
    }
  };

  @Override
  public String getScreenTitle() {
    return "";
  }

  @Override
  public ScreenType getScreenType() {
    return ScreenType.AMBULANCE_STATUS;
  }

  @Override
  public void scheduleRefresh() {
    // The presenter calls this after each fetch finishes or fails, so the status refreshes about
    // every 10 seconds, counted from the end of the previous fetch. After a cancel answer, nothing
    // is queued.
    if (!pollTask.isCancelled()) {
      handler.postDelayed(pollTask, 10000);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Builds the fragment component and injects this fragment, which sets presenter; this must
    // happen before onViewCreated attaches the view and before pollTask runs.
    FragmentComponent.Builder builder = FragmentComponent.builder();
    builder.appComponent(getComponent());
    builder.dataAdapter(getDataAdapter());
    builder.build().inject(this);
  }

  @Override
  public boolean onBackPressed() {
    // Stores false for CANCELED_BY_CALLER and ON_THE_WAY; for NEW_CALL it stores true and opens
    // the main screen. Any other status stores nothing, and the default back handling runs in
    // every case.
    if (lastStatus == RequestStatus.CANCELED_BY_CALLER) {
      SharedValueHolder.getInstance().setValue(false);
    } else if (lastStatus == RequestStatus.ON_THE_WAY) {
      SharedValueHolder.getInstance().setValue(false);
    } else if ((lastStatus == RequestStatus.ON_THE_WAY)
        || (lastStatus == RequestStatus.NEW_CALL)) {
      SharedValueHolder.getInstance().setValue(true);
      startActivity(IntentFactory.mainScreenIntent(getActivity()));
    }

    return super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    switch(v.getId()) {
      case R.id.tv_ambulance_status_cancel: {
        // The answer arrives through showUpdate, or through showError if the request fails.
        presenter.cancelRequest(ambulanceId);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_call_ambulance_status, null);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Clearing the presenter's subscriptions drops in-flight requests, so their results no longer
    // reach this fragment's views.
    if (presenter != null) {
      presenter.detachView();
      presenter = null;
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // Queues an immediate run when an ambulance id is known. onStop removes pending runs, so no
    // new poll is queued while the fragment is stopped.
    if (ambulanceId != null) {
      handler.post(pollTask);
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    handler.removeCallbacks(pollTask);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    cancelButton = (TextView) view.findViewById(R.id.tv_ambulance_status_cancel);
    cancelButton.setOnClickListener(this);

    // Initial tint only; renderStatus re-tints the button on every status according to the cancel
    // window.
    cancelButton.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
        R.attr.colorPrimary), PorterDuff.Mode.SRC);

    statusImage = (ImageView) view.findViewById(R.id.iv_ambulance_status);
    headerView = (TextView) view.findViewById(R.id.tv_ambulance_status_header);
    subheaderView = (TextView) view.findViewById(R.id.tv_ambulance_status_subheader);
    countersLayout = view.findViewById(R.id.ll_ambulance_status_counters);

    headingView = (TextView) view.findViewById(R.id.tv_ambulance_status_is_heading);
    carNumberView = (TextView) view.findViewById(R.id.tv_ambulance_status_car_number);
    etaLabelView = (TextView) view.findViewById(R.id.tv_ambulance_status_eta_label);
    etaValueFirst = (TextView) view.findViewById(R.id.tv_ambulance_status_eta_value_1);
    etaValueSecond = (TextView) view.findViewById(R.id.tv_ambulance_status_eta_value_2);

    // Reads the ambulance id and queues the first poll before the presenter receives its view.
    restoreState(getArguments());

    presenter.attachView(this);
  }

  private void renderStatus(AmbulanceRequest status) {
    // Results can arrive after the view is gone; in that case nothing is drawn.
    if (getView() == null) {
      return;
    }

    getView().setVisibility(View.VISIBLE);

    carNumberView.setVisibility(TextUtils.isEmpty(status.getCarNumber()) ? View.GONE
        : View.VISIBLE);
    carNumberView.setText(status.getCarNumber());
    carNumberView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(),
        R.attr.colorPrimary));

    // The cancel button is usable only while getCancelWindowSeconds is above zero; its label then
    // appends the remaining window formatted by DateFormatUtils. Otherwise the button is tinted
    // with the secondary color and shows the plain label.
    cancelButton.setEnabled(status.getCancelWindowSeconds() != null && status.getCancelWindowSeconds() > 0);
    if (status.getCancelWindowSeconds() != null && status.getCancelWindowSeconds() > 0) {
      cancelButton.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
          R.attr.colorPrimary), PorterDuff.Mode.SRC);
      cancelButton.setEnabled(true);
      cancelButton.setText(getString(R.string.cancel_request) + " "
          + DateFormatUtils.formatDuration(status.getCancelWindowSeconds()));
    } else {
      cancelButton.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
          R.attr.colorSecondary),
          PorterDuff.Mode.SRC);
      cancelButton.setEnabled(false);
      cancelButton.setText(R.string.cancel_request);
    }

    RequestStatus requestStatus = status.getStatus();

    // A null or UNDEFINED status is shown like a new call. A status that matches no branch leaves
    // the screen unchanged but still becomes lastStatus.
    if ((requestStatus == null)
        || (requestStatus == RequestStatus.UNDEFINED)
        || (requestStatus == RequestStatus.NEW_CALL)) {
      countersLayout.setVisibility(View.GONE);
      subheaderView.setVisibility(View.VISIBLE);
      cancelButton.setVisibility(View.VISIBLE);

      statusImage.setImageResource(R.drawable.ic_ambulance_requested);

      headerView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(),
          R.attr.textColorSecondary));
      headerView.setText(R.string.ambulance_requested);
      subheaderView.setText(R.string.this_may_take_a_few_minutes);
      subheaderView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(),
          R.attr.textColorSecondary));

      // Because lastStatus starts as null, a first response with a null status sends no screen
      // view.
      if (lastStatus != requestStatus) {
        GoogleAnalyticsTracker.getInstance().sendScreenView("CallAmbulanceRequested");
      }
    } else if (requestStatus == RequestStatus.CANCELED_BY_CALLER) {
      countersLayout.setVisibility(View.GONE);
      subheaderView.setVisibility(View.GONE);
      cancelButton.setVisibility(View.GONE);

      statusImage.setImageResource(R.drawable.ic_cancel_72dp);

      headerView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(),
          R.attr.textColorSecondary));
      headerView.setText(R.string.ambulance_canceled);

      if (lastStatus != requestStatus) {
        GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance", "Ambulance", "RequestCanceled");
      }
    } else if (requestStatus == RequestStatus.CANCELED_BY_STAFF) {
      countersLayout.setVisibility(View.GONE);
      subheaderView.setVisibility(View.VISIBLE);
      cancelButton.setVisibility(View.GONE);

      statusImage.setImageResource(R.drawable.eplus_message_icon);

      headerView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(),
          R.attr.colorPrimary));
      headerView.setText(getActivity().getString(R.string.ambulance_canceled));
      subheaderView.setText(R.string.ambulance_canceled_by_staff);
      subheaderView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(),
          R.attr.textColorPrimary));

      if (lastStatus != requestStatus) {
        GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance", "Ambulance", "RequestCanceled");
      }
    } else if (requestStatus == RequestStatus.ON_THE_WAY) {
      countersLayout.setVisibility(View.VISIBLE);
      subheaderView.setVisibility(View.GONE);

      headingView.setText(R.string.is_heading_your_way);

      cancelButton.setVisibility(View.VISIBLE);

      statusImage.setImageResource(R.drawable.ic_ambulance_sent);

      headerView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(),
          R.attr.textColorPrimary));
      headerView.setText(getActivity().getString(R.string.ambulance_sent));
      etaLabelView.setText(R.string.estimated_time_of_arrival);
      etaLabelView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(),
          R.attr.textColorSecondary));

      if (status.getEtaSeconds() != null) {
        // Rounds up to whole minutes: 125 seconds gives 2 + 1 = 3, while 120 seconds gives exactly
        // 2.
        int minutes = status.getEtaSeconds() / 60 + (status.getEtaSeconds() % 60 > 0 ? 1 : 0);

        etaValueSecond.setText(
            getResources().getQuantityString(R.plurals.in_n_minutes, minutes, minutes));

        // The arrival clock time is the start time plus the ETA seconds; without a start time the
        // previous text stays.
        if (status.getStartTime() != null) {
          etaValueFirst.setText(DateFormatUtils.formatTimeOnly(getContext(),
              status.getStartTime().plusSeconds(status.getEtaSeconds()).toDate()));
        }
      }

      if (lastStatus != requestStatus) {
        GoogleAnalyticsTracker.getInstance().sendScreenView("CallAmbulanceConfirmed");
      }
    } else if ((requestStatus == RequestStatus.ARRIVED) || (requestStatus == RequestStatus.CLOSED)
        || (requestStatus == RequestStatus.SCHEDULED)
        || (requestStatus == RequestStatus.TRANSFERING)) {
      // ARRIVED, CLOSED, SCHEDULED and TRANSFERING all render the same arrived state.
      countersLayout.setVisibility(View.VISIBLE);
      subheaderView.setVisibility(View.GONE);

      headingView.setText(R.string.has_reached_its_destination);

      cancelButton.setVisibility(View.GONE);

      carNumberView.setTextColor(ThemeAttrUtils.getThemeColorList(getContext(), R.attr.colorSuccess));

      etaValueSecond.setText(R.string.arrived);
      etaValueSecond.setTextColor(ThemeAttrUtils.getThemeColorList(getContext(), R.attr.colorSuccess));

      // The start time is shown only when it exists.
      if (status.getStartTime() != null) {
        etaValueFirst.setText(DateFormatUtils.formatTimeOnly(getContext(), status.getStartTime().toDate()));
      }

      etaLabelView.setText(R.string.estimated_time_of_arrival);
      etaLabelView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));

      headerView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorPrimary));
      headerView.setText(getActivity().getString(R.string.ambulance_arrived));
      subheaderView.setText("");

      statusImage.setImageResource(R.drawable.ambulance_arrived);

      if (lastStatus != requestStatus) {
        GoogleAnalyticsTracker.getInstance().sendScreenView("CallAmbulanceArrived");
      }
    }

    // Updated after every render, including unmatched statuses, so the next call compares against
    // this value.
    lastStatus = requestStatus;
  }

  @Override
  public void showRequest(AmbulanceRequest status) {
    // Poll results are ignored once the fragment is detached or its activity is finishing.
    if (!isAdded() || (getActivity() == null) || getActivity().isFinishing()) {
      return;
    }

    // After a cancel answer, late poll results are dropped so they cannot overwrite it.
    if (pollTask.isCancelled()) {
      return;
    }

    renderStatus(status);
  }

  @Override
  public void showUpdate(AmbulanceRequest status) {
    // Skipped when the state is already saved; the cancel below is then not reached, so polling
    // keeps running.
    if (!isAdded() || (getActivity() == null) || isStateSaved()) {
      return;
    }

    // Cancelling is permanent for this instance: from now on scheduleRefresh and pollTask do
    // nothing.
    pollTask.cancel();

    handler.removeCallbacks(pollTask);

    renderStatus(status);
  }

  @Override
  public void restoreState(Bundle bundle) {
    // Removing queued runs first means that calling this again does not leave two polls pending.
    handler.removeCallbacks(pollTask);

    // A bundle without the key keeps the current ambulanceId.
    if ((bundle != null) && bundle.containsKey("com.sarcs.members.EXTRA_AMBULANCE_ID")) {
      this.ambulanceId = bundle.getString("com.sarcs.members.EXTRA_AMBULANCE_ID");
    }

    // Without an id an error is shown and polling never starts.
    if (this.ambulanceId == null) {
      ErrorDispatcher.getInstance(getActivity()).showError(R.string.invalid_ambulance);
    } else {
      handler.post(pollTask);
    }
  }

  @Override
  public void showError(Throwable e) {
    // Only failed cancel requests reach here, because failed status fetches just reschedule the
    // poll.
    String message = ErrorMessages.getErrorMessage(getContext(), e);

    ErrorDispatcher.getInstance(getActivity()).showError(message);
  }

  /**
   * Indicates a task which will be launched on a schedule in a way to be able to confirm its
   * cancellation explicitly.
   */
  private static abstract class CancellablePollTask implements Runnable {
    /**
     * Never reset to false, so a cancelled task stays cancelled.
     */
    boolean cancelled = false;

    public void cancel() {
      this.cancelled = true;
    }

    public boolean isCancelled() {
      return cancelled;
    }
  }
}
