/*
 * Maps identifier names to int values in one table of public static final fields, with no methods
 * and no instance state. Every value starts with 0x7f0a. Going down the declarations, the values
 * strictly increase, so no two fields in the class hold the same number. Most fields get their
 * value in the declaration and are compile-time constants. The rest are blank finals that the
 * static initializer at the end fills in, in the same ascending order. Callers only read fields.
 * The one timing rule is that the blank finals hold their values only once the class has been
 * initialized.
 */
package telenor.com.ep_v1_sdk;

/**
 * Final, with only static fields, so it is never subclassed and needs no instance. The field list
 * follows the names in character order, where upper-case letters sort before '_' and '_' sorts
 * before lower-case letters. Placing a new name therefore means comparing it character by
 * character with its neighbours.
 */
public final class R$id {
    /**
     * The action_bar names run one apart, from 0x7f0a0079 to 0x7f0a007f. The next field,
     * action_container, is 0x7f0a0082, so 0x7f0a0080 and 0x7f0a0081 belong to no field here. Ids
     * can't be found by adding an offset to a neighbour's value.
     */
    public static final int action_bar = 0x7f0a0079;
    public static final int action_bar_activity_content = 0x7f0a007a;
    public static final int action_bar_container = 0x7f0a007b;
    public static final int action_bar_root = 0x7f0a007c;
    public static final int action_bar_spinner = 0x7f0a007d;
    public static final int action_bar_subtitle = 0x7f0a007e;
    public static final int action_bar_title = 0x7f0a007f;
    public static final int action_container = 0x7f0a0082;
    public static final int action_context_bar = 0x7f0a0083;
    public static final int action_divider = 0x7f0a0084;
    public static final int action_image = 0x7f0a0085;
    public static final int action_menu_divider = 0x7f0a0086;
    public static final int action_menu_presenter = 0x7f0a0087;
    public static final int action_mode_bar = 0x7f0a0088;
    public static final int action_mode_bar_stub = 0x7f0a0089;
    public static final int action_mode_close_button = 0x7f0a008a;
    public static final int action_text = 0x7f0a008c;
    public static final int actions = 0x7f0a008d;
    public static final int activity_chooser_view_content = 0x7f0a008f;
    public static final int add = 0x7f0a0093;
    public static final int alertTitle = 0x7f0a009e;
    public static final int async = 0x7f0a00bf;
    public static final int auto = 0x7f0a00c6;
    public static final int blocking = 0x7f0a00dc;
    public static final int bottom = 0x7f0a00e0;
    /**
     * A blank final, assigned 0x7f0a0118 in the static block. Because it is not a constant
     * variable, it can't be used as a case label in a switch. Other classes also read it at run
     * time instead of copying the number in, which first triggers initialization of this class.
     */
    public static final int buttonDonate;
    /**
     * This constant sits at 0x7f0a0119, between buttonDonate (0x7f0a0118) and buttonPay_cancel
     * (0x7f0a011a). Both kinds of field share one ascending sequence, so moving a name from one
     * kind to the other must keep its number.
     */
    public static final int buttonPanel = 0x7f0a0119;
    /**
     * The six buttonPay_ fields take 0x7f0a011a through 0x7f0a011f in a row. buttonSubmit
     * continues the run at 0x7f0a0120, and center then jumps to 0x7f0a0141.
     */
    public static final int buttonPay_cancel;
    public static final int buttonPay_cc;
    public static final int buttonPay_dd;
    public static final int buttonPay_ma;
    public static final int buttonPay_ok;
    public static final int buttonPay_otc;
    public static final int buttonSubmit;
    public static final int center = 0x7f0a0141;
    public static final int checkbox = 0x7f0a0150;
    public static final int chronometer = 0x7f0a0157;
    public static final int container = 0x7f0a01b3;
    public static final int content = 0x7f0a01b4;
    public static final int contentPanel = 0x7f0a01b5;
    public static final int coordinator = 0x7f0a01bf;
    public static final int custom = 0x7f0a01d5;
    public static final int customPanel = 0x7f0a01d6;
    /**
     * Assigned 0x7f0a01db, which falls between customPanel (0x7f0a01d6) and decor_content_parent
     * (0x7f0a01eb).
     */
    public static final int cvvLL;
    public static final int decor_content_parent = 0x7f0a01eb;
    public static final int default_activity_button = 0x7f0a01ed;
    public static final int design_bottom_sheet = 0x7f0a01f8;
    public static final int design_menu_item_action_area = 0x7f0a01f9;
    public static final int design_menu_item_action_area_stub = 0x7f0a01fa;
    public static final int design_menu_item_text = 0x7f0a01fb;
    public static final int design_navigation_view = 0x7f0a01fc;
    /**
     * The sixteen ed_ fields are consecutive, from ed_account_dd at 0x7f0a022c to ed_mobile_otc at
     * 0x7f0a023b. Within each stem the suffixes come in the order _cc, _dd, _ma, _otc, as the
     * names sort. Example: ed_email_cc is 0x7f0a0232 and ed_email_otc is 0x7f0a0235.
     */
    public static final int ed_account_dd;
    public static final int ed_card_cc;
    public static final int ed_card_dd;
    public static final int ed_cnic_dd;
    public static final int ed_cvv_cc;
    public static final int ed_donation_amount_cc;
    public static final int ed_email_cc;
    public static final int ed_email_dd;
    public static final int ed_email_ma;
    public static final int ed_email_otc;
    public static final int ed_feedback;
    public static final int ed_mobile_account_dd;
    public static final int ed_mobile_cc;
    public static final int ed_mobile_dd;
    public static final int ed_mobile_ma;
    public static final int ed_mobile_otc;
    /**
     * These four follow the spelled-out names in letter order, not counting order. editTextfour is
     * 0x7f0a023e, editTextone 0x7f0a023f, editTextthree 0x7f0a0240 and editTexttwo 0x7f0a0241.
     * Stepping from editTextone by +1 gives editTextthree, not editTexttwo.
     */
    public static final int editTextfour;
    public static final int editTextone;
    public static final int editTextthree;
    public static final int editTexttwo;
    /**
     * edit_query (0x7f0a0242) comes right after editTexttwo (0x7f0a0241) because 'T' sorts before
     * '_'.
     */
    public static final int edit_query = 0x7f0a0242;
    public static final int end = 0x7f0a0249;
    public static final int expand_activities_button = 0x7f0a0269;
    public static final int expanded_menu = 0x7f0a026d;
    public static final int fill = 0x7f0a027e;
    public static final int filled = 0x7f0a0281;
    public static final int fixed = 0x7f0a0285;
    public static final int forever = 0x7f0a029e;
    /**
     * The two frame_content fields are adjacent, at 0x7f0a02a3 and 0x7f0a02a4.
     */
    public static final int frame_content;
    public static final int frame_content_confirmation;
    public static final int ghost_view = 0x7f0a02af;
    public static final int give_us_a_review_landmine_button = 0x7f0a02b2;
    public static final int give_us_a_review_landmine_main_layout = 0x7f0a02b3;
    public static final int give_us_a_review_landmine_text_1 = 0x7f0a02b4;
    public static final int give_us_a_review_landmine_text_2 = 0x7f0a02b5;
    public static final int glide_custom_view_target_tag = 0x7f0a02b6;
    public static final int gone = 0x7f0a02b8;
    public static final int group_divider = 0x7f0a02bc;
    /**
     * The four headTitle fields run 0x7f0a02d5 to 0x7f0a02d8, using the same suffix order as the
     * ed_ group.
     */
    public static final int headTitle_cc = 0x7f0a02d5;
    public static final int headTitle_dd = 0x7f0a02d6;
    public static final int headTitle_ma = 0x7f0a02d7;
    public static final int headTitle_otc = 0x7f0a02d8;
    public static final int home = 0x7f0a02ee;
    public static final int icon = 0x7f0a02f9;
    public static final int icon_group = 0x7f0a02fa;
    public static final int image = 0x7f0a0302;
    /**
     * imgArrowLeft (0x7f0a0313) and imgArrowRight (0x7f0a0314) fall between imgArrow (0x7f0a0312)
     * and imgArrow_dd (0x7f0a0315). The reason is that 'L' and 'R' sort before '_'.
     */
    public static final int imgArrow = 0x7f0a0312;
    public static final int imgArrowLeft;
    public static final int imgArrowRight;
    public static final int imgArrow_dd = 0x7f0a0315;
    public static final int imgArrow_ma = 0x7f0a0316;
    public static final int imgArrow_otc = 0x7f0a0317;
    public static final int imgAverage;
    public static final int imgBad;
    public static final int imgBank_cc;
    public static final int imgCard_cc;
    public static final int imgHappy;
    /**
     * imgIcon is a blank final at 0x7f0a031d. The five names after it, which carry longer
     * suffixes, are constants running from 0x7f0a031e to 0x7f0a0322.
     */
    public static final int imgIcon;
    public static final int imgIconEasypaisa = 0x7f0a031e;
    public static final int imgIcon_cc = 0x7f0a031f;
    public static final int imgIcon_dd = 0x7f0a0320;
    public static final int imgIcon_ma = 0x7f0a0321;
    public static final int imgIcon_otc = 0x7f0a0322;
    public static final int info = 0x7f0a033a;
    public static final int invisible = 0x7f0a03ae;
    public static final int italic = 0x7f0a03b1;
    public static final int item_touch_helper_previous_elevation = 0x7f0a03b2;
    /**
     * The eleven iv fields are consecutive blank finals, from ivBankTitle_cc at 0x7f0a03b4 to
     * ivMobileTitle_otc at 0x7f0a03be. ivLoadingGif_ma (0x7f0a03ba) sits between the email and
     * mobile runs.
     */
    public static final int ivBankTitle_cc;
    public static final int ivCVVTitle_cc;
    public static final int ivEmailTitle_cc;
    public static final int ivEmailTitle_dd;
    public static final int ivEmailTitle_ma;
    public static final int ivEmailTitle_otc;
    public static final int ivLoadingGif_ma;
    public static final int ivMobileTitle_cc;
    public static final int ivMobileTitle_dd;
    public static final int ivMobileTitle_ma;
    public static final int ivMobileTitle_otc;
    public static final int labeled = 0x7f0a0407;
    public static final int left = 0x7f0a0420;
    public static final int line = 0x7f0a042a;
    public static final int line1 = 0x7f0a042b;
    public static final int line3 = 0x7f0a042d;
    public static final int linearLayout = 0x7f0a042f;
    public static final int listMode = 0x7f0a0433;
    /**
     * The plain listTitle and its four suffixed forms take 0x7f0a0434 to 0x7f0a0438. The constant
     * list_item follows at 0x7f0a0439 because 'T' sorts before '_'.
     */
    public static final int listTitle;
    public static final int listTitle_cc;
    public static final int listTitle_dd;
    public static final int listTitle_ma;
    public static final int listTitle_otc;
    public static final int list_item = 0x7f0a0439;
    /**
     * The ll_ values have holes: ll_amount is 0x7f0a0442 and ll_card is 0x7f0a0444, with
     * 0x7f0a0443 left out. The constant ll_group_ma (0x7f0a044e) sits in the middle of the
     * blank-final run.
     */
    public static final int ll_account;
    public static final int ll_amount;
    public static final int ll_card;
    public static final int ll_child_cc;
    public static final int ll_child_dd;
    public static final int ll_child_ma;
    public static final int ll_child_otc;
    public static final int ll_donation;
    public static final int ll_feedback;
    public static final int ll_group_ma = 0x7f0a044e;
    public static final int ll_mobile;
    public static final int ll_payment;
    public static final int ll_token;
    public static final int ll_transactionId;
    /**
     * The blank final loading_spinner (0x7f0a045a) and the constant loading_spinner_cc
     * (0x7f0a045b) are neighbours of different kinds. Only the _cc one can serve as a switch case
     * label.
     */
    public static final int loading_spinner;
    public static final int loading_spinner_cc = 0x7f0a045b;
    /**
     * The constant mainToolbar is 0x7f0a0475. Its six suffixed blank-final forms follow one apart,
     * from 0x7f0a0476 to 0x7f0a047b.
     */
    public static final int mainToolbar = 0x7f0a0475;
    public static final int mainToolbar_payment_confirmation;
    public static final int mainToolbar_payment_feedback;
    public static final int mainToolbar_payment_form;
    public static final int mainToolbar_payment_method;
    public static final int mainToolbar_payment_otp;
    public static final int mainToolbar_payment_webview;
    public static final int masked = 0x7f0a0480;
    public static final int message = 0x7f0a049e;
    public static final int mini = 0x7f0a04a8;
    public static final int mtrl_child_content_container = 0x7f0a04c0;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a04c1;
    public static final int multiply = 0x7f0a04ce;
    public static final int navigation_header_container = 0x7f0a04ee;
    public static final int none = 0x7f0a0505;
    public static final int normal = 0x7f0a0506;
    public static final int notification_background = 0x7f0a050c;
    public static final int notification_main_column = 0x7f0a050d;
    public static final int notification_main_column_container = 0x7f0a050e;
    public static final int outline = 0x7f0a051e;
    public static final int packed = 0x7f0a0521;
    public static final int parallax = 0x7f0a0524;
    public static final int parent = 0x7f0a0525;
    public static final int parentPanel = 0x7f0a0526;
    public static final int parent_matrix = 0x7f0a0528;
    /**
     * The three payment fields are adjacent, at 0x7f0a052d, 0x7f0a052e and 0x7f0a052f.
     */
    public static final int paymentDate;
    public static final int paymentMethods;
    public static final int paymentStatus;
    public static final int percent = 0x7f0a0532;
    public static final int pin = 0x7f0a0536;
    public static final int progress_circular = 0x7f0a0561;
    public static final int progress_horizontal = 0x7f0a0562;
    public static final int radio = 0x7f0a056a;
    public static final int rectangle = 0x7f0a057c;
    public static final int right = 0x7f0a0599;
    public static final int right_icon = 0x7f0a059c;
    public static final int right_side = 0x7f0a059d;
    /**
     * rl_progress and rl_progress_cc repeat the loading_spinner pattern: a blank final at
     * 0x7f0a05a8, then a constant at 0x7f0a05a9.
     */
    public static final int rl_progress;
    public static final int rl_progress_cc = 0x7f0a05a9;
    public static final int save_non_transition_alpha = 0x7f0a05c7;
    public static final int screen = 0x7f0a05ce;
    public static final int scrollIndicatorDown = 0x7f0a05d0;
    public static final int scrollIndicatorUp = 0x7f0a05d1;
    public static final int scrollView = 0x7f0a05d2;
    public static final int scrollViewCC = 0x7f0a05d3;
    public static final int scrollable = 0x7f0a05d5;
    public static final int search_badge = 0x7f0a05d6;
    public static final int search_bar = 0x7f0a05d7;
    public static final int search_button = 0x7f0a05d8;
    public static final int search_close_btn = 0x7f0a05d9;
    public static final int search_edit_frame = 0x7f0a05da;
    public static final int search_go_btn = 0x7f0a05de;
    public static final int search_mag_icon = 0x7f0a05e0;
    public static final int search_plate = 0x7f0a05e1;
    public static final int search_src_text = 0x7f0a05e3;
    public static final int search_voice_btn = 0x7f0a05e4;
    public static final int select_dialog_listview = 0x7f0a05ea;
    public static final int selected = 0x7f0a05eb;
    public static final int shortcut = 0x7f0a05f7;
    public static final int snackbar_action = 0x7f0a060a;
    public static final int snackbar_text = 0x7f0a060b;
    public static final int spacer = 0x7f0a0614;
    /**
     * The four spinner fields run 0x7f0a0616 to 0x7f0a0619. 0x7f0a061a belongs to no field here,
     * and split_action_bar starts at 0x7f0a061b.
     */
    public static final int spinnerBank_dd;
    public static final int spinnerMonth_cc;
    public static final int spinnerPaymentMode_dd;
    public static final int spinnerYear_cc;
    public static final int split_action_bar = 0x7f0a061b;
    public static final int spread = 0x7f0a061c;
    public static final int spread_inside = 0x7f0a061d;
    public static final int src_atop = 0x7f0a0623;
    public static final int src_in = 0x7f0a0624;
    public static final int src_over = 0x7f0a0625;
    public static final int start = 0x7f0a0627;
    public static final int stretch = 0x7f0a0637;
    public static final int submenuarrow = 0x7f0a063c;
    public static final int submit_area = 0x7f0a063d;
    public static final int tabMode = 0x7f0a064b;
    public static final int tag_transition_group = 0x7f0a0657;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0658;
    public static final int tag_unhandled_key_listeners = 0x7f0a0659;
    public static final int text = 0x7f0a0665;
    public static final int text2 = 0x7f0a0666;
    public static final int textSpacerNoButtons = 0x7f0a0668;
    public static final int textSpacerNoTitle = 0x7f0a0669;
    public static final int textinput_counter = 0x7f0a0677;
    public static final int textinput_error = 0x7f0a0678;
    public static final int textinput_helper_text = 0x7f0a0679;
    public static final int time = 0x7f0a0680;
    public static final int title = 0x7f0a0687;
    /**
     * From title (0x7f0a0687) to title_template (0x7f0a0692) the two kinds alternate without a
     * gap. Example: titleBad (0x7f0a0689) is static, and titleDividerNoCustom (0x7f0a068a) is a
     * constant.
     */
    public static final int titleAverage;
    public static final int titleBad;
    public static final int titleDividerNoCustom = 0x7f0a068a;
    public static final int titleDonation = 0x7f0a068b;
    public static final int titleFeedback = 0x7f0a068c;
    public static final int titleHappy;
    public static final int titleSatisfied = 0x7f0a068e;
    public static final int titleStatus;
    public static final int titleSummary = 0x7f0a0690;
    public static final int titleToken;
    public static final int title_template = 0x7f0a0692;
    /**
     * tokenID is 0x7f0a0694 and token_text is 0x7f0a0695. 0x7f0a0693 is skipped after
     * title_template.
     */
    public static final int tokenID;
    public static final int token_text;
    /**
     * Both toolbar_timer names have a double underscore and sort before toolbar_title
     * (0x7f0a069d). They sit at 0x7f0a069b and 0x7f0a069c.
     */
    public static final int toolbar_timer__payment_form;
    public static final int toolbar_timer__payment_method;
    public static final int toolbar_title = 0x7f0a069d;
    /**
     * This double-underscore name is 0x7f0a069e and comes ahead of the single-underscore
     * toolbar_title_payment_ forms (0x7f0a069f to 0x7f0a06a3), because '_' sorts before 'p'.
     * Callers must use each spelling exactly as it appears.
     */
    public static final int toolbar_title__payment_method;
    public static final int toolbar_title_payment_confirmation;
    public static final int toolbar_title_payment_feedback;
    public static final int toolbar_title_payment_form;
    public static final int toolbar_title_payment_otp;
    public static final int toolbar_title_payment_webview;
    public static final int top = 0x7f0a06a4;
    public static final int topPanel = 0x7f0a06a5;
    /**
     * This field and tv_totalAmount (0x7f0a07d5) are separate ids despite the similar names, so
     * reading one never yields the other's value.
     */
    public static final int totalAmount;
    public static final int touch_outside = 0x7f0a06ab;
    /**
     * transactionId (0x7f0a06ad) and transactionIdTV (0x7f0a06ae) are adjacent. ll_transactionId
     * is a third, unrelated value at 0x7f0a0457.
     */
    public static final int transactionId;
    public static final int transactionIdTV;
    public static final int transition_current_scene = 0x7f0a06b1;
    public static final int transition_layout_save = 0x7f0a06b2;
    public static final int transition_position = 0x7f0a06b3;
    public static final int transition_scene_layoutid_cache = 0x7f0a06b4;
    public static final int transition_transform = 0x7f0a06b5;
    public static final int tvAccountlTitle_dd = 0x7f0a06b7;
    public static final int tvBankTitle_cc = 0x7f0a06b8;
    public static final int tvBankTitle_dd = 0x7f0a06b9;
    public static final int tvCNICTitle_dd = 0x7f0a06ba;
    public static final int tvCVVTitle_cc = 0x7f0a06bb;
    public static final int tvCardTitle_dd = 0x7f0a06bc;
    public static final int tvEmailTitle_cc = 0x7f0a06bd;
    public static final int tvEmailTitle_dd = 0x7f0a06be;
    public static final int tvEmailTitle_ma = 0x7f0a06bf;
    public static final int tvEmailTitle_otc = 0x7f0a06c0;
    public static final int tvExpiryTitle_cc = 0x7f0a06c1;
    public static final int tvMobileAccountlTitle_dd = 0x7f0a06c2;
    /**
     * The names are spelled tvMobleTitle, without the 'i'. References must match that spelling, or
     * compilation fails.
     */
    public static final int tvMobleTitle_cc = 0x7f0a06c3;
    public static final int tvMobleTitle_dd = 0x7f0a06c4;
    public static final int tvMobleTitle_ma = 0x7f0a06c5;
    public static final int tvMobleTitle_otc = 0x7f0a06c6;
    public static final int tvPaymentTitle_dd = 0x7f0a06c7;
    /**
     * tv_charity is 0x7f0a06d2. The three tv_donation fields are consecutive, at 0x7f0a06ec to
     * 0x7f0a06ee.
     */
    public static final int tv_charity;
    public static final int tv_donation1;
    public static final int tv_donation2;
    public static final int tv_donation3;
    /**
     * The seventeen tv_error_ blank finals run without a gap from 0x7f0a06f5 to 0x7f0a0705. The
     * last tv_error_ name, tv_error_year_cc, is a constant at 0x7f0a0706.
     */
    public static final int tv_error_bank_dd;
    public static final int tv_error_card_cc;
    public static final int tv_error_cvv_cc;
    public static final int tv_error_ed_account_dd;
    public static final int tv_error_ed_card_dd;
    public static final int tv_error_ed_cnic_dd;
    public static final int tv_error_ed_email_cc;
    public static final int tv_error_ed_email_dd;
    public static final int tv_error_ed_email_ma;
    public static final int tv_error_ed_email_otc;
    public static final int tv_error_ed_mobile_cc;
    public static final int tv_error_ed_mobile_dd;
    public static final int tv_error_ed_mobile_ma;
    public static final int tv_error_ed_mobile_otc;
    public static final int tv_error_ed_mobileaccount_dd;
    public static final int tv_error_month_cc;
    public static final int tv_error_payment_mode_dd;
    public static final int tv_error_year_cc = 0x7f0a0706;
    /**
     * tv_failure is 0x7f0a0708 and tv_failure_cc is 0x7f0a0709. 0x7f0a0707 is skipped.
     */
    public static final int tv_failure;
    public static final int tv_failure_cc = 0x7f0a0709;
    /**
     * This value jumps to 0x7f0a079c, well past tv_failure_cc at 0x7f0a0709.
     */
    public static final int tv_orderId;
    /**
     * Another blank-final and constant pair: tv_progress is 0x7f0a07ab, and tv_progress_cc is
     * 0x7f0a07ac.
     */
    public static final int tv_progress;
    public static final int tv_progress_cc = 0x7f0a07ac;
    public static final int tv_resendOTP;
    public static final int tv_storeName;
    public static final int tv_timer;
    public static final int tv_totalAmount;
    public static final int txtDropDownLabel;
    public static final int uniform = 0x7f0a07ec;
    public static final int unlabeled = 0x7f0a07ee;
    public static final int up = 0x7f0a07ef;
    public static final int view_offset_helper = 0x7f0a0809;
    public static final int visible = 0x7f0a081b;
    /**
     * webview (0x7f0a0823) and webviewLayout (0x7f0a0824) are the last two blank finals.
     */
    public static final int webview;
    public static final int webviewLayout;
    /**
     * wrap_content, at 0x7f0a082c, holds the largest value in the class.
     */
    public static final int wrap = 0x7f0a082b;
    public static final int wrap_content = 0x7f0a082c;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // This block runs once, when the class is initialized. Each blank final above must be
        // assigned here exactly once; a missing or repeated assignment is a compile error. Reading
        // a constant such as center from another class does not initialize this class, but reading
        // any field assigned here does.
        buttonDonate = 0x7f0a0118;
        buttonPay_cancel = 0x7f0a011a;
        buttonPay_cc = 0x7f0a011b;
        buttonPay_dd = 0x7f0a011c;
        buttonPay_ma = 0x7f0a011d;
        buttonPay_ok = 0x7f0a011e;
        buttonPay_otc = 0x7f0a011f;
        buttonSubmit = 0x7f0a0120;
        cvvLL = 0x7f0a01db;
        ed_account_dd = 0x7f0a022c;
        ed_card_cc = 0x7f0a022d;
        ed_card_dd = 0x7f0a022e;
        ed_cnic_dd = 0x7f0a022f;
        ed_cvv_cc = 0x7f0a0230;
        ed_donation_amount_cc = 0x7f0a0231;
        ed_email_cc = 0x7f0a0232;
        ed_email_dd = 0x7f0a0233;
        ed_email_ma = 0x7f0a0234;
        ed_email_otc = 0x7f0a0235;
        ed_feedback = 0x7f0a0236;
        ed_mobile_account_dd = 0x7f0a0237;
        ed_mobile_cc = 0x7f0a0238;
        ed_mobile_dd = 0x7f0a0239;
        ed_mobile_ma = 0x7f0a023a;
        ed_mobile_otc = 0x7f0a023b;
        editTextfour = 0x7f0a023e;
        editTextone = 0x7f0a023f;
        editTextthree = 0x7f0a0240;
        editTexttwo = 0x7f0a0241;
        frame_content = 0x7f0a02a3;
        frame_content_confirmation = 0x7f0a02a4;
        imgArrowLeft = 0x7f0a0313;
        imgArrowRight = 0x7f0a0314;
        imgAverage = 0x7f0a0318;
        imgBad = 0x7f0a0319;
        imgBank_cc = 0x7f0a031a;
        imgCard_cc = 0x7f0a031b;
        imgHappy = 0x7f0a031c;
        imgIcon = 0x7f0a031d;
        ivBankTitle_cc = 0x7f0a03b4;
        ivCVVTitle_cc = 0x7f0a03b5;
        ivEmailTitle_cc = 0x7f0a03b6;
        ivEmailTitle_dd = 0x7f0a03b7;
        ivEmailTitle_ma = 0x7f0a03b8;
        ivEmailTitle_otc = 0x7f0a03b9;
        ivLoadingGif_ma = 0x7f0a03ba;
        ivMobileTitle_cc = 0x7f0a03bb;
        ivMobileTitle_dd = 0x7f0a03bc;
        ivMobileTitle_ma = 0x7f0a03bd;
        ivMobileTitle_otc = 0x7f0a03be;
        listTitle = 0x7f0a0434;
        listTitle_cc = 0x7f0a0435;
        listTitle_dd = 0x7f0a0436;
        listTitle_ma = 0x7f0a0437;
        listTitle_otc = 0x7f0a0438;
        ll_account = 0x7f0a0441;
        ll_amount = 0x7f0a0442;
        ll_card = 0x7f0a0444;
        ll_child_cc = 0x7f0a0445;
        ll_child_dd = 0x7f0a0446;
        ll_child_ma = 0x7f0a0447;
        ll_child_otc = 0x7f0a0448;
        ll_donation = 0x7f0a044a;
        ll_feedback = 0x7f0a044c;
        ll_mobile = 0x7f0a0451;
        ll_payment = 0x7f0a0452;
        ll_token = 0x7f0a0456;
        ll_transactionId = 0x7f0a0457;
        // loading_spinner gets 0x7f0a045a here. Its _cc neighbour, one higher, is set in its
        // declaration instead.
        loading_spinner = 0x7f0a045a;
        mainToolbar_payment_confirmation = 0x7f0a0476;
        mainToolbar_payment_feedback = 0x7f0a0477;
        mainToolbar_payment_form = 0x7f0a0478;
        mainToolbar_payment_method = 0x7f0a0479;
        mainToolbar_payment_otp = 0x7f0a047a;
        mainToolbar_payment_webview = 0x7f0a047b;
        paymentDate = 0x7f0a052d;
        paymentMethods = 0x7f0a052e;
        paymentStatus = 0x7f0a052f;
        rl_progress = 0x7f0a05a8;
        spinnerBank_dd = 0x7f0a0616;
        spinnerMonth_cc = 0x7f0a0617;
        spinnerPaymentMode_dd = 0x7f0a0618;
        spinnerYear_cc = 0x7f0a0619;
        titleAverage = 0x7f0a0688;
        titleBad = 0x7f0a0689;
        titleHappy = 0x7f0a068d;
        titleStatus = 0x7f0a068f;
        titleToken = 0x7f0a0691;
        tokenID = 0x7f0a0694;
        token_text = 0x7f0a0695;
        toolbar_timer__payment_form = 0x7f0a069b;
        toolbar_timer__payment_method = 0x7f0a069c;
        toolbar_title__payment_method = 0x7f0a069e;
        toolbar_title_payment_confirmation = 0x7f0a069f;
        toolbar_title_payment_feedback = 0x7f0a06a0;
        toolbar_title_payment_form = 0x7f0a06a1;
        toolbar_title_payment_otp = 0x7f0a06a2;
        toolbar_title_payment_webview = 0x7f0a06a3;
        // totalAmount is 0x7f0a06a9. Assignments keep ascending order, though Java does not
        // require any particular order inside the block.
        totalAmount = 0x7f0a06a9;
        transactionId = 0x7f0a06ad;
        transactionIdTV = 0x7f0a06ae;
        tv_charity = 0x7f0a06d2;
        tv_donation1 = 0x7f0a06ec;
        tv_donation2 = 0x7f0a06ed;
        tv_donation3 = 0x7f0a06ee;
        tv_error_bank_dd = 0x7f0a06f5;
        tv_error_card_cc = 0x7f0a06f6;
        tv_error_cvv_cc = 0x7f0a06f7;
        tv_error_ed_account_dd = 0x7f0a06f8;
        tv_error_ed_card_dd = 0x7f0a06f9;
        tv_error_ed_cnic_dd = 0x7f0a06fa;
        tv_error_ed_email_cc = 0x7f0a06fb;
        tv_error_ed_email_dd = 0x7f0a06fc;
        tv_error_ed_email_ma = 0x7f0a06fd;
        tv_error_ed_email_otc = 0x7f0a06fe;
        tv_error_ed_mobile_cc = 0x7f0a06ff;
        tv_error_ed_mobile_dd = 0x7f0a0700;
        tv_error_ed_mobile_ma = 0x7f0a0701;
        tv_error_ed_mobile_otc = 0x7f0a0702;
        tv_error_ed_mobileaccount_dd = 0x7f0a0703;
        tv_error_month_cc = 0x7f0a0704;
        tv_error_payment_mode_dd = 0x7f0a0705;
        tv_failure = 0x7f0a0708;
        tv_orderId = 0x7f0a079c;
        tv_progress = 0x7f0a07ab;
        tv_resendOTP = 0x7f0a07ba;
        tv_storeName = 0x7f0a07c5;
        tv_timer = 0x7f0a07d3;
        tv_totalAmount = 0x7f0a07d5;
        txtDropDownLabel = 0x7f0a07e4;
        webview = 0x7f0a0823;
        // This is the last assignment and the highest blank-final value. After this line every
        // field in the class holds its value.
        webviewLayout = 0x7f0a0824;
    }
}
