/*
 * Backs the screen that creates a new coupon or edits an existing one. setCouponId picks a saver
 * strategy (a blank id creates, any other id updates) and must run before attachView, which calls
 * the strategy's load to set the title and, when editing, fill in the fields. saveCoupon reads
 * every form field from the view, builds a Coupon, validates it while switching each field's error
 * display, and passes it to the saver only when it is valid. The picked end date and time and the
 * selected categories stay here between picker round trips; detachView drops the view and clears
 * the subscriptions.
 */
package com.quaneto.h.coupon.edit.presenter;

import android.util.Patterns;

import com.quaneto.common.app.coupon.edit.view.CouponEditView;
import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.CouponRepository;
import com.quaneto.coupon.SellerChannel;
import com.quaneto.i.d.product.DiscountType;
import com.quaneto.i.d.product.MarketCategory;
import com.quaneto.utils.TextBlankUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class CouponEditPresenter {
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final CouponRepository couponRepository;
    private CouponEditView view;
    /**
     * Null until setCouponId runs; attachView and saveCoupon both call into it.
     */
    private CouponSaver saveStrategy;
    /**
     * Hold the date and time the user picked for the coupon's end. saveCoupon produces an end date
     * only when both are set.
     */
    private LocalDate startDate;
    private LocalTime startTime;

    private ArrayList<MarketCategory> selectedCategories;

    public CouponEditPresenter(CouponRepository couponRepository) {
        selectedCategories = new ArrayList<>();

        this.couponRepository = couponRepository;
    }

    /**
     * Opens the time picker at the time already chosen, or at the current time when none has been
     * picked.
     */
    public void refreshStartTime() {
        LocalTime time = startTime == null ? DateTime.now().toLocalTime() : startTime;
        view.openTimePicker(time);
    }

    public void saveCoupon() {
        String title = view.getTitleText().trim();
        String description = view.getDescription().trim();
        String promoCode = view.getPromoCode().trim();
        DiscountType discountType = view.getDiscountType();
        String discountRaw = view.getDiscountValue().trim();

        // Empty or unparsable input becomes 0, which validation rejects for either discount type.
        // For example, "abc" gives 0 and shows the discount error.
        double discountValue;
        try {
            discountValue = Double.parseDouble(discountRaw);
        } catch (NumberFormatException ex) {
            discountValue = 0.0f;
        }

        String quantityRaw = view.getQuantity().trim();
        // Quantity uses the same fallback: "" or "3.5" parse to 0 and then fail the quantity
        // check.
        int quantity;
        try {
            quantity = Integer.parseInt(quantityRaw);
        } catch (NumberFormatException ex) {
            quantity = 0;
        }

        String url = view.getSellerWebsite().trim();

        Coupon coupon = new Coupon();
        coupon.setName(title);
        coupon.setDescription(description);
        // With either the date or the time missing, the end date stays null. Otherwise the picked
        // date and time replace the fields of the current moment, keeping the default zone of
        // DateTime.now().
        coupon.setEndDate(startDate != null && startTime != null ?
                        DateTime.now()
                                .withDate(startDate)
                                .withTime(startTime)
                : null);
        coupon.setPromoCode(promoCode);

        // Only the field for the chosen type is set; the other discount keeps whatever a new
        // Coupon starts with.
        if (discountType == DiscountType.PERCENT) {
            coupon.setPercentDiscount(discountValue);
        } else if (discountType == DiscountType.CASH) {
            coupon.setCashDiscount(discountValue);
        }

        coupon.setTotalQuantity(quantity);
        coupon.setCategories(selectedCategories);

        SellerChannel conversionMethod = view.getConversionMethod();
        coupon.setConversionMethod(conversionMethod);
        // Only the field that belongs to the selected channel is filled in.
        if (conversionMethod == SellerChannel.SELLER_WEBSITE) {
            // Default to http when no scheme was entered
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            coupon.setExternalUrl(url);
            view.setSellerWebsite(url);
        } else if (conversionMethod == SellerChannel.SELLER_STORE) {
            coupon.setSellerDescription(view.getSellerDetails().trim());
        }

        // Validation runs after the coupon is fully built because it reads back the fields just
        // set.
        boolean validInput = validateInput(coupon, discountType);
        if (validInput) {
            saveStrategy.save(coupon);
        }

    }

    public void detachView() {
        view = null;
        subscriptions.clear();
    }

    public void refreshStartDate() {
        // Opens the date picker at the date already chosen, or at today when none has been picked.
        LocalDate date = startDate == null ? DateTime.now().toLocalDate() : startDate;
        view.openDatePicker(date);
    }

    public void setCouponId(String couponId) {

        // A blank id selects creation; any other id selects updating that coupon.
        if (TextBlankUtils.isBlank(couponId)) {
            saveStrategy = new NewCouponSaver();
        } else {
            saveStrategy = new OnlineCouponSaver(couponId);
        }
    }

    public void attachView(CouponEditView view) {

        this.view = view;
        // setCouponId must have run first, otherwise saveStrategy is still null here.
        saveStrategy.load();
    }

    /**
     * Checks each field and switches its error display, collecting the result in valid so that
     * several errors can show at once. The website and seller-details checks instead return false
     * as soon as they fail.
     */
    private boolean validateInput(Coupon coupon, DiscountType discountType) {
        boolean valid = true;
        if (TextBlankUtils.isBlank(coupon.getName())) {
            view.showTitleError(true);
            valid = false;
        } else {
            view.showTitleError(false);
        }

        if (TextBlankUtils.isBlank(coupon.getDescription())) {
            view.showDescriptionError(true);
            valid = false;
        } else {
            view.showDescriptionError(false);
        }

        switch (discountType) {
            case PERCENT:
                Double discountPercent = coupon.getPercentDiscount();
                // The percent must lie above 0 and at most 100: 100 passes, while 0 and 100.5
                // fail.
                if (discountPercent <= 0 || discountPercent > 100) {
                    view.setDiscountValueErrorVisible(true);
                    valid = false;
                } else {
                    view.setDiscountValueErrorVisible(false);
                }
                break;
            case CASH:
                if (coupon.getCashDiscount() <= 0) {
                    view.setDiscountValueErrorVisible(true);
                    valid = false;
                } else {
                    view.setDiscountValueErrorVisible(false);
                }
                break;
        }

        if (TextBlankUtils.isBlank(coupon.getPromoCode())) {
            view.showPromoCodeError(true);
            valid = false;
        } else {
            view.showPromoCodeError(false);
        }

        if (coupon.getTotalQuantity() <= 0) {
            view.showQuantityError(true);
            valid = false;
        } else {
            view.showQuantityError(false);
        }

        // A missing date or time fails. Otherwise the combined end date must not lie in the past;
        // for example, today at a time that has already gone fails.
        if (startDate == null || startTime == null || coupon.getEndDate().isBeforeNow()) {
            view.setExpirationDateErrorVisible(true);
            valid = false;
        } else {
            view.setExpirationDateErrorVisible(false);
        }

        if (coupon.getConversionMethod() == SellerChannel.SELLER_WEBSITE) {
            String externalUrl = coupon.getExternalUrl();
            if (TextBlankUtils.isBlank(externalUrl) || !isValidUrl(externalUrl)) {
                view.showWebsiteError(true);
                return false;
            } else {
                view.showWebsiteError(false);
            }
        } else if (coupon.getConversionMethod() == SellerChannel.SELLER_STORE) {
            if (TextBlankUtils.isBlank(coupon.getSellerDescription())) {
                view.showSellerDetailsError(true);
                return false;
            } else {
                view.showSellerDetailsError(false);
            }
        }

        return valid;
    }

    /**
     * Requires an explicit http or https scheme and a match of Android's WEB_URL pattern over the
     * whole string.
     */
    private static boolean isValidUrl(String url) {

        return (url.startsWith("http://") || url.startsWith("https://")) && Patterns.WEB_URL
                .matcher(url)
                .matches();
    }

    /**
     * Stores and shows the picked date; the end date itself is only built later, in saveCoupon.
     */
    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
        view.showExpireDate(startDate);
    }

    public void setStartTime(LocalTime startTime) {
        this.startTime = startTime;
        view.showExpireTime(startTime);
    }

    public void loadCategories() {
        view.openCategoryPicker(selectedCategories);
    }

    /**
     * Replaces the list reference, so the list passed in is the one sent with the coupon.
     */
    public void setSelectedCategories(ArrayList<MarketCategory> categories) {
        selectedCategories = categories;
        view.showCategories(categories);
    }

    /**
     * Strategy for the two modes: load prepares the screen on attach, and save sends the validated
     * coupon.
     */
    interface CouponSaver {

        void load();
        void save(Coupon coupon);
    }

    private class NewCouponSaver implements CouponSaver {

        @Override
        public void load() {
            view.showNewCouponTitle();
        }

        @Override
        public void save(Coupon coupon) {

            // On completion the view finishes; on error the view shows the throwable.
            Disposable disposable = couponRepository.createCoupon(coupon)
                    .subscribe(view::finish, view::showError);
            subscriptions.add(disposable);
        }
    }

    private class OnlineCouponSaver implements CouponSaver {

        private final String couponId;

        OnlineCouponSaver(String couponId) {
            this.couponId = couponId;
        }

        @Override
        public void load() {
            view.showEditTitle();
            Disposable disposable = couponRepository.getCoupon(couponId)
                    .subscribe((Coupon coupon) -> {
                        // Fills the presenter state from the stored coupon, so a save without
                        // changes keeps its categories and end date.
                        selectedCategories = coupon.getCategories();
                        DateTime endDate = coupon.getEndDate();
                        // The stored end date is split back into the date and time that saveCoupon
                        // later combines again.
                        startDate = endDate.toLocalDate();
                        startTime = endDate.toLocalTime();
                        view.showCoupon(coupon);

                    }, (Throwable throwable) -> {
                        view.showError(throwable);
                    });
            subscriptions.add(disposable);
        }

        @Override
        public void save(Coupon coupon) {
            // The id is set on the coupon as well as passed to the call, so the coupon sent
            // carries the same id as the update.
            coupon.setId(couponId);
            Disposable disposable = couponRepository.updateCoupon(couponId, coupon)
                    .subscribe(view::finish, view::showError);
            subscriptions.add(disposable);
        }
    }
}
