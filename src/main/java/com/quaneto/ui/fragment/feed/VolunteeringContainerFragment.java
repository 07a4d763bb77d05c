/*
 * Chooses which volunteering screen to embed in a child container, based on the organization's
 * volunteering approval status. The organization comes from the fragment arguments. An already
 * approved organization is shown straight away; otherwise it is fetched again through
 * GetOrganizationUseCase on every refresh. showOrganization maps unknown or pending status to the
 * pending screen and approved status to the volunteer details screen with its deep link.
 */
package com.quaneto.ui.fragment.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentTransaction;

import com.quaneto.di.DaggerVolunteerComponent;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.i.d.organization.GetOrganizationUseCase;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.ApprovalDetails;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenFragmentFactory;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class VolunteeringContainerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Package-private so VolunteeringContainerFragmentInjector can set it during onAttach.
   */
  GetOrganizationUseCase organizationRepository;
  private SwipeRefreshLayout refreshLayout;
  /**
   * Set from the arguments in onViewCreated before the first onRefresh, which dereferences it.
   */
  private Organization organization;

  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  @Override
  public ScreenType getScreenType() {
    return ScreenType.VOLUNTEERING_CONTAINER;
  }

  @Override
  public void onRefresh() {

    // An approved status cannot change through this fragment, so the stored organization is shown
    // without a network call.
    if (organization.getVolunteeringDetails() != null &&
            organization.getVolunteeringDetails().getStatus() != null &&
            organization.getVolunteeringDetails().getStatus().equals(ApprovalDetails.ApprovalStatus.APPROVED)) {

      showOrganization(organization);
      return;
    }

    // setOrganizationId returns the use case itself, so the id is set and the request started in
    // one chain. OrganizationCallback stops the refresh spinner on either outcome.
    disposables.add(
            organizationRepository.setOrganizationId(organization.getId())
                    .getScheduledSingle()
                    .subscribe(new OrganizationCallback()));

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    DaggerVolunteerComponent
            .builder()
            .applicationComponent(getComponent())
            .build()
            .inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_volunteering_container, container, false);
  }

  @Override
  public void onDestroy() {
    // Cleared in onDestroy rather than onDestroyView, so a request may still complete after the
    // view is gone.
    disposables.clear();
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
    refreshLayout.setOnRefreshListener(this);

    // The organization must be read from the arguments before onRefresh, which runs right after.
    organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
    onRefresh();
  }

  private void showOrganization(Organization organization) {
    Bundle arguments = new Bundle();
    arguments.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organization.getId());
    arguments.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
    arguments.putBoolean("com.sarcs.members.EXTRA_VOLUNTEER_ANCHOR", false);
    ScreenType fragmentType = organization.getVolunteeringDetails() == null ?
            ScreenType.VOLUNTEERING_PENDING : null;

    if (organization.getVolunteeringDetails() == null) {
      return;
    }

    // A missing status is replaced with UNKNOWN on the organization object itself, which leads to
    // the pending screen.
    if (organization.getVolunteeringDetails().getStatus() == null) {
      organization.getVolunteeringDetails().setStatus(ApprovalDetails.ApprovalStatus.UNKNOWN);
    }
    switch (organization.getVolunteeringDetails().getStatus()) {
      // UNKNOWN and PENDING share the pending screen. Any status not listed leaves fragmentType
      // null, so no child fragment is shown.
      case UNKNOWN:
      case PENDING:
        fragmentType = ScreenType.VOLUNTEERING_PENDING;
        break;
      case APPROVED:
        // Pull-to-refresh is turned off once approved, because onRefresh would only show the same
        // organization again.
        refreshLayout.setEnabled(false);
        fragmentType = ScreenType.VOLUNTEER_DETAILS;
        arguments.putString("com.sarcs.members.EXTRA_DEEP_LINK", organization.getVolunteeringDetails().getDeepLinkURL());
    }

    // The network callback can arrive after the fragment is detached; in that case, or when no
    // screen was chosen, nothing is committed.
    if (fragmentType == null || !isAdded()) {
      return;
    }

    FragmentTransaction transaction = getChildFragmentManager()
            .beginTransaction();
    transaction
            .replace(R.id.container,
                    ScreenFragmentFactory.createFragment(fragmentType, arguments));
    // commitAllowingStateLoss lets the swap happen even if the callback runs after the activity
    // saved its state.
    transaction.commitAllowingStateLoss();
  }

  /**
   * Shows the fetched organization and always ends the refresh spinner. Errors are only printed,
   * so the previous child screen stays.
   */
  private class OrganizationCallback extends ResultConsumer<Organization> {
    @Override
    public void onNext(Organization organization) {
      showOrganization(organization);
      refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
      e.printStackTrace();
      refreshLayout.setRefreshing(false);
    }
  }
}
