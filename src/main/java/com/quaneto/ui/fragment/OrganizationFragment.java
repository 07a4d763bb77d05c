/*
 * Hosts the feature flows of one organization in a child container, with a toolbar showing the
 * flow title and the organization. onAttach injects dependencies and reads the organization and an
 * optional starting flow from the arguments. openState shows that starting flow once and the
 * state's pending flow after that. Four local broadcasts, for license, registration, membership
 * and volunteer changes, lead OrganizationCallback to reopen the matching flow; when they reload
 * the organization by id, the callback also updates ActiveOrganization and PermissionManager. A
 * connectivity subscription swaps between the content view and the offline view.
 */
package com.quaneto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.app.injection.component.organization.ActivityComponentProvider;
import com.quaneto.common.app.main.view.MainScreenFragment;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.flow.CompanyRegistrationFlow;
import com.quaneto.flow.LicenseFlow;
import com.quaneto.flow.MembershipFlow;
import com.quaneto.flow.VolunteerFlow;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.permission.PermissionManager;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCase;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;

public class OrganizationFragment extends MainScreenFragment {
	/**
	 * Package-visible so OrganizationFragmentInjector can set them; they are filled in onAttach.
	 */
	CurrentRecruiterUseCase featureStore;
	ConnectivityProvider connectivityState;
	OrganizationRequest organizationLoader;
	CleverTapEventLogger organizationRouter;

	private ImageView toolbarImage;
	private TextView toolbarHeader;
	private TextView toolbarSubheader;

	/**
	 * Read from the arguments in onAttach and replaced by each reload; the receivers take the id
	 * from whichever organization is current.
	 */
	private Organization organization;
	/**
	 * Starting flow from the arguments; openState clears it after its first use.
	 */
	private TabItem flowModel;

	private Toolbar toolbar;

	private View offlineView;

	private View contentView;

	/**
	 * Holds the connectivity subscription and is disposed in onDestroy.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	private final BroadcastReceiver licenseReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra counts as true. True reloads the organization through the request.
			// False reopens the license flow with the organization already held by
			// ActiveOrganization, calling the callback directly with no request.
			boolean status = intent.getBooleanExtra("com.sarcs.members.EXTRA_STATUS", true);

			if (status) {
				// The id has to be queued before execute, or the request has no organization to
				// load; the other receivers follow the same order.
				organizationLoader.enqueueOrganizationId(organization.getId());
				organizationLoader.execute(new OrganizationCallback(new LicenseFlow()));
			}
			else {
				new OrganizationCallback(new LicenseFlow()).onNext(ActiveOrganization.getInstance().getOrganization());
			}
		}
	};

	private final BroadcastReceiver registrationReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			organizationLoader.enqueueOrganizationId(organization.getId());
			organizationLoader.execute(new OrganizationCallback(new CompanyRegistrationFlow()));
		}
	};

	private final BroadcastReceiver volunteerReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			organizationLoader.enqueueOrganizationId(organization.getId());
			organizationLoader.execute(new OrganizationCallback(new VolunteerFlow()));
		}
	};

	private final BroadcastReceiver membershipReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			organizationLoader.enqueueOrganizationId(organization.getId());
			organizationLoader.execute(new OrganizationCallback(new MembershipFlow()));
		}
	};

	protected void onPreLoad() {

	}

	protected void onPostLoad() {

	}

	/**
	 * Used when connectivity reports disconnected: the content is hidden and the offline view
	 * shown.
	 */
	private void initBottomBarController() {
		contentView.setVisibility(View.GONE);
		offlineView.setVisibility(View.VISIBLE);
	}

	private void initDrawer() {
		contentView.setVisibility(View.VISIBLE);
		offlineView.setVisibility(View.GONE);
	}

	/**
	 * The tab's menu id is used as a string resource id, so it must name a string.
	 */
	private String getFlowTitle(TabItem model) {
		return getString(model.getMenuId());
	}

