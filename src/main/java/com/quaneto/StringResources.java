/*
 * Maps names to fixed int numbers, so other code can name a string resource with a compile-time
 * constant instead of a bare number. Each member is a public static final int set from a literal,
 * and the class declares no methods and keeps no instance state, so there is no call order to
 * respect. The values climb from BASE_URL upward as the names climb in character-code order:
 * uppercase names first, then the name that starts with an underscore, then lowercase names, with
 * a few numbers skipped. Because every initializer is a constant expression, Java copies the
 * number into each class that reads a field when that class is compiled.
 */
package com.quaneto;

/**
 * Lists all string resources.
 */
public final class StringResources {

  /**
   * BASE_URL holds the lowest value in the class, 2131820544, and is a handy origin for reading
   * the rest. Subtract it from any later field to get that field's position in the list plus the
   * number of values skipped before it. For example, CANCEL is 2131820545, offset 1, the second
   * field. The name reads like a setting, but the field carries only this int; the text it stands
   * for is not held anywhere in this class.
   */
  public static final int BASE_URL = 2131820544;

  /**
   * CANCEL and the lowercase cancel further down are separate fields, because Java names are
   * case-sensitive, and they hold different numbers: 2131820545 here and 2131820841 there. Code
   * that compares an id with one of them will not match the other, so a caller must use the exact
   * spelling it means.
   */
  public static final int CANCEL = 2131820545;

  /**
   * This field and the token field after it are plain ints like every other member here. Reading
   * one yields only an identifier number, never the account text, which this class does not
   * contain.
   */
  public static final int CLEVERTAP_ACCOUNT_ID = 2131820546;

  public static final int CLEVERTAP_ACCOUNT_TOKEN = 2131820547;

  public static final int COUNTRY_STRING = 2131820548;

  /**
   * The three PART fields and PART_TITLE occupy 2131820549 to 2131820552. PART_1, PART_2 and
   * PART_3 sort before PART_TITLE because the digits '1' to '3' (49 to 51) come before 'T' (84).
   * Adjacent numbers say nothing about how the parts are joined into a message; any joining
   * happens in code that reads these ids.
   */
  public static final int CURRENCY_NOT_SUPPORTED_PART_1 = 2131820549;

  public static final int CURRENCY_NOT_SUPPORTED_PART_2 = 2131820550;

  public static final int CURRENCY_NOT_SUPPORTED_PART_3 = 2131820551;

  public static final int CURRENCY_NOT_SUPPORTED_PART_TITLE = 2131820552;

  /**
   * CURRENCY_STRING follows the CURRENCY_NOT_ fields because the names part at the ninth
   * character, where 'N' (78) comes before 'S' (83). The sort looks only at characters, not at
   * meaning.
   */
  public static final int CURRENCY_STRING = 2131820553;

  /**
   * DEFAULT_CURRENCY is a prefix of DEFAULT_CURRENCY_FULL, so the shorter name comes first and
   * gets the lower value: 2131820554 before 2131820555. The DEFAULT_LANGUAGE pair and the LOCALE_
   * pairs below follow the same prefix rule.
   */
  public static final int DEFAULT_CURRENCY = 2131820554;

  public static final int DEFAULT_CURRENCY_FULL = 2131820555;

  public static final int DEFAULT_LANGUAGE = 2131820556;

  public static final int DEFAULT_LANGUAGE_FULL = 2131820557;

  public static final int ERROR = 2131820558;

  /**
   * LOCALE_ sorts after ERROR and DEFAULT_ on its first letter alone ('L' is 76, after 'D' 68 and
   * 'E' 69). So the four LOCALE_ fields form one unbroken run, 2131820559 to 2131820562.
   */
  public static final int LOCALE_CURRENCY = 2131820559;

  public static final int LOCALE_CURRENCY_FULL = 2131820560;

  public static final int LOCALE_LANGUAGE = 2131820561;

  public static final int LOCALE_LANGUAGE_FULL = 2131820562;

  /**
   * OK (2131820563) and the lowercase ok (2131821674) are both compile-time constants with
   * different values, so a switch on an id can list both as case labels without a duplicate-label
   * error. If the two ever held the same number, such a switch would no longer compile, and any
   * equality test would stop telling them apart.
   */
  public static final int OK = 2131820563;

  /**
   * This field and the secret and project id fields after it hold only identifier numbers. The key
   * material itself is not in this class, and nothing here reads or checks it.
   */
  public static final int ONESKY_API_KEY = 2131820564;

  public static final int ONESKY_API_SECRET = 2131820565;

  public static final int ONESKY_PROJECT_ID = 2131820566;

  /**
   * The name is shaped like an action, but the member is just an int like its neighbours. Reading
   * it changes no setting.
   */
  public static final int SET_JAVA_SCRIPT_ENABLED = 2131820567;

  public static final int SUPPORT = 2131820568;

  public static final int SUPPORT_OR = 2131820569;

  public static final int SUPPORT_PLEASE = 2131820570;

  public static final int TRANSACTION_FAILED = 2131820571;

  public static final int WEBVIEW_STRING = 2131820572;

  /**
   * WEBVIEW_URL, at 2131820573, is the last of the 30 uppercase names, which fill offsets 0 to 29
   * from BASE_URL. Uppercase letters (65 to 90) sort before the underscore (95) and before
   * lowercase letters (97 to 122), which is why this block comes before everything else.
   */
  public static final int WEBVIEW_URL = 2131820573;

  /**
   * _0 starts with an underscore, a legal first character for a Java identifier, whereas a name
   * made only of the digit 0 would not compile. It lands at offset 30, right after the uppercase
   * block, because '_' (95) falls between 'Z' (90) and 'a' (97).
   */
  public static final int _0 = 2131820574;

  /**
   * a_member_of_your comes before every abc_ name because the two part at the second character,
   * where '_' (95) is lower than 'b' (98). A shorter-looking word is not automatically earlier;
   * only the first differing character decides.
   */
  public static final int a_member_of_your = 2131820575;

  /**
   * The abc_ names form one unbroken run from 2131820576 to 2131820614. Nothing in the class marks
   * them as a group, so a range test between the first and last abc_ values matches exactly these
   * names only because no other name sorts between them.
   */
  public static final int abc_action_bar_home_description = 2131820576;

  public static final int abc_action_bar_up_description = 2131820577;

  public static final int abc_action_menu_overflow_description = 2131820578;

  public static final int abc_action_mode_done = 2131820579;

  public static final int abc_activity_chooser_view_see_all = 2131820580;

  public static final int abc_activitychooserview_choose_application = 2131820581;

  public static final int abc_capital_off = 2131820582;

  public static final int abc_capital_on = 2131820583;

  /**
   * The font family names run body_1, body_2, button, caption, display_1 to display_4, headline,
   * menu, subhead, title. Single-digit suffixes sort the same as numbers, so display_1 to
   * display_4 take four consecutive values, 2131820588 to 2131820591.
   */
  public static final int abc_font_family_body_1_material = 2131820584;

  public static final int abc_font_family_body_2_material = 2131820585;

  public static final int abc_font_family_button_material = 2131820586;

  public static final int abc_font_family_caption_material = 2131820587;

  public static final int abc_font_family_display_1_material = 2131820588;

  public static final int abc_font_family_display_2_material = 2131820589;

  public static final int abc_font_family_display_3_material = 2131820590;

  public static final int abc_font_family_display_4_material = 2131820591;

  public static final int abc_font_family_headline_material = 2131820592;

  public static final int abc_font_family_menu_material = 2131820593;

  public static final int abc_font_family_subhead_material = 2131820594;

  public static final int abc_font_family_title_material = 2131820595;

  /**
   * The shortcut label names sit in letter order of their middle word: alt, ctrl, delete, enter,
   * function, meta, shift, space, sym. That is the only reason they hold consecutive values from
   * 2131820596 to 2131820604.
   */
  public static final int abc_menu_alt_shortcut_label = 2131820596;

  public static final int abc_menu_ctrl_shortcut_label = 2131820597;

  public static final int abc_menu_delete_shortcut_label = 2131820598;

  public static final int abc_menu_enter_shortcut_label = 2131820599;

  public static final int abc_menu_function_shortcut_label = 2131820600;

  public static final int abc_menu_meta_shortcut_label = 2131820601;

  public static final int abc_menu_shift_shortcut_label = 2131820602;

  public static final int abc_menu_space_shortcut_label = 2131820603;

  public static final int abc_menu_sym_shortcut_label = 2131820604;

  /**
   * abc_prepend_shortcut_label follows the abc_menu_ run because 'p' (112) comes after 'm' (109).
   * It is not grouped with the other shortcut labels even though its suffix matches theirs.
   */
  public static final int abc_prepend_shortcut_label = 2131820605;

  public static final int abc_search_hint = 2131820606;

  public static final int abc_searchview_description_clear = 2131820607;

  public static final int abc_searchview_description_query = 2131820608;

  public static final int abc_searchview_description_search = 2131820609;

  public static final int abc_searchview_description_submit = 2131820610;

  public static final int abc_searchview_description_voice = 2131820611;

  public static final int abc_shareactionprovider_share_with = 2131820612;

  public static final int abc_shareactionprovider_share_with_application = 2131820613;

  public static final int abc_toolbar_collapse_description = 2131820614;

  /**
   * about follows the whole abc_ run because "abc" and "abo" part at the third character, where
   * 'c' (99) is before 'o' (111).
   */
  public static final int about = 2131820615;

  public static final int about_email = 2131820616;

  public static final int about_phone_fax = 2131820617;

  public static final int about_phone_number = 2131820618;

  public static final int account_details = 2131820619;

  public static final int accuratek = 2131820620;

  public static final int active = 2131820621;

  public static final int activity = 2131820622;

  public static final int add = 2131820623;

  public static final int add_a_cover_photo_or_video_optional = 2131820624;

  public static final int add_a_dependant = 2131820625;

  public static final int add_attachments = 2131820626;

  public static final int add_links = 2131820627;

  public static final int add_new = 2131820628;

  public static final int add_new_event = 2131820629;

  public static final int add_photo = 2131820630;

  public static final int add_your_email_address = 2131820631;

  /**
   * add_your_s is a prefix of add_your_signature, so it sorts first and takes 2131820632, one
   * below the longer name's 2131820633.
   */
  public static final int add_your_s = 2131820632;

  public static final int add_your_signature = 2131820633;

  /**
   * adding_your_s_will_help_you comes after every add_ name, because at the fourth character '_'
   * (95) sorts before 'i' (105). The "add" family is therefore split from its "adding" relative by
   * nothing here, but a new add_ name would still sort ahead of this one.
   */
  public static final int adding_your_s_will_help_you = 2131820634;

  public static final int address = 2131820635;

  public static final int address_line_1 = 2131820636;

  public static final int address_line_2 = 2131820637;

  public static final int advanced_training = 2131820638;

  public static final int aec_services = 2131820639;

  /**
   * Country names are not gathered in a block of their own. afghanistan at 2131820640 sits among
   * other words, followed directly by the desc_ series, so no value range selects countries only.
   */
  public static final int afghanistan = 2131820640;

  /**
   * This desc_ series shows that suffixes sort as text, not as numbers: _1 is 2131820641, _10 is
   * 2131820642, _11 is 2131820643 and _2 is 2131820644. Code that builds a field from a loop
   * counter cannot step through these values in numeric order.
   */
  public static final int airtel_desc_1 = 2131820641;

  public static final int airtel_desc_10 = 2131820642;

  public static final int airtel_desc_11 = 2131820643;

  public static final int airtel_desc_2 = 2131820644;

  public static final int airtel_desc_3 = 2131820645;

  public static final int airtel_desc_4 = 2131820646;

  public static final int airtel_desc_5 = 2131820647;

  public static final int airtel_desc_6 = 2131820648;

  public static final int airtel_desc_7 = 2131820649;

  public static final int airtel_desc_8 = 2131820650;

  public static final int airtel_desc_9 = 2131820651;

  /**
   * The payment field closes its series after desc_9 because "desc" sorts before "paym".
   * aland_islands then follows because "ai" is before "al".
   */
  public static final int airtel_payment = 2131820652;

  public static final int aland_islands = 2131820653;

  public static final int albania = 2131820654;

  public static final int alert_reported_in = 2131820655;

  public static final int algeria = 2131820656;

  /**
   * all comes first as the shared prefix, then all_branches, all_day, all_groups, all_members and
   * all_news in letter order of what follows "all_". allergies and allow_acces_location come after
   * because '_' (95) is before 'e' (101) and 'o' (111).
   */
  public static final int all = 2131820657;

  public static final int all_branches = 2131820658;

  public static final int all_day = 2131820659;

  public static final int all_groups = 2131820660;

  public static final int all_members = 2131820661;

  public static final int all_news = 2131820662;

  public static final int allergies = 2131820663;

  public static final int allow_acces_location = 2131820664;

  public static final int allow_donation = 2131820665;

  /**
   * already_a_member is a prefix of the _email, _phone and _website names that follow. Its value,
   * 2131820666, is one below theirs, which run 2131820667 to 2131820669.
   */
  public static final int already_a_member = 2131820666;

  public static final int already_a_member_email = 2131820667;

  public static final int already_a_member_phone = 2131820668;

  public static final int already_a_member_website = 2131820669;

  public static final int already_applied_to_community = 2131820670;

  public static final int already_applied_to_volunteering = 2131820671;

  public static final int already_have_an_account = 2131820672;

  /**
   * The ambulance family runs from 2131820673 to 2131820690 with the bare name first. Inside it,
   * ambulance_membership_range_from is a prefix of ambulance_membership_range_from_to, so the two
   * hold 2131820680 and 2131820681 in that order.
   */
  public static final int ambulance = 2131820673;

  public static final int ambulance_arrived = 2131820674;

  public static final int ambulance_canceled = 2131820675;

  public static final int ambulance_canceled_by_staff = 2131820676;

  public static final int ambulance_info_contact_website = 2131820677;

  public static final int ambulance_info_email = 2131820678;

  public static final int ambulance_info_support_email = 2131820679;

  public static final int ambulance_membership_range_from = 2131820680;

  public static final int ambulance_membership_range_from_to = 2131820681;

