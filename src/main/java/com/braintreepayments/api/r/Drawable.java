/*
 * Holds fixed int identifiers for named drawable entries, one public static final field each, with
 * no methods. Fields with initializers are compile-time constants inlined into readers. Fifteen
 * are blank finals assigned in the static initializer, which runs once when the class is
 * initialized. After that every value stays fixed.
 */
package com.braintreepayments.api.r;

public final class Drawable {
    /**
     * Blank final, like the fourteen other fields left without an initializer. It cannot be a
     * switch case label, and callers read its value at run time.
     */
    public static final int bt_amex;
    public static final int bt_android_pay;
    public static final int bt_card_highlighted = 2131230927;
    public static final int bt_cid_highlighted = 2131230928;
    public static final int bt_cvv_highlighted = 2131230929;
    public static final int bt_diners;
    public static final int bt_discover;
    public static final int bt_error;
    public static final int bt_jcb;
    public static final int bt_loading = 2131230934;
    public static final int bt_loading_animation;
    public static final int bt_logo_android_pay = 2131230936;
    public static final int bt_logo_paypal = 2131230937;
    public static final int bt_logo_venmo = 2131230938;
    public static final int bt_maestro;
    public static final int bt_mastercard;
    public static final int bt_payment_button_background = 2131230941;
    public static final int bt_paypal;
    public static final int bt_paypal_monogram = 2131230943;
    public static final int bt_paypal_monogram_payment_button_background = 2131230944;
    public static final int bt_secure;
    public static final int bt_submit_button_background;
    public static final int bt_success;
    public static final int bt_venmo;
    public static final int bt_visa;
    public static final int bt_white_with_border_background = 2131230950;
    /**
     * The values jump from 2131230950 to 2131231031 here, so the two named groups do not form one
     * continuous range.
     */
    public static final int common_full_open_on_phone = 2131231031;
    public static final int common_google_signin_btn_icon_dark = 2131231032;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231033;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231034;
    /**
     * The values skip 2131231035 and 2131231036, and later 2131231040, 2131231044 and 2131231045.
     * No field here holds these numbers, so code must not assume neighbouring fields differ by
     * one.
     */
    public static final int common_google_signin_btn_icon_light = 2131231037;
    public static final int common_google_signin_btn_icon_light_focused = 2131231038;
    public static final int common_google_signin_btn_icon_light_normal = 2131231039;
    public static final int common_google_signin_btn_text_dark = 2131231041;
    public static final int common_google_signin_btn_text_dark_focused = 2131231042;
    public static final int common_google_signin_btn_text_dark_normal = 2131231043;
    public static final int common_google_signin_btn_text_light = 2131231046;
    public static final int common_google_signin_btn_text_light_focused = 2131231047;
    public static final int common_google_signin_btn_text_light_normal = 2131231048;

    static {
        // The assignments follow the declaration order. From bt_amex (2131230925) to
        // bt_white_with_border_background (2131230950), adding these values to the declared ones
        // gives all 26 consecutive numbers with no repeats.
        bt_amex = 2131230925;
        bt_android_pay = 2131230926;
        bt_diners = 2131230930;
        bt_discover = 2131230931;
        bt_error = 2131230932;
        bt_jcb = 2131230933;
        bt_loading_animation = 2131230935;
        bt_maestro = 2131230939;
        bt_mastercard = 2131230940;
        bt_paypal = 2131230942;
        bt_secure = 2131230945;
        bt_submit_button_background = 2131230946;
        bt_success = 2131230947;
        bt_venmo = 2131230948;
        bt_visa = 2131230949;
    }
}