	public static OrganizationFragment newInstance(Bundle args) {
		OrganizationFragment fragment = new OrganizationFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void updateToolbar(MainState state) {
		// Example: with shortName null and name N, the subheader shows N; otherwise the short name
		// is shown.
		String subHeader = organization.getShortName() == null ? organization.getName() : organization.getShortName();
		toolbarImage.setVisibility(View.VISIBLE);
		toolbarHeader.setVisibility(View.VISIBLE);
		toolbarSubheader.setVisibility(View.VISIBLE);
		toolbarHeader.setText(getFlowTitle(flowModel));
		toolbarSubheader.setText(subHeader);
		ImageLoader.getInstance().loadRoundedWithPlaceholder(toolbarImage, organization.getLogo(), 8, R.drawable.ic_company_empty_60dp);
		toolbar.setTitle(getFlowTitle(flowModel));
		toolbar.setNavigationIcon(R.drawable.ic_ab_back);
		toolbar.setSubtitle("");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_organization_features;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		toolbarImage = getView().findViewById(R.id.toolbar_image);
		toolbarHeader = getView().findViewById(R.id.toolbar_item_header);
		toolbarSubheader = getView().findViewById(R.id.toolbar_item_subheader);

		// Each receiver registered here is unregistered in onDestroy.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(licenseReceiver, new IntentFilter("com.sarcs.members.ACTION_LICENSE_STATE"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(registrationReceiver, new IntentFilter("com.sarcs.members.ACTION_REGISTRATION_STATE"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(membershipReceiver, new IntentFilter("com.sarcs.members.ACTION_MEMBERSHIPS_CARD_STATE"));
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(volunteerReceiver, new IntentFilter("com.sarcs.members.ACTION_VOLUNTEER_WITHOUT_FORM_STATE"));
		setupToolbar();
		enableUpNavigation();
		restoreState(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ActivityComponentProvider.ActivityComponentBuilder appComponent = ActivityComponentProvider.builder();
		appComponent.component(((BaseActivity) getActivity()).getComponent());
		appComponent.build().inject(this);
		// Injection comes first, so the receivers and callbacks find their loader; missing extras
		// leave these fields null.
		organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
		flowModel = (TabItem) getArguments().getSerializable("com.sarcs.members.EXTRA_FLOW_MODEL");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(licenseReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(registrationReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(membershipReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(volunteerReceiver);
		disposables.dispose();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Any failure while styling is ignored, so the rest of the view setup still runs.
		try {
			com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) view);
		}
		catch (Exception ex) {

		}
		offlineView = view.findViewById(R.id.no_internet);
		contentView = view.findViewById(R.id.root_view);

		toolbar = view.findViewById(R.id.toolbar);
		toolbar.setNavigationOnClickListener(v -> {
			getActivity().onBackPressed();
		});
		super.onViewCreated(view, savedInstanceState);
		// Every emitted state switches between the content and the offline view; errors are only
		// printed.
		disposables.add(
				connectivityState
				.provide()
				.subscribe(connectivityState -> {
					if (connectivityState.isConnected()) {
						initDrawer();
					}
					else {
						initBottomBarController();
					}
				}, Throwable::printStackTrace));
	}

	@Override
	public void openState(MainState state) {
		// A flow passed in the arguments is opened once instead of the pending one
		TabItem item = flowModel;
		if (item == null) {
			item = state.getPendingFlow();
		}
		// toBundle builds the flow's arguments from the state, and the organization is added so
		// the flow knows which one it serves.
		Bundle data = item.toBundle(state);
		data.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);

		getBaseActivity().showFlowFragment(getChildFragmentManager(), R.id.fragment_container, flowModel == null ? state.getPendingFlow() : flowModel,
				data);
		// Example: with pending flow P and argument flow F, F is shown; the selected flow then
		// becomes P, pending becomes F and flowModel is cleared, so the next call shows F again
		// through the pending path.
		if (flowModel != null) {
			state.setSelectedFlow(state.getPendingFlow());
			state.setPendingFlow(flowModel);
			flowModel = null;
		}
	}

	/**
	 * Carries the flow to reopen once the organization arrives, so each receiver can choose its
	 * own.
	 */
	private class OrganizationCallback extends ResultConsumer<Organization> {
		private TabItem flow;

		OrganizationCallback(TabItem flow) {
			this.flow = flow;
		}

		@Override
		public void onNext(Organization data) {
			// Updates this fragment, the shared ActiveOrganization and the PermissionManager entry
			// before showing the flow, so the flow sees the fresh data.
			organization = data;
			ActiveOrganization.getInstance().setOrganization(organization);

			PermissionManager.getInstance().putStore(organization.getId(), organization);

			Bundle arguments = new Bundle();
			arguments.putSerializable("com.sarcs.members.EXTRA_ORGANIZATION", organization);
			// Unlike openState, the flow gets only the organization, not the state's bundle.
			getBaseActivity().showFlowFragment(getChildFragmentManager(), R.id.fragment_container, flow, arguments);
		}

		/**
		 * A failed reload leaves the current flow and organization as they were.
		 */
		@Override
		public void onError(Throwable error) {

		}
	}
}