  public static final int ambulance_membership_type = 2131820682;

  public static final int ambulance_membership_valid_date = 2131820683;

  public static final int ambulance_number = 2131820684;

  public static final int ambulance_payment_corporate_message = 2131820685;

  public static final int ambulance_payment_family_message = 2131820686;

  public static final int ambulance_requested = 2131820687;

  public static final int ambulance_sent = 2131820688;

  public static final int ambulance_terms_of_service = 2131820689;

  public static final int ambulance_terms_url = 2131820690;

  /**
   * american_samoa follows the ambulance run because "amb" is before "ame". and then sits between
   * it and andorra: "ame" is before "and", and "and" is a prefix of "andorra".
   */
  public static final int american_samoa = 2131820691;

  public static final int and = 2131820692;

  public static final int andorra = 2131820693;

  public static final int angola = 2131820694;

  public static final int anguilla = 2131820695;

  public static final int announcement = 2131820696;

  public static final int annually = 2131820697;

  public static final int annually_per_staff = 2131820698;

  public static final int antarctica = 2131820699;

  public static final int antigua_and_barbuda = 2131820700;

  public static final int anyone_who_follows_your_profile = 2131820701;

  public static final int anytime = 2131820702;

  /**
   * The app_ names come before appbar_scrolling_view_behavior because '_' (95) is lower than 'b'
   * (98). applied_job and apply come next ("appl"), then apps, which is a prefix of the dev_key
   * name that follows it.
   */
  public static final int app_full_name = 2131820703;

  public static final int app_insigth = 2131820704;

  public static final int app_name = 2131820705;

  public static final int app_short_name = 2131820706;

  public static final int appbar_scrolling_view_behavior = 2131820707;

  public static final int applied_job = 2131820708;

  public static final int apply = 2131820709;

  public static final int apps = 2131820710;

  /**
   * The dev_key field is an int like its neighbours, 2131820711. Having it gives no key text.
   */
  public static final int appsflyer_dev_key = 2131820711;

  public static final int are_you_donor = 2131820712;

  public static final int argentina = 2131820713;

  public static final int armenia = 2131820714;

  public static final int arrived = 2131820715;

  public static final int aruba = 2131820716;

  public static final int as_a_voluntary = 2131820717;

  public static final int as_organization_description = 2131820718;

  public static final int as_organization_title = 2131820719;

  public static final int as_organization_update_title = 2131820720;

  public static final int assistants = 2131820721;

  public static final int athletics = 2131820722;

  public static final int attach_photo = 2131820723;

  public static final int attach_video = 2131820724;

  public static final int attached_to = 2131820725;

  public static final int attachment = 2131820726;

  /**
   * Both _too_big fields come before attachments, because after the shared "attachment" the next
   * characters are '_' (95) and 's' (115). All three hold adjacent values, 2131820727 to
   * 2131820729.
   */
  public static final int attachment_too_big = 2131820727;

  public static final int attachment_video_too_big = 2131820728;

  public static final int attachments = 2131820729;

  /**
   * attend is a prefix of attended_members, and "attended" sorts before "attending" because 'e'
   * (101) is before 'i' (105). That gives the order attend, attended_members, attending,
   * attending_members.
   */
  public static final int attend = 2131820730;

  public static final int attended_members = 2131820731;

  public static final int attending = 2131820732;

  public static final int attending_members = 2131820733;

  public static final int australia = 2131820734;

  public static final int austria = 2131820735;

  public static final int awards = 2131820736;

  public static final int azerbaijan = 2131820737;

  /**
   * back and its two back_to_ names come before bahamas because "back" and "baha" part at the
   * third character, 'c' (99) before 'h' (104).
   */
  public static final int back = 2131820738;

  public static final int back_to_login = 2131820739;

  public static final int back_to_payment = 2131820740;

  public static final int bahamas = 2131820741;

  public static final int bahrain = 2131820742;

  public static final int bangladesh = 2131820743;

  public static final int barbados = 2131820744;

  public static final int basic = 2131820745;

  public static final int basic_training = 2131820746;

  public static final int basketball = 2131820747;

  /**
   * The become_a_ names run member, rc_member, recruiter, volunteer. "rc" is before "re" because
   * 'c' (99) is before 'e' (101), which places rc_member between member and recruiter.
   */
  public static final int become_a_member = 2131820748;

  public static final int become_a_rc_member = 2131820749;

  public static final int become_a_recruiter = 2131820750;

  public static final int become_a_volunteer = 2131820751;

  public static final int belarus = 2131820752;

  public static final int belgium = 2131820753;

  public static final int belize = 2131820754;

  public static final int benefits = 2131820755;

  public static final int benin = 2131820756;

  public static final int bermuda = 2131820757;

  public static final int best_regards = 2131820758;

  public static final int bhutan = 2131820759;

  public static final int birth_date = 2131820760;

  public static final int bleeding_from = 2131820761;

  public static final int block_comments = 2131820762;

  public static final int block_description = 2131820763;

  /**
   * The blood_ names run from blood_always_needed through blood_type. The numbered group fields _1
   * to _4 take 2131820766 to 2131820769, ahead of dont_know and select_message, because digits (48
   * to 57) sort before letters.
   */
  public static final int blood_always_needed = 2131820764;

  public static final int blood_group = 2131820765;

  public static final int blood_group_1 = 2131820766;

  public static final int blood_group_2 = 2131820767;

  public static final int blood_group_3 = 2131820768;

  public static final int blood_group_4 = 2131820769;

  public static final int blood_group_dont_know = 2131820770;

  public static final int blood_group_select_message = 2131820771;

  public static final int blood_type = 2131820772;

  public static final int bolivia_plurinational_state_of = 2131820773;

  public static final int bonaire_sint_eustatius_and_saba = 2131820774;

  public static final int booking = 2131820775;

  public static final int bosnia_and_herzegovina = 2131820776;

  public static final int botswana = 2131820777;

  public static final int bottom_sheet_behavior = 2131820778;

  public static final int bouvet_island = 2131820779;

  public static final int boxing = 2131820780;

  public static final int branches = 2131820781;

  public static final int brazil = 2131820782;

  public static final int british_indian_ocean_territory = 2131820783;

  public static final int browse_for_more_content = 2131820784;

  public static final int brunei_darussalam = 2131820785;

  /**
   * The bt_ names form an unbroken run from 2131820786 to 2131820818. They follow
   * brunei_darussalam because "br" is before "bt".
   */
  public static final int bt_accept = 2131820786;

  public static final int bt_add_new_payment_method = 2131820787;

  public static final int bt_add_payment_method = 2131820788;

  public static final int bt_card_descriptor = 2131820789;

  public static final int bt_change_android_pay_card = 2131820790;

  public static final int bt_change_payment_method = 2131820791;

  public static final int bt_choose_payment_method = 2131820792;

  public static final int bt_decline = 2131820793;

  public static final int bt_default_action_bar_text = 2131820794;

  public static final int bt_default_action_label = 2131820795;

  public static final int bt_default_submit_button_text = 2131820796;

  /**
   * The descriptor names inside the bt_ run are ordered by their last word. pay_with_venmo falls
   * between mastercard and paypal because "pay_" sorts before "payp" ('_' 95 before 'p' 112).
   */
  public static final int bt_descriptor_amex = 2131820797;

  public static final int bt_descriptor_android_pay = 2131820798;

  public static final int bt_descriptor_diners = 2131820799;

  public static final int bt_descriptor_discover = 2131820800;

  public static final int bt_descriptor_jcb = 2131820801;

  public static final int bt_descriptor_maestro = 2131820802;

  public static final int bt_descriptor_mastercard = 2131820803;

  public static final int bt_descriptor_pay_with_venmo = 2131820804;

  public static final int bt_descriptor_paypal = 2131820805;

  public static final int bt_descriptor_unknown = 2131820806;

  public static final int bt_descriptor_visa = 2131820807;

  public static final int bt_form_hint_card_number = 2131820808;

  public static final int bt_form_hint_cvv = 2131820809;

  public static final int bt_form_hint_expiration = 2131820810;

  public static final int bt_form_hint_postal_code = 2131820811;

  public static final int bt_form_pay_with_card_header = 2131820812;

  public static final int bt_invalid_card = 2131820813;

  public static final int bt_month = 2131820814;

  public static final int bt_pay_with_android_pay = 2131820815;

  public static final int bt_pay_with_paypal = 2131820816;

  public static final int bt_pay_with_venmo = 2131820817;

  /**
   * bt_year closes the bt_ run at 2131820818. bulgaria follows because "bt" is before "bu".
   */
  public static final int bt_year = 2131820818;

  public static final int bulgaria = 2131820819;

  public static final int burkina_faso = 2131820820;

  public static final int burundi = 2131820821;

  public static final int buy_product = 2131820822;

  public static final int buy_ticket = 2131820823;

  public static final int buynowbutton = 2131820824;

  /**
   * Java puts no practical limit on identifier length, so this long name is handled like any
   * other. It sorts by its first differing character: "by_c" before "by_p". by_proceeding then
   * comes before by_purchasing ("pro" before "pur"), and by_x comes last.
   */
  public static final int by_confirming_the_preorder_you_accept_that_your_contact_details_would_be_sent_to_the_vendor = 2131820825;

  public static final int by_proceeding_you_agree_to_our = 2131820826;

  public static final int by_purchasing = 2131820827;

  public static final int by_x = 2131820828;

  public static final int calendar = 2131820829;

  public static final int calendar_contact_support = 2131820830;

  public static final int calendar_subscribe_header = 2131820831;

  public static final int call = 2131820832;

  public static final int call_ambulance_dialog = 2131820833;

  public static final int call_an_ambulance = 2131820834;

  public static final int call_me = 2131820835;

  public static final int call_support = 2131820836;

  public static final int calling = 2131820837;

  public static final int cambodia = 2131820838;

  public static final int cameroon = 2131820839;

  public static final int canada = 2131820840;

  /**
   * cancel, at 2131820841, is the lowercase partner of CANCEL near the top. The two are different
   * fields with different numbers, so swapping one for the other in a comparison changes the
   * result.
   */
  public static final int cancel = 2131820841;

  public static final int cancel_offer = 2131820842;

  public static final int cancel_offer_dialog_text = 2131820843;

  public static final int cancel_request = 2131820844;

  public static final int cancel_this_offer_question = 2131820845;

  /**
   * The cannot_ names run in letter order of their remaining words, from call_from_this_device to
   * proceed_to_payment, with consecutive values 2131820846 to 2131820853.
   */
  public static final int cannot_call_from_this_device = 2131820846;

  public static final int cannot_open_chat = 2131820847;

  public static final int cannot_open_feed_item = 2131820848;

  public static final int cannot_open_group_chat = 2131820849;

  public static final int cannot_open_license_plan = 2131820850;

  public static final int cannot_open_membership_plan = 2131820851;

  public static final int cannot_open_navigation = 2131820852;

  public static final int cannot_proceed_to_payment = 2131820853;

  public static final int cape_verde = 2131820854;

  public static final int card = 2131820855;

  public static final int card_id_number = 2131820856;

  public static final int career_assistant = 2131820857;

  public static final int categories = 2131820858;

  public static final int category = 2131820859;

  public static final int cayman_islands = 2131820860;

  /**
   * cc_hint follows cayman_islands because "ca" is before "cc", and it comes before
   * central_african_republic because "cc" is before "ce".
   */
  public static final int cc_hint = 2131820861;

  public static final int central_african_republic = 2131820862;

  public static final int chad = 2131820863;

  public static final int chamber_of_commerce = 2131820864;

  public static final int character_counter_content_description = 2131820865;

  public static final int character_counter_pattern = 2131820866;

  public static final int checkout = 2131820867;

  public static final int chile = 2131820868;

  public static final int china = 2131820869;

  public static final int choose_a_country = 2131820870;

  public static final int christmas_island = 2131820871;

  public static final int city = 2131820872;

  public static final int class_training = 2131820873;

  public static final int clear = 2131820874;

  public static final int clear_all = 2131820875;

  public static final int clear_pad = 2131820876;

  public static final int click_add_experience = 2131820877;

  public static final int click_add_languages = 2131820878;

  public static final int click_add_skills = 2131820879;

  public static final int click_add_volunteering = 2131820880;

  public static final int click_the_pencil = 2131820881;

  public static final int close = 2131820882;

  /**
   * closed is a prefix of closed_group_of and closed_on_pattern, so it comes first.
   * closing_time_pattern follows because "closed" and "closin" part at the fifth character, 'e'
   * (101) before 'i' (105).
   */
  public static final int closed = 2131820883;

  public static final int closed_group_of = 2131820884;

  public static final int closed_on_pattern = 2131820885;

  public static final int closing_time_pattern = 2131820886;

  public static final int clothes = 2131820887;

  public static final int cocos_keeling_islands = 2131820888;

  public static final int colombia = 2131820889;

  /**
   * colored_closing_time_pattern follows colombia because the names part at "colom" and "color",
   * where 'm' (109) is before 'r' (114). That is why the colored_ names are not next to
   * closing_time_pattern.
   */
  public static final int colored_closing_time_pattern = 2131820890;

  public static final int colored_tender_estimated_cost_pattern = 2131820891;

  /**
   * comming_soon comes before the common_ run because at the fifth character 'i' (105) is lower
   * than 'o' (111).
   */
  public static final int comming_soon = 2131820892;

  /**
   * The common_google_play_services_ names fill 2131820893 to 2131820907 without a break.
   * common_open_on_phone and the common_signin_ names follow because "g" is before "o" and "s".
   */
  public static final int common_google_play_services_enable_button = 2131820893;

  public static final int common_google_play_services_enable_text = 2131820894;

  public static final int common_google_play_services_enable_title = 2131820895;

  public static final int common_google_play_services_install_button = 2131820896;

  public static final int common_google_play_services_install_text = 2131820897;

  public static final int common_google_play_services_install_title = 2131820898;

  public static final int common_google_play_services_notification_channel_name = 2131820899;

  public static final int common_google_play_services_notification_ticker = 2131820900;

  public static final int common_google_play_services_unknown_issue = 2131820901;

  public static final int common_google_play_services_unsupported_text = 2131820902;

  public static final int common_google_play_services_update_button = 2131820903;

