/*
 * Shows Listing items as clustered markers on a MapView and opens a detail screen when a marker's
 * info window is tapped. Callers build the argument Bundle with createBundleFromLocations or
 * createBundleFromCommunities, which wrap feed items or communities as Listings, or with
 * createArguments directly. onCreate reads the title, items and map type back. onViewCreated
 * passes the MapView its lifecycle and asks for the map asynchronously; once the map arrives,
 * enableMyLocation sets up the controls, the cluster manager and the starting camera. onStart
 * records a screen view named after the map type.
 */
package com.quaneto.ui.fragment;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.enums.FeedType;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.listing.Listing;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MapFragment extends BaseFragment implements ClusterManager.OnClusterItemInfoWindowClickListener<Listing>, View.OnClickListener {
    /**
     * Null until the getMapAsync callback in initMap runs; onPermissionGranted can run before
     * then, so it checks for null.
     */
    private GoogleMap googleMap;
    private MapView mapView;
    /**
     * Read from MAP_CAN_BACK. createArguments never writes that key, so maps built with the
     * helpers here keep true.
     */
    private boolean canGoBack = true;
    /**
     * Must be non-null once the map is ready, because setupClusterManager and moveCameraToBounds
     * use it without a null check.
     */
    private List<Listing> items;
    private String title;
    /**
     * Used only to choose the screen-view name in onStart.
     */
    private FeedType mapType;


    /**
     * Runs once the map exists. The my-location dot needs the runtime permission, but the
     * my-location button and the compass are turned on either way. Items are loaded into the
     * cluster manager before the starting camera is set.
     */
    @SuppressLint("MissingPermission")
    private void enableMyLocation() {
        if (PermissionHelper.hasLocationPermission(getActivity())) {
            googleMap.setMyLocationEnabled(true);
        }

        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        setupClusterManager();
        moveCameraToBounds();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MAP;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.banner_container:
                startActivity(IntentFactory.webUrlIntent(getActivity(), getString(R.string.give_blood_banner_url)));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested at creation, before the map exists, which is why onPermissionGranted checks
        // googleMap.
        PermissionHelper.requestLocationPermission(this);

        Bundle args = getArguments();
        if (args != null) {
            // Unchecked cast; createArguments stores an ArrayList of Listing under this key.
            items = (ArrayList<Listing>) args.getSerializable("MAP_ITEMS");
            title = args.getString("MAP_TITLE");
            mapType = (FeedType) args.getSerializable("MAP_TYPE");
            canGoBack = args.getBoolean("MAP_CAN_BACK", true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_map, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is not invoked and the details item does not
        // appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView is set only in onViewCreated, so it is null if no view was ever created.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The details item refreshes the host view when going back is allowed, and otherwise
        // finishes the whole activity.
        if (item.getItemId() == R.id.menu_details) {
            if (canGoBack) {
                refreshHostView();
            } else {
                getActivity().finish();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView must receive the host's lifecycle calls; pause and resume are forwarded here,
        // and create, save and destroy in their own methods.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map's own state is nested under "googleMap", the key that initMapView reads on
        // recreation.
        if (mapView != null) {
            Bundle mapViewBundle = new Bundle();
            mapView.onSaveInstanceState(mapViewBundle);
            outState.putBundle("googleMap", mapViewBundle);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A null map type, or an ordinal that is not listed, sends no screen view.
        if (mapType != null) {
            // screen names are keyed by the map type's ordinal
            switch (mapType.ordinal()) {
                case 21:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("CommunitiesMap");
                    break;
                case 1:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("ProjectsMap");
                    break;
                case 2:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("EmergencyAlertsMap");
                    break;
                case 3:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("TrainingMap");
                    break;
                case 4:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("GiveBloodMap");
                    break;
                case 5:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("VolunteerMap");
                    break;
                case 6:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("BomaHotelsMap");
                    break;
                case 7:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("EventMap");
                    break;
                case 8:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("NewsMap");
                    break;
                case 9:
                    GoogleAnalyticsTracker.getInstance().sendScreenView("MarketMap");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapView = (MapView) view.findViewById(R.id.map);
        initMapView(savedInstanceState);

        FeedType giveBloodType = FeedType.TYPE_GIVE_BLOOD;
    }

    @Override
    public String getScreenTitle() {
        // Never returns null, so callers can show the title directly.
        return title != null ? title : "";
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onPermissionGranted() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);

            Location location = LocationHelper.getLastKnownLocation(getActivity());
            if (location != null)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14.0f));
        }
    }

    private void initMapView(Bundle savedInstanceState) {
        // Restores the map from the nested bundle saved in onSaveInstanceState. If restoring
        // throws, the error is logged and the map is created again from null, without its saved
        // state.
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("googleMap") : null;
        try {
            mapView.onCreate(mapViewSavedInstanceState);
        } catch (Exception ex) {
            Logger.logError("Google Map could not persist state: " + ex.getMessage());
            mapView.onCreate(null);
        }
        initMap();
    }

    private void initMap() {
        // The lambda parameter shadows the field, hence the explicit this; getMapAsync delivers
        // the map on the main thread.
        mapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            enableMyLocation();
        });
    }

    /**
     * Picks the first camera position from the items and a reference location. With no items, the
     * camera centres on the location. With one item, it centres on that item at the same zoom.
     * With several items, if the diagonal of their bounding box exceeds 1000 m, the camera starts
     * at the location and, once the map has loaded, animates to fit all items with padding;
     * otherwise it shows the first item at zoom 14. For example, two items 5 km apart get the
     * animated fit, and two items 300 m apart show the first at zoom 14.
     */
    private void moveCameraToBounds() {
        Location location = PermissionHelper.hasLocationPermission(getActivity()) ? LocationHelper.getLastKnownLocation(getActivity()) : null;
        // A zoom level: 14 around the last known location, or 5 around the fallback point when the
        // permission or a fix is missing.
        float bounds = 14.0f;
        if (location == null) {
            location = new Location(LocationManager.PASSIVE_PROVIDER);
            //set default to Nairobi
            location.setLatitude(-1.2667);
            location.setLongitude(36.8);
            bounds = 5.0f;
        }

        if (items.isEmpty()) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), bounds));
        } else {
            if (items.size() == 1) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(items.get(0).getPosition(), bounds));
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                for (Listing item : items) {
                    builder.include(item.getPosition());
                }

                LatLngBounds itemsBounds = builder.build();
                // The distance between the north-east and south-west corners, which is the box's
                // diagonal, in metres.
                if (LocationHelper.distanceMeters(itemsBounds.northeast, itemsBounds.southwest) > 1000) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), bounds));
                    final LatLngBounds finalItemsBounds = itemsBounds;
                    // A bounds camera update with padding needs the map to have been laid out, so
                    // the fit waits for the loaded callback. Setting this callback replaces any
                    // earlier one.
                    googleMap.setOnMapLoadedCallback(() -> googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(finalItemsBounds, getContext().getResources().getDimensionPixelOffset(R.dimen.map_padding))));
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(items.get(0).getPosition(), 14.0f));
                }
            }
        }
    }

    /**
     * Builds a new cluster manager each time the map arrives and loads every item into it. It then
     * becomes the map's camera-idle, marker-click and info-window-click listener, so info-window
     * taps on single items come back to onClusterItemInfoWindowClick.
     */
    private void setupClusterManager() {
        final ClusterManager clusterManager = new ClusterManager<>(getActivity(), googleMap);
        clusterManager.setRenderer(new DefaultClusterRenderer<Listing>(getActivity(), googleMap, clusterManager) {
            @Override
            protected boolean shouldRenderAsCluster(com.google.maps.android.clustering.Cluster<Listing> cluster) {
                // Treated as a cluster only when the cluster's size is above 1.
                return cluster.getSize() > 1;
            }

            @Override
            protected void onBeforeClusterItemRendered(Listing item, MarkerOptions markerOptions) {
                // Marker text comes from the Listing's name and description, not from getTitle or
                // getSnippet, which return null for the wrappers built here.
                markerOptions.title(item.getName()).snippet(item.getDescription());

                FieldBinder binder = new FeedTypeResources(item.getItem().getType());
                // The feed type's map icon is used when its resource id is positive; otherwise the
                // default marker stays.
                if ((Integer) binder.readField(FeedTypeResources.FeedTypeField.MAP_ICON_RESOURCE_ID) > 0)
                    markerOptions.icon(BitmapDescriptorFactory.fromResource((Integer) binder.readField(FeedTypeResources.FeedTypeField.MAP_ICON_RESOURCE_ID)));
            }
        });
        clusterManager.setAlgorithm(new com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm<Listing>() {
            @Override
            public Set<? extends com.google.maps.android.clustering.Cluster<Listing>> getClusters(float zoom) {
                // Clusters are computed as if the map were zoomed 10% further in, so items split
                // apart slightly sooner. For example, at zoom 10 the clusters are computed for
                // zoom 11.
                return super.getClusters((float) (zoom * 1.1));
            }
        });

        // cluster() renders the first markers; later reclustering happens each time the camera
        // goes idle.
        clusterManager.clearItems();
        clusterManager.addItems(items);
        clusterManager.cluster();

        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);

        clusterManager.setOnClusterItemInfoWindowClickListener(this);
    }

    /**
     * Keeps only feed items that have coordinates and a non-empty name or description, and wraps
     * each as a Listing whose name and description fall back to each other. For example, an item
     * with an empty name and the description "Clinic" shows "Clinic" as both marker title and
     * snippet. Each wrapper refers to the feed item itself.
     */
    public static Bundle createBundleFromLocations(final List<FeedItem2> items, String title, FeedType type) {
        ArrayList<Listing> locationItems = new ArrayList<>(items.size());

        for (final FeedItem2 feedItem : items) {
            if (feedItem.hasCoordinates() && (!TextUtils.isEmpty(feedItem.getName()) || !TextUtils.isEmpty(feedItem.getDescription()))) {
                locationItems.add(new Listing() {
                    @Override
                    public FeedItem2 getItem() {
                        return feedItem;
                    }

                    @Override
                    public String getDescription() {
                        return TextUtils.isEmpty(feedItem.getDescription()) ? feedItem.getName() : feedItem.getDescription();
                    }

                    @Override
                    public String getId() {
                        return feedItem.id;
                    }

                    @Override
                    public String getName() {
                        return TextUtils.isEmpty(feedItem.getName()) ? feedItem.getDescription() : feedItem.getName();
                    }

                    @Override
                    public LatLng getPosition() {
                        return feedItem.getPosition();
                    }

                    @Override
                    public String getSnippet() {
                        return null;
                    }

                    @Override
                    public String getTitle() {
                        return null;
                    }
                });
            }
        }

        return createArguments(locationItems, title, type);
    }

    /**
     * Does not write MAP_CAN_BACK, so onCreate's default of true applies; the items list is stored
     * as a Serializable.
     */
    public static Bundle createArguments(ArrayList<Listing> items, String title, FeedType type) {
        Bundle args = new Bundle();

        args.putString("MAP_TITLE", title);
        args.putSerializable("MAP_ITEMS", items);
        args.putSerializable("MAP_TYPE", type);

        return args;
    }


    /**
     * Shows a toast when the listing has no item, no type, or the type TYPE_ALL. Otherwise it
     * opens the detail screen for the feed type, and types with no case here do nothing.
     */
    @Override
    public void onClusterItemInfoWindowClick(Listing listing) {
        if (listing.getItem() == null || listing.getItem().getType() == null || FeedType.TYPE_ALL.equals(listing.getItem().getType())) {
            Toast.makeText(getActivity(), getString(R.string.undefined_entity_type), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (listing.getItem().getType()) {
            case TYPE_NEWS:
                startActivity(IntentFactory.newsDetailsIntent(getActivity(), listing.getItem().getId()));
                break;
            case TYPE_ORGANIZATION:
                // Only the id is set on this Organization, and it is passed straight back as the
                // intent's argument.
                Organization organization = new Organization();
                organization.id = listing.getId();
                startActivity(IntentFactory.organizationIntent(getActivity(), organization.getId()));
                break;
            case TYPE_GIVE_BLOOD:
                startActivity(IntentFactory.giveBloodDetailsIntent(getActivity(), listing.getItem()));
                break;
            case TYPE_BOMA_HOTELS:
                startActivity(IntentFactory.bomaHotelsDetailsIntent(getActivity(), listing.getItem()));
                break;
            case TYPE_POSTS:
                // Posts open with the PostExtras label "Map" and AppsListMode.GROUP_CONTEXT.
                startActivity(IntentFactory.postDetailsIntent(getActivity(), new PostExtras(listing.getItem().getId(), "Map", AppsListMode.GROUP_CONTEXT)));
                break;


            default:
                break;
        }
    }

    /**
     * Uses the same filter and name and description fallback as createBundleFromLocations, but
     * checks the community's location. getItem wraps the community in a new FeedItem2 of
     * TYPE_COMMUNITY on every call.
     */
    public static Bundle createBundleFromCommunities(final List<Community> items, String title, FeedType type) {
        ArrayList<Listing> locationItems = new ArrayList<>(items.size());

        for (final Community community : items) {
            if (community.hasLocation() && (!TextUtils.isEmpty(community.getName()) || !TextUtils.isEmpty(community.getDescription()))) {
                locationItems.add(new Listing() {
                    @Override
                    public FeedItem2 getItem() {
                        return new FeedItem2(community, FeedType.TYPE_COMMUNITY);
                    }

                    @Override
                    public String getDescription() {
                        return TextUtils.isEmpty(community.getDescription()) ? community.getName() : community.getDescription();
                    }

                    @Override
                    public String getId() {
                        return community.id;
                    }

                    @Override
                    public String getName() {
                        return TextUtils.isEmpty(community.getName()) ? community.getDescription() : community.getName();
                    }

                    @Override
                    public LatLng getPosition() {
                        return community.getPosition();
                    }

                    @Override
                    public String getSnippet() {
                        return null;
                    }

                    @Override
                    public String getTitle() {
                        return null;
                    }
                });
            }
        }

        return createArguments(locationItems, title, type);
    }
}
