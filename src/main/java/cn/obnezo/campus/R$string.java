/*
 * Maps 501 names to fixed int constants that serve, in Android fashion, as keys for string
 * resources; callers read a field and pass its value to a string lookup, and the class holds no
 * methods or mutable state. Values run from 0x7f090000 to 0x7f0901f4 and rise by exactly one per
 * field in the order written, so a field's low 16 bits equal its zero-based position. Names are
 * laid out in character-code order, which puts the uppercase-led UM names ahead of all lowercase
 * ones. Each field is a compile-time constant, so its value is copied into calling code when that
 * code is compiled.
 */
package cn.obnezo.campus;

/**
 * Only static final ints with constant initializers are declared, so they are constant variables
 * in the Java sense: reading one does not trigger initialization of this class, and callers hold
 * the literal value. A value changed here therefore reaches a caller only after that caller is
 * compiled again.
 */
public final class R$string {
    /**
     * Base entry at offset 0: 0x7f090000 is 2131296256 in decimal. Each later field adds its
     * zero-based position to this base, so any value can be checked by counting fields down from
     * here.
     */
    public static final int UMAppUpdate = 0x7f090000;
    public static final int UMBreak_Network = 0x7f090001;
    public static final int UMDialog_InstallAPK = 0x7f090002;
    public static final int UMGprsCondition = 0x7f090003;
    public static final int UMIgnore = 0x7f090004;
    public static final int UMNewVersion = 0x7f090005;
    public static final int UMNotNow = 0x7f090006;
    public static final int UMTargetSize = 0x7f090007;
    public static final int UMToast_IsUpdating = 0x7f090008;
    public static final int UMUpdateCheck = 0x7f090009;
    public static final int UMUpdateContent = 0x7f09000a;
    public static final int UMUpdateNow = 0x7f09000b;
    public static final int UMUpdateSize = 0x7f09000c;
    public static final int UMUpdateTitle = 0x7f09000d;
    /**
     * Offset 0x0e follows the last UM name at 0x0d because 'a' (0x61) has a higher character code
     * than 'U' (0x55). The fourteen uppercase-led names before it fill offsets 0x00 through 0x0d.
     */
    public static final int action_settings = 0x7f09000e;
    /**
     * Offset 0x0f is 15, making this the sixteenth field; its full value is 2131296256 + 15 =
     * 2131296271.
     */
    public static final int app_name = 0x7f09000f;
    public static final int cancel_already = 0x7f090010;
    public static final int cancel_order = 0x7f090011;
    public static final int cancel_successfully = 0x7f090012;
    public static final int clear_log = 0x7f090013;
    /**
     * The com_ group runs from offset 0x14 here to 0x2e at com_time_out, 27 consecutive fields.
     * Values must stay distinct across the whole class, because a lookup by value can return only
     * one string.
     */
    public static final int com_check_version = 0x7f090014;
    public static final int com_coming_soon = 0x7f090015;
    public static final int com_discover_pager = 0x7f090016;
    public static final int com_enter_eme = 0x7f090017;
    /**
     * Within a shared prefix, order is decided at the first differing character: "again" precedes
     * "fail" because 'a' is lower than 'f', which gives 0x18 and 0x19.
     */
    public static final int com_get_db_again = 0x7f090018;
    public static final int com_get_db_fail = 0x7f090019;
    public static final int com_get_error = 0x7f09001a;
    public static final int com_hello = 0x7f09001b;
    public static final int com_illegal_images = 0x7f09001c;
    public static final int com_image_too_large = 0x7f09001d;
    public static final int com_main_pager = 0x7f09001e;
    public static final int com_me_pager = 0x7f09001f;
    public static final int com_network_issue = 0x7f090020;
    public static final int com_network_overtime = 0x7f090021;
    public static final int com_newest_version = 0x7f090022;
    public static final int com_no_pid = 0x7f090023;
    public static final int com_no_pid_InFor = 0x7f090024;
    public static final int com_no_record = 0x7f090025;
    public static final int com_not_at_wifi = 0x7f090026;
    public static final int com_param_error = 0x7f090027;
    public static final int com_post_successs = 0x7f090028;
    public static final int com_press_again_exit = 0x7f090029;
    public static final int com_server_data_fail = 0x7f09002a;
    public static final int com_server_data_none = 0x7f09002b;
    public static final int com_server_db_error = 0x7f09002c;
    public static final int com_server_fail = 0x7f09002d;
    public static final int com_time_out = 0x7f09002e;
    /**
     * Sits after com_time_out (0x2e) because, at the fourth character, '_' (0x5f) is lower than
     * 'f' (0x66). The name is spelled as it stands, and a reference must match it exactly.
     */
    public static final int comfirm = 0x7f09002f;
    public static final int comfirm_and_rate = 0x7f090030;
    public static final int commit_data_base_failed = 0x7f090031;
    public static final int commit_order = 0x7f090032;
    public static final int custom_text_hint = 0x7f090033;
    public static final int delete_order = 0x7f090034;
    /**
     * Names with a double underscore come before every express_ name whose next character is a
     * lowercase letter, because '_' (0x5f) is lower than 'a' (0x61). Within this group '2' (0x32)
     * precedes 'c', which places the two numbered hints at 0x35 and 0x36.
     */
    public static final int express__20character_hint = 0x7f090035;
    public static final int express__26character_hint = 0x7f090036;
    public static final int express__cargo_number = 0x7f090037;
    public static final int express__hint = 0x7f090038;
    /**
     * This field (0x39) and express__cargo_number (0x37) differ only by one underscore. Both names
     * exist, so a reference with the wrong underscore count still compiles and yields a key two
     * apart.
     */
    public static final int express_cargo_number = 0x7f090039;
    public static final int express_cargo_weight = 0x7f09003a;
    public static final int express_chat_title = 0x7f09003b;
    public static final int express_commit = 0x7f09003c;
    public static final int express_commit_fail = 0x7f09003d;
    public static final int express_commit_fail_detail = 0x7f09003e;
    public static final int express_commit_not_at_right_time = 0x7f09003f;
    public static final int express_commit_point_not_enough = 0x7f090040;
    public static final int express_commit_success = 0x7f090041;
    /**
     * mark1 through mark6 occupy 0x42 through 0x47, so markN equals 0x7f090041 + N; for example,
     * mark4 is 0x7f090045. That holds only while no other name sorts between them.
     */
    public static final int express_commit_success_mark1 = 0x7f090042;
    public static final int express_commit_success_mark2 = 0x7f090043;
    public static final int express_commit_success_mark3 = 0x7f090044;
    public static final int express_commit_success_mark4 = 0x7f090045;
    public static final int express_commit_success_mark5 = 0x7f090046;
    public static final int express_commit_success_mark6 = 0x7f090047;
    public static final int express_company = 0x7f090048;
    /**
     * state1 to state3 are 0x49, 0x4a and 0x4b, so stateN equals 0x7f090048 + N.
     */
    public static final int express_delivery_state1 = 0x7f090049;
    public static final int express_delivery_state2 = 0x7f09004a;
    public static final int express_delivery_state3 = 0x7f09004b;
    public static final int express_dont_take_yourself = 0x7f09004c;
    public static final int express_dorm = 0x7f09004d;
    public static final int express_dorm_hint = 0x7f09004e;
    public static final int express_history_evaluation = 0x7f09004f;
    public static final int express_long_phone_length_err = 0x7f090050;
    public static final int express_message_center = 0x7f090051;
    public static final int express_no_more = 0x7f090052;
    /**
     * The bare name takes 0x53 and sorts ahead of all of its longer extensions, because a prefix
     * precedes any name it starts. The express_order_ names then fill 55 consecutive values,
     * ending at 0x89 with express_order_txt_evaluate_mark.
     */
    public static final int express_order = 0x7f090053;
    public static final int express_order_btu_evaluate = 0x7f090054;
    public static final int express_order_commit = 0x7f090055;
    public static final int express_order_commit_confirm = 0x7f090056;
    public static final int express_order_company = 0x7f090057;
    public static final int express_order_complain_btu = 0x7f090058;
    public static final int express_order_complain_hint = 0x7f090059;
    public static final int express_order_complain_title = 0x7f09005a;
    public static final int express_order_contact_deliveryman = 0x7f09005b;
    public static final int express_order_delete = 0x7f09005c;
    public static final int express_order_evaluate_btu = 0x7f09005d;
    public static final int express_order_evaluate_hint = 0x7f09005e;
    public static final int express_order_evaluate_mark = 0x7f09005f;
    /**
     * Spelled as it stands. The detail variant (0x60) precedes the title variant (0x61) because
     * 'd' is lower than 't'.
     */
    public static final int express_order_evaluate_succcss_detail = 0x7f090060;
    public static final int express_order_evaluate_succcss_title = 0x7f090061;
    public static final int express_order_evaluate_title = 0x7f090062;
    public static final int express_order_evaluate_txt = 0x7f090063;
    public static final int express_order_information = 0x7f090064;
    public static final int express_order_process_address = 0x7f090065;
    public static final int express_order_process_address_address = 0x7f090066;
    public static final int express_order_process_company = 0x7f090067;
    public static final int express_order_process_company_name = 0x7f090068;
    public static final int express_order_process_mark = 0x7f090069;
    public static final int express_order_process_nick_name = 0x7f09006a;
    public static final int express_order_process_nick_name_name = 0x7f09006b;
    public static final int express_order_process_phone = 0x7f09006c;
    public static final int express_order_process_phone_number = 0x7f09006d;
    public static final int express_order_process_time = 0x7f09006e;
    public static final int express_order_process_title = 0x7f09006f;
    /**
     * The express_order_state_ names fill 22 values, 0x70 through 0x85; decimal 112 through 133
     * gives the same count of 22.
     */
    public static final int express_order_state_cancel = 0x7f090070;
    public static final int express_order_state_error = 0x7f090071;
    public static final int express_order_state_evaluated = 0x7f090072;
    public static final int express_order_state_expect = 0x7f090073;
    /**
     * This extension of express_order_state_expect (0x73) lands directly after its base name at
     * 0x74, because no other name sorts between them.
     */
    public static final int express_order_state_expect_sended_time = 0x7f090074;
    public static final int express_order_state_expresser_unfound_express = 0x7f090075;
    public static final int express_order_state_focus = 0x7f090076;
    public static final int express_order_state_focused = 0x7f090077;
    public static final int express_order_state_focused_cancel = 0x7f090078;
    public static final int express_order_state_focused_user = 0x7f090079;
    public static final int express_order_state_freeze = 0x7f09007a;
    public static final int express_order_state_heavy = 0x7f09007b;
    public static final int express_order_state_other_reason = 0x7f09007c;
    public static final int express_order_state_send = 0x7f09007d;
    public static final int express_order_state_sended = 0x7f09007e;
    public static final int express_order_state_sender_notfound_express = 0x7f09007f;
    /**
     * The _short variant is at 0x80 (128), one above its base name at 0x7f. The low byte carries
     * from 0x7f to 0x80, but the value only rises by one and stays a positive int. The
     * user_not_get_express pair at 0x84 and 0x85 follows the same base-then-short order.
     */
    public static final int express_order_state_sender_notfound_express_short = 0x7f090080;
    public static final int express_order_state_took = 0x7f090081;
    public static final int express_order_state_unconfirm = 0x7f090082;
    public static final int express_order_state_untreated = 0x7f090083;
    public static final int express_order_state_user_not_get_express = 0x7f090084;
    public static final int express_order_state_user_not_get_express_short = 0x7f090085;
    public static final int express_order_time = 0x7f090086;
    public static final int express_order_txt_complain = 0x7f090087;
    public static final int express_order_txt_evaluate = 0x7f090088;
    public static final int express_order_txt_evaluate_mark = 0x7f090089;
    public static final int express_phone = 0x7f09008a;
    public static final int express_phone_hint = 0x7f09008b;
    public static final int express_please_input_cargo_num = 0x7f09008c;
    public static final int express_please_input_complain = 0x7f09008d;
    public static final int express_please_input_dorm_num = 0x7f09008e;
    public static final int express_query_history_order = 0x7f09008f;
    public static final int express_query_money = 0x7f090090;
    public static final int express_query_points = 0x7f090091;
    public static final int express_receive_address = 0x7f090092;
    public static final int express_receive_name = 0x7f090093;
    public static final int express_receive_phone = 0x7f090094;
    /**
     * express_reduce_point (0x95) and express_reduce_points (0x96) are separate keys one apart.
     * The same holds for express_remark and express_remarks at 0x98 and 0x99.
     */
    public static final int express_reduce_point = 0x7f090095;
    public static final int express_reduce_points = 0x7f090096;
    public static final int express_refress_list = 0x7f090097;
    public static final int express_remark = 0x7f090098;
    public static final int express_remarks = 0x7f090099;
    public static final int express_school = 0x7f09009a;
    public static final int express_school_db_error = 0x7f09009b;
    public static final int express_send = 0x7f09009c;
    /**
     * The base name sorts ahead of its numbered forms, so send_time, send_time1 and send_time2 are
     * 0x9d, 0x9e and 0x9f. The service_time and take_time triples below follow the same pattern.
     */
    public static final int express_send_time = 0x7f09009d;
    public static final int express_send_time1 = 0x7f09009e;
    public static final int express_send_time2 = 0x7f09009f;
    public static final int express_sender_expresss_company_filter = 0x7f0900a0;
    public static final int express_sender_promise_time_early = 0x7f0900a1;
    public static final int express_sender_school_dorm_filter = 0x7f0900a2;
    public static final int express_sender_title1 = 0x7f0900a3;
    public static final int express_sender_title2 = 0x7f0900a4;
    public static final int express_service_hello = 0x7f0900a5;
    public static final int express_service_time = 0x7f0900a6;
    public static final int express_service_time1 = 0x7f0900a7;
    public static final int express_service_time2 = 0x7f0900a8;
    public static final int express_take = 0x7f0900a9;
    public static final int express_take_time = 0x7f0900aa;
    public static final int express_take_time1 = 0x7f0900ab;
    public static final int express_take_time2 = 0x7f0900ac;
    public static final int express_title = 0x7f0900ad;
    /**
     * The exprsss_ names follow the whole express_ block because, at the fifth character, 's'
     * (0x73) is higher than 'e' (0x65). They take 0xae through 0xb0, and each must be referenced
     * with its exact spelling.
     */
    public static final int exprsss_im_sender = 0x7f0900ae;
    public static final int exprsss_school_long_phone = 0x7f0900af;
    public static final int exprsss_school_short_phone = 0x7f0900b0;
    public static final int generate_order = 0x7f0900b1;
    public static final int goods_info = 0x7f0900b2;
    public static final int goods_search = 0x7f0900b3;
    public static final int goto_pay = 0x7f0900b4;
    public static final int hello_blank_fragment = 0x7f0900b5;
    public static final int hello_world = 0x7f0900b6;
    public static final int log_tip = 0x7f0900b7;
    public static final int mall_name = 0x7f0900b8;
    public static final int mall_order = 0x7f0900b9;
    public static final int media = 0x7f0900ba;
    public static final int message_chat_no_input = 0x7f0900bb;
    public static final int message_chat_title = 0x7f0900bc;
    public static final int no_data = 0x7f0900bd;
    public static final int no_more_goods = 0x7f0900be;
    public static final int no_order = 0x7f0900bf;
    public static final int no_pay = 0x7f0900c0;
    public static final int null_category = 0x7f0900c1;
    public static final int order_delivery = 0x7f0900c2;
    public static final int order_info = 0x7f0900c3;
    public static final int order_leave = 0x7f0900c4;
    public static final int order_list = 0x7f0900c5;
    public static final int order_picking = 0x7f0900c6;
    public static final int order_send = 0x7f0900c7;
    public static final int order_shutdown = 0x7f0900c8;
    public static final int order_taked = 0x7f0900c9;
    public static final int pay_page = 0x7f0900ca;
    public static final int personal_information = 0x7f0900cb;
    public static final int please_comfirm_after_order_finished = 0x7f0900cc;
    public static final int please_set_address = 0x7f0900cd;
    public static final int profile = 0x7f0900ce;
    /**
     * Seven pull_to_refresh_ names occupy 0xcf through 0xd5. The from_bottom_ ones come first
     * because 'f' is lower than 'p', 'r' and 't'.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0900cf;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0900d0;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f0900d1;
    public static final int pull_to_refresh_pull_label = 0x7f0900d2;
    public static final int pull_to_refresh_refreshing_label = 0x7f0900d3;
    public static final int pull_to_refresh_release_label = 0x7f0900d4;
    public static final int pull_to_refresh_tap_label = 0x7f0900d5;
    public static final int rate_delivery_speed = 0x7f0900d6;
    public static final int rate_good_mark = 0x7f0900d7;
    public static final int rate_goods_consistent_degree = 0x7f0900d8;
    public static final int rate_service_attitude = 0x7f0900d9;
    public static final int rate_successful = 0x7f0900da;
    public static final int register_userprotocal = 0x7f0900db;
    public static final int see_detail = 0x7f0900dc;
    /**
     * The name ends in an underscore and is a prefix of sender_apply_fail, so it sorts first in
     * the sender_ group at 0xdd; the group ends at 0xee with sender_your_picture.
     */
    public static final int sender_ = 0x7f0900dd;
    public static final int sender_apply_fail = 0x7f0900de;
    public static final int sender_apply_success_title = 0x7f0900df;
    public static final int sender_apply_title = 0x7f0900e0;
    public static final int sender_applying_title = 0x7f0900e1;
    public static final int sender_commit = 0x7f0900e2;
    public static final int sender_delivery_scope = 0x7f0900e3;
    public static final int sender_id_card = 0x7f0900e4;
    public static final int sender_id_card_back_picture = 0x7f0900e5;
    public static final int sender_id_card_front_picture = 0x7f0900e6;
    public static final int sender_id_card_mark = 0x7f0900e7;
    public static final int sender_protocal = 0x7f0900e8;
    public static final int sender_reference_picture = 0x7f0900e9;
    public static final int sender_student_card_picture = 0x7f0900ea;
    public static final int sender_true_head = 0x7f0900eb;
    public static final int sender_true_name = 0x7f0900ec;
    public static final int sender_true_phone = 0x7f0900ed;
    public static final int sender_your_picture = 0x7f0900ee;
    public static final int server_wrong = 0x7f0900ef;
    public static final int service_center = 0x7f0900f0;
    public static final int service_preface = 0x7f0900f1;
    public static final int service_term = 0x7f0900f2;
    public static final int service_title = 0x7f0900f3;
    public static final int service_welcome = 0x7f0900f4;
    /**
     * The bare name takes 0xf5, and its settings_ extensions follow up to 0x105 at
     * settings_security_code, 17 values in all.
     */
    public static final int settings = 0x7f0900f5;
    public static final int settings_about_eme = 0x7f0900f6;
    public static final int settings_about_eme_item_private = 0x7f0900f7;
    public static final int settings_about_eme_item_question = 0x7f0900f8;
    public static final int settings_about_eme_item_service = 0x7f0900f9;
    public static final int settings_about_eme_item_suggestion = 0x7f0900fa;
    public static final int settings_about_eme_item_update = 0x7f0900fb;
    public static final int settings_bind_phone = 0x7f0900fc;
    public static final int settings_clean_cache = 0x7f0900fd;
    public static final int settings_dialog_message_remind = 0x7f0900fe;
    public static final int settings_drop = 0x7f0900ff;
    /**
     * Here the offset passes 0xff (255) to 0x100 (256), so the full value is 2131296512. The step
     * is still exactly one; the offset part has room up to 0xffff.
     */
    public static final int settings_express_message_remind = 0x7f090100;
    public static final int settings_input = 0x7f090101;
    public static final int settings_input_pwd = 0x7f090102;
    public static final int settings_message_remind = 0x7f090103;
    public static final int settings_new_phone = 0x7f090104;
    public static final int settings_security_code = 0x7f090105;
    public static final int shop_no_content = 0x7f090106;
    public static final int shopping_trolley = 0x7f090107;
    public static final int successful_order = 0x7f090108;
    public static final int tags_hint = 0x7f090109;
    /**
     * The name falls between tags_hint (0x109) and the text_btn_ names because "ta" sorts before
     * "tb", and "tb" sorts before "te". It therefore takes 0x10a.
     */
    public static final int tb_munion_tip_download_prefix = 0x7f09010a;
    public static final int text_btn_delTags = 0x7f09010b;
    public static final int text_btn_init = 0x7f09010c;
    /**
     * init1 (0x10d) precedes initAK (0x10e) because '1' (0x31) is lower than 'A' (0x41). Both come
     * after the bare text_btn_init at 0x10c.
     */
    public static final int text_btn_init1 = 0x7f09010d;
    public static final int text_btn_initAK = 0x7f09010e;
    public static final int text_btn_off_push = 0x7f09010f;
    public static final int text_btn_on_push = 0x7f090110;
    public static final int text_btn_rich = 0x7f090111;
    public static final int text_btn_senior = 0x7f090112;
    public static final int text_btn_set = 0x7f090113;
    /**
     * text_btn_set (0x113) is a prefix of this name, so this name follows it at 0x114. The next
     * name, text_media_title (0x115), follows because 'm' is higher than 'b' at the sixth
     * character.
     */
    public static final int text_btn_setTags = 0x7f090114;
    public static final int text_media_title = 0x7f090115;
    public static final int tip = 0x7f090116;
    /**
     * Twelve title_activity_ names fill 0x117 through 0x122. They follow tip (0x116) because, at
     * the third character, 't' is higher than 'p'.
     */
    public static final int title_activity_comfirm_rate = 0x7f090117;
    public static final int title_activity_express_order_logistics = 0x7f090118;
    public static final int title_activity_generate_order = 0x7f090119;
    public static final int title_activity_goods_info = 0x7f09011a;
    public static final int title_activity_order_info = 0x7f09011b;
    public static final int title_activity_pay = 0x7f09011c;
    public static final int title_activity_school_search = 0x7f09011d;
    public static final int title_activity_search = 0x7f09011e;
    public static final int title_activity_shopping_order = 0x7f09011f;
    public static final int title_activity_shopping_profile = 0x7f090120;
    public static final int title_activity_shopping_trolley = 0x7f090121;
    public static final int title_activity_theme_goods = 0x7f090122;
    /**
     * Fifteen names with this common prefix fill 0x123 through 0x131. The _fb_ names then start at
     * 0x132, because 'c' is lower than 'f'.
     */
    public static final int umeng_common_action_cancel = 0x7f090123;
    public static final int umeng_common_action_continue = 0x7f090124;
    public static final int umeng_common_action_info_exist = 0x7f090125;
    public static final int umeng_common_action_pause = 0x7f090126;
    public static final int umeng_common_download_failed = 0x7f090127;
    public static final int umeng_common_download_finish = 0x7f090128;
    public static final int umeng_common_download_notification_prefix = 0x7f090129;
    public static final int umeng_common_icon = 0x7f09012a;
    public static final int umeng_common_info_interrupt = 0x7f09012b;
    public static final int umeng_common_network_break_alert = 0x7f09012c;
    public static final int umeng_common_patch_finish = 0x7f09012d;
    public static final int umeng_common_pause_notification_prefix = 0x7f09012e;
    public static final int umeng_common_silent_download_finish = 0x7f09012f;
    public static final int umeng_common_start_download_notification = 0x7f090130;
    public static final int umeng_common_start_patch_notification = 0x7f090131;
    /**
     * The _fb_ group fills 0x132 through 0x154, 35 values; decimal 306 through 340 confirms the
     * count.
     */
    public static final int umeng_fb_back = 0x7f090132;
    public static final int umeng_fb_change_contact_title = 0x7f090133;
    public static final int umeng_fb_contact_email = 0x7f090134;
    public static final int umeng_fb_contact_info = 0x7f090135;
    public static final int umeng_fb_contact_info_hint = 0x7f090136;
    public static final int umeng_fb_contact_key_email = 0x7f090137;
    public static final int umeng_fb_contact_key_other = 0x7f090138;
    public static final int umeng_fb_contact_key_phone = 0x7f090139;
    public static final int umeng_fb_contact_key_qq = 0x7f09013a;
    public static final int umeng_fb_contact_other = 0x7f09013b;
    public static final int umeng_fb_contact_phone = 0x7f09013c;
    public static final int umeng_fb_contact_qq = 0x7f09013d;
    public static final int umeng_fb_contact_save = 0x7f09013e;
    public static final int umeng_fb_count_down = 0x7f09013f;
    public static final int umeng_fb_feedback = 0x7f090140;
    public static final int umeng_fb_no_record_permission = 0x7f090141;
    /**
     * The multiple_msg (0x142) and single_msg (0x143) forms are separate keys one apart. Swapping
     * them at a call site compiles without error but selects the other string.
     */
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f090142;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f090143;
    public static final int umeng_fb_notification_ticker_text = 0x7f090144;
    public static final int umeng_fb_press_speech = 0x7f090145;
    public static final int umeng_fb_record_fail = 0x7f090146;
    public static final int umeng_fb_record_time_short = 0x7f090147;
    public static final int umeng_fb_release_cancel = 0x7f090148;
    public static final int umeng_fb_release_send = 0x7f090149;
    public static final int umeng_fb_reply_content_default = 0x7f09014a;
    public static final int umeng_fb_send = 0x7f09014b;
    public static final int umeng_fb_send_fail = 0x7f09014c;
    public static final int umeng_fb_sending = 0x7f09014d;
    public static final int umeng_fb_slide_up_cancel = 0x7f09014e;
    public static final int umeng_fb_time_minutes_ago = 0x7f09014f;
    public static final int umeng_fb_time_pre_year_format = 0x7f090150;
    public static final int umeng_fb_time_right_now = 0x7f090151;
    public static final int umeng_fb_time_this_year_format = 0x7f090152;
    public static final int umeng_fb_title = 0x7f090153;
    public static final int umeng_fb_write_contact_title = 0x7f090154;
    /**
     * The user_ group is the largest: 159 values, from 0x155 here to 0x1f3 at user_yimi_share,
     * which is decimal 341 through 499.
     */
    public static final int user_about_points = 0x7f090155;
    public static final int user_about_points_can = 0x7f090156;
    public static final int user_about_points_how = 0x7f090157;
    public static final int user_about_points_what = 0x7f090158;
    public static final int user_auth_cancel = 0x7f090159;
    public static final int user_auth_complete = 0x7f09015a;
    public static final int user_auth_error = 0x7f09015b;
    public static final int user_bind_phone = 0x7f09015c;
    public static final int user_binding_phone = 0x7f09015d;
    public static final int user_binding_phone_hint = 0x7f09015e;
    public static final int user_bound_phone = 0x7f09015f;
    public static final int user_check_points = 0x7f090160;
    public static final int user_choose_pic = 0x7f090161;
    public static final int user_commit = 0x7f090162;
    public static final int user_confirm = 0x7f090163;
    public static final int user_default_address = 0x7f090164;
    public static final int user_deliveryman = 0x7f090165;
    public static final int user_education_doctor = 0x7f090166;
    public static final int user_education_graduate = 0x7f090167;
    public static final int user_education_undergraduate = 0x7f090168;
    public static final int user_email = 0x7f090169;
    public static final int user_email_format_error = 0x7f09016a;
    public static final int user_experience = 0x7f09016b;
    public static final int user_forger_pwd = 0x7f09016c;
    /**
     * item1 and item2 follow their base name user_forger_pwd (0x16c) at 0x16d and 0x16e. The names
     * are spelled as they stand.
     */
    public static final int user_forger_pwd_item1 = 0x7f09016d;
    public static final int user_forger_pwd_item2 = 0x7f09016e;
    public static final int user_get_veri_code = 0x7f09016f;
    public static final int user_get_voice_veri_code = 0x7f090170;
    public static final int user_info = 0x7f090171;
    public static final int user_info_reset_title = 0x7f090172;
    public static final int user_input_account = 0x7f090173;
    public static final int user_input_id = 0x7f090174;
    public static final int user_input_name = 0x7f090175;
    public static final int user_input_real_name = 0x7f090176;
    public static final int user_input_veri_code = 0x7f090177;
    public static final int user_login = 0x7f090178;
    public static final int user_login_fail = 0x7f090179;
    public static final int user_login_problem = 0x7f09017a;
    public static final int user_name = 0x7f09017b;
    public static final int user_negative = 0x7f09017c;
    public static final int user_new_password = 0x7f09017d;
    public static final int user_next_step = 0x7f09017e;
    public static final int user_nickname = 0x7f09017f;
    public static final int user_no_account = 0x7f090180;
    public static final int user_not_input = 0x7f090181;
    public static final int user_old_password = 0x7f090182;
    public static final int user_other_login_relogin = 0x7f090183;
    public static final int user_password = 0x7f090184;
    public static final int user_password_err = 0x7f090185;
    public static final int user_password_hint = 0x7f090186;
    public static final int user_pay_alipay = 0x7f090187;
    public static final int user_pay_commit = 0x7f090188;
    public static final int user_phone = 0x7f090189;
    public static final int user_phone_cha_invaild = 0x7f09018a;
    public static final int user_phone_exist = 0x7f09018b;
    public static final int user_phone_hint = 0x7f09018c;
    public static final int user_phone_length_invaild = 0x7f09018d;
    public static final int user_phone_not_register = 0x7f09018e;
    public static final int user_picture_file_name_err = 0x7f09018f;
    public static final int user_picture_format_err = 0x7f090190;
    public static final int user_picture_illegal_apply = 0x7f090191;
    public static final int user_picture_size_big = 0x7f090192;
    public static final int user_picture_some_not_upload = 0x7f090193;
    public static final int user_picture_unknown_err = 0x7f090194;
    public static final int user_picture_upload_fail = 0x7f090195;
    /**
     * The bare name (0x196) is followed by nine user_point_way_ names at 0x197 through 0x19f.
     * Those nine come before user_points_ because '_' (0x5f) is lower than 's' (0x73).
     */
    public static final int user_point = 0x7f090196;
    public static final int user_point_way_express_take = 0x7f090197;
    public static final int user_point_way_express_take_cancel = 0x7f090198;
    public static final int user_point_way_express_take_fail = 0x7f090199;
    public static final int user_point_way_express_take_heavy = 0x7f09019a;
    public static final int user_point_way_other = 0x7f09019b;
    public static final int user_point_way_purchase = 0x7f09019c;
    public static final int user_point_way_register = 0x7f09019d;
    public static final int user_point_way_share = 0x7f09019e;
    public static final int user_point_way_sign = 0x7f09019f;
    /**
     * First of the user_points_ names, at 0x1a0. It follows user_point_way_sign (0x19f) for the
     * character-code reason given at user_point.
     */
    public static final int user_points_experience = 0x7f0901a0;
    public static final int user_points_history = 0x7f0901a1;
    public static final int user_points_history_date = 0x7f0901a2;
    public static final int user_points_history_oper = 0x7f0901a3;
    public static final int user_points_history_point = 0x7f0901a4;
    public static final int user_positive = 0x7f0901a5;
    public static final int user_protocal = 0x7f0901a6;
    public static final int user_protocal_string = 0x7f0901a7;
    public static final int user_pwd_incorrect = 0x7f0901a8;
    public static final int user_pwd_no_num_and_abc = 0x7f0901a9;
    public static final int user_quit_relogin = 0x7f0901aa;
    public static final int user_redeem_points = 0x7f0901ab;
    public static final int user_redeem_points_amount = 0x7f0901ac;
    public static final int user_redeem_points_money = 0x7f0901ad;
    public static final int user_reget_veri_code = 0x7f0901ae;
    public static final int user_register = 0x7f0901af;
    public static final int user_register_agree = 0x7f0901b0;
    public static final int user_register_bind_fail = 0x7f0901b1;
    public static final int user_register_confirm_detail = 0x7f0901b2;
    public static final int user_register_confirm_title = 0x7f0901b3;
    public static final int user_register_fail = 0x7f0901b4;
    public static final int user_register_giveup = 0x7f0901b5;
    public static final int user_register_input_phone = 0x7f0901b6;
    public static final int user_register_input_pwd = 0x7f0901b7;
    public static final int user_register_input_school = 0x7f0901b8;
    public static final int user_register_input_stunum = 0x7f0901b9;
    public static final int user_register_perfect_info = 0x7f0901ba;
    public static final int user_register_phone_exit = 0x7f0901bb;
    public static final int user_register_points = 0x7f0901bc;
    public static final int user_register_result_null = 0x7f0901bd;
    public static final int user_register_school_invaild = 0x7f0901be;
    public static final int user_register_send_verify = 0x7f0901bf;
    /**
     * success1 (0x1c0) and success2 (0x1c1) precede success_jump (0x1c2) because the digits '1'
     * and '2' have lower codes than '_'. The tips names after it keep the same rule, so tips2_1
     * and tips2_2 take 0x1c4 and 0x1c5.
     */
    public static final int user_register_success1 = 0x7f0901c0;
    public static final int user_register_success2 = 0x7f0901c1;
    public static final int user_register_success_jump = 0x7f0901c2;
    public static final int user_register_success_tips1 = 0x7f0901c3;
    public static final int user_register_success_tips2_1 = 0x7f0901c4;
    public static final int user_register_success_tips2_2 = 0x7f0901c5;
    public static final int user_register_success_tips3 = 0x7f0901c6;
    public static final int user_register_wrong_time = 0x7f0901c7;
    public static final int user_reinput = 0x7f0901c8;
    public static final int user_repeat_password = 0x7f0901c9;
    public static final int user_reset_password = 0x7f0901ca;
    public static final int user_reset_pwd_error = 0x7f0901cb;
    public static final int user_retri_pwd = 0x7f0901cc;
    public static final int user_room_hint = 0x7f0901cd;
    public static final int user_safety_information = 0x7f0901ce;
    public static final int user_school = 0x7f0901cf;
    public static final int user_school_choose = 0x7f0901d0;
    public static final int user_school_search = 0x7f0901d1;
    public static final int user_search = 0x7f0901d2;
    public static final int user_security_code = 0x7f0901d3;
    public static final int user_security_code_hint = 0x7f0901d4;
    public static final int user_security_code_tips = 0x7f0901d5;
    public static final int user_select_dormitory = 0x7f0901d6;
    public static final int user_sender_applying = 0x7f0901d7;
    public static final int user_sending_veri_code = 0x7f0901d8;
    public static final int user_sending_voice_veri_code = 0x7f0901d9;
    public static final int user_set_avatar = 0x7f0901da;
    public static final int user_settings = 0x7f0901db;
    /**
     * Sorted by character code, not by meaning: female (0x1dc) precedes male (0x1dd) because 'f'
     * is lower than 'm'.
     */
    public static final int user_sex_female = 0x7f0901dc;
    public static final int user_sex_male = 0x7f0901dd;
    public static final int user_share = 0x7f0901de;
    /**
     * continue_a_express (0x1df) precedes continue_already (0x1e0) because, at the second
     * character after "continue_", '_' (0x5f) is lower than 'l'.
     */
    public static final int user_sign_continue_a_express = 0x7f0901df;
    public static final int user_sign_continue_already = 0x7f0901e0;
    public static final int user_sign_in = 0x7f0901e1;
    public static final int user_sign_in_already = 0x7f0901e2;
    public static final int user_sign_next = 0x7f0901e3;
    public static final int user_sign_point = 0x7f0901e4;
    public static final int user_sign_prompt5 = 0x7f0901e5;
    public static final int user_sign_success = 0x7f0901e6;
    public static final int user_sign_today_already = 0x7f0901e7;
    public static final int user_student_num = 0x7f0901e8;
    public static final int user_take_pic = 0x7f0901e9;
    public static final int user_tobe_deliveryman = 0x7f0901ea;
    public static final int user_verify = 0x7f0901eb;
    public static final int user_verify_code = 0x7f0901ec;
    public static final int user_verify_fail = 0x7f0901ed;
    /**
     * The three wechat names (0x1ee to 0x1f0) come before the two weixin names (0x1f1, 0x1f2)
     * because 'c' is lower than 'i' at the fourth character of that word.
     */
    public static final int user_wechat_login = 0x7f0901ee;
    public static final int user_wechat_share_frient = 0x7f0901ef;
    public static final int user_wechat_share_frient_moments = 0x7f0901f0;
    public static final int user_weixin_registered = 0x7f0901f1;
    public static final int user_weixin_welcome = 0x7f0901f2;
    public static final int user_yimi_share = 0x7f0901f3;
    /**
     * Last field, at offset 0x1f4 (500), with a full value of 2131296756. It follows
     * user_yimi_share because, at the fifth character, '_' (0x5f) is lower than 'i' (0x69). This
     * places the ID just past every user_ name.
     */
    public static final int userid_found = 0x7f0901f4;
}