  public static final int common_google_play_services_update_text = 2131820904;

  public static final int common_google_play_services_update_title = 2131820905;

  public static final int common_google_play_services_updating_text = 2131820906;

  public static final int common_google_play_services_wear_update_text = 2131820907;

  public static final int common_open_on_phone = 2131820908;

  public static final int common_signin_button_text = 2131820909;

  public static final int common_signin_button_text_long = 2131820910;

  /**
   * communities comes before community because the names part at the tenth character, 't' (116)
   * before 'y' (121). companies and company below follow the same rule with 'i' (105) before 'y'.
   */
  public static final int communities = 2131820911;

  public static final int community = 2131820912;

  public static final int community_join_dialog = 2131820913;

  public static final int comoros = 2131820914;

  public static final int companies = 2131820915;

  public static final int company = 2131820916;

  public static final int company_members = 2131820917;

  public static final int configuration_error = 2131820918;

  public static final int confirm = 2131820919;

  public static final int confirm_and_preorder = 2131820920;

  public static final int confirm_delete_dialog = 2131820921;

  public static final int confirm_details = 2131820922;

  public static final int confirming_payment = 2131820923;

  public static final int congo = 2131820924;

  public static final int congo_the_democratic_republic_of_the = 2131820925;

  public static final int connect = 2131820926;

  public static final int connect_with = 2131820927;

  public static final int construction = 2131820928;

  /**
   * The contact_phone_ names come first, then contact_support and contact_us, and only then
   * contacts_phone_toll. The reason is that "contact_" sorts before "contacts", with '_' (95)
   * before 's' (115).
   */
  public static final int contact_phone_emergency_numbers_1 = 2131820929;

  public static final int contact_phone_emergency_numbers_2 = 2131820930;

  public static final int contact_phone_emergency_numbers_title = 2131820931;

  public static final int contact_phone_office_cell_1 = 2131820932;

  public static final int contact_phone_office_cell_title = 2131820933;

  public static final int contact_phone_office_numbers_1 = 2131820934;

  public static final int contact_phone_office_numbers_2 = 2131820935;

  public static final int contact_phone_office_numbers_3 = 2131820936;

  public static final int contact_phone_office_numbers_4 = 2131820937;

  public static final int contact_phone_office_numbers_title = 2131820938;

  public static final int contact_support = 2131820939;

  public static final int contact_us = 2131820940;

  public static final int contacts_phone_toll = 2131820941;

  public static final int contacts_phone_toll_title = 2131820942;

  /**
   * continueShopping shows that the order compares character codes, not letters regardless of
   * case. It sits at 2131820943, before continue_as_guest at 2131820944, because 'S' (83) is
   * before '_' (95). Compared case-blind, 's' (115) would have come after '_'.
   */
  public static final int continueShopping = 2131820943;

  public static final int continue_as_guest = 2131820944;

  public static final int contract_end_date = 2131820945;

  public static final int contract_start_date = 2131820946;

  public static final int conversion_method = 2131820947;

  public static final int cook_islands = 2131820948;

  public static final int copy_calendar_follow_instructions = 2131820949;

  /**
   * The copy_ names run calendar_follow_instructions, calendar_link, code, link, to_clipboard.
   * Both calendar names stay together because they share the longest prefix.
   */
  public static final int copy_calendar_link = 2131820950;

  public static final int copy_code = 2131820951;

  public static final int copy_link = 2131820952;

  public static final int copy_to_clipboard = 2131820953;

  public static final int core_values_description = 2131820954;

  public static final int corporate = 2131820955;

  public static final int corporates_price = 2131820956;

  public static final int costa_rica = 2131820957;

  public static final int cote_divoire = 2131820958;

  public static final int country = 2131820959;

  public static final int country_code = 2131820960;

  public static final int country_code_name = 2131820961;

  public static final int country_code_title = 2131820962;

  /**
   * county_branch_of_choice follows the country_ names because the fifth characters differ, 'r'
   * (114) before 'y' (121). It is not grouped with the country fields despite the similar start.
   */
  public static final int county_branch_of_choice = 2131820963;

  public static final int coupon = 2131820964;

  /**
   * coupon_discount_fixed_price comes before coupon_discounts_percent because "discount_" sorts
   * before "discounts". coupons then follows every coupon_ name for the same reason.
   */
  public static final int coupon_discount_fixed_price = 2131820965;

  public static final int coupon_discounts_percent = 2131820966;

  public static final int coupon_offer_ends_pattern = 2131820967;

  public static final int coupon_offer_expired_pattern = 2131820968;

  public static final int coupon_quantity_helper = 2131820969;

  public static final int coupon_questionmark = 2131820970;

  public static final int coupon_usage_hint = 2131820971;

  public static final int coupon_usage_hint_only_vendor = 2131820972;

  public static final int coupons = 2131820973;

  public static final int cover_letter = 2131820974;

  public static final int cover_video_too_big = 2131820975;

  public static final int create_a_group = 2131820976;

  public static final int create_easily_job = 2131820977;

  public static final int credit_debit_card = 2131820978;

  public static final int croatia = 2131820979;

  /**
   * The crop_image_ names form one run, 2131820980 to 2131820987. The flip names keep flip before
   * flip_horizontally before flip_vertically, because the bare word is a prefix of the other two.
   */
  public static final int crop_image_activity_no_permissions = 2131820980;

  public static final int crop_image_activity_title = 2131820981;

  public static final int crop_image_menu_crop = 2131820982;

  public static final int crop_image_menu_flip = 2131820983;

  public static final int crop_image_menu_flip_horizontally = 2131820984;

  public static final int crop_image_menu_flip_vertically = 2131820985;

  public static final int crop_image_menu_rotate_left = 2131820986;

  public static final int crop_image_menu_rotate_right = 2131820987;

  public static final int cuba = 2131820988;

  public static final int curacao = 2131820989;

  public static final int currency = 2131820990;

  public static final int currency_label = 2131820991;

  public static final int currency_label_iso = 2131820992;

  public static final int current_club = 2131820993;

  public static final int current_location = 2131820994;

  public static final int currently_working_here = 2131820995;

  public static final int cvv = 2131820996;

  public static final int cvv_hint = 2131820997;

  public static final int cycling = 2131820998;

  public static final int cyprus = 2131820999;

  public static final int czech_republic = 2131821000;

  public static final int dance = 2131821001;

  public static final int dark_theme = 2131821002;

  public static final int date = 2131821003;

  public static final int date_of_birth = 2131821004;

  public static final int debug_view = 2131821005;

  public static final int default_country = 2131821006;

  public static final int default_region_code = 2131821007;

  /**
   * The delete family runs 2131821008 to 2131821020, with the bare delete first. The delete_this_
   * names close the run because "this" sorts after the other second words.
   */
  public static final int delete = 2131821008;

  public static final int delete_comment = 2131821009;

  public static final int delete_coupon = 2131821010;

  public static final int delete_coupon_warning_already_used = 2131821011;

  public static final int delete_coupon_warning_not_used = 2131821012;

  public static final int delete_experience = 2131821013;

  public static final int delete_file_message = 2131821014;

  public static final int delete_file_title = 2131821015;

  public static final int delete_language = 2131821016;

  public static final int delete_link_message = 2131821017;

  public static final int delete_link_title = 2131821018;

  public static final int delete_this_experience = 2131821019;

  public static final int delete_this_language = 2131821020;

  public static final int denmark = 2131821021;

  public static final int deny_n_from_joining_n = 2131821022;

  public static final int dependant_id = 2131821023;

  public static final int dependants = 2131821024;

  public static final int describe_what_you = 2131821025;

  public static final int description = 2131821026;

  public static final int description_cannot_be_longer_than_n = 2131821027;

  public static final int description_optional = 2131821028;

  public static final int description_required = 2131821029;

  public static final int details = 2131821030;

  public static final int diploma = 2131821031;

  public static final int disclaimer = 2131821032;

  public static final int disclaimer_terms = 2131821033;

  public static final int discount = 2131821034;

  public static final int discount_type = 2131821035;

  /**
   * division comes first as the shared prefix, then division_1 and division_2, then
   * division_select_message and division_select_number_id. The digits sort ahead of 's' (115).
   */
  public static final int division = 2131821036;

  public static final int division_1 = 2131821037;

  public static final int division_2 = 2131821038;

  public static final int division_select_message = 2131821039;

  public static final int division_select_number_id = 2131821040;

  public static final int djibouti = 2131821041;

  public static final int do_not_disturb = 2131821042;

  public static final int documents = 2131821043;

  public static final int dominica = 2131821044;

  public static final int dominican_republic = 2131821045;

  public static final int donate = 2131821046;

  public static final int donate_thanks = 2131821047;

  public static final int donate_to = 2131821048;

  public static final int donated_to = 2131821049;

  /**
   * The donation_ names run 2131821050 to 2131821054, and
   * donations_to_country_name_emergency_response_fund comes after them, because '_' (95) sorts
   * before 's' (115).
   */
  public static final int donation_amount_n = 2131821050;

  public static final int donation_date = 2131821051;

  public static final int donation_error_message = 2131821052;

  public static final int donation_rc_event = 2131821053;

  public static final int donation_txt = 2131821054;

  public static final int donations_to_country_name_emergency_response_fund = 2131821055;

  public static final int done = 2131821056;

  public static final int dont_forget_to_select_your_branch = 2131821057;

  public static final int dont_have_account = 2131821058;

  public static final int dont_receive_a_verification_code = 2131821059;

  public static final int download = 2131821060;

  public static final int downloads = 2131821061;

  public static final int draw_your_signature_here = 2131821062;

  public static final int drawable = 2131821063;

  public static final int drawer_filters = 2131821064;

  public static final int drawer_settings = 2131821065;

  /**
   * e_plus and e_plus_ambulance_small come after drawer_settings and before ecuador, because "e_"
   * sorts before "ec" ('_' 95 before 'c' 99).
   */
  public static final int e_plus = 2131821066;

  public static final int e_plus_ambulance_small = 2131821067;

  public static final int ecuador = 2131821068;

  public static final int edit = 2131821069;

  public static final int edit_community = 2131821070;

  public static final int edit_community_closed_type_desc = 2131821071;

  public static final int edit_community_private_type_desc = 2131821072;

  public static final int edit_community_public_type_desc = 2131821073;

  public static final int edit_coupon = 2131821074;

  public static final int edit_form = 2131821075;

  public static final int edit_image = 2131821076;

  public static final int edit_offer = 2131821077;

  public static final int edit_volunteering = 2131821078;

  public static final int edit_your_s = 2131821079;

  public static final int education_level = 2131821080;

  public static final int egypt = 2131821081;

  public static final int el_salvador = 2131821082;

  public static final int electronics = 2131821083;

  public static final int eligibility_of_blood = 2131821084;

  public static final int em_ambulance = 2131821085;

  public static final int em_fire_fighters = 2131821086;

  public static final int em_police = 2131821087;

  public static final int em_rescue_emergency_service = 2131821088;

  /**
   * email, emailField and email_confirmation hold 2131821089, 2131821090 and 2131821091. The
   * uppercase 'F' (70) in emailField sorts before '_' (95), so the camel-case name comes between
   * the bare word and the email_ names. nameField further down follows the same rule.
   */
  public static final int email = 2131821089;

  public static final int emailField = 2131821090;

  public static final int email_confirmation = 2131821091;

  public static final int email_hint = 2131821092;

  public static final int email_optional = 2131821093;

  public static final int email_required = 2131821094;

  public static final int email_support = 2131821095;

  public static final int email_verification = 2131821096;

  public static final int emergencies = 2131821097;

  public static final int emergency_alert = 2131821098;

  public static final int emergency_alerts = 2131821099;

  public static final int emergency_contact_name = 2131821100;

  public static final int emergency_contact_phone = 2131821101;

  public static final int emergency_rescue_service = 2131821102;

  public static final int emergency_services = 2131821103;

  public static final int emergency_speed_dial = 2131821104;

  /**
   * The empty_ names form a run from 2131821105 to 2131821121. Their values carry no hint of
   * whether a screen is empty; they are lookup numbers only.
   */
  public static final int empty_chat = 2131821105;

  public static final int empty_coupons_text = 2131821106;

  public static final int empty_events_txt_attending = 2131821107;

  public static final int empty_events_txt_past = 2131821108;

  public static final int empty_events_txt_upcoming = 2131821109;

  public static final int empty_favorite_tenders_text = 2131821110;

  public static final int empty_group_txt = 2131821111;

  public static final int empty_my_offers_text = 2131821112;

  public static final int empty_people_txt_followed = 2131821113;

  public static final int empty_post_group_txt = 2131821114;

  public static final int empty_products_text = 2131821115;

  public static final int empty_projects_txt = 2131821116;

  public static final int empty_recent_txt = 2131821117;

  public static final int empty_string = 2131821118;

  public static final int empty_tenders_text = 2131821119;

  public static final int empty_training_txt = 2131821120;

  public static final int empty_volunteering_txt = 2131821121;

  public static final int enable_location = 2131821122;

  public static final int end_date = 2131821123;

  public static final int enter_email = 2131821124;

  public static final int enter_first_name = 2131821125;

  public static final int enter_it_here = 2131821126;

  public static final int enter_last_name = 2131821127;

  public static final int enter_license_number = 2131821128;

  public static final int enter_number = 2131821129;

  public static final int enter_payment_details = 2131821130;

  public static final int enter_the_name_or_contact = 2131821131;

  public static final int enter_ticket_number = 2131821132;

  public static final int enter_your_email = 2131821133;

  public static final int enter_your_skills = 2131821134;

  public static final int entertainment_assistant = 2131821135;

  public static final int entrance = 2131821136;

  public static final int equatorial_guinea = 2131821137;

  public static final int equestrian_sports = 2131821138;

  public static final int eritrea = 2131821139;

  /**
   * The error_ codes take 2131821140 to 2131821146 in numeric order only because each suffix has
   * three digits. error_connecting_to_server and error_unknown follow, because digits (48 to 57)
   * sort before letters.
   */
  public static final int error_400 = 2131821140;

  public static final int error_401 = 2131821141;

  public static final int error_403 = 2131821142;

  public static final int error_423 = 2131821143;

