/*
 * Builds an ambulance request on a form screen and sends it, keeping one AmbulanceRequest object
 * that the UI callbacks fill in step by step. The incident-type dialog sets the condition and the
 * bleeding text. The location comes from the picker result, from the last known location, or from
 * a single live update. A chosen photo is uploaded and its URL stored, and the phone component
 * supplies the patient's phone. Dependencies are injected in onAttach, and the view attaches to
 * the presenter at the end of onViewCreated. The send menu item validates the form and hands the
 * request and the ambulance endpoint to the presenter. The MapView's lifecycle is forwarded by
 * hand, and a pending address lookup is disposed whenever a new one starts or the view is
 * destroyed.
 */
package com.quaneto.ui.fragment.ambulance2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quaneto.utils.ViewUtils;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.app.di.component.fragment.InjectionComponent;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.helpers.LocationHelper;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.SharedValueHolder;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.controllers.MembershipHolder;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.enums.EmergencyCondition;
import com.quaneto.enums.FeedType;
import com.quaneto.analytics.event2.AmbulanceCallEvent;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.k.z.url.RequestUrl;
import com.quaneto.upload2.CropResult;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.IncidentTypeResources;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.orm.model.Address2;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Ambulance request form. Incident type, location, optional photo, description and phone all go
 * into one AmbulanceRequest, which is handed to presenter on send.
 */
public class CallAmbulanceFragment extends BaseFragment implements View.OnClickListener, MediaPickerFactory.MediaPicker.MediaPickerCallback, RequestView, RegionListener {

    /**
     * Assigned by AmbulanceFragmentInjector during onAttach. It is package-private so that the
     * injector can write it.
     */
    RequestPresenter presenter;

    /**
     * Also injected in onAttach. It uploads each picked photo in showPhotoPreview.
     */
    CropUploadRequest photoUploader;
    private ImageView thumbnailView;
    private View previewLayout;
    private TextView previewLabel;
    private MapView mapView;
    private Geocoder geocoder;
    /**
     * The one request object that every form callback changes and that is sent as is. It is
     * created here and never replaced, so its values last across dialog choices and failed send
     * attempts.
     */
    private AmbulanceRequest request = new AmbulanceRequest();
    private LocationManager locationManager;
    /**
     * Updated on each accepted live fix and copied into the request only while pickedLocation is
     * still null.
     */
    private Address2 currentLocation;
    /**
     * Non-null once a picker result arrives or the last known location is geocoded. From then on,
     * live fixes no longer overwrite the request's location.
     */
    private Address2 pickedLocation;

    private TitleView titleView;
    private EditText bleedingInput;
    private MediaPickerFactory.MediaPicker  imagePicker;

    private CleverTapEventLogger settings;
    /**
     * Subscription for the pending address text lookup. It is disposed before each new lookup and
     * in onDestroyView, so only the latest answer reaches the label.
     */
    private io.reactivex.disposables.Disposable locationRequest;
    /**
     * Stays true unless the arguments carry the flag set to false. It decides whether the
     * membership footer is shown.
     */
    private boolean membershipFlow = true;
    private PhoneComponentView phoneComponent;
    private Membership subscription;
    /**
     * Non-null only when the arguments hold an existing ambulance id. In that case the form
     * redirects to the status screen and hides its own view.
     */
    private String ambulanceId = null;

    /**
     * Turns the send menu back on and makes the activity rebuild its options menu. reset does the
     * opposite.
     */
    @Override
    public void refresh() {
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.AMBULANCE_EDIT_INFO;
    }

    @Override
    public void reset() {
        setHasOptionsMenu(false);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Each result goes to the image picker first, whatever the result code, so the picker can
     * handle its own request codes. Only successful results continue to the two cases below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        imagePicker.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK != resultCode) return;

