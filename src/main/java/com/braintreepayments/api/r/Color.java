/*
 * Holds fixed int identifiers, one per named color entry, as public static final fields with no
 * methods or instance state. Most fields get their value in the declaration, so they are
 * compile-time constants that the compiler copies into any class reading them. Four are blank
 * finals assigned in the static initializer, so reads of those go through the field at run time.
 */
package com.braintreepayments.api.r;

/**
 * Final with only static members, so it cannot be subclassed and is used only through its fields.
 */
public final class Color {
    public static final int bt_base_background = 2131099706;
    public static final int bt_black = 2131099707;
    public static final int bt_black_12 = 2131099708;
    public static final int bt_black_38 = 2131099709;
    public static final int bt_black_54 = 2131099710;
    public static final int bt_black_87 = 2131099711;
    /**
     * A blank final is not a constant expression, so it cannot be a switch case label, and callers
     * read it at run time instead of inlining it.
     */
    public static final int bt_blue;
    public static final int bt_blue_pressed = 2131099713;
    public static final int bt_border_color = 2131099714;
    public static final int bt_button_disabled_color;
    public static final int bt_expiration_date_sheet_background_dark = 2131099716;
    public static final int bt_expiration_date_sheet_background_light = 2131099717;
    public static final int bt_light_gray = 2131099718;
    public static final int bt_paypal_monogram_button_background = 2131099719;
    public static final int bt_paypal_monogram_button_background_pressed = 2131099720;
    public static final int bt_red;
    public static final int bt_very_light_gray = 2131099722;
    public static final int bt_white;
    public static final int bt_white_12 = 2131099724;
    public static final int bt_white_38 = 2131099725;
    public static final int bt_white_54 = 2131099726;
    public static final int bt_white_87 = 2131099727;
    public static final int bt_white_pressed = 2131099728;
    /**
     * The values resume at 2131099759 instead of following 2131099728, so they are unique across
     * the class but not contiguous.
     */
    public static final int common_google_signin_btn_text_dark = 2131099759;
    public static final int common_google_signin_btn_text_dark_default = 2131099760;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099761;
    public static final int common_google_signin_btn_text_dark_focused = 2131099762;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099763;
    public static final int common_google_signin_btn_text_light = 2131099764;
    public static final int common_google_signin_btn_text_light_default = 2131099765;
    public static final int common_google_signin_btn_text_light_disabled = 2131099766;
    public static final int common_google_signin_btn_text_light_focused = 2131099767;
    public static final int common_google_signin_btn_text_light_pressed = 2131099768;

    static {
        // Each blank final must be assigned exactly once here or compilation fails. The value
        // 2131099712 fills the gap between bt_black_87 (2131099711) and bt_blue_pressed
        // (2131099713).
        bt_blue = 2131099712;
        bt_button_disabled_color = 2131099715;
        bt_red = 2131099721;
        bt_white = 2131099723;
    }
}
