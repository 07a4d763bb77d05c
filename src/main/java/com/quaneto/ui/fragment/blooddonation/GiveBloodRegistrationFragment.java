/*
 * Lets a user register or update as a blood donor by picking a blood group (or "don't know") and
 * an optional donation date, then hands the result to the presenter. Dagger fills the presenter in
 * onAttach, onCreate starts it, and onViewCreated binds the views, prefills them from the donor
 * record held by GiveBloodController, and attaches itself as the presenter's view. The chosen
 * group and date live in fields that the click handlers change and submitRegistration reads when
 * the apply menu item is tapped. Unsubscribing goes through a confirmation dialog to the
 * presenter, and presenter callbacks navigate through showScreen.
 */
package com.quaneto.ui.fragment.blooddonation;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.utils.ViewUtils;
import com.quaneto.controllers.GiveBloodController;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.k.z.donation.BloodGroup;
import com.quaneto.k.z.donation.Donation;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.di.component.giveblood.registration.DaggerGiveBloodRegistrationComponent;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class GiveBloodRegistrationFragment extends BaseFragment implements View.OnClickListener, GiveBloodRegistrationView {
    /**
     * Assigned by RegistrationFragmentMembersInjector; it is package-private so that injector, in
     * the same package, can set it.
     */
    GiveBloodRegistrationPresenter presenter;
    ImageView imageBloodA;
    ImageView imageBloodB;
    ImageView imageBloodO;
    ImageView imageBloodAB;
    TextView dateText;
    TextView dontKnowText;
    View dontKnowLayout;

    /**
     * True when the controller held a valid donor record as the view was built; it decides both
     * the prefill and whether the unsubscribe row is shown.
     */
    private boolean registered;

    /**
     * Current selection, written only by setBloodGroup; null until a group is chosen or prefilled,
     * and while null submitting is refused.
     */
    BloodGroup bloodGroup;
    /**
     * Either a picked date fixed at noon or the stored record's creation date; null when neither
     * exists.
     */
    DateTime donationDate;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.GIVE_BLOOD_REGISTRATION;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here because onCreate, which Android calls after onAttach,
        // already calls into the presenter.
        DaggerGiveBloodRegistrationComponent.builder()
                .component(getComponent())
                .dataAdapter(getDataAdapter())
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blood_a:
                setBloodGroup(BloodGroup.A);
                break;
            case R.id.blood_b:
                setBloodGroup(BloodGroup.B);
                break;
            case R.id.blood_o:
                setBloodGroup(BloodGroup.O);
                break;
            case R.id.blood_ab:
                setBloodGroup(BloodGroup.AB);
                break;
            case R.id.ll_select_date:
                // The picker opens on the date already chosen, or on today when there is none.
                DateTime initialDate;
                if (donationDate != null) {
                    initialDate = donationDate;
                } else {
                    initialDate = DateTime.now();
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                        (view, year, month, dayOfMonth) -> {
                            // DatePicker months run from 0 while Joda months run from 1, so
                            // picking March arrives as 2 and is stored as 3. The time is fixed at
                            // 12:00 on that day.
                            donationDate = new DateTime(year, month + 1, dayOfMonth, 12, 0);
                            dateText.setText(DateFormatUtils.formatDate(getActivity(), new LocalDateTime(donationDate, DateTimeZone.getDefault()).toDate()));
                        }, initialDate.getYear(), initialDate.getMonthOfYear() - 1, initialDate.getDayOfMonth());
                // Start of today in milliseconds, so today stays selectable but no earlier day can
                // be picked.
                datePickerDialog.getDatePicker().setMinDate(DateTime.now().withTimeAtStartOfDay().toDate().getTime());
                datePickerDialog.getDatePicker().setSpinnersShown(true);
                datePickerDialog.show();
                break;
            case R.id.ll_dont_know:
                setBloodGroup(BloodGroup.UNKNOWN);
                break;
            case R.id.ll_give_blood_unsubscribe:
                final androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                // Not cancelable, so the dialog closes only through Cancel, which does nothing, or
                // Unsubscribe, which starts the presenter's skip request.
                alert.setCancelable(false);
                alert.setMessage(R.string.give_blood_unsubscribe_dialog);
                alert.setNegativeButton(R.string.cancel, null);
                alert.setPositiveButton(R.string.unsubscribe, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.unsubscribe();
                    }
                });
                alert.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_simple_apply, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the apply item that submits the form
        // never appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_give_blood_registration, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any save or unsubscribe request still running, so its success callback does not
        // run after the screen is gone.
        presenter.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_apply) {
            submitRegistration();
        }
        // Submitting does not consume the event; the superclass result is still returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils.applyStyle((ViewGroup) view);

        imageBloodA = (ImageView) view.findViewById(R.id.blood_a);
        imageBloodB = (ImageView) view.findViewById(R.id.blood_b);
        imageBloodO = (ImageView) view.findViewById(R.id.blood_o);
        imageBloodAB = (ImageView) view.findViewById(R.id.blood_ab);
        imageBloodA.setOnClickListener(this);
        imageBloodB.setOnClickListener(this);
        imageBloodO.setOnClickListener(this);
        imageBloodAB.setOnClickListener(this);

        View buttonSelectDate = view.findViewById(R.id.ll_select_date);
        buttonSelectDate.setOnClickListener(this);
        dateText = (TextView) view.findViewById(R.id.tv_date);

        dontKnowText = (TextView) view.findViewById(R.id.tv_dont_know);
        dontKnowLayout = view.findViewById(R.id.ll_dont_know);
        dontKnowLayout.setOnClickListener(this);

        // The profile is read only as a fallback source for the blood group.
        UserProfile profile = UserProfileCache.getInstance(getActivity()).getUserProfile();

        Donation storedItem = GiveBloodController.getInstance(getActivity()).getDonorItem();
        registered = GiveBloodController.getInstance(getActivity()).hasValidDonorItem();

        if (registered) {
            // The group stored on the donor record wins; the profile's group is used only when the
            // record has none. If neither has one, nothing is selected and submitting shows the
            // select message.
            if (storedItem.getType() != null) {
                setBloodGroup(storedItem.getType());
            } else if (profile.getBloodGroup() != null) {
                setBloodGroup(profile.getBloodGroup());
            }

            // The stored record's creation date serves as the donation date, so a later submit
            // without picking a date keeps it.
            donationDate = GiveBloodController.getInstance(getActivity()).getDonorItem().getCreatedAt();
            if (donationDate != null) {
                dateText.setText(DateFormatUtils.formatDate(getActivity(), new LocalDateTime(donationDate, DateTimeZone.getDefault()).toDate()));
            }
        }

        View unsubscribe = view.findViewById(R.id.ll_give_blood_unsubscribe);
        unsubscribe.setVisibility(View.GONE);
        // Only a registered donor can unsubscribe, so the row is shown and given a click listener
        // only then.
        if (registered) {
            unsubscribe.setVisibility(View.VISIBLE);
            unsubscribe.setOnClickListener(this);
        } else {
            unsubscribe.setVisibility(View.GONE);
        }
        // Attached last, once every view is bound, so a presenter callback never finds the screen
        // half set up.
        presenter.attachView(this);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.your_details);
    }

    @Override
    public void showScreen(ScreenType screenType, Bundle arg) {
        // Presenter callbacks arrive asynchronously and may come after the fragment is detached,
        // its view is gone, or the activity is finishing; navigation is skipped in each of those
        // cases.
        if (isAdded() && getScreenView() != null && !getActivity().isFinishing()) {
            openScreenSimple(screenType, arg);
        }
    }

    /**
     * Builds an AGREED donation from the current selection. Without a blood group it shows a
     * message and sends nothing. The date is the picked one, else the stored record's creation
     * date, else left unset; for example, a registered donor who only switches A to B keeps the
     * old date.
     */
    private void submitRegistration() {
        if (bloodGroup == null) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.blood_group_select_message);
            return;
        }
        Donation result = new Donation(bloodGroup);
        result.setStatus(Donation.DonationStatus.AGREED);
        if (donationDate != null) {
            result.setCreatedAt(donationDate);
        } else {
            Donation storedItem = GiveBloodController.getInstance(getActivity()).getDonorItem();
            if (storedItem != null) {
                result.setCreatedAt(storedItem.getCreatedAt());
            }
        }
        presenter.saveResult(result);
    }

    /**
     * Puts all four group images back to their unselected drawables and restores the "don't know"
     * row's normal colours, so at most one choice looks selected.
     */
    private void resetBloodGroupViews() {
        imageBloodA.setImageResource(R.drawable.ic_blood_group_a_up_72dp);
        imageBloodB.setImageResource(R.drawable.ic_blood_group_b_up_72dp);
        imageBloodO.setImageResource(R.drawable.ic_blood_o_group_up_72dp);
        imageBloodAB.setImageResource(R.drawable.ic_blood_group_ab_up_72dp);

        dontKnowText.setTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.colorPrimary));
        // The accent colour comes from the app theme as a colour string; Color.parseColor throws
        // IllegalArgumentException if the string is not a colour it can parse.
        int color = Color.parseColor(appComponent.getTheme().getAccentBlue());
        dontKnowLayout.setBackgroundColor(color);
    }

    /**
     * Ignores null, which reaches here when prefill finds no group, leaving the old selection in
     * place. Otherwise it clears every highlight, highlights the chosen item, and only then
     * records the choice.
     */
    private void setBloodGroup(BloodGroup bloodGroup) {
        if (bloodGroup == null) {
            return;
        }
        resetBloodGroupViews();
        switch (bloodGroup) {
            case A:
                imageBloodA.setImageResource(R.drawable.ic_blood_group_a_selected_72dp);
                break;
            case B:
                imageBloodB.setImageResource(R.drawable.ic_blood_group_b_selected_72dp);
                break;
            case O:
                imageBloodO.setImageResource(R.drawable.ic_blood_group_o_selected_72dp);
                break;
            case AB:
                imageBloodAB.setImageResource(R.drawable.ic_blood_group_ab_selected_72dp);
                break;
            case UNKNOWN:
                // For UNKNOWN the row's colours are inverted: the text takes the background colour
                // and the row takes the primary colour.
                int color = ThemeAttrUtils.getThemeAttrValue(getContext(), R.attr.backgroundPrimary);
                dontKnowText.setTextColor(color);
                dontKnowLayout.setBackgroundColor(ThemeAttrUtils.getThemeAttrValue(getActivity(), R.attr.colorPrimary));
                break;
        }
        this.bloodGroup = bloodGroup;
    }
}
