/*
 * Checks how CouponItemMapper turns a Coupon into the detail screen's model: the discount text,
 * the expiry text and flag, and whether the shop button is disabled. Expected texts are built from
 * the Robolectric application's string resources, so they match whatever the mapper formats.
 */
package com.quaneto.h.coupon.detail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.quaneto.coupon.Coupon;
import com.quaneto.coupon.SellerChannel;
import com.sarcs.members.R;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.DateFormat;

/** Coupons: the detail screen's value, expiry and availability. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponItemMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each test, so each test gets its own mapper and
     * nothing carries over.
     */
    private final CouponItemMapper mapper = new CouponItemMapper(context);

    @Test
    public void percentWinsOverCashAndKeepsTwoDecimals() {
        Coupon coupon = new Coupon();
        coupon.setPercentDiscount(33.333);
        // A cash discount is also set, to show that the percent discount still wins; 33.333 is
        // shown rounded to two decimals as "33.33%".
        coupon.setCashDiscount(5.0);
        assertEquals("33.33%", mapper.toData(coupon).getDiscount());

        Coupon cash = new Coupon();
        cash.setCashDiscount(10.0);
        // A cash discount of 10.0 appears as "10", without decimals, inside the money pattern.
        assertEquals(context.getString(R.string.money_value_string, "10"), mapper.toData(cash).getDiscount());
    }

    @Test
    public void pastEndDateIsExpired() {
        // One day in the past, so the end date has already passed when the mapper checks it.
        DateTime end = DateTime.now().minusDays(1);
        Coupon coupon = new Coupon();
        coupon.setEndDate(end);
        CouponDetailsModel model = mapper.toData(coupon);

        assertTrue(model.isUnavailable());
        // The expected date uses the default locale's short date and time format inside the
        // expired pattern.
        String date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(end.toDate());
        assertEquals(context.getString(R.string.coupon_offer_expired_pattern, date), model.getEndingTime());

        Coupon running = new Coupon();
        running.setEndDate(DateTime.now().plusDays(1));
        assertFalse(mapper.toData(running).isUnavailable());
    }

    @Test
    public void onlyTheWebsiteChannelWithUrlKeepsTheShopEnabled() {
        Coupon coupon = new Coupon();
        coupon.setExternalUrl("https://shop.example/c");
        // An external URL with no conversion method set keeps the shop enabled.
        assertFalse(mapper.toData(coupon).isShopDisabled());

        // With the seller-store channel, the URL alone no longer enables the shop.
        coupon.setConversionMethod(SellerChannel.SELLER_STORE);
        assertTrue(mapper.toData(coupon).isShopDisabled());

        Coupon noUrl = new Coupon();
        assertTrue(mapper.toData(noUrl).isShopDisabled());
    }
}
