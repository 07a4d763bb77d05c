/*
 * Hosts a Flow picked by FlowFactory from the payload of the tab item argument. The flow starts in
 * onCreate with this fragment, whose showContent hides the progress bar and shows the container. A
 * local broadcast of the license-state action hides the content again and restarts the flow.
 * retryLoad may be called before the view exists; it then queues a reset that onViewCreated runs.
 * The receiver registered in onCreate is unregistered in onDestroy, where the flow is also reset.
 */
package com.quaneto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaneto.utils.ViewUtils;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.flow.route.Flow;
import com.quaneto.flow.route.FlowFactory;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class RouteManagerFragment extends BaseFragment {
    private Flow router;
    /**
     * Holds the argument TabItem's payload, not the argument itself; it stays null when there are
     * no arguments.
     */
    private TabItem accessType;
    private LicenseStateReceiver licenseReceiver;
    private ViewGroup container;
    private ProgressBar progressBar;
    private NoInternetView noInternetView;
    /**
     * Created in onCreate, so retryLoad cannot queue before then.
     */
    private List<Runnable> pendingActions;

    public RouteManagerFragment() {
        // Required empty public constructor
    }

    /**
     * noInternetView is null until onViewCreated, so the reset is deferred to then.
     */
    public void retryLoad() {
        if (noInternetView != null) {
            noInternetView.reset();
        } else {
            pendingActions.add(() -> noInternetView.reset());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingActions = new ArrayList<>();
        if (getArguments() != null) {
            TabItem argumentItem = (TabItem) getArguments().getSerializable("com.sarcs.members.EXTRA_ACCESS_TYPE");
            // The argument item's payload must itself be a TabItem.
            accessType = (TabItem) argumentItem.getPayload();
        }
        router = FlowFactory.create(accessType);
        router.injectComponent(getComponent());
        // Starts before any view exists; progressBar and container stay null until onViewCreated,
        // and showContent's try absorbs the failure if it is called sooner.
        router.start(getContext(), this);
        licenseReceiver = new LicenseStateReceiver();
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(licenseReceiver, new IntentFilter("com.sarcs.members.ACTION_LICENSE_STATE"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_manager, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so broadcasts never reach a destroyed fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(licenseReceiver);
        router.reset();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
        progressBar = view.findViewById(R.id.pb_route);
        container = view.findViewById(R.id.fragment_container);
        noInternetView = view.findViewById(R.id.no_internet);
        noInternetView.setViewType(NoInternetView.defaultViewType());
        try {
            // Only retryLoad adds to this list, and every entry it adds is the same reset, so
            // running the first one and clearing the rest is enough.
            if (!pendingActions.isEmpty()) {
                pendingActions.get(0).run();
                pendingActions.clear();
            }
        } catch (Exception e) {
        }
    }

    public void showContent() {
        try {
            progressBar.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    @Override
    public ScreenType getScreenType() {
        // This fragment reports no screen type.
        return null;
    }

    /**
     * An inner class so it can reach container, progressBar and router. The view must already
     * exist when a broadcast arrives, because onReceive uses the view fields without a null check.
     */
    class LicenseStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            container.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            router.start(getContext(), RouteManagerFragment.this);
        }
    }
}