  public static final int error_500 = 2131821144;

  public static final int error_502 = 2131821145;

  public static final int error_503 = 2131821146;

  public static final int error_connecting_to_server = 2131821147;

  public static final int error_unknown = 2131821148;

  public static final int estimated_time_of_arrival = 2131821149;

  public static final int estonia = 2131821150;

  public static final int ethiopia = 2131821151;

  /**
   * event is a prefix of the event_ names, which run posted_by, posted_in, shared_with_n,
   * shared_with_n_members. events comes after them all, because '_' (95) is before 's' (115).
   */
  public static final int event = 2131821152;

  public static final int event_posted_by = 2131821153;

  public static final int event_posted_in = 2131821154;

  public static final int event_shared_with_n = 2131821155;

  public static final int event_shared_with_n_members = 2131821156;

  public static final int events = 2131821157;

  public static final int exp = 2131821158;

  public static final int experience = 2131821159;

  public static final int expiration_date = 2131821160;

  public static final int expires_on = 2131821161;

  public static final int explore = 2131821162;

  public static final int explore_first_aid = 2131821163;

  public static final int explore_groups = 2131821164;

  public static final int explore_tab = 2131821165;

  public static final int expose_your_company = 2131821166;

  public static final int express_checkout = 2131821167;

  public static final int fab_transformation_scrim_behavior = 2131821168;

  public static final int fab_transformation_sheet_behavior = 2131821169;

  public static final int falkland_islands_malvinas = 2131821170;

  public static final int family_price = 2131821171;

  public static final int faroe_islands = 2131821172;

  public static final int father_name = 2131821173;

  public static final int favorites = 2131821174;

  public static final int fax = 2131821175;

  /**
   * fcm_defaultSenderId sorts on its lowercase start. "fcm_d" is before "fcm_f", so the capital S
   * later in the name never comes into play, and the field sits at 2131821176, just before the
   * fallback channel label.
   */
  public static final int fcm_defaultSenderId = 2131821176;

  public static final int fcm_fallback_notification_channel_label = 2131821177;

  public static final int featured_article = 2131821178;

  public static final int featured_description = 2131821179;

  public static final int fee = 2131821180;

  public static final int feed = 2131821181;

  public static final int female = 2131821182;

  public static final int field_cannot_be_empty = 2131821183;

  public static final int fiji = 2131821184;

  public static final int files = 2131821185;

  /**
   * The filter_ names fill 2131821186 to 2131821200 in letter order of the words after "filter_".
   * The type and type_hint names close the run because "type" comes last.
   */
  public static final int filter_closing_date = 2131821186;

  public static final int filter_current_location = 2131821187;

  public static final int filter_industry_type = 2131821188;

  public static final int filter_industry_type_hint = 2131821189;

  public static final int filter_list_is_filtered = 2131821190;

  public static final int filter_nearest = 2131821191;

  public static final int filter_newest = 2131821192;

  public static final int filter_oldest = 2131821193;

  public static final int filter_price_error = 2131821194;

  public static final int filter_seller_hint = 2131821195;

  public static final int filter_sort_by = 2131821196;

  public static final int filter_tender_status = 2131821197;

  public static final int filter_tender_status_hint = 2131821198;

  public static final int filter_tender_type = 2131821199;

  public static final int filter_tender_type_hint = 2131821200;

  public static final int find = 2131821201;

  public static final int find_a_partner = 2131821202;

  public static final int find_job_title = 2131821203;

  public static final int finland = 2131821204;

  public static final int fire = 2131821205;

  /**
   * fire and fire_number come before first_aid because "fire" and "firs" part at the fourth
   * character, 'e' (101) before 's' (115).
   */
  public static final int fire_number = 2131821206;

  public static final int first_aid = 2131821207;

  public static final int first_name = 2131821208;

  public static final int fixed_price = 2131821209;

  public static final int flashlight = 2131821210;

  public static final int flow_expats = 2131821211;

  public static final int flow_for_press = 2131821212;

  public static final int flow_registrations = 2131821213;

  public static final int follow = 2131821214;

  public static final int followers = 2131821215;

  public static final int following = 2131821216;

  public static final int food = 2131821217;

  public static final int for_an_eplus_package = 2131821218;

  public static final int for_you = 2131821219;

  public static final int former_club = 2131821220;

  public static final int france = 2131821221;

  public static final int free = 2131821222;

  public static final int french_guiana = 2131821223;

  public static final int french_polynesia = 2131821224;

  public static final int french_southern_territories = 2131821225;

  public static final int from = 2131821226;

  /**
   * ga_tracking_id comes before gabon because "ga_" sorts before "gab" ('_' 95 before 'b' 98).
   */
  public static final int ga_tracking_id = 2131821227;

  public static final int gabon = 2131821228;

  public static final int gambia = 2131821229;

  public static final int game = 2131821230;

  public static final int game_posted_in = 2131821231;

  public static final int gender = 2131821232;

  public static final int georgia = 2131821233;

  public static final int germany = 2131821234;

  public static final int get_coupon_code = 2131821235;

  public static final int get_tickets = 2131821236;

  public static final int ghana = 2131821237;

  public static final int gibraltar = 2131821238;

  /**
   * The give_blood_ fields repeat the text-versus-number rule. second_10 (2131821248) and
   * second_11 (2131821249) sit between second_1 (2131821247) and second_2 (2131821250), so a
   * caller stepping through the series by number must map each suffix to its field.
   */
  public static final int give_blood = 2131821239;

  public static final int give_blood_banner_url = 2131821240;

  public static final int give_blood_first_1 = 2131821241;

  public static final int give_blood_first_2 = 2131821242;

  public static final int give_blood_first_3 = 2131821243;

  public static final int give_blood_first_4 = 2131821244;

  public static final int give_blood_first_5 = 2131821245;

  public static final int give_blood_introduction_description = 2131821246;

  public static final int give_blood_second_1 = 2131821247;

  public static final int give_blood_second_10 = 2131821248;

  public static final int give_blood_second_11 = 2131821249;

  public static final int give_blood_second_2 = 2131821250;

  public static final int give_blood_second_3 = 2131821251;

  public static final int give_blood_second_4 = 2131821252;

  public static final int give_blood_second_5 = 2131821253;

  public static final int give_blood_second_6 = 2131821254;

  public static final int give_blood_second_7 = 2131821255;

  public static final int give_blood_second_8 = 2131821256;

  public static final int give_blood_second_9 = 2131821257;

  public static final int give_blood_third_1 = 2131821258;

  public static final int give_blood_third_2 = 2131821259;

  public static final int give_blood_third_3 = 2131821260;

  public static final int give_blood_third_4 = 2131821261;

  /**
   * third_4 is 2131821261 and third_6 is 2131821262, with no third_5 field between them. The
   * numbers count fields, not suffixes, so a suffix gap leaves no matching gap in the values.
   */
  public static final int give_blood_third_6 = 2131821262;

  public static final int give_blood_third_7 = 2131821263;

  public static final int give_blood_unsubscribe_dialog = 2131821264;

  /**
   * giveblood_assistant comes after every give_blood_ name because "give_" sorts before "giveb",
   * with '_' (95) before 'b' (98).
   */
  public static final int giveblood_assistant = 2131821265;

  public static final int go_to_store = 2131821266;

  public static final int golf = 2131821267;

  public static final int good_command = 2131821268;

  /**
   * The google_ api_key, app_id and places_api_key fields, like the other key-named members, hold
   * only int ids, 2131821269 and up. No key text is stored in this class.
   */
  public static final int google_api_key = 2131821269;

  public static final int google_app_id = 2131821270;

  public static final int google_calendar = 2131821271;

  public static final int google_calendar_help_url = 2131821272;

  public static final int google_places_api_key = 2131821273;

  public static final int greece = 2131821274;

  public static final int greenland = 2131821275;

  public static final int grenada = 2131821276;

  /**
   * group is 2131821277 and the next field, group_members, is 2131821279, so 2131821278 belongs to
   * no field in this class. Up to this line, each field's offset from BASE_URL equals its
   * position: group is at offset 733 and is field 733 counting from zero.
   */
  public static final int group = 2131821277;

  /**
   * From group_members on, the offset runs one ahead of the position. This field is at offset 735
   * but is field 734, because of the skipped 2131821278.
   */
  public static final int group_members = 2131821279;

  public static final int group_owner_only_me = 2131821280;

  public static final int group_was_created_successfully = 2131821281;

  public static final int groups = 2131821282;

  public static final int guadeloupe = 2131821283;

  public static final int guam = 2131821284;

  public static final int guatemala = 2131821285;

  public static final int guernsey = 2131821286;

  public static final int guinea = 2131821287;

  public static final int guineabissau = 2131821288;

  public static final int guyana = 2131821289;

  public static final int gymnastic = 2131821290;

  public static final int haiti = 2131821291;

  public static final int handball = 2131821292;

  public static final int hardware = 2131821293;

  public static final int has_reached_its_destination = 2131821294;

  public static final int healthcare = 2131821295;

  public static final int heard_island_and_mcdonald_islands = 2131821296;

  public static final int help = 2131821297;

  public static final int help_us_understand_whats_wrong = 2131821298;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821299;

  public static final int high_school = 2131821300;

  public static final int highest_discount = 2131821301;

  public static final int highest_price = 2131821302;

  public static final int hiking = 2131821303;

  public static final int hobbies = 2131821304;

  public static final int holy_see_vatican_city_state = 2131821305;

  public static final int honduras = 2131821306;

  public static final int hong_kong = 2131821307;

  public static final int hotel = 2131821308;

  public static final int hotel_contact_email = 2131821309;

  public static final int hotels = 2131821310;

  public static final int how = 2131821311;

  public static final int how_to_pay_with_airtel = 2131821312;

  public static final int http_link = 2131821313;

  public static final int hungary = 2131821314;

  public static final int i_am_in_nairobi = 2131821315;

  public static final int ical = 2131821316;

  public static final int ical_help_url = 2131821317;

  public static final int iceland = 2131821318;

  /**
   * id_number and id_passport_number come before identification_photo because "id_" sorts before
   * "ide".
   */
  public static final int id_number = 2131821319;

  public static final int id_passport_number = 2131821320;

  public static final int identification_photo = 2131821321;

  public static final int ignore = 2131821322;

  public static final int ignore_report = 2131821323;

  public static final int ignore_report_hint = 2131821324;

  public static final int image_upload_error_msg = 2131821325;

  public static final int in_app_training = 2131821326;

  /**
   * in_number_days and in_order_to_get_free_tickets_license_text come before incident_type because
   * "in_" sorts before "inc". That splits them from the other in- words.
   */
  public static final int in_number_days = 2131821327;

  public static final int in_order_to_get_free_tickets_license_text = 2131821328;

  public static final int incident_type = 2131821329;

  public static final int india = 2131821330;

  public static final int individual = 2131821331;

  public static final int individual_plans = 2131821332;

  public static final int individual_price = 2131821333;

  public static final int indonesia = 2131821334;

  public static final int industry_type = 2131821335;

  public static final int info_is_sent_over_secure_connection = 2131821336;

  public static final int install_app = 2131821337;

  public static final int institution = 2131821338;

  /**
   * The intro_ names run 2131821339 to 2131821363, mostly in _text then _title pairs, because 'e'
   * (101) is before 'i' (105) at the sixth letter of the suffix. The pairing holds only where both
   * names exist.
   */
  public static final int intro_call_ambulance_text = 2131821339;

  public static final int intro_call_ambulance_title = 2131821340;

  public static final int intro_emergency_alert_text = 2131821341;

  public static final int intro_emergency_alert_title = 2131821342;

  public static final int intro_event_text = 2131821343;

  public static final int intro_event_title = 2131821344;

  public static final int intro_feed_text = 2131821345;

  public static final int intro_feed_title = 2131821346;

  public static final int intro_find_job_title = 2131821347;

  public static final int intro_find_partner_text = 2131821348;

  public static final int intro_find_partner_title = 2131821349;

  public static final int intro_groups_text = 2131821350;

  public static final int intro_groups_title = 2131821351;

  public static final int intro_market_text = 2131821352;

  public static final int intro_market_title = 2131821353;

  public static final int intro_membership_text = 2131821354;

  public static final int intro_membership_title = 2131821355;

  public static final int intro_players_text = 2131821356;

  public static final int intro_players_title = 2131821357;

  public static final int intro_tender_text = 2131821358;

  public static final int intro_tender_title = 2131821359;

  public static final int intro_training_text = 2131821360;

  public static final int intro_training_title = 2131821361;

  public static final int intro_volunteers_text = 2131821362;

  public static final int intro_volunteers_title = 2131821363;

  public static final int introducing_to = 2131821364;

  public static final int introduction = 2131821365;

  public static final int introduction_to_volunteering = 2131821366;

  public static final int invalid_address_line = 2131821367;

  public static final int invalid_ambulance = 2131821368;

  public static final int invalid_amount = 2131821369;

  public static final int invalid_card_number = 2131821370;

  public static final int invalid_contract_start_end_date = 2131821371;

  public static final int invalid_email = 2131821372;

  public static final int invalid_email_address = 2131821373;

  public static final int invalid_phone = 2131821374;

  /**
   * invalid_url is 2131821375 and invite is 2131821377, a second skipped number, 2131821376.
   * invalid_url is still field 830 at offset 831, matching the single earlier skip.
   */
  public static final int invalid_url = 2131821375;

  /**
   * invite is field 831 at offset 833. With two skipped numbers behind it, the offset now runs two
   * ahead of the position.
   */
  public static final int invite = 2131821377;

  public static final int invite_members = 2131821378;

  public static final int invite_people = 2131821379;

  public static final int invite_title = 2131821380;

  public static final int invite_to = 2131821381;

  public static final int invited = 2131821382;

  public static final int invited_not_responded = 2131821383;

  public static final int invoice = 2131821384;

  /**
   * The io_branch_ names fall between invoice and iran_islamic_republic_of because "inv" is before
   * "io_", and "io_" is before "ira".
   */
  public static final int io_branch_key = 2131821385;

  public static final int io_branch_link = 2131821386;

  public static final int io_branch_scheme = 2131821387;

  public static final int io_branch_test_key = 2131821388;