        switch (requestCode) {
            // Reply to the country picker opened in showOffer. The chosen CountryCodeItem is
            // passed straight to the phone component.
            case 8827: {
                CountryCodeItem code = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
                phoneComponent.setCountry(code);
                break;
            }
            // Reply to the location picker opened from the location button. pickedLocation is set
            // even when it has no coordinates, so from then on live fixes stop replacing the
            // request's location.
            case 7821: {
                LatLng location = (LatLng) data.getExtras().getParcelable("com.sarcs.members.EXTRA_LOCATION");
                pickedLocation = new Address2(location.latitude, location.longitude);

                if (pickedLocation.hasCoordinates()) {
                    request.setLocation(pickedLocation);
                    showPickedLocation(request.getLocation());
                }
                break;
            }

        }

    }

    /**
     * Creates the geocoder with the device's default locale and injects presenter and
     * photoUploader. Both must be set before onViewCreated, which attaches the presenter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        geocoder = new Geocoder(context, Locale.getDefault());

        InjectionComponent.Builder builder = InjectionComponent.builder();
        builder.component(getComponent());
        builder.dataAdapter(getDataAdapter());
        builder.build().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_call_ambulance_location_button:
                Intent intent = IntentFactory.locationPickerIntent(getActivity());
                // When IntentFactory returns no intent, the click does nothing.
                if (intent != null)
                    startActivityForResult(intent, 7821);
                break;
            case R.id.tv_call_ambulance_incident_type:
                // Dialog items are built in EmergencyCondition.values() order, so the index the
                // dialog returns maps straight back to the enum constant. For example, item 0 is
                // values()[0].
                List<String> strings = new ArrayList<>();
                for (EmergencyCondition condition : EmergencyCondition.values()) {
                    FieldBinder descriptor = new IncidentTypeResources(condition);
                    int textResources = Integer.class.cast(descriptor.readField(IncidentTypeResources.IncidentTypeField.TITLE_RES));
                    strings.add(getResources().getString(textResources));
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.incident_type);
                builder.setItems(strings.toArray(new String[strings.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EmergencyCondition condition = EmergencyCondition.values()[which];
                        FieldBinder descriptor = new IncidentTypeResources(condition);
                        int textResources = Integer.class.cast(descriptor.readField(IncidentTypeResources.IncidentTypeField.TITLE_RES));
                        titleView.setSubtitleText(textResources);
                        titleView.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
                        // set the type of the condition
                        request.setCondition(condition);
                        // Picking BLEEDING shows and focuses the bleeding input. Any other choice
                        // clears both the input and the stored bleeding text, so a value from an
                        // earlier choice is not sent.
                        if (EmergencyCondition.BLEEDING.ordinal() == which) {
                            bleedingInput.setVisibility(View.VISIBLE);
                            bleedingInput.requestFocus();
                        } else {
                            bleedingInput.setText("");
                            request.setBleedingDescription(null);
                            bleedingInput.setVisibility(View.GONE);
                        }

                    }
                });
                builder.show();

                break;
            case R.id.iv_call_ambulance_pick_photo:
                pickPhoto();
                break;
            case R.id.iv_call_ambulance_preview_close:
                hidePhotoPreview();
                break;
        }
    }

    /**
     * Arguments are read only when present. An ambulance id skips the form: the status screen
     * opens and the host activity finishes. Otherwise, if the platform needs runtime permissions
     * and location permission is missing, the permission screen opens over the form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ambulanceId = getArguments().getString("com.sarcs.members.EXTRA_AMBULANCE_ID", null);
            if (ambulanceId != null) {
                startActivity(IntentFactory.ambulanceStatusIntent(getActivity(), ambulanceId));
                getActivity().finish();
            } else if (!PermissionHelper.hasLocationPermission(getActivity()) && PermissionHelper.requiresRuntimePermissions()) {
                startActivity(IntentFactory.ambulancePermissionDialogIntent(getActivity()));
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_simple_send, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_call_ambulance_edit, null);
    }

    /**
     * Tears down what onViewCreated set up: the map view, the image picker and any pending address
     * lookup.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();
        imagePicker.release();
        cancelLocationRequest();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_send:
                submitRequest();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * If SharedValueHolder holds true, the screen closes. Any failure while reading it, such as a
     * null or non-Boolean value, is ignored and the screen stays open.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            boolean isVisible = (Boolean) SharedValueHolder.getInstance().getValue();
            if (isVisible) getActivity().finish();
        } catch (Exception e) {
        }
        mapView.onResume();
    }

    /**
     * Asks for one location update on every start. The request is made only when a location
     * permission is granted and onViewCreated has set locationManager.
     */
    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("CallAmbulanceForm");
        requestLocationUpdates();
    }

    /**
     * Removes the listener so that a pending single update is not delivered after the screen
     * stops. This is skipped when neither location permission is granted, matching the check in
     * requestLocationUpdates.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);

        settings = ((BaseApplication) getActivity().getApplication()).getAppComponent().cleverTapEventLogger();

        // When redirecting to an existing request's status, the form stays invisible while the
        // activity finishes.
        if (ambulanceId != null) {
            view.setVisibility(View.GONE);
        }

        if (getArguments() != null) {
            membershipFlow = getArguments().getBoolean("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", true);
        }

        phoneComponent = (PhoneComponentView) view.findViewById(R.id.editPhoneContainer);
        // The phone number is prefilled from the cached user profile, and the fragment is passed
        // to the component as its listener.
        phoneComponent.bind(this, true, UserProfileCache.getInstance(getContext()).getUserProfile().getPhoneNumber());

        view.findViewById(R.id.ll_call_ambulance_location_button).setOnClickListener(this);
        titleView = (TitleView) view.findViewById(R.id.tv_call_ambulance_incident_type);
        titleView.setOnClickListener(this);
        view.findViewById(R.id.iv_call_ambulance_pick_photo).setOnClickListener(this);

        // The fragment acts as both host and callback, so picked files come back through
        // onFileReady and failures through onImageError.
        imagePicker = MediaPickerFactory.createFragmentPicker(this, this);
        bleedingInput = (EditText) view.findViewById(R.id.et_call_ambulance_bleeding);

        subscription = MembershipHolder.getInstance().getMembership();

        thumbnailView = (ImageView) view.findViewById(R.id.iv_call_ambulance_preview_thumbnail);
        previewLayout = view.findViewById(R.id.ll_call_ambulance_preview);
        previewLabel = (TextView) view.findViewById(R.id.tv_call_ambulance_preview_label);
        view.findViewById(R.id.iv_call_ambulance_preview_close).setOnClickListener(this);

        mapView = (MapView) view.findViewById(R.id.map_view);
        // The MapView must receive onCreate before setupMap calls getMapAsync. Later lifecycle
        // calls are forwarded in onResume, onPause and onDestroyView.
        mapView.onCreate(savedInstanceState);
        setupMap();

        // An ACTIVE membership hides the footer title and links to the membership card. Any other
        // status, or no membership at all, shows the title and links to the plans screen.
        if (membershipFlow) {
            View footer = view.findViewById(R.id.ll_subscribe_eplus);
            footer.setVisibility(View.VISIBLE);
            TextView footerSubtitle = (TextView) footer.findViewById(R.id.tv_ambulance_footer_subtitle);
            if (subscription != null && subscription.getStatus() == Membership.MembershipStatus.ACTIVE) {
                footer.findViewById(R.id.tv_ambulance_footer_title).setVisibility(View.GONE);
                footerSubtitle.setText(R.string.view_your_eplus_plan);
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(IntentFactory.ambulanceMembershipCardIntent(getActivity()));
                    }
                });
            } else {
                footer.findViewById(R.id.tv_ambulance_footer_title).setVisibility(View.VISIBLE);
                footerSubtitle.setText(R.string.sign_up);
                footer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(IntentFactory.ambulanceMembershipPlansIntent(getActivity(), false));
                    }
                });
            }
        }

        // With either location permission, the last known location is geocoded so the request has
        // a location before any live update arrives. locationManager is only set in this branch. A
        // geocoding IOException shows an error, and the form stays usable.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            Location location = LocationHelper.getLastKnownLocation(getActivity());
            try {
                pickedLocation = LocationHelper.geocodeLocation(location, geocoder);
                if (pickedLocation != null && pickedLocation.hasCoordinates()) {
                    this.request.setLocation(pickedLocation);
                    showPickedLocation(request.getLocation());
                }
            } catch (IOException e) {
                Logger.logError("Unable to parse a picked place");
                ErrorDispatcher.getInstance(getActivity()).showError(R.string.location_error_msg);
                e.printStackTrace();
            }
            if (pickedLocation != null && pickedLocation.hasCoordinates()) {
                this.request.setLocation(pickedLocation);
                showPickedLocation(request.getLocation());
            }

        }

        getActivity().setTitle(R.string.call_an_ambulance);
        // Attached only after every view, the analytics logger and the subscription are set, since
        // showResult reads settings and subscription.
        presenter.attachView(this);
    }

    /**
     * Moves the map to the marker right away and fills the location label later from the
     * asynchronous address lookup. The previous lookup is disposed first, so a slower older answer
     * cannot overwrite a newer one. A failed lookup leaves the label as it was.
     */
    private void showPickedLocation(Address2 e) {
        showLocationOnMap(e);
        TextView locationTextView = (TextView) getView().findViewById(R.id.tv_call_ambulance_location_label);
        locationTextView.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
        cancelLocationRequest();
        locationRequest = e.getAddressAsync(getActivity()).subscribe(new ResultConsumer<String>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(String address) {
                TextView locationTextView = (TextView) getView().findViewById(R.id.tv_call_ambulance_location_label);
                locationTextView.setText(address);

            }
        });
    }

    /**
     * Centres the camera on the last known location at zoom 14 when permission and a fix are
     * available. Otherwise it uses a fixed fallback point at the wider zoom 5. Map controls are
     * turned off, and showLocationOnMap moves the camera again once a location is set.
     */
    private void setupMap() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setCompassEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                float zoom = 14;
                Location center = null;
                if (PermissionHelper.hasLocationPermission(getActivity())) {
                    center = LocationHelper.getLastKnownLocation(getActivity());
                }
                if (center == null) {
                    center = new Location(LocationManager.PASSIVE_PROVIDER);
                    center.setLatitude(-1.2667);
                    center.setLongitude(36.8000);
                    zoom = 5;
                }
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(center.getLatitude(),
                        center.getLongitude()), zoom));
            }
        });
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.call_an_ambulance);
    }

    /**
     * Asks for coarse, low-power fixes without altitude or bearing. This is used for the single
     * update in requestLocationUpdates.
     */
    public Criteria createCriteria() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        return criteria;
    }

    @Override
    public void onImageError(String message) {
        ErrorDispatcher.getInstance(getActivity()).showError(message);
    }

    /**
     * Opens the country picker with the current item. The reply returns to onActivityResult under
     * the same request code.
     */
    @Override
    public void showOffer(CountryCodeItem item) {
        Intent intent = PickCountryCodeActivity.createIntent(getActivity(), item);
        startActivityForResult(intent, 8827);
    }

    /**
     * Does nothing once the fragment is detached. It logs the send to both analytics trackers,
     * using the membership plan name or the pay-as-you-go label when there is no membership, along
     * with the incident title. It then opens the status screen for the URL in the response.
     */
    @Override
    public void showResult(RequestUrl response) {
        if (getActivity() != null && isAdded()) {
            String plan = subscription != null ? subscription.getMembershipPlanName() : getString(R.string.pay_as_you_go);
            String type = getString(Integer.class.cast(new IncidentTypeResources(request.getCondition()).readField(IncidentTypeResources.IncidentTypeField.TITLE_RES)));
            GoogleAnalyticsTracker.getInstance().sendEventWithLabel("CallAmbulanceForm",
                    "Ambulance",
                    "RequestSent",
                    type);

            settings.logCleverTapEvent(new AmbulanceCallEvent(plan, type, request.getLocation().getDisplayAddress(getActivity())));
            startActivity(IntentFactory.ambulanceStatusIntent(getActivity(), response.getUrl()));
        }
    }

    @Override
    public void showError(Throwable error) {
        String message = ErrorMessages.getErrorMessage(getActivity(), error);
        ErrorDispatcher.getInstance(getActivity()).showError(message);
    }

    @Override
    public void onCropped(com.theartofdev.edmodo.cropper.CropImage.ActivityResult result) {

    }

    /**
     * Uploads the file first and shows the preview only after the upload returns a URL, so the
     * preview appears together with a stored photo URL. Results that arrive after the fragment is
     * detached or finishing are dropped. The label falls back to a generic string when the file
     * name is empty.
     */
    private void showPhotoPreview(final File file) {
        photoUploader.setFile(file).execute(new ResultConsumer<CropResult>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CropResult result) {
                if (getActivity() == null || !isAdded() || getActivity().isFinishing()) return;
                request.setPhotoUrl(result.getUrl());
                previewLayout.setVisibility(View.VISIBLE);
                thumbnailView.setImageURI(Uri.fromFile(file));
                previewLabel.setText(!TextUtils.isEmpty(file.getName()) ? file.getName() : getActivity().getString(R.string.photo_attached));
            }
        });
    }

    /**
     * Clears the stored URL as well, so a photo whose preview was closed is not sent.
     */
    private void hidePhotoPreview() {
        previewLayout.setVisibility(View.GONE);
        request.setPhotoUrl(null);
    }

    /**
     * clear() removes any earlier marker before the new one is added. getCoordinates() is read as
     * latitude at index 0 and longitude at index 1.
     */
    private void showLocationOnMap(final Address2 address) {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.clear();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(address.getCoordinates()[0],
                                address.getCoordinates()[1]),
                        14));
                googleMap.addMarker(
                        new MarkerOptions()
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.caller_map_mark))
                                .position(new LatLng(address.getCoordinates()[0],
                                        address.getCoordinates()[1])));
            }
        });
    }

    private void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager != null) {
            // A null Looper makes the single update arrive on the calling thread's looper, here
            // the main thread.
            locationManager.requestSingleUpdate(createCriteria(), locationListener, null);
        }
    }

    private void cancelLocationRequest() {
        if (locationRequest != null) locationRequest.dispose();
    }

    /**
     * Copies the free-text fields into request before validating. Checks then run in order and
     * stop at the first failure: a missing location, then an invalid phone. Only when both pass is
     * the formatted phone stored and the request sent.
     */
    private void submitRequest() {

        request.setDescription(((EditText) getView().findViewById(R.id.et_call_ambulance_description)).getText().toString().trim());

        // A non-empty input is stored as the formatted bleeding string. An empty input leaves the
        // stored value as it is; the incident dialog clears that value when a type other than
        // bleeding is chosen.
        String bleedingSource = bleedingInput.getText().toString();
        if (!TextUtils.isEmpty(bleedingSource))
            request.setBleedingDescription(getActivity().getString(R.string.bleeding_from, bleedingSource));


        if (request.getLocation() == null) {
            ErrorDispatcher.getInstance(getActivity()).showError(R.string.please_enter_a_valid_location);
            return;
        }
        if (!phoneComponent.isValid()) {
            ErrorDispatcher.getInstance(getActivity()).showError(getString(R.string.invalid_phone));
            return;
        }

        request.setPatientPhone(phoneComponent.getPhoneFormattedObject());
        requestAmbulance();
    }

    /**
     * On platforms that need runtime permissions, a missing camera permission is requested
     * instead. handlePermissionResult opens the picker menu once the permission is granted.
     */
    private void pickPhoto() {
        if (PermissionHelper.requiresRuntimePermissions() && !PermissionHelper.hasCameraPermission(getContext())) {
            PermissionHelper.requestCameraPermission(this);
            return;
        }
        imagePicker.showMenu();
    }

    @Override
    public void onFileReady(File file) {
        // A null file from the picker is ignored, and nothing is uploaded.
        if (file != null) {
            showPhotoPreview(file);
        }
    }

    @Override
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first permission result is checked; an interrupted request has none.
        if (grantResults.length == 0) {
            return;
        }
        // A granted first result opens the picker menu, whatever the request code.
        switch (grantResults[0]) {
            case PackageManager.PERMISSION_GRANTED:
                imagePicker.showMenu();
        }
    }

    private void requestAmbulance() {
        // The endpoint is read from the ambulance feed type's resource descriptor and passed to
        // the presenter together with the shared request object.
        presenter.submitRequest((String) new FeedTypeResources(FeedType.TYPE_AMBULANCE).readField(FeedTypeResources.FeedTypeField.ENDPOINT), request);
    }

    /**
     * Fixes are ignored when the fragment is detached or its screen view is missing or root. Each
     * accepted fix updates currentLocation but changes the request and map only while
     * pickedLocation is null.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!isAdded() || getActivity() == null || getScreenView() == null || getScreenView().isRoot())
                return;
            currentLocation = new Address2(location);

            if (pickedLocation == null) {
                request.setLocation(currentLocation);
                showPickedLocation(request.getLocation());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
}
