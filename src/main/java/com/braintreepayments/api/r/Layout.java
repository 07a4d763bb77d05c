/*
 * Holds fixed int identifiers for named layout entries as public static final fields, with no
 * methods. Five are blank finals set in the static initializer. The rest are compile-time
 * constants that are inlined into any class that reads them.
 */
package com.braintreepayments.api.r;

public final class Layout {
    public static final int bt_card_form_fields = 2131493065;
    public static final int bt_drop_in_ui;
    public static final int bt_expiration_date_item = 2131493067;
    public static final int bt_expiration_date_sheet = 2131493068;
    public static final int bt_form_submit_button = 2131493069;
    public static final int bt_list_submit_button = 2131493070;
    public static final int bt_loading_header;
    public static final int bt_loading_view = 2131493072;
    public static final int bt_payment_button;
    public static final int bt_payment_description = 2131493074;
    public static final int bt_payment_method;
    public static final int bt_payment_method_form = 2131493076;
    public static final int bt_payment_methods_list = 2131493077;
    public static final int bt_secure_loading_progress_bar;

    static {
        // Each value fills the gap left between its declared neighbours. For example, 2131493066
        // sits between 2131493065 and 2131493067, so the class covers 2131493065 through
        // 2131493078 without gaps.
        bt_drop_in_ui = 2131493066;
        bt_loading_header = 2131493071;
        bt_payment_button = 2131493073;
        bt_payment_method = 2131493075;
        bt_secure_loading_progress_bar = 2131493078;
    }
}