  public static final int iran_islamic_republic_of = 2131821389;

  public static final int iraq = 2131821390;

  public static final int ireland = 2131821391;

  public static final int is_email_correct = 2131821392;

  public static final int is_heading_your_way = 2131821393;

  public static final int is_number_correct = 2131821394;

  public static final int is_your_s_below_correct = 2131821395;

  public static final int isle_of_man = 2131821396;

  public static final int isport_fan_assistance = 2131821397;

  public static final int israel = 2131821398;

  public static final int italy = 2131821399;

  public static final int item_name = 2131821400;

  public static final int jamaica = 2131821401;

  public static final int japan = 2131821402;

  public static final int jersey = 2131821403;

  public static final int job_confirmation_description = 2131821404;

  public static final int job_confirmation_title = 2131821405;

  public static final int job_filter_clear = 2131821406;

  public static final int job_filter_type = 2131821407;

  public static final int job_filter_type_title = 2131821408;

  public static final int job_position_apply_title = 2131821409;

  public static final int job_position_description_title = 2131821410;

  public static final int job_shared_with_friends = 2131821411;

  public static final int job_shared_with_n = 2131821412;

  public static final int job_shared_with_n_members = 2131821413;

  public static final int job_title = 2131821414;

  public static final int job_title_optional = 2131821415;

  public static final int join = 2131821416;

  public static final int jordan = 2131821417;

  public static final int just_fill_out = 2131821418;

  public static final int just_now = 2131821419;

  public static final int just_one_more_thing = 2131821420;

  public static final int just_one_more_thing_dec = 2131821421;

  public static final int kazakhstan = 2131821422;

  public static final int keep_offer = 2131821423;

  public static final int kenya = 2131821424;

  public static final int kind = 2131821425;

  public static final int kiribati = 2131821426;

  /**
   * The two korea_ names are ordered by the word after the prefix, "democratic" before "republic".
   * They take 2131821427 and 2131821428.
   */
  public static final int korea_democratic_peoples_republic_of = 2131821427;

  public static final int korea_republic_of = 2131821428;

  public static final int kuwait = 2131821429;

  public static final int kyrgyzstan = 2131821430;

  public static final int language = 2131821431;

  public static final int languages = 2131821432;

  public static final int lao_peoples_democratic_republic = 2131821433;

  public static final int last_modified_pattern = 2131821434;

  public static final int last_name = 2131821435;

  public static final int later = 2131821436;

  public static final int latvia = 2131821437;

  public static final int leave = 2131821438;

  public static final int leave_group = 2131821439;

  public static final int lebanon = 2131821440;

  public static final int lesotho = 2131821441;

  public static final int let_users_known = 2131821442;

  public static final int letter_required = 2131821443;

  public static final int liberia = 2131821444;

  public static final int libya = 2131821445;

  /**
   * licence_plan_name comes before license because "licenc" and "licens" part at the sixth
   * character, 'c' (99) before 's' (115). The two spellings therefore sit next to each other in
   * value but are separate fields.
   */
  public static final int licence_plan_name = 2131821446;

  public static final int license = 2131821447;

  public static final int license_number = 2131821448;

  public static final int license_required = 2131821449;

  public static final int licenses = 2131821450;

  public static final int liechtenstein = 2131821451;

  public static final int light_theme = 2131821452;

  public static final int like_comment_as = 2131821453;

  public static final int likes = 2131821454;

  public static final int link = 2131821455;

  public static final int link_copied = 2131821456;

  public static final int links = 2131821457;

  public static final int list = 2131821458;

  public static final int lithuania = 2131821459;

  public static final int loading = 2131821460;

  public static final int location = 2131821461;

  public static final int location_error_msg = 2131821462;

  public static final int login = 2131821463;

  public static final int login_with_title = 2131821464;

  public static final int lowest_price = 2131821465;

  public static final int luxembourg = 2131821466;

  /**
   * m_pesa comes before macao because "m_" sorts before "ma" ('_' 95 before 'a' 97). That puts the
   * m_pesa_ fields ahead of every name starting "ma".
   */
  public static final int m_pesa = 2131821467;

  public static final int m_pesa_desc_1 = 2131821468;

  /**
   * m_pesa_desc_2 is 2131821469 and the next field is 2131821475, so five numbers, 2131821470 to
   * 2131821474, belong to no field in this class. This field is number 923 at offset 925, two
   * ahead, as expected after the two earlier skips.
   */
  public static final int m_pesa_desc_2 = 2131821469;

  /**
   * m_pesa_payment_instructions is field 924 but sits at offset 931, seven ahead of its position
   * after the five-number skip just above.
   */
  public static final int m_pesa_payment_instructions = 2131821475;

  public static final int macao = 2131821476;

  public static final int macedonia_the_former_yugoslav_republic_of = 2131821477;

  public static final int madagascar = 2131821478;

  public static final int mail_to_link = 2131821479;

  public static final int main_activities = 2131821480;

  public static final int make_difference = 2131821481;

  public static final int make_difference_dot = 2131821482;

  public static final int malawi = 2131821483;

  public static final int malaysia = 2131821484;

  public static final int maldives = 2131821485;

  public static final int male = 2131821486;

  public static final int mali = 2131821487;

  public static final int malta = 2131821488;

  public static final int map = 2131821489;

  public static final int maracana = 2131821490;

  /**
   * marital_status is a prefix of its four option names, which run divorced, married, single,
   * widow in letter order from 2131821492 to 2131821495.
   */
  public static final int marital_status = 2131821491;

  public static final int marital_status_divorced = 2131821492;

  public static final int marital_status_married = 2131821493;

  public static final int marital_status_single = 2131821494;

  public static final int marital_status_widow = 2131821495;

  public static final int mark_all_as_read = 2131821496;

  public static final int mark_as_favorite = 2131821497;

  public static final int market = 2131821498;

  /**
   * The market_category_ names fill 2131821499 to 2131821524. business comes before
   * business_and_industrial because the bare word is a prefix of the longer name.
   */
  public static final int market_category_art = 2131821499;

  public static final int market_category_beauty = 2131821500;

  public static final int market_category_business = 2131821501;

  public static final int market_category_business_and_industrial = 2131821502;

  public static final int market_category_cell_phone_and_accessories = 2131821503;

  public static final int market_category_clothing_shoes_and_accessories = 2131821504;

  public static final int market_category_computers_tablets_and_networking = 2131821505;

  public static final int market_category_construction = 2131821506;

  public static final int market_category_consulting = 2131821507;

  public static final int market_category_electronics = 2131821508;

  public static final int market_category_entertainment = 2131821509;

  public static final int market_category_food = 2131821510;

  public static final int market_category_graphics_and_design = 2131821511;

  public static final int market_category_hardware = 2131821512;

  public static final int market_category_health_care = 2131821513;

  public static final int market_category_home_and_garden = 2131821514;

  public static final int market_category_law = 2131821515;

  public static final int market_category_marketing_and_analytics = 2131821516;

  public static final int market_category_music = 2131821517;

  public static final int market_category_other = 2131821518;

  public static final int market_category_programming_and_tech = 2131821519;

  public static final int market_category_real_estate = 2131821520;

  public static final int market_category_software = 2131821521;

  public static final int market_category_sporting_goods = 2131821522;

  public static final int market_category_video_and_animation = 2131821523;

  public static final int market_category_writing_and_translation = 2131821524;

  public static final int marshall_islands = 2131821525;

  public static final int martinique = 2131821526;

  public static final int masters = 2131821527;

  public static final int mauritania = 2131821528;

  public static final int mauritius = 2131821529;

  public static final int mayotte = 2131821530;

  public static final int media = 2131821531;

  public static final int medical_insurance_provider = 2131821532;

  public static final int medicine = 2131821533;

  public static final int member_contact = 2131821534;

  public static final int member_profile = 2131821535;

  public static final int members = 2131821536;

  public static final int members_app = 2131821537;

  /**
   * The membership family holds the bare membership at 2131821538 and its nine membership_ names
   * after it. membership_valid_date_n_n closes the run because 'v' is the latest starting letter
   * among the suffixes.
   */
  public static final int membership = 2131821538;

  public static final int membership_about_to_expire = 2131821539;

  public static final int membership_id = 2131821540;

  public static final int membership_is_expired = 2131821541;

  public static final int membership_plan_name = 2131821542;

  public static final int membership_plans = 2131821543;

  public static final int membership_start_date = 2131821544;

  public static final int membership_type = 2131821545;

  public static final int membership_valid_date_n_n = 2131821546;

  public static final int menu_delete = 2131821547;

  public static final int menu_delete_coupon = 2131821548;

  public static final int menu_edit = 2131821549;

  public static final int menu_pin = 2131821550;

  public static final int menu_un_pin = 2131821551;

  public static final int merchant = 2131821552;

  public static final int message_cannot_be_empty = 2131821553;

  public static final int message_cannot_be_longer_than_n = 2131821554;

  public static final int message_empty_organization = 2131821555;

  public static final int messages = 2131821556;

  public static final int mexico = 2131821557;

  public static final int micro_lending_assistance = 2131821558;

  public static final int micronesia_federated_states_of = 2131821559;

  public static final int minimum_amount_message = 2131821560;

  public static final int mission_description = 2131821561;

  public static final int mm_yy = 2131821562;

  public static final int moldova_republic_of = 2131821563;

  public static final int monaco = 2131821564;

  public static final int money_value = 2131821565;

  public static final int money_value_string = 2131821566;

  public static final int mongolia = 2131821567;

  public static final int montenegro = 2131821568;

  public static final int montserrat = 2131821569;

  public static final int more = 2131821570;

  public static final int more_information = 2131821571;

  public static final int morocco = 2131821572;

  public static final int mos = 2131821573;

  public static final int mother_name = 2131821574;

  public static final int mozambique = 2131821575;

  public static final int mri_scan = 2131821576;

  /**
   * mtn_mobile_money and mtn_poir_final come before mtrl_chip_close_icon_content_description
   * because "mtn" sorts before "mtr" ('n' 110 before 'r' 114).
   */
  public static final int mtn_mobile_money = 2131821577;

  public static final int mtn_poir_final = 2131821578;

  public static final int mtrl_chip_close_icon_content_description = 2131821579;

  public static final int my_donations = 2131821580;

  public static final int my_offers = 2131821581;

  public static final int my_profile = 2131821582;

  public static final int my_skills = 2131821583;

  public static final int my_tickets = 2131821584;

  public static final int myanmar = 2131821585;

  /**
   * The n_ names, from n_available to n_was_invited_to_c, come before name because "n_" sorts
   * before "na". That places them between myanmar and the name family.
   */
  public static final int n_available = 2131821586;

  public static final int n_beneficiaries = 2131821587;

  public static final int n_days_left = 2131821588;

  public static final int n_members = 2131821589;

  public static final int n_unread = 2131821590;

  public static final int n_users_were_invited_to_c = 2131821591;

  public static final int n_volunteers = 2131821592;

  public static final int n_was_invited_to_c = 2131821593;

  public static final int name = 2131821594;

  /**
   * nameField at 2131821595 sits between name (2131821594) and name_cannot_be_empty (2131821596),
   * because 'F' (70) sorts before '_' (95). This is the same case-sensitive effect as emailField.
   */
  public static final int nameField = 2131821595;

  public static final int name_cannot_be_empty = 2131821596;

  public static final int name_cannot_be_longer_than_n = 2131821597;

  public static final int name_hint = 2131821598;

  public static final int name_of_estate = 2131821599;

  public static final int namibia = 2131821600;

  public static final int national_id = 2131821601;

  public static final int national_id_or_passport_photo = 2131821602;

  public static final int national_identification_agency = 2131821603;

  public static final int nationality = 2131821604;

  public static final int native_l = 2131821605;

  public static final int nauru = 2131821606;

  public static final int navigate = 2131821607;

  public static final int nepal = 2131821608;

  public static final int netherlands = 2131821609;

  public static final int new_caledonia = 2131821610;

  public static final int new_coupon = 2131821611;

  public static final int new_offer = 2131821612;

  public static final int new_post = 2131821613;

  public static final int new_story = 2131821614;

  public static final int new_version_available = 2131821615;

  public static final int new_zealand = 2131821616;

  public static final int news = 2131821617;

  public static final int news_full = 2131821618;

  public static final int next = 2131821619;

  public static final int nicaragua = 2131821620;

  public static final int niger = 2131821621;

  public static final int nigeria = 2131821622;

  public static final int niue = 2131821623;

  /**
   * no is a prefix of every no_ name after it, so it takes the lowest value of the group,
   * 2131821624. norfolk_island follows the whole no_ run because '_' (95) is before 'r' (114).
   */
  public static final int no = 2131821624;

  public static final int no_attachments = 2131821625;

  public static final int no_booking_info = 2131821626;

  public static final int no_connection = 2131821627;

  public static final int no_content_files_description = 2131821628;

  public static final int no_content_files_links_description = 2131821629;

  public static final int no_coupons_found_text = 2131821630;

  public static final int no_data_in_cache = 2131821631;

  public static final int no_data_to_display = 2131821632;

  public static final int no_donations_were_made = 2131821633;

  public static final int no_files_to_display_yet = 2131821634;

  public static final int no_game_published_yet = 2131821635;

  public static final int no_games_found = 2131821636;

  public static final int no_groups_found = 2131821637;

  public static final int no_internet_connection = 2131821638;

  public static final int no_items_found = 2131821639;

  public static final int no_links_to_display_yet = 2131821640;

  public static final int no_organizer_found = 2131821641;

  public static final int no_products_found_text = 2131821642;

  public static final int no_purchases_were_made = 2131821643;

  public static final int no_results_found = 2131821644;

  public static final int no_search_item_found_hint = 2131821645;

  public static final int no_tenders_found_hint = 2131821646;

  public static final int no_tenders_found_text = 2131821647;

  public static final int no_tickets_found = 2131821648;

  public static final int no_tickets_purchased_yet = 2131821649;

  public static final int no_training_info = 2131821650;

  public static final int norfolk_island = 2131821651;

  public static final int northern_mariana_islands = 2131821652;

  public static final int norway = 2131821653;

  public static final int not_now = 2131821654;

  public static final int not_supported_format = 2131821655;

  public static final int not_updated_yet = 2131821656;

  public static final int note_poll_end = 2131821657;

  public static final int notifications = 2131821658;

  public static final int notifications_emails_title = 2131821659;

  public static final int number = 2131821660;

  public static final int number_confirmation = 2131821661;

  public static final int number_of_households = 2131821662;

  public static final int number_of_houses = 2131821663;

  public static final int number_of_people = 2131821664;

  public static final int number_of_students = 2131821665;

  /**
   * off comes first, then off_template, then offer and its offer_ names, because "off_" sorts
   * before "offe" ('_' 95 before 'e' 101).
   */
  public static final int off = 2131821666;

  public static final int off_template = 2131821667;

  public static final int offer = 2131821668;

  public static final int offer_accepted_pattern = 2131821669;

  public static final int offer_declined_on_pattern = 2131821670;

  public static final int offer_no_company_warning_dialog = 2131821671;

  public static final int offer_sent_on_pattern = 2131821672;

  public static final int offer_title_required = 2131821673;

  /**
   * ok at 2131821674 is a separate constant from the uppercase OK at 2131820563. A lookup keyed by
   * one of them will not find an entry stored under the other.
   */
  public static final int ok = 2131821674;

  public static final int ok_got_it = 2131821675;

  public static final int oman = 2131821676;

  public static final int on_behalf = 2131821677;

  public static final int one_time_offer = 2131821678;

  public static final int online_training = 2131821679;

  public static final int only_n_left = 2131821680;

  public static final int only_visa_mastercard = 2131821681;

  public static final int only_visible_to_admin = 2131821682;

  public static final int only_your_will_see_this_s = 2131821683;

  public static final int open_website = 2131821684;

  public static final int optional = 2131821685;

  /**
   * or is a prefix of order and sorts before orange_payment because "ora" is before "ord". That
   * gives or, orange_payment, order, order_total.
   */
  public static final int or = 2131821686;

  public static final int orange_payment = 2131821687;

  public static final int order = 2131821688;

  public static final int order_total = 2131821689;

  public static final int organization = 2131821690;

  public static final int organization_name = 2131821691;

  public static final int organizations = 2131821692;

  public static final int organizer_profile = 2131821693;

  public static final int orientation_assistant = 2131821694;

  public static final int other = 2131821695;

  public static final int others = 2131821696;

  public static final int our_core_values = 2131821697;

  public static final int our_mission = 2131821698;

  public static final int our_services = 2131821699;

  public static final int our_vision = 2131821700;

  public static final int our_vision_description = 2131821701;

  public static final int out_of_stock = 2131821702;

  public static final int outlook = 2131821703;

  public static final int outlook_help_url = 2131821704;

  public static final int owned_by_me = 2131821705;

  public static final int owner = 2131821706;

  public static final int package_name = 2131821707;

  public static final int pakistan = 2131821708;

  public static final int palau = 2131821709;

  public static final int palestine_state_of = 2131821710;

  public static final int panama = 2131821711;

  public static final int papua_new_guinea = 2131821712;

  public static final int paraguay = 2131821713;

  public static final int partners = 2131821714;

  public static final int passport_number = 2131821715;

  /**
   * The three names here run password_toggle_content_description, past, then the path_password_
   * names. "pass" is before "past" ('s' 115 before 't' 116), and "pas" is before "pat".
   */
  public static final int password_toggle_content_description = 2131821716;

  public static final int past = 2131821717;

  public static final int path_password_eye = 2131821718;

  public static final int path_password_eye_mask_strike_through = 2131821719;

  public static final int path_password_eye_mask_visible = 2131821720;

  public static final int path_password_strike_through = 2131821721;

  /**
   * pay and pay_as_you_go come before payment, because "pay_" sorts before "paym" ('_' 95 before
   * 'm' 109).
   */
  public static final int pay = 2131821722;

  public static final int pay_as_you_go = 2131821723;

  public static final int payment = 2131821724;

  public static final int payment_canceled = 2131821725;

  public static final int payment_completed = 2131821726;

  public static final int payment_date = 2131821727;

  public static final int payment_failed = 2131821728;

  public static final int payment_hint_mtn_one = 2131821729;

  public static final int payment_hint_mtn_one_subtitle = 2131821730;

  public static final int payment_hint_mtn_title = 2131821731;

  public static final int payment_hint_mtn_tree = 2131821732;

  public static final int payment_hint_mtn_two = 2131821733;

  public static final int payment_hint_mtn_two_subtitle = 2131821734;

  public static final int payment_method = 2131821735;

  public static final int payment_method_not_selected = 2131821736;

  public static final int payment_phone_number_info = 2131821737;

  public static final int payment_status_delivered = 2131821738;

  public static final int payment_status_failed = 2131821739;

  public static final int payment_status_new = 2131821740;

  public static final int payment_status_processing = 2131821741;

  public static final int payment_status_received = 2131821742;

  public static final int payment_status_reserve = 2131821743;

  public static final int payment_status_shipped = 2131821744;

  public static final int payment_status_unknown = 2131821745;

  /**
   * pendig_requests sorts before pending because the names part at the sixth character, 'g' (103)
   * before 'n' (110). The field is referenced by exactly this spelling.
   */
  public static final int pendig_requests = 2131821746;

  /**
   * pending is 2131821747 and the next field, people, is 2131821749, so 2131821748 belongs to no
   * field in this class. pending is field 1196 at offset 1203, seven ahead.
   */
  public static final int pending = 2131821747;

  /**
   * people is field 1197 at offset 1205, eight ahead. Those eight are exactly the four skipped
   * stretches of 1, 1, 5 and 1 numbers above, and zone at the end shows the same difference of 8.
   */
  public static final int people = 2131821749;

  public static final int people_like_this_post = 2131821750;

  public static final int percentage = 2131821751;

  public static final int permanent_residence = 2131821752;

  public static final int personal_information = 2131821753;

  public static final int peru = 2131821754;

  public static final int phd = 2131821755;

  public static final int philippines = 2131821756;

  public static final int phone = 2131821757;

  public static final int phone_number = 2131821758;

  public static final int phone_number_mpesa = 2131821759;

  public static final int phone_optional = 2131821760;

  public static final int phone_verification = 2131821761;

  public static final int photo_attached = 2131821762;

  public static final int pick_image_intent_chooser_title = 2131821763;

  public static final int pick_location = 2131821764;

  public static final int pickup_availability = 2131821765;

  public static final int pickup_details = 2131821766;

  public static final int pitcairn = 2131821767;

  public static final int place_of_birth = 2131821768;

  public static final int place_order = 2131821769;

  /**
   * The places_ names form one run from 2131821770 to 2131821777. The autocomplete_ names come
   * first because "a" is the lowest second word.
   */
  public static final int places_autocomplete_clear_button = 2131821770;

  public static final int places_autocomplete_label = 2131821771;

  public static final int places_autocomplete_no_results_for_query = 2131821772;

  public static final int places_autocomplete_search_hint = 2131821773;

  public static final int places_cancel = 2131821774;

  public static final int places_powered_by_google = 2131821775;

  public static final int places_search_error = 2131821776;

  public static final int places_try_again = 2131821777;

  public static final int player = 2131821778;

  public static final int players = 2131821779;

  /**
   * pleaase_contact_support comes before every please_ name because "pleaa" sorts before "pleas".
   * The please_ names that follow run in letter order to please_wait_n.
   */
  public static final int pleaase_contact_support = 2131821780;

  public static final int please_add_dependant = 2131821781;

  public static final int please_add_email = 2131821782;

  public static final int please_add_photo = 2131821783;

  public static final int please_add_your_signature = 2131821784;

  public static final int please_attache_current_valid_contract = 2131821785;

  public static final int please_complete_payment = 2131821786;

  public static final int please_enter_a_valid_email = 2131821787;

  public static final int please_enter_a_valid_location = 2131821788;

  public static final int please_enter_a_valid_phone_number = 2131821789;

  public static final int please_enter_company_name = 2131821790;

  public static final int please_enter_contract_end_date = 2131821791;

  public static final int please_enter_contract_start_date = 2131821792;

  public static final int please_enter_estate_name = 2131821793;

  public static final int please_enter_number_of_households = 2131821794;

  public static final int please_enter_number_of_houses = 2131821795;

  public static final int please_enter_number_of_people = 2131821796;

  public static final int please_enter_number_of_students = 2131821797;

  public static final int please_enter_passport_number = 2131821798;

  public static final int please_enter_school_name = 2131821799;

  public static final int please_enter_the_first_spouse_name = 2131821800;

  public static final int please_enter_the_last_spouse_name = 2131821801;

  public static final int please_enter_valid_amount = 2131821802;

  public static final int please_enter_your_blood_group = 2131821803;

  public static final int please_enter_your_dob = 2131821804;

  public static final int please_enter_your_emergency_contact_name = 2131821805;

  public static final int please_enter_your_emergency_contact_phone = 2131821806;

  public static final int please_enter_your_gender = 2131821807;

  public static final int please_enter_your_name = 2131821808;

  public static final int please_enter_your_physical_address = 2131821809;

  public static final int please_fill_in_required_fields = 2131821810;

  public static final int please_fill_template = 2131821811;

  public static final int please_give_a_reason = 2131821812;

  public static final int please_select_a_valid_date_range = 2131821813;

  public static final int please_select_an_image = 2131821814;

  public static final int please_select_country_branch = 2131821815;

  public static final int please_select_industry = 2131821816;

  public static final int please_select_marital_status = 2131821817;

  public static final int please_select_national_id_or_passport_photo = 2131821818;

  public static final int please_select_sport_type = 2131821819;

  public static final int please_select_valid_date_of_birth = 2131821820;

  public static final int please_tell_us_how_can_we_help = 2131821821;

  public static final int please_update_the_app = 2131821822;

  public static final int please_verify_your_s_in_the_settings = 2131821823;

  public static final int please_wait_n = 2131821824;

  public static final int plus_dependant = 2131821825;

  public static final int poland = 2131821826;

  public static final int police_number = 2131821827;

  public static final int policy_no = 2131821828;

  public static final int poll = 2131821829;

  public static final int poll_posted_by = 2131821830;

  public static final int portugal = 2131821831;

  public static final int position_contract = 2131821832;

  public static final int position_empty_additional_major_txt = 2131821833;

  public static final int position_empty_additional_txt = 2131821834;

  public static final int position_full_time = 2131821835;

  public static final int position_internship = 2131821836;

  public static final int position_part_time = 2131821837;

  public static final int position_temporary = 2131821838;

  public static final int post = 2131821839;

  public static final int post_date = 2131821840;

  public static final int post_graduate_diploma = 2131821841;

  public static final int post_on = 2131821842;

  public static final int post_to = 2131821843;

  public static final int post_was_reported_comments_hint = 2131821844;

  public static final int post_was_reported_hint = 2131821845;

  public static final int postal_address = 2131821846;

  public static final int postal_code_hint = 2131821847;

  public static final int posted = 2131821848;

  public static final int posted_by = 2131821849;

  public static final int posted_in = 2131821850;

  public static final int posts = 2131821851;

  public static final int powered_by_qwant = 2131821852;

  public static final int preorder_completed = 2131821853;

  public static final int present = 2131821854;

  public static final int price_hint = 2131821855;

  public static final int primary_school = 2131821856;

  public static final int privacy = 2131821857;

  public static final int privacy_policy = 2131821858;

  public static final int privacy_policy_url = 2131821859;

  public static final int privacy_url = 2131821860;

  /**
   * private_ ends with an underscore. private is a reserved word in Java and cannot be used as an
   * identifier, and with the underscore the name is legal. Being a prefix of private_group_of, it
   * takes the lower value, 2131821861.
   */
  public static final int private_ = 2131821861;

  public static final int private_group_of = 2131821862;

  public static final int private_information = 2131821863;

  public static final int proceed_to_donate = 2131821864;

  public static final int proceed_to_pay = 2131821865;

  public static final int proceed_to_purchase = 2131821866;

  public static final int proceed_to_view = 2131821867;

  public static final int product = 2131821868;

  public static final int product_out_of_stock = 2131821869;

  public static final int products_and_services = 2131821870;

  public static final int profession = 2131821871;

  public static final int professional_associations = 2131821872;

  public static final int professional_information = 2131821873;

  public static final int proficiency_for_the_selected_language = 2131821874;

  public static final int profile_already_reported = 2131821875;

  public static final int project = 2131821876;

  public static final int project_intro_item_one = 2131821877;

  public static final int project_intro_item_three = 2131821878;

  public static final int project_intro_item_two = 2131821879;

  public static final int projects = 2131821880;

  public static final int promo_code = 2131821881;

  public static final int promo_code_copied = 2131821882;

  public static final int promocode_helper = 2131821883;

  /**
   * public_ follows the same pattern as private_: public is a reserved word, the trailing
   * underscore makes the identifier legal, and the name is a prefix of public_group_of, so it sits
   * at 2131821884.
   */
  public static final int public_ = 2131821884;

  public static final int public_group_of = 2131821885;

  public static final int puerto_rico = 2131821886;

  public static final int purchase_in_seller_store = 2131821887;

  public static final int purchase_in_seller_website = 2131821888;

  public static final int purchase_license = 2131821889;

  public static final int purchased_by = 2131821890;

  public static final int purchases = 2131821891;

  public static final int qatar = 2131821892;

  /**
   * qc_code_close sorts after qatar and before every qr_code_ name, because "qa" is before "qc",
   * and "qc" is before "qr". It is not part of the qr_code_ run.
   */
  public static final int qc_code_close = 2131821893;

  public static final int qr_code_auto_scan_notification = 2131821894;

  public static final int qr_code_camera_not_found = 2131821895;

  public static final int qr_code_camera_not_open = 2131821896;

  public static final int qr_code_close_flash_light = 2131821897;

  public static final int qr_code_could_not_read_qr_code_from_picture = 2131821898;

  public static final int qr_code_could_not_read_qr_code_from_scanner = 2131821899;

  public static final int qr_code_notification = 2131821900;

  public static final int qr_code_open_flash_light = 2131821901;

  public static final int qr_code_positive_button_confirm = 2131821902;

  public static final int qr_code_positive_button_know = 2131821903;

  public static final int qr_code_select_picture = 2131821904;

  public static final int quantity = 2131821905;

  public static final int quantity_of = 2131821906;

  public static final int range_from_to_string = 2131821907;

  public static final int read_and_agree = 2131821908;

  public static final int read_more = 2131821909;

  public static final int reason_required = 2131821910;

  public static final int recent = 2131821911;

  public static final int recently_opened = 2131821912;

  public static final int recruit_members = 2131821913;

  public static final int recruiter_terms_url = 2131821914;

  public static final int recruiters_will_be_able = 2131821915;

  public static final int red_cross_projects = 2131821916;

  public static final int red_cross_society = 2131821917;

  public static final int references = 2131821918;

  public static final int refund_policy = 2131821919;

  public static final int refund_policy_url = 2131821920;

  public static final int register = 2131821921;

  public static final int register_company = 2131821922;

  public static final int register_your_company_today = 2131821923;

  public static final int registration = 2131821924;

  public static final int religious_ceremonial = 2131821925;

  public static final int remember_me = 2131821926;

  public static final int remove = 2131821927;

  public static final int remove_vote = 2131821928;

  public static final int renew = 2131821929;

  public static final int report = 2131821930;

  public static final int report_group = 2131821931;

  public static final int report_group_hint = 2131821932;

  public static final int report_post = 2131821933;

  public static final int report_post_hint = 2131821934;

  public static final int report_profile_confirmation_text = 2131821935;

  public static final int report_sent = 2131821936;

  public static final int report_this_profile = 2131821937;

  public static final int report_user_description_hint = 2131821938;

  public static final int reported_by = 2131821939;

  public static final int reported_in = 2131821940;

  public static final int request_pending_approval = 2131821941;

  public static final int require_club = 2131821942;

  public static final int required = 2131821943;

  public static final int required_asterisk = 2131821944;

  public static final int rescue_package = 2131821945;

  public static final int rescue_package_name = 2131821946;

  public static final int rescue_packages = 2131821947;

  public static final int resend_code = 2131821948;

  public static final int residential_estates_price = 2131821949;

  public static final int resubmit_your_request = 2131821950;

  public static final int retry = 2131821951;

  public static final int retry_donation = 2131821952;

  public static final int reunion = 2131821953;

  public static final int review_profile = 2131821954;

  public static final int romania = 2131821955;

  public static final int rugby = 2131821956;

  public static final int russian_federation = 2131821957;

  public static final int rwanda = 2131821958;

  /**
   * s_verified comes before the saint_ names because "s_" sorts before "sa" ('_' 95 before 'a'
   * 97).
   */
  public static final int s_verified = 2131821959;

  public static final int saint_barthelemy = 2131821960;

  public static final int saint_helena_ascension_and_tristan_da_cunha = 2131821961;

  public static final int saint_kitts_and_nevis = 2131821962;

  public static final int saint_lucia = 2131821963;

  public static final int saint_martin_french_part = 2131821964;

  public static final int saint_pierre_and_miquelon = 2131821965;

  public static final int saint_vincent_and_the_grenadines = 2131821966;

  public static final int samoa = 2131821967;

  public static final int san_marino = 2131821968;

  public static final int sao_tome_and_principe = 2131821969;

  public static final int saudi_arabia = 2131821970;

  public static final int save = 2131821971;

  public static final int save_profile_confirmation = 2131821972;

  public static final int save_signature = 2131821973;

  public static final int scan_license = 2131821974;

  public static final int scan_settings = 2131821975;

  public static final int scan_ticket = 2131821976;

  public static final int scan_type = 2131821977;

  public static final int scanner = 2131821978;

  public static final int school_name = 2131821979;

  public static final int schools_price = 2131821980;

  public static final int search = 2131821981;

  public static final int search_hint = 2131821982;

  public static final int search_location = 2131821983;

  public static final int search_menu_title = 2131821984;

  public static final int search_result = 2131821985;

  public static final int secondary_school = 2131821986;

  public static final int see_all = 2131821987;

  public static final int select = 2131821988;

  public static final int select_a_game = 2131821989;

  public static final int select_a_position = 2131821990;

  public static final int select_country = 2131821991;

  public static final int select_currency = 2131821992;

  public static final int select_from_list_below = 2131821993;

  public static final int select_game = 2131821994;

  public static final int select_language = 2131821995;

  public static final int select_one_of_the_available_zones = 2131821996;

  public static final int select_one_or_more_groups = 2131821997;

  public static final int select_one_or_more_owners = 2131821998;

  public static final int select_payment_method = 2131821999;

  public static final int select_position = 2131822000;

  public static final int select_this_plan = 2131822001;

  public static final int select_your_express_checkout_method = 2131822002;

  public static final int selected_pattern = 2131822003;

  public static final int seller = 2131822004;

  public static final int seller_details_colon = 2131822005;

  public static final int seller_details_helper = 2131822006;

  public static final int seller_details_required = 2131822007;

  public static final int seller_profile = 2131822008;

  public static final int seller_website = 2131822009;

  public static final int seller_website_helper = 2131822010;

  public static final int send = 2131822011;

  public static final int send_a_message = 2131822012;

  public static final int send_an_offer = 2131822013;

  public static final int send_an_offer_from = 2131822014;

  public static final int send_group_message = 2131822015;

  public static final int send_invites = 2131822016;

  public static final int send_message = 2131822017;

  public static final int send_message_to_organizer = 2131822018;

  public static final int send_message_to_reporter = 2131822019;

  public static final int send_volunteers_message = 2131822020;

  public static final int senegal = 2131822021;

  public static final int sent_on_pattern = 2131822022;

  public static final int sent_you_a_message = 2131822023;

  public static final int serbia = 2131822024;

  public static final int server_error = 2131822025;

  public static final int server_unavailable = 2131822026;

  /**
   * Within each services_ number, the order is description, header, subtitle, title, from the
   * letters 'd', 'h', 's', 't'. The header suffixes 2, 3, 4, 5, 7 still take consecutive values,
   * 2131822032 to 2131822036, because values count fields, not suffixes.
   */
  public static final int services_1_description_1 = 2131822027;

  public static final int services_1_description_2 = 2131822028;

  public static final int services_1_description_3 = 2131822029;

  public static final int services_1_description_4 = 2131822030;

  public static final int services_1_description_5 = 2131822031;

  public static final int services_1_header_2 = 2131822032;

  public static final int services_1_header_3 = 2131822033;

  public static final int services_1_header_4 = 2131822034;

  public static final int services_1_header_5 = 2131822035;

  public static final int services_1_header_7 = 2131822036;

  public static final int services_1_subtitle = 2131822037;

  public static final int services_1_title = 2131822038;

  public static final int services_2_description_1 = 2131822039;

  public static final int services_2_description_2 = 2131822040;

  public static final int services_2_description_3 = 2131822041;

  public static final int services_2_header_2 = 2131822042;

  public static final int services_2_header_3 = 2131822043;

  public static final int services_2_header_7 = 2131822044;

  public static final int services_2_subtitle = 2131822045;

  public static final int services_2_title = 2131822046;

  public static final int services_3_description_1 = 2131822047;

  public static final int services_3_description_2 = 2131822048;

  public static final int services_3_description_3 = 2131822049;

  public static final int services_3_description_4 = 2131822050;

  public static final int services_3_description_5 = 2131822051;

  public static final int services_3_header_2 = 2131822052;

  public static final int services_3_header_3 = 2131822053;

  public static final int services_3_header_4 = 2131822054;

  public static final int services_3_header_5 = 2131822055;

  public static final int services_3_header_7 = 2131822056;

  public static final int services_3_subtitle = 2131822057;

  public static final int services_3_title = 2131822058;

  /**
   * services_4 and services_5 have only subtitle and title names, so each takes two consecutive
   * values: 2131822059 and 2131822060, then 2131822061 and 2131822062.
   */
  public static final int services_4_subtitle = 2131822059;

  public static final int services_4_title = 2131822060;

  public static final int services_5_subtitle = 2131822061;

  public static final int services_5_title = 2131822062;

  public static final int set_a_date = 2131822063;

  public static final int settings = 2131822064;

  public static final int seychelles = 2131822065;

  /**
   * share begins a run that reaches share_with_doted at 2131822115. Each share_ subgroup keeps
   * content_desc, text and title together because the subgroup name is the longest shared prefix.
   */
  public static final int share = 2131822066;

  public static final int share_app_content_desc = 2131822067;

  public static final int share_app_text = 2131822068;

  public static final int share_app_title = 2131822069;

  public static final int share_donate_after_donation_content_desc = 2131822070;

  public static final int share_donate_after_donation_text = 2131822071;

  public static final int share_donate_after_donation_title = 2131822072;

  public static final int share_donate_content_desc = 2131822073;

  public static final int share_donate_text = 2131822074;

  public static final int share_donate_title = 2131822075;

  public static final int share_e_plus_membership_flow_content_desc = 2131822076;

  public static final int share_e_plus_membership_flow_just_registered_content_desc = 2131822077;

  public static final int share_e_plus_membership_flow_just_registered_text = 2131822078;

  public static final int share_e_plus_membership_flow_just_registered_title = 2131822079;

  public static final int share_e_plus_membership_flow_text = 2131822080;

  public static final int share_e_plus_membership_flow_title = 2131822081;

  public static final int share_emergency_desc = 2131822082;

  public static final int share_emergency_text = 2131822083;

  public static final int share_emergency_title = 2131822084;

  public static final int share_event = 2131822085;

  public static final int share_event_desc = 2131822086;

  public static final int share_event_text = 2131822087;

  public static final int share_event_title = 2131822088;

  public static final int share_external_body = 2131822089;

  public static final int share_external_title = 2131822090;

  public static final int share_give_blood_content_desc = 2131822091;

  public static final int share_give_blood_first_time_content_desc = 2131822092;

  public static final int share_give_blood_first_time_text = 2131822093;

  public static final int share_give_blood_first_time_title = 2131822094;

  public static final int share_give_blood_text = 2131822095;

  public static final int share_give_blood_title = 2131822096;

  public static final int share_hotels_description = 2131822097;

  public static final int share_hotels_title = 2131822098;

  public static final int share_job_confirmation = 2131822099;

  public static final int share_market_description = 2131822100;

  public static final int share_market_title = 2131822101;

  public static final int share_membership_card_content_desc = 2131822102;

  public static final int share_membership_card_text = 2131822103;

  public static final int share_membership_card_title = 2131822104;

  public static final int share_membership_recruiter_text = 2131822105;

  public static final int share_news_text = 2131822106;

  public static final int share_news_title = 2131822107;

  public static final int share_post = 2131822108;

  public static final int share_project_description = 2131822109;

  public static final int share_project_title = 2131822110;

  public static final int share_result = 2131822111;

  public static final int share_to = 2131822112;

  public static final int share_training_description = 2131822113;

  public static final int share_training_title = 2131822114;

  public static final int share_with_doted = 2131822115;

  public static final int shipping = 2131822116;

  /**
   * shipping_Info (2131822117) comes before shipping_information (2131822118) under either case
   * rule, since "Info" and "info" are both prefixes of the next name at that point. Only
   * continueShopping, emailField and nameField show the case-sensitive effect.
   */
  public static final int shipping_Info = 2131822117;

  public static final int shipping_information = 2131822118;

  public static final int shop_now = 2131822119;

  public static final int show_all = 2131822120;

  public static final int show_coupons_created_by_my_organization = 2131822121;

  public static final int show_favorites_only = 2131822122;

  public static final int show_your_coupons = 2131822123;

  public static final int sierra_leone = 2131822124;

  /**
   * The sign_ names run out, up, up_to, up_with_email, up_with_phone, and then singapore follows,
   * because "sign" sorts before "sing" ('g' 103 before 'n' 110).
   */
  public static final int sign_out = 2131822125;

  public static final int sign_up = 2131822126;

  public static final int sign_up_to = 2131822127;

  public static final int sign_up_with_email = 2131822128;

  public static final int sign_up_with_phone = 2131822129;

  public static final int singapore = 2131822130;

  public static final int sint_maarten_dutch_part = 2131822131;

  public static final int size = 2131822132;

  public static final int skills = 2131822133;

  public static final int skip = 2131822134;

  public static final int skip_this_step = 2131822135;

  public static final int slovakia = 2131822136;

  public static final int slovenia = 2131822137;

  public static final int smart_updates = 2131822138;

  public static final int soccer = 2131822139;

  public static final int solomon_islands = 2131822140;

  public static final int somalia = 2131822141;

  public static final int something_went_wrong = 2131822142;

  public static final int south_africa = 2131822143;

  public static final int south_georgia_and_the_south_sandwich_islands = 2131822144;

  public static final int south_sudan = 2131822145;

  public static final int spain = 2131822146;

  public static final int sport_type = 2131822147;

  public static final int sports = 2131822148;

  public static final int spouse_first_name = 2131822149;

  public static final int spouse_last_name = 2131822150;

  public static final int spread_the_word = 2131822151;

  public static final int sri_lanka = 2131822152;

  public static final int start_date = 2131822153;

  public static final int state = 2131822154;

  public static final int status_bar_notification_info_overflow = 2131822155;

  public static final int stop_poll = 2131822156;

  public static final int story = 2131822157;

  public static final int story_posted_in = 2131822158;

  public static final int street_hint = 2131822159;

  public static final int submit = 2131822160;

  public static final int subscribe_to_calendar = 2131822161;

  public static final int subtotal = 2131822162;

  public static final int subtotal_label = 2131822163;

  public static final int success = 2131822164;

  public static final int successful_preorder_label = 2131822165;

  public static final int sudan = 2131822166;

  public static final int support_email = 2131822167;

  public static final int suriname = 2131822168;

  public static final int svalbard_and_jan_mayen = 2131822169;

  public static final int swaziland = 2131822170;

  public static final int sweden = 2131822171;

  public static final int swimming = 2131822172;

  public static final int switzerland = 2131822173;

  public static final int syrian_arab_republic = 2131822174;

  public static final int taekwondo = 2131822175;

  /**
   * tag_id_data is a prefix of tag_id_data_state, so it takes the lower of the two values,
   * 2131822176.
   */
  public static final int tag_id_data = 2131822176;

  public static final int tag_id_data_state = 2131822177;

  public static final int taiwan_province_of_china = 2131822178;

  public static final int tajikistan = 2131822179;

  public static final int take_photo = 2131822180;

  public static final int take_video = 2131822181;

  public static final int tanzania_united_republic_of = 2131822182;

  public static final int target_by_location_radius = 2131822183;

  public static final int target_by_location_text = 2131822184;

  public static final int target_by_location_text_announcement = 2131822185;

  public static final int target_by_location_title = 2131822186;

  public static final int tax = 2131822187;

  public static final int tax_label = 2131822188;

  /**
   * tel comes before tender because "tel" and "ten" part at the third character, 'l' (108) before
   * 'n' (110).
   */
  public static final int tel = 2131822189;

  public static final int tender = 2131822190;

  public static final int tender_owner_asked_for_contact_on_pattern = 2131822191;

  public static final int tender_pattern = 2131822192;

  public static final int tender_status_closed = 2131822193;

  public static final int tender_status_closed_for_offers = 2131822194;

  public static final int tender_status_open = 2131822195;

  public static final int tender_type = 2131822196;

  public static final int tenders = 2131822197;

  public static final int tennis = 2131822198;

  public static final int terms_conditions = 2131822199;

  public static final int terms_conditions_url = 2131822200;

  public static final int terms_of_service = 2131822201;

  public static final int terms_of_service_dialot_description = 2131822202;

  public static final int terms_of_service_dialot_got_it_button = 2131822203;

  public static final int terms_of_service_dialot_title = 2131822204;

  public static final int terms_of_service_only = 2131822205;

  public static final int terms_url = 2131822206;

  public static final int thailand = 2131822207;

  /**
   * The thank_you names come before the thanks_ names, because "thank_" sorts before "thanks".
   * Within them, thank_you is a prefix of thank_you_again and the others.
   */
  public static final int thank_you = 2131822208;

  public static final int thank_you_again = 2131822209;

  public static final int thank_you_for_becoming_a_member_of_the_n = 2131822210;

  public static final int thank_you_for_registering = 2131822211;

  public static final int thank_you_for_registering_eplus = 2131822212;

  public static final int thank_you_for_submit_company = 2131822213;

  public static final int thank_you_for_submit_license = 2131822214;

  public static final int thank_you_for_volunteering_with_us = 2131822215;

  public static final int thank_you_recruit = 2131822216;

  public static final int thanks_for_contacting_us = 2131822217;

  public static final int thanks_for_contacting_us_description = 2131822218;

  public static final int thanks_for_your_registration = 2131822219;

  public static final int thanks_for_your_registration_description = 2131822220;

  public static final int the_humanitarian = 2131822221;

  public static final int there_are_no_groups_to_display = 2131822222;

  public static final int there_are_no_upcoming_events_yet = 2131822223;

  public static final int this_item_has_no_location = 2131822224;

  public static final int this_item_is_no_longer_available = 2131822225;

  public static final int this_may_take_a_few_minutes = 2131822226;

  public static final int this_member_activity = 2131822227;

  public static final int this_payment_method_is_currently_unavailable = 2131822228;

  public static final int this_s_is_required_to_login_to_your_account = 2131822229;

  public static final int this_tender_was_closed_on_pattern = 2131822230;

  public static final int this_user_requested = 2131822231;

  /**
   * ticket comes first, then the ticket_ names, then ticketing, then tickets and its tickets_
   * names. "ticket_" is before "ticketi" ('_' 95 before 'i' 105), and "ticketi" is before
   * "tickets".
   */
  public static final int ticket = 2131822232;

  public static final int ticket_for_match_between = 2131822233;

  public static final int ticket_inner_title = 2131822234;

  public static final int ticket_label = 2131822235;

  public static final int ticket_number = 2131822236;

  public static final int ticket_reminder = 2131822237;

  public static final int ticketing = 2131822238;

  public static final int tickets = 2131822239;

  public static final int tickets_are_sold_out = 2131822240;

  public static final int tickets_will_be_redeemed_and_validated = 2131822241;

  public static final int tickets_will_be_validated = 2131822242;

  public static final int time = 2131822243;

  public static final int timorleste = 2131822244;

  public static final int title = 2131822245;

  public static final int title_activity_country = 2131822246;

  public static final int title_activity_currency = 2131822247;

  public static final int title_activity_language = 2131822248;

  public static final int title_activity_scan_qr_code = 2131822249;

  public static final int title_activity_web_view = 2131822250;

  public static final int title_date = 2131822251;

  public static final int title_filters = 2131822252;

  public static final int title_required = 2131822253;

  public static final int to = 2131822254;

  public static final int today = 2131822255;

  public static final int togo = 2131822256;

  public static final int tokelau = 2131822257;

  public static final int tonga = 2131822258;

  public static final int total = 2131822259;

  public static final int training = 2131822260;

  public static final int training_organizer = 2131822261;

  public static final int training_type_empty = 2131822262;

  public static final int transaction_id = 2131822263;

  public static final int transaction_status_refunded_n = 2131822264;

  public static final int trinidad_and_tobago = 2131822265;

  public static final int tunisia = 2131822266;

  public static final int turkey = 2131822267;

  public static final int turkmenistan = 2131822268;

  public static final int turks_and_caicos_islands = 2131822269;

  public static final int tuvalu = 2131822270;

  /**
   * two_strings comes before txt_compare because "tw" sorts before "tx" ('w' 119 before 'x' 120).
   */
  public static final int two_strings = 2131822271;

  public static final int txt_compare = 2131822272;

  public static final int txt_empty_insigth = 2131822273;

  /**
   * type is a prefix of type_a_message and all the other type_ names, which run to type_unknown at
   * 2131822293.
   */
  public static final int type = 2131822274;

  public static final int type_a_message = 2131822275;

  public static final int type_bleeding = 2131822276;

  public static final int type_breathing_difficult = 2131822277;

  public static final int type_burn_injury = 2131822278;

  public static final int type_chest_pain = 2131822279;

  public static final int type_choking = 2131822280;

  public static final int type_collapsed = 2131822281;

  public static final int type_doctor_appointment = 2131822282;

  public static final int type_fainted = 2131822283;

  public static final int type_here = 2131822284;

  public static final int type_non_responsive = 2131822285;

  public static final int type_not_breathing = 2131822286;

  public static final int type_not_talking = 2131822287;

  public static final int type_or_paste_link_url = 2131822288;

  public static final int type_road_traffic_accident = 2131822289;

  public static final int type_seizure = 2131822290;

  public static final int type_sweating = 2131822291;

  public static final int type_unconscious = 2131822292;

  public static final int type_unknown = 2131822293;

  public static final int uganda = 2131822294;

  public static final int ukraine = 2131822295;

  public static final int unable_to_donate_blood = 2131822296;

  public static final int unable_to_load = 2131822297;

  public static final int unable_to_store_signature = 2131822298;

  public static final int undefined_entity_type = 2131822299;

  public static final int undergraduate = 2131822300;

  public static final int unimpresa_service = 2131822301;

  public static final int united_arab_emirates = 2131822302;

  public static final int united_kingdom = 2131822303;

  public static final int united_states = 2131822304;

  public static final int united_states_minor_outlying_islands = 2131822305;

  public static final int unknown = 2131822306;

  public static final int unmark_as_favorite = 2131822307;

  public static final int unspecified = 2131822308;

  public static final int unsubscribe = 2131822309;

  public static final int up_to = 2131822310;

  public static final int up_to_n = 2131822311;

  public static final int upcoming = 2131822312;

  public static final int upcoming_games = 2131822313;

  public static final int update = 2131822314;

  public static final int update_location_title = 2131822315;

  public static final int update_photo = 2131822316;

  public static final int update_photo_required = 2131822317;

  public static final int updating = 2131822318;

  public static final int upgrade = 2131822319;

  public static final int upgrade_new_version_dialog = 2131822320;

  public static final int upload_failed = 2131822321;

  public static final int upload_image = 2131822322;

  public static final int url = 2131822323;

  public static final int url_already_in_list = 2131822324;

  public static final int uruguay = 2131822325;

  public static final int use = 2131822326;

  public static final int use_the_coupon_code_below = 2131822327;

  public static final int user_cant_navigate = 2131822328;

  public static final int user_has_not_specified_the_phone_number = 2131822329;

  public static final int user_n_added_to_group_n = 2131822330;

  public static final int uzbekistan = 2131822331;

  public static final int valid_contract_for_the_season = 2131822332;

  public static final int validating = 2131822333;

  public static final int vanuatu = 2131822334;

  public static final int vendor = 2131822335;

  public static final int venezuela_bolivarian_republic_of = 2131822336;

  public static final int verification_code_sent = 2131822337;

  public static final int verify = 2131822338;

  public static final int verify_your_s = 2131822339;

  public static final int version_n = 2131822340;

  public static final int video_upload_error_msg = 2131822341;

  public static final int viet_nam = 2131822342;

  public static final int view = 2131822343;

  public static final int view_blood_centres = 2131822344;

  public static final int view_certificate = 2131822345;

  public static final int view_offer = 2131822346;

  public static final int view_projects = 2131822347;

  public static final int view_sale = 2131822348;

  public static final int view_tender = 2131822349;

  public static final int view_tickets = 2131822350;

  public static final int view_your_eplus_plan = 2131822351;

  public static final int virgin_islands_british = 2131822352;

  public static final int virgin_islands_us = 2131822353;

  public static final int visa_mastercard = 2131822354;

  public static final int visit_website = 2131822355;

  public static final int vodacom = 2131822356;

  public static final int volleyball = 2131822357;

  public static final int volunteer = 2131822358;

  public static final int volunteer_form = 2131822359;

  public static final int volunteer_tab = 2131822360;

  public static final int volunteering = 2131822361;

  public static final int volunteering_join_dialog = 2131822362;

  public static final int volunteering_title = 2131822363;

  public static final int wallet = 2131822364;

  public static final int wallet_donated_n = 2131822365;

  public static final int wallet_failed_donation_n = 2131822366;

  public static final int wallet_failed_donation_with = 2131822367;

  public static final int wallet_failed_payment_n = 2131822368;

  public static final int wallet_payed_n = 2131822369;

  public static final int wallis_and_futuna = 2131822370;

  public static final int want_to_become_a_recruiter = 2131822371;

  public static final int want_to_become_a_recruiter_dec = 2131822372;

  public static final int water = 2131822373;

  public static final int we_are_delighted = 2131822374;

  public static final int we_respond_to_medical = 2131822375;

  public static final int we_sent_a_6_digit_verification_code_to = 2131822376;

  public static final int we_use_your_location = 2131822377;

  public static final int we_will_review_your_request = 2131822378;

  public static final int web_title = 2131822379;

  public static final int webview = 2131822380;

  public static final int western_sahara = 2131822381;

  public static final int what_is_your_blood = 2131822382;

  public static final int what_is_your_next_due = 2131822383;

  public static final int where_from = 2131822384;

  public static final int who_should_see_this_post = 2131822385;

  public static final int why_to_register = 2131822386;

  public static final int with_discounts = 2131822387;

  public static final int would_you_like_be_donor = 2131822388;

  public static final int write_a_comment = 2131822389;

  public static final int write_post = 2131822390;

  public static final int write_post_to = 2131822391;

  public static final int yemen = 2131822392;

  /**
   * yes is a prefix of the two yes_no_ names, so it takes 2131822393, ahead of 2131822394 and
   * 2131822395.
   */
  public static final int yes = 2131822393;

  public static final int yes_no_logout_dialog = 2131822394;

  public static final int yes_no_resubmit_license_dialog = 2131822395;

  /**
   * The you_ names come before the your_ names because "you_" sorts before "your" ('_' 95 before
   * 'r' 114). That places you_will_receive_approved just ahead of your_branch.
   */
  public static final int you_and = 2131822396;

  public static final int you_are_registered_donor = 2131822397;

  public static final int you_can_only_buy_tickets_for_this_game = 2131822398;

  public static final int you_can_recruit = 2131822399;

  public static final int you_dont_have_any_activity = 2131822400;

  public static final int you_dont_have_any_upcoming_events = 2131822401;

  public static final int you_have_already_reported = 2131822402;

  public static final int you_have_number_tickets = 2131822403;

  public static final int you_license_request_is_pending_approval_text = 2131822404;

  public static final int you_like_this_post = 2131822405;

  public static final int you_need_to_sign_up = 2131822406;

  public static final int you_will_now_be_able_to_sign_in_s = 2131822407;

  public static final int you_will_receive_a_notification = 2131822408;

  public static final int you_will_receive_approved = 2131822409;

  public static final int your_branch = 2131822410;

  public static final int your_details = 2131822411;

  public static final int your_donation = 2131822412;

  public static final int your_donation_after = 2131822413;

  public static final int your_donation_allow = 2131822414;

  public static final int your_favorite_club = 2131822415;

  public static final int your_followers = 2131822416;

  public static final int your_groups = 2131822417;

  public static final int your_membership = 2131822418;

  public static final int your_nearest_branch = 2131822419;

  public static final int your_profile = 2131822420;

  public static final int your_request_has_been_sent = 2131822421;

  public static final int your_request_license_approved = 2131822422;

  public static final int your_request_license_decline = 2131822423;

  public static final int your_reward = 2131822424;

  public static final int your_reward_dec = 2131822425;

  public static final int your_signature_required = 2131822426;

  public static final int your_task = 2131822427;

  public static final int your_task_dec = 2131822428;

  /**
   * yrs follows every you_ and your_ name because "yo" sorts before "yr" ('o' 111 before 'r' 114).
   */
  public static final int yrs = 2131822429;

  public static final int zambia = 2131822430;

  public static final int zimbabwe = 2131822431;

  public static final int zip = 2131822432;

  /**
   * zone holds the highest value, 2131822433: offset 1889 from BASE_URL, yet it is the 1882nd
   * field (position 1881). The difference of 8 matches the skipped numbers noted above. The gap
   * below Integer.MAX_VALUE (2147483647) is 15661214, so adding two of these ids would overflow
   * int, while differences between them stay small.
   */
  public static final int zone = 2131822433;
}
