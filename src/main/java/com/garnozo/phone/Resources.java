/*
 * Holds integer identifier tables, one nested class per kind: styles, text entries, raw entries,
 * layouts, view IDs, drawables, dimensions, colors, attributes, country groups and animations.
 * Styleable also packs Attr IDs into int arrays and pairs each array with index constants, so a
 * name such as SlidingMenu_fadeDegree = 11 selects SlidingMenu[11], which is Attr.fadeDegree.
 * There are no methods and no mutable fields; callers read the constants by qualified name. Every
 * field is static final, and the int fields are compile-time constants that javac copies into the
 * classes that use them, so a changed value reaches a caller only when that caller is recompiled.
 */
package com.garnozo.phone;

/**
 * Serves only as a namespace: it has no members of its own beyond static nested classes, so
 * callers write Resources.Layout.activity_home without any instance. Being final it cannot be
 * extended; it declares no constructor, so Java supplies a public no-argument one, but an instance
 * would carry nothing.
 */
public final class Resources {

	/**
	 * Pairs int arrays of Attr IDs with index constants named Array_attr whose value is that
	 * attribute's position in the array. The two must move together: inserting, removing or
	 * reordering an element shifts every later position, and code that reads a value by an index
	 * constant would then get a different attribute. In each array here the elements also run in
	 * ascending Attr value, and across the five arrays every one of the 32 Attr constants appears
	 * exactly once.
	 */
	public static final class Styleable {

		/**
		 * Index 1 of the CircleImageView array declared below, whose second element is
		 * Attr.border_color (0x7f010011); border_width takes index 0 because Attr.border_width is
		 * listed first.
		 */
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		/**
		 * The ProgressWheel_ indices cover 0 through 9 with no gaps or repeats, matching the
		 * ten-element ProgressWheel array. They are declared in name order, not index order, so
		 * read each value rather than the line position to find its slot: barColor is 1 because
		 * Attr.matProg_barColor is the second element.
		 */
		public static final int ProgressWheel_matProg_barColor = 1;
		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
		public static final int ProgressWheel_matProg_barWidth = 8;
		public static final int ProgressWheel_matProg_circleRadius = 6;
		public static final int ProgressWheel_matProg_fillRadius = 7;
		public static final int ProgressWheel_matProg_linearProgress = 9;
		/**
		 * Index 0 is the first element; with linearProgress at 9 the highest index is one less
		 * than the array length of 10, so each ProgressWheel_ index stays in bounds.
		 */
		public static final int ProgressWheel_matProg_progressIndeterminate = 0;
		public static final int ProgressWheel_matProg_rimColor = 2;
		public static final int ProgressWheel_matProg_rimWidth = 3;
		public static final int ProgressWheel_matProg_spinSpeed = 4;
		/**
		 * The SlidingMenu_ indices take each value 0 through 13 once, one per element of the
		 * fourteen-element SlidingMenu array. Adding an attribute there means adding an index
		 * equal to its new position; appending keeps the existing fourteen valid, while inserting
		 * in the middle would require renumbering every index after it.
		 */
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_fadeDegree = 11;
		public static final int SlidingMenu_fadeEnabled = 10;
		/**
		 * mode sits at index 0 because Attr.mode is the first element of SlidingMenu; its Attr
		 * value 0x7f010012 is also the lowest in that array.
		 */
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		/**
		 * Two elements, border_width then border_color, with Attr values 0x7f010010 and 0x7f010011
		 * in ascending order. CircleImageView_border_width = 0 and CircleImageView_border_color =
		 * 1 address them; swapping the elements without swapping those index values would hand the
		 * width slot the color attribute.
		 */
		public static final int[] CircleImageView = { Attr.border_width, Attr.border_color };
		/**
		 * These three index into circle_imageview, not into CircleImageView: Java names are
		 * case-sensitive, so both arrays coexist, but they hold different attributes.
		 * circle_imageview_border_thickness = 0 reaches Attr.border_thickness (0x7f010003), while
		 * CircleImageView_border_width = 0 reaches Attr.border_width (0x7f010010); mixing the two
		 * families reads the wrong array.
		 */
		public static final int circle_imageview_border_inside_color = 1;
		public static final int circle_imageview_border_outside_color = 2;
		public static final int circle_imageview_border_thickness = 0;
		/**
		 * Ten Attr IDs running 0x7f010006 through 0x7f01000f with no gaps, so the element at index
		 * i equals 0x7f010006 + i. Worked example: ProgressWheel_matProg_barSpinCycleTime = 5
		 * selects 0x7f010006 + 5 = 0x7f01000b, which is Attr.matProg_barSpinCycleTime. The final
		 * modifier fixes the array reference; unlike the int fields the array is not a
		 * compile-time constant, so callers read it at run time instead of having it copied in.
		 */
		public static final int[] ProgressWheel = { Attr.matProg_progressIndeterminate, Attr.matProg_barColor,
				Attr.matProg_rimColor, Attr.matProg_rimWidth, Attr.matProg_spinSpeed,
				Attr.matProg_barSpinCycleTime, Attr.matProg_circleRadius, Attr.matProg_fillRadius,
				Attr.matProg_barWidth, Attr.matProg_linearProgress };
		/**
		 * Declared out of index order (2, 0, 1), but the values match element positions in
		 * drop_down_list_attr: isDropDownStyle first, isOnBottomStyle second, isAutoLoadOnBottom
		 * third.
		 */
		public static final int drop_down_list_attr_isAutoLoadOnBottom = 2;
		public static final int drop_down_list_attr_isDropDownStyle = 0;
		public static final int drop_down_list_attr_isOnBottomStyle = 1;
		/**
		 * Fourteen Attr IDs from 0x7f010012 to 0x7f01001f, consecutive in element order, so index
		 * i holds 0x7f010012 + i. Worked example: SlidingMenu_fadeDegree = 11 gives 0x7f010012 +
		 * 11 = 0x7f01001d, which is Attr.fadeDegree; SlidingMenu_selectorDrawable = 13 gives
		 * 0x7f01001f, the last element.
		 */
		public static final int[] SlidingMenu = { Attr.mode, Attr.viewAbove, Attr.viewBehind,
				Attr.behindOffset, Attr.behindWidth, Attr.behindScrollScale, Attr.touchModeAbove,
				Attr.touchModeBehind, Attr.shadowDrawable, Attr.shadowWidth, Attr.fadeEnabled, Attr.fadeDegree,
				Attr.selectorEnabled, Attr.selectorDrawable };
		/**
		 * Three Attr IDs, 0x7f010003, 0x7f010004 and 0x7f010005 in that order, addressed by the
		 * circle_imageview_ index constants 0, 1 and 2.
		 */
		public static final int[] circle_imageview = { Attr.border_thickness, Attr.border_inside_color,
				Attr.border_outside_color };
		/**
		 * Holds Attr IDs 0x7f010000, 0x7f010001 and 0x7f010002, the three lowest Attr values, in
		 * element order; the drop_down_list_attr_ index constants 0, 1 and 2 address them.
		 */
		public static final int[] drop_down_list_attr = { Attr.isDropDownStyle, Attr.isOnBottomStyle,
				Attr.isAutoLoadOnBottom };

	}

	/**
	 * Holds 28 style IDs whose values cover 0x7f0b0000 through 0x7f0b001b with no gap and no
	 * repeat. Declarations follow neither value nor name order strictly, so the highest value,
	 * 0x7f0b001b, is found by reading the whole list rather than the last line.
	 */
	public static final class Style {
		/**
		 * ACPLDialog holds 0x7f0b000e, between ThemeForWelcome (0x7f0b000d) and the first
		 * umeng_socialize_ style (0x7f0b000f).
		 */
		public static final int ACPLDialog = 0x7f0b000e;
		public static final int ActivityTitleIB = 0x7f0b000c;
		public static final int AnimBottom = 0x7f0b0004;
		public static final int AnimBottom_introduce = 0x7f0b0005;
		public static final int AnimBottom_qr_code = 0x7f0b0006;
		public static final int AppBaseTheme = 0x7f0b0002;
		/**
		 * AppTheme holds the lowest style value, 0x7f0b0000; CommonDialog and AppBaseTheme follow
		 * at 0x7f0b0001 and 0x7f0b0002.
		 */
		public static final int AppTheme = 0x7f0b0000;
		public static final int CommonDialog = 0x7f0b0001;
		public static final int ThemeForWelcome = 0x7f0b000d;
		/**
		 * Theme_UMDefault (0x7f0b0018) and Theme_UMDialog (0x7f0b0017) are separate IDs; passing
		 * one where the other is expected selects a different style entry even though the names
		 * share a prefix.
		 */
		public static final int Theme_UMDefault = 0x7f0b0018;
		public static final int Theme_UMDialog = 0x7f0b0017;
		public static final int dialog_style = 0x7f0b0003;
		/**
		 * The five drop_down_list_ style IDs fill 0x7f0b0007 through 0x7f0b000b, but declaration
		 * order differs from value order: the header progress bar style is 0x7f0b0007 and the
		 * footer font style 0x7f0b000b.
		 */
		public static final int drop_down_list_footer_font_style = 0x7f0b000b;
		public static final int drop_down_list_footer_progress_bar_style = 0x7f0b0008;
		public static final int drop_down_list_header_font_style = 0x7f0b0009;
		public static final int drop_down_list_header_progress_bar_style = 0x7f0b0007;
		public static final int drop_down_list_header_second_font_style = 0x7f0b000a;
		/**
		 * These style IDs run from 0x7f0b000f to 0x7f0b0016 and continue with 0x7f0b0019 to
		 * 0x7f0b001b at the end of the class; the two Theme_ entries at 0x7f0b0017 and 0x7f0b0018
		 * sit between the two runs.
		 */
		public static final int umeng_socialize_action_bar_item_im = 0x7f0b0010;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0b0011;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b000f;
		public static final int umeng_socialize_dialog_anim_fade = 0x7f0b0015;
		public static final int umeng_socialize_dialog_animations = 0x7f0b0014;
		public static final int umeng_socialize_popup_dialog = 0x7f0b0013;
		public static final int umeng_socialize_popup_dialog_anim = 0x7f0b0012;
		public static final int umeng_socialize_shareboard_animation = 0x7f0b0016;
		/**
		 * This is a style ID, 0x7f0b0019; Color2 declares a field with the same simple name
		 * holding 0x7f070078. The enclosing nested class decides which one a reference means, so
		 * Resources.Style.umeng_socialize_divider and Resources.Color2.umeng_socialize_divider are
		 * never interchangeable.
		 */
		public static final int umeng_socialize_divider = 0x7f0b0019;
		public static final int umeng_socialize_list_item = 0x7f0b001a;
		public static final int umeng_socialize_edit_padding = 0x7f0b001b;
	}

	/**
	 * Inside Resources this nested class shadows java.lang.String: code placed in Resources or any
	 * of its nested classes that writes the bare type name String gets this class, so a text-typed
	 * field or parameter there must spell java.lang.String. Its members are int IDs for text
	 * entries, not the text itself; a caller needs the ID looked up to obtain the characters.
	 */
	public static final class String {
		/**
		 * app_name is 0x7f0900c9, directly after use_login_button (0x7f0900c8) and before
		 * CHANNEL_NAME (0x7f0900ca), so the grouping of declarations at the top of this class does
		 * not follow value order.
		 */
		public static final int app_name = 0x7f0900c9;
		/**
		 * These two fall at 0x7f09005a and 0x7f09005b, between smssdk_regist (0x7f090059) and
		 * smssdk_next (0x7f09005c) declared much further down; the values form one contiguous run
		 * even though the lines are far apart.
		 */
		public static final int smssdk_make_sure_country_mobile = 0x7f09005a;
		public static final int smssdk_country = 0x7f09005b;

		/**
		 * The upper-case entries run 0x7f0900ca through 0x7f0900d4 in declaration order. Their
		 * capitalised names do not change their kind: each is still an int identifying a text
		 * entry, and code that wants the characters must look the ID up first.
		 */
		public static final int CHANNEL_NAME = 0x7f0900ca;
		public static final int LOGIN_STATE = 0x7f0900cb;
		public static final int LOGIN_INFO_SAVE_NAME = 0x7f0900cc;
		public static final int LOGIN_BACK_INFO_SAVE_NAME = 0x7f0900cd;
		public static final int LINKED_DEVICE_INFO_SAVE_NAME = 0x7f0900ce;
		public static final int SHARE_COUNT_NAME = 0x7f0900cf;
		public static final int MUSIC_LAST_PLAY = 0x7f0900d0;
		public static final int FLOW_4G_NOTIFY = 0x7f0900d1;
		public static final int OTA_UPDATE_DOWNLOAD = 0x7f0900d2;
		public static final int STATE_BAND = 0x7f0900d3;
		public static final int LAST_SYSTEMTIME = 0x7f0900d4;
		/**
		 * NotifyOK and NotifyCancel take 0x7f090108 and 0x7f090109, right after repeat_exit_tip
		 * (0x7f090107), which is declared in the name-sorted group below.
		 */
		public static final int NotifyOK = 0x7f090108;
		public static final int NotifyCancel = 0x7f090109;

		/**
		 * The seven drop_down_list_ text IDs run 0x7f090138 to 0x7f09013e in the order listed,
		 * four header entries then three footer entries. left_slid_has_more takes 0x7f090137 just
		 * before the run, and image_content continues it at 0x7f09013f.
		 */
		public static final int drop_down_list_header_default_text = 0x7f090138;
		public static final int drop_down_list_header_pull_text = 0x7f090139;
		public static final int drop_down_list_header_release_text = 0x7f09013a;
		public static final int drop_down_list_header_loading_text = 0x7f09013b;
		public static final int drop_down_list_footer_default_text = 0x7f09013c;
		public static final int drop_down_list_footer_loading_text = 0x7f09013d;
		public static final int drop_down_list_footer_no_more_text = 0x7f09013e;
		public static final int left_slid_has_more = 0x7f090137;
		public static final int image_content = 0x7f09013f;
		/**
		 * The four menu_ IDs are consecutive, 0x7f090141 to 0x7f090144; update_at, declared after
		 * them, holds 0x7f090140 and so sits between image_content and menu_home by value.
		 */
		public static final int menu_home = 0x7f090141;
		public static final int menu_device = 0x7f090142;
		public static final int menu_setting = 0x7f090143;
		public static final int menu_shopping = 0x7f090144;
		public static final int update_at = 0x7f090140;
		public static final int name_home_page = 0x7f090145;
		/**
		 * These four are consecutive from 0x7f090146 to 0x7f090149 in the order written, and
		 * no_ble continues at 0x7f09014a.
		 */
		public static final int pressure_higt = 0x7f090146;
		public static final int pressure_low = 0x7f090147;
		public static final int pressure_leak = 0x7f090148;
		public static final int pressure_inflate = 0x7f090149;
		/**
		 * Declared out of value order: no_ble is 0x7f09014a, no_device 0x7f09014b, auto_start
		 * 0x7f09014c and voice_alarm 0x7f09014d, so the lowest of the four appears third.
		 */
		public static final int voice_alarm = 0x7f09014d;
		public static final int auto_start = 0x7f09014c;
		public static final int no_ble = 0x7f09014a;
		public static final int no_device = 0x7f09014b;
		/**
		 * By value the unit entries run unit_pressure 0x7f09014e, pressure_range 0x7f09014f,
		 * pressure_bar 0x7f090150, pressure_psi 0x7f090151, pressure_kpa 0x7f090152, then
		 * unit_temperature 0x7f090153, temperature_c, temperature_f and temperature_range up to
		 * 0x7f090156. These adjacencies are only the literals written here; nothing ties one ID to
		 * another, so each label must be referenced by its own name rather than by an offset from
		 * a neighbour.
		 */
		public static final int pressure_bar = 0x7f090150;
		public static final int pressure_range = 0x7f09014f;
		public static final int unit_pressure = 0x7f09014e;
		public static final int pressure_kpa = 0x7f090152;
		public static final int pressure_psi = 0x7f090151;
		public static final int temperature_c = 0x7f090154;
		public static final int temperature_f = 0x7f090155;
		public static final int temperature_range = 0x7f090156;
		public static final int unit_temperature = 0x7f090153;
		/**
		 * ceiling 0x7f090157, floor 0x7f090158, update 0x7f090159 and ghost 0x7f09015a form a run,
		 * though ghost is declared before update.
		 */
		public static final int ceiling = 0x7f090157;
		public static final int floor = 0x7f090158;
		public static final int ghost = 0x7f09015a;
		public static final int update = 0x7f090159;
		public static final int save = 0x7f09015b;
		/**
		 * input_tire_id and error_tire_id are 0x7f09015c and 0x7f09015d, continuing the run begun
		 * by save at 0x7f09015b.
		 */
		public static final int input_tire_id = 0x7f09015c;
		public static final int error_tire_id = 0x7f09015d;
		public static final int data_form = 0x7f09015e;
		/**
		 * ok (0x7f09015f) and itpms_cancel (0x7f090160) are separate from cancel (0x7f090001),
		 * NotifyOK (0x7f090108), NotifyCancel (0x7f090109), smssdk_ok (0x7f09005f) and
		 * smssdk_cancel (0x7f09005e); each name selects its own entry, so substituting one for
		 * another changes which text is fetched even where the names look alike.
		 */
		public static final int ok = 0x7f09015f;
		public static final int itpms_cancel = 0x7f090160;
		public static final int prompt = 0x7f090161;
		public static final int prompt_message = 0x7f090162;
		/**
		 * current_version through already_last_version are consecutive, 0x7f090163 to 0x7f09016a,
		 * in declaration order.
		 */
		public static final int current_version = 0x7f090163;
		public static final int new_version = 0x7f090164;
		public static final int whether_update = 0x7f090165;
		public static final int update_title = 0x7f090166;
		public static final int update_not_now = 0x7f090167;
		public static final int update_now = 0x7f090168;
		public static final int download_update = 0x7f090169;
		public static final int already_last_version = 0x7f09016a;
		/**
		 * These four are listed in descending value, download_failed at 0x7f09016e down to
		 * is_downloading at 0x7f09016b.
		 */
		public static final int download_failed = 0x7f09016e;
		public static final int download_success = 0x7f09016d;
		public static final int downloading = 0x7f09016c;
		public static final int is_downloading = 0x7f09016b;
		/**
		 * The four tire position IDs are consecutive, 0x7f090170 to 0x7f090173, in the order left
		 * front, right front, left rear, right rear; temp_high takes 0x7f09016f just below them.
		 * The Id class uses other position orders for its per-tire views, so no fixed offset links
		 * these text IDs to those view IDs.
		 */
		public static final int left_front_tire = 0x7f090170;
		public static final int right_front_tire = 0x7f090171;
		public static final int left_rear_tire = 0x7f090172;
		public static final int right_rear_tire = 0x7f090173;
		public static final int temp_high = 0x7f09016f;

		/**
		 * connect_timeout (0x7f090130) comes after network_err (0x7f09012e) and network_no_connect
		 * (0x7f09012f) by value, though it is declared first.
		 */
		public static final int connect_timeout = 0x7f090130;

		public static final int network_err = 0x7f09012e;
		public static final int network_no_connect = 0x7f09012f;

		/**
		 * Not in value order: find_device_and_goto_search is 0x7f0900d5, found_device 0x7f0900d6,
		 * connect_device 0x7f0900d7 and connected_device 0x7f0900d8, while
		 * comfirm_connect_device_success lies far off at 0x7f090136.
		 */
		public static final int connect_device = 0x7f0900d7;
		public static final int find_device_and_goto_search = 0x7f0900d5;
		public static final int found_device = 0x7f0900d6;
		public static final int connected_device = 0x7f0900d8;
		public static final int comfirm_connect_device_success = 0x7f090136;

		/**
		 * These eight IDs run 0x7f0900d9 to 0x7f0900e0 in declaration order, continuing directly
		 * from connected_device at 0x7f0900d8.
		 */
		public static final int text_home_video_machine = 0x7f0900d9; // 行车记录仪
		public static final int text_home_video_and_phone = 0x7f0900da;// 照片视频 ------------------------
		public static final int text_home_setting = 0x7f0900db; // 设置
		public static final int text_no_login = 0x7f0900dc; // 未登录
		public static final int text_no_connet_device = 0x7f0900dd; // 未连接车机设备
		public static final int text_net_no_function_in_LAN = 0x7f0900de; // 车机联网功能不可用(局域网)
		public static final int text_net_no_function_in_WAN = 0x7f0900df; // 车机联网功能不可用(广域网)
		public static final int text_net_no_login_connect = 0x7f0900e0; // 未登录或者登录失败，联网功能不可用

		// 注册
		public static final int text_regist_procotol = 0x7f0900f7; // 注册协议
		// 记录仪
		public static final int text_record_mechine = 0x7f0900f8; // 行车记录仪
		// 照片视频
		public static final int text_video_photo = 0x7f0900f9;// 照片视频
		/**
		 * text_today_video (0x7f0900fa) continues the run that starts at text_regist_procotol
		 * (0x7f0900f7) and goes through text_record_mechine and text_video_photo (0x7f0900f8 and
		 * 0x7f0900f9).
		 */
		public static final int text_today_video = 0x7f0900fa;// 今日视频
		// 设置
		public static final int text_setting = 0x7f0900fb;// 设置
		/**
		 * Although these four share one trailing note, each is its own entry: text_setting_update,
		 * text_setting_acount_safe, text_setting_about and text_setting_quit hold 0x7f0900fc
		 * through 0x7f0900ff, one above another, after text_setting at 0x7f0900fb.
		 */
		public static final int text_setting_update = 0x7f0900fc;// 设置
		public static final int text_setting_acount_safe = 0x7f0900fd;// 设置
		public static final int text_setting_about = 0x7f0900fe;// 设置
		public static final int text_setting_quit = 0x7f0900ff;// 设置

		// 编辑
		public static final int text_edit_change_user_password = 0x7f090100;
		/**
		 * This group runs 0x7f090100 to 0x7f090104; text_china (0x7f090103) is declared after
		 * text_country_district (0x7f090104) though its value is lower.
		 */
		public static final int text_edit_change_user_name = 0x7f090101;
		public static final int text_password = 0x7f090102;
		public static final int text_country_district = 0x7f090104;
		public static final int text_china = 0x7f090103;

		// 升级检测
		public static final int title_check_new_version = 0x7f090105;// 升级
		/**
		 * content_new_version is 0x7f090106, next to title_check_new_version at 0x7f090105; the
		 * group then jumps to 0x7f09010a for tip_apk_download, since 0x7f090107 to 0x7f090109 are
		 * already held by repeat_exit_tip, NotifyOK and NotifyCancel.
		 */
		public static final int content_new_version = 0x7f090106;// 升级
		public static final int tip_apk_download = 0x7f09010a;// 升级
		public static final int download_begin = 0x7f09010b;// 升级
		public static final int text_apk_version = 0x7f09010c;// 升级

		// 车机连接
		public static final int text_car_goto_connect = 0x7f09010d; // 手机和车机连接

		/**
		 * These two, 0x7f09010e and 0x7f09010f, directly follow text_car_goto_connect at
		 * 0x7f09010d.
		 */
		public static final int text_device_connect_success = 0x7f09010e; // 连接设备成功
		public static final int text_device_find_no_result = 0x7f09010f; // 没有发现设备

		/**
		 * The ten text_goto_ entries from navigation to photograph_down_load_quit run
		 * consecutively from 0x7f090110 to 0x7f090119 in declaration order.
		 */
		public static final int text_goto_navigation = 0x7f090110; // 车机导航功能
		public static final int text_goto_park_monitor = 0x7f090111; // 车机停车监控功能
		public static final int text_goto_shue_down = 0x7f090112;
		public static final int text_goto_running_track = 0x7f090113; // 车机路线轨迹
		public static final int text_goto_navigation_search = 0x7f090114;
		public static final int text_goto_click_address = 0x7f090115; // 车机导航功能_点击地址显示
		public static final int text_goto_music = 0x7f090116; // 车机音乐播放
		public static final int text_goto_photograph = 0x7f090117; // 拍照
		public static final int text_goto_photograph_down_load = 0x7f090118; // 拍照结果
		public static final int text_goto_photograph_down_load_quit = 0x7f090119; // 拍照结果_退出

		/**
		 * These two continue from 0x7f090119 but in reverse: text_goto_electrical_fence takes
		 * 0x7f09011a and text_goto_share_location 0x7f09011b.
		 */
		public static final int text_goto_share_location = 0x7f09011b; // 按钮_分享位置
		public static final int text_goto_electrical_fence = 0x7f09011a; // 按钮_电子栅栏

		// 照片视频
		public static final int text_video_photo_with_phone = 0x7f09011c; // 通过我的手机获得的照片和视频
		/**
		 * From text_video_photo_with_phone at 0x7f09011c the entries continue one by one through
		 * text_select_all at 0x7f090125.
		 */
		public static final int text_video_photo_with_car = 0x7f09011d; // 通过行车记录仪获得的照片和视频

		// 消息类型
		public static final int text_message_media = 0x7f09011e; // 媒体信息
		public static final int text_message_electrical_fence = 0x7f09011f; // 电子栅栏消息
		public static final int text_message_sos = 0x7f090120; // SOS消息
		public static final int text_video_photo_no_file_phone = 0x7f090121;
		public static final int text_no_music_in_list = 0x7f090122;
		public static final int text_quit = 0x7f090123;
		public static final int text_select_item = 0x7f090124;
		public static final int text_select_all = 0x7f090125;

		/**
		 * text_file_delete through text_file_image_select take 0x7f090127 to 0x7f09012a; the value
		 * 0x7f090126 belongs to text_delete_file_in_phone, declared a few lines below.
		 */
		public static final int text_file_delete = 0x7f090127;
		public static final int text_file_down_load = 0x7f090128;
		public static final int text_file_video_select = 0x7f090129;
		public static final int text_file_image_select = 0x7f09012a;

		/**
		 * text_download_queue 0x7f09012b, text_electrical_fence 0x7f09012c and
		 * text_download_queue_persentage 0x7f09012d continue the run, which network_err resumes at
		 * 0x7f09012e.
		 */
		public static final int text_download_queue = 0x7f09012b;
		public static final int text_delete_file_in_phone = 0x7f090126;
		public static final int text_electrical_fence = 0x7f09012c;
		public static final int text_download_queue_persentage = 0x7f09012d;

		/**
		 * These fifteen hold some of the lowest text values, 0x7f090001 to 0x7f090010 apart from
		 * 0x7f09000a; that value belongs to list_friends, and 0x7f090000 to instapager_login_html,
		 * both declared in the name-sorted group further down.
		 */
		public static final int finish = 0x7f090002;
		public static final int cancel = 0x7f090001;
		public static final int share = 0x7f090005;
		public static final int share_to = 0x7f090004;
		public static final int sharing = 0x7f090003;
		public static final int share_completed = 0x7f090007;
		public static final int share_canceled = 0x7f090008;
		public static final int select_one_plat_at_least = 0x7f090009;
		public static final int multi_share = 0x7f090006;
		public static final int share_failed = 0x7f09000b;
		public static final int pull_to_refresh = 0x7f09000c;
		public static final int release_to_refresh = 0x7f09000d;
		public static final int refreshing = 0x7f09000e;
		public static final int shake2share = 0x7f09000f;
		public static final int select_a_friend = 0x7f090010;

		/**
		 * The description IDs carry a three-digit suffix, but their values are simply consecutive
		 * from 0x7f090012 (suffix 400) to 0x7f090034 (suffix 500), so the suffix is not arithmetic
		 * on the value. Adding (code - 400) to desc_400 works only for 400 through 408: 408 gives
		 * 0x7f09001a, but 418 is 0x7f09001b, one step on despite a gap of ten in the suffix. A
		 * numeric code must be mapped to its field name by name.
		 */
		public static final int smssdk_error_desc_400 = 0x7f090012;
		public static final int smssdk_error_desc_401 = 0x7f090013;
		public static final int smssdk_error_desc_402 = 0x7f090014;
		public static final int smssdk_error_desc_403 = 0x7f090015;
		public static final int smssdk_error_desc_404 = 0x7f090016;
		public static final int smssdk_error_desc_405 = 0x7f090017;
		public static final int smssdk_error_desc_406 = 0x7f090018;
		public static final int smssdk_error_desc_407 = 0x7f090019;
		public static final int smssdk_error_desc_408 = 0x7f09001a;
		public static final int smssdk_error_desc_418 = 0x7f09001b;
		public static final int smssdk_error_desc_419 = 0x7f09001c;
		public static final int smssdk_error_desc_450 = 0x7f09001d;
		public static final int smssdk_error_desc_451 = 0x7f09001e;
		public static final int smssdk_error_desc_452 = 0x7f09001f;
		public static final int smssdk_error_desc_453 = 0x7f090020;
		public static final int smssdk_error_desc_454 = 0x7f090021;
		public static final int smssdk_error_desc_455 = 0x7f090022;
		public static final int smssdk_error_desc_456 = 0x7f090023;
		public static final int smssdk_error_desc_457 = 0x7f090024;
		public static final int smssdk_error_desc_458 = 0x7f090025;
		public static final int smssdk_error_desc_459 = 0x7f090026;
		public static final int smssdk_error_desc_460 = 0x7f090027;
		public static final int smssdk_error_desc_461 = 0x7f090028;
		public static final int smssdk_error_desc_462 = 0x7f090029;
		public static final int smssdk_error_desc_463 = 0x7f09002a;
		public static final int smssdk_error_desc_464 = 0x7f09002b;
		public static final int smssdk_error_desc_465 = 0x7f09002c;
		public static final int smssdk_error_desc_466 = 0x7f09002d;
		public static final int smssdk_error_desc_467 = 0x7f09002e;
		public static final int smssdk_error_desc_468 = 0x7f09002f;
		public static final int smssdk_error_desc_469 = 0x7f090030;
		public static final int smssdk_error_desc_470 = 0x7f090031;
		public static final int smssdk_error_desc_471 = 0x7f090032;
		public static final int smssdk_error_desc_472 = 0x7f090033;
		/**
		 * desc_500 (0x7f090034) ends the run; a numeric code with no matching field here, such as
		 * 409, has no entry at all, and a caller mapping codes must handle that case itself.
		 */
		public static final int smssdk_error_desc_500 = 0x7f090034;
		/**
		 * server_busy takes 0x7f090011, immediately below desc_400, although it is declared after
		 * the whole numeric run.
		 */
		public static final int smssdk_error_desc_server_busy = 0x7f090011;
		/**
		 * Each detail ID lies exactly 0x23 above the description ID with the same suffix: 400
		 * gives 0x7f090012 and 0x7f090035, 450 gives 0x7f09001d and 0x7f090040, 500 gives
		 * 0x7f090034 and 0x7f090057. That spacing is only a property of these literals; pairing by
		 * name keeps working even if either run is renumbered.
		 */
		public static final int smssdk_error_detail_400 = 0x7f090035;
		public static final int smssdk_error_detail_401 = 0x7f090036;
		public static final int smssdk_error_detail_402 = 0x7f090037;
		public static final int smssdk_error_detail_403 = 0x7f090038;
		public static final int smssdk_error_detail_404 = 0x7f090039;
		public static final int smssdk_error_detail_405 = 0x7f09003a;
		public static final int smssdk_error_detail_406 = 0x7f09003b;
		public static final int smssdk_error_detail_407 = 0x7f09003c;
		public static final int smssdk_error_detail_408 = 0x7f09003d;
		public static final int smssdk_error_detail_418 = 0x7f09003e;
		public static final int smssdk_error_detail_419 = 0x7f09003f;
		public static final int smssdk_error_detail_450 = 0x7f090040;
		public static final int smssdk_error_detail_451 = 0x7f090041;
		public static final int smssdk_error_detail_452 = 0x7f090042;
		public static final int smssdk_error_detail_453 = 0x7f090043;
		public static final int smssdk_error_detail_454 = 0x7f090044;
		public static final int smssdk_error_detail_455 = 0x7f090045;
		public static final int smssdk_error_detail_456 = 0x7f090046;
		public static final int smssdk_error_detail_457 = 0x7f090047;
		public static final int smssdk_error_detail_458 = 0x7f090048;
		public static final int smssdk_error_detail_459 = 0x7f090049;
		public static final int smssdk_error_detail_460 = 0x7f09004a;
		public static final int smssdk_error_detail_461 = 0x7f09004b;
		public static final int smssdk_error_detail_462 = 0x7f09004c;
		public static final int smssdk_error_detail_463 = 0x7f09004d;
		public static final int smssdk_error_detail_464 = 0x7f09004e;
		public static final int smssdk_error_detail_465 = 0x7f09004f;
		public static final int smssdk_error_detail_466 = 0x7f090050;
		public static final int smssdk_error_detail_467 = 0x7f090051;
		public static final int smssdk_error_detail_468 = 0x7f090052;
		public static final int smssdk_error_detail_469 = 0x7f090053;
		public static final int smssdk_error_detail_470 = 0x7f090054;
		public static final int smssdk_error_detail_471 = 0x7f090055;
		public static final int smssdk_error_detail_472 = 0x7f090056;
		public static final int smssdk_error_detail_500 = 0x7f090057;
		/**
		 * smssdk_back and smssdk_regist (0x7f090058, 0x7f090059) carry on from detail_500 at
		 * 0x7f090057; the run then passes through the two entries declared at the top of the class
		 * and continues to smssdk_send_sounds_success at 0x7f090084.
		 */
		public static final int smssdk_back = 0x7f090058;
		public static final int smssdk_regist = 0x7f090059;
		public static final int smssdk_next = 0x7f09005c;
		public static final int smssdk_make_sure_mobile_num = 0x7f09005d;
		public static final int smssdk_cancel = 0x7f09005e;
		public static final int smssdk_ok = 0x7f09005f;
		public static final int smssdk_make_sure_mobile_detail = 0x7f090060;
		public static final int smssdk_write_mobile_phone = 0x7f090061;
		public static final int smssdk_write_right_mobile_phone = 0x7f090062;
		public static final int smssdk_write_identify_code = 0x7f090063;
		public static final int smssdk_send_mobile_detail = 0x7f090064;
		public static final int smssdk_unreceive_identify_code = 0x7f090065;
		public static final int smssdk_submit = 0x7f090066;
		public static final int smssdk_identify_code = 0x7f090067;
		public static final int smssdk_receive_msg = 0x7f090068;
		public static final int smssdk_resend_identify_code = 0x7f090069;
		/**
		 * Listed in descending value, 0x7f09006c, 0x7f09006b and 0x7f09006a, between
		 * smssdk_resend_identify_code (0x7f090069) and smssdk_search (0x7f09006d).
		 */
		public static final int smssdk_country_not_support_currently = 0x7f09006c;
		public static final int smssdk_network_error = 0x7f09006b;
		public static final int smssdk_choose_country = 0x7f09006a;
		public static final int smssdk_search = 0x7f09006d;
		public static final int smssdk_search_contact = 0x7f09006e;
		public static final int smssdk_virificaition_code_sent = 0x7f09006f;
		public static final int smssdk_virificaition_code_wrong = 0x7f090070;
		public static final int smssdk_your_ccount_is_verified = 0x7f090071;
		public static final int smssdk_user_info_submited = 0x7f090072;
		public static final int smssdk_contacts_in_app = 0x7f090073;
		public static final int smssdk_contacts_out_app = 0x7f090074;
		public static final int smssdk_invite = 0x7f090075;
		/**
		 * smssdk_not_invite is 0x7f090077 and smssdk_send_invitation 0x7f090076, so this pair is
		 * declared in reverse value order.
		 */
		public static final int smssdk_not_invite = 0x7f090077;
		public static final int smssdk_send_invitation = 0x7f090076;
		public static final int smssdk_contacts_detail = 0x7f090078;
		public static final int smssdk_contacts_phones = 0x7f090079;
		public static final int smssdk_choice_invite_phones = 0x7f09007a;
		public static final int smssdk_invite_content = 0x7f09007b;
		public static final int smssdk_close_identify_page_dialog = 0x7f09007c;
		public static final int smssdk_wait = 0x7f09007d;
		public static final int smssdk_add_contact = 0x7f09007e;
		public static final int smssdk_get_verifycode_frequentlly = 0x7f09007f;
		public static final int smssdk_get_phone_verifycode_today_frequentlly = 0x7f090080;
		public static final int smssdk_send_sounds_identify_code = 0x7f090081;
		public static final int smssdk_make_sure_send_sounds = 0x7f090082;
		public static final int smssdk_send_sounds = 0x7f090083;
		public static final int smssdk_send_sounds_success = 0x7f090084;

		/**
		 * weibo_oauth_regiseter 0x7f090085 and weibo_upload_content 0x7f090087 straddle website at
		 * 0x7f090086, declared just below them.
		 */
		public static final int weibo_oauth_regiseter = 0x7f090085;
		public static final int weibo_upload_content = 0x7f090087;

		public static final int website = 0x7f090086;
		/**
		 * The twelve *_client_inavailable entries form one run from 0x7f090088 to 0x7f090093, but
		 * only these four are declared here, holding 0x7f09008f to 0x7f090092; the other eight sit
		 * in the name-sorted group below, so the run cannot be read in one place.
		 */
		public static final int baidutieba_client_inavailable = 0x7f090092;
		public static final int whatsapp_client_inavailable = 0x7f090091;
		public static final int kakaotalk_client_inavailable = 0x7f09008f;
		public static final int kakaostory_client_inavailable = 0x7f090090;

		public static final int facebook = 0x7f09009a;

		/**
		 * Values in this block are not in declaration order: the third entry holds 0x7f090097, the
		 * fourth 0x7f090099 and the fifth 0x7f090098, so neighbouring lines do not imply
		 * neighbouring IDs.
		 */
		public static final int douban = 0x7f0900a3;
		public static final int qzone = 0x7f090096;
		public static final int wechat = 0x7f090097;
		public static final int wechatfavorite = 0x7f090099;
		public static final int wechatmoments = 0x7f090098; // 朋友圈
		public static final int facebookmessenger = 0x7f0900be; // 即时通讯
		/**
		 * These two hold 0x7f0900c6 and 0x7f0900c5, filling the gap between share_to_qq
		 * (0x7f0900c4) and share_to_qzone_default (0x7f0900c7), which are declared in the
		 * name-sorted group.
		 */
		public static final int share_to_mingdao = 0x7f0900c6;
		public static final int mingdao_share_content = 0x7f0900c5; // 分享内容

		/**
		 * use_login_button is 0x7f0900c8, the value just before app_name (0x7f0900c9).
		 */
		public static final int use_login_button = 0x7f0900c8;

		public static final int kaixin = 0x7f09009d;

		/**
		 * From here to the end of the class, declarations follow the character-code order of their
		 * names (an underscore sorts before a lower-case letter, so google_plus_client_inavailable
		 * precedes googleplus), while values follow no order. An entry is found here by its name,
		 * not by its value.
		 */
		public static final int baidutieba = 0x7f0900bf;
		public static final int bluetooth = 0x7f0900b6;
		/**
		 * cannot 0x7f0900e6, commit 0x7f0900e3 and desc 0x7f0900e7 belong to the run 0x7f0900e1 to
		 * 0x7f0900f6, whose 22 members are scattered through this sorted block, from regist
		 * (0x7f0900e1) to information (0x7f0900f6).
		 */
		public static final int cannot = 0x7f0900e6;
		public static final int commit = 0x7f0900e3;
		public static final int desc = 0x7f0900e7;
		public static final int dropbox = 0x7f0900ad;
		public static final int email = 0x7f09009e;
		public static final int evernote = 0x7f0900a5;
		public static final int example_nick_name = 0x7f0900f1;
		public static final int fill_identity = 0x7f0900e8;
		/**
		 * fill_password (0x7f0900ed), fill_password_again (0x7f0900f2) and fill_password_setting
		 * (0x7f0900ee) sort together by name but are not adjacent in value.
		 */
		public static final int fill_password = 0x7f0900ed;
		public static final int fill_password_again = 0x7f0900f2;
		public static final int fill_password_setting = 0x7f0900ee;
		public static final int flickr = 0x7f0900ab;
		public static final int foursquare = 0x7f0900a8;
		public static final int google_plus_client_inavailable = 0x7f090089;
		public static final int googleplus = 0x7f0900a7;
		public static final int identity = 0x7f0900eb;
		public static final int information = 0x7f0900f6;
		public static final int input_identify_code = 0x7f0900f0;
		public static final int input_phone_number = 0x7f0900ef;
		public static final int instagram = 0x7f0900af;
		public static final int instagram_client_inavailable = 0x7f09008c;
		public static final int instapager_email_or_password_incorrect = 0x7f0900bd;
		/**
		 * Holds 0x7f090000, the lowest value in this class, and sorts just ahead of instapaper by
		 * name.
		 */
		public static final int instapager_login_html = 0x7f090000;
		/**
		 * By value these run instapaper 0x7f0900b8, instapaper_email 0x7f0900b9, instapaper_pwd
		 * 0x7f0900ba, instapaper_login 0x7f0900bb, instapaper_logining 0x7f0900bc, then
		 * instapager_email_or_password_incorrect 0x7f0900bd; the pwd entry sits between email and
		 * login by value but last by name.
		 */
		public static final int instapaper = 0x7f0900b8;
		public static final int instapaper_email = 0x7f0900b9;
		public static final int instapaper_login = 0x7f0900bb;
		public static final int instapaper_logining = 0x7f0900bc;
		public static final int instapaper_pwd = 0x7f0900ba;
		public static final int kakaostory = 0x7f0900b4;
		public static final int kakaotalk = 0x7f0900b3;
		public static final int laiwang = 0x7f0900c0;
		public static final int laiwang_client_inavailable = 0x7f090093;
		public static final int laiwangmoments = 0x7f0900c1;
		public static final int line = 0x7f0900b5;
		public static final int line_client_inavailable = 0x7f09008e;
		public static final int linkedin = 0x7f0900a6;
		/**
		 * list_friends (0x7f09000a) fills the one gap in the low run 0x7f090001 to 0x7f090010 near
		 * the top of the class.
		 */
		public static final int list_friends = 0x7f09000a;
		public static final int login = 0x7f0900e2;
		public static final int mingdao = 0x7f0900b2;
		public static final int modify_login_phone_num = 0x7f0900e4;
		public static final int neteasemicroblog = 0x7f0900a2;
		public static final int next_step = 0x7f0900f5;
		public static final int password = 0x7f0900ec;
		public static final int password_comfirm = 0x7f0900f3;
		public static final int password_warn = 0x7f0900e9;
		public static final int phone_number = 0x7f0900f4;
		/**
		 * These IDs run 0x7f090131 to 0x7f090135: photograph_download_success 0x7f090131,
		 * photograph_order_success 0x7f090132, shutdown_order_success 0x7f090133,
		 * shutdown_order_no_offer 0x7f090134 and photograph_download_order_success 0x7f090135;
		 * comfirm_connect_device_success follows at 0x7f090136.
		 */
		public static final int photograph_download_order_success = 0x7f090135;
		public static final int photograph_download_success = 0x7f090131;
		public static final int photograph_order_success = 0x7f090132;
		public static final int pinterest = 0x7f0900aa;
		public static final int pinterest_client_inavailable = 0x7f09008b;
		public static final int pocket = 0x7f0900b7;
		/**
		 * The four pull_to_refresh_ labels take 0x7f090174 to 0x7f090177; sorted by name they read
		 * pull, refreshing, release, tap, but by value pull, release, refreshing, tap. They are
		 * separate from pull_to_refresh, release_to_refresh and refreshing near the top of the
		 * class (0x7f09000c to 0x7f09000e).
		 */
		public static final int pull_to_refresh_pull_label = 0x7f090174;
		public static final int pull_to_refresh_refreshing_label = 0x7f090176;
		public static final int pull_to_refresh_release_label = 0x7f090175;
		public static final int pull_to_refresh_tap_label = 0x7f090177;
		public static final int qq = 0x7f0900a9;
		public static final int qq_client_inavailable = 0x7f09008a;
		public static final int regist = 0x7f0900e1;
		public static final int remeber_phone_num = 0x7f0900e5;
		public static final int renren = 0x7f09009c;
		/**
		 * repeat_exit_tip is 0x7f090107, the value between content_new_version (0x7f090106) and
		 * NotifyOK (0x7f090108).
		 */
		public static final int repeat_exit_tip = 0x7f090107;
		public static final int reset_password = 0x7f0900ea;
		/**
		 * The share_to_ entries here take 0x7f0900c2, 0x7f0900c4, 0x7f0900c3 and 0x7f0900c7; the
		 * values 0x7f0900c5 and 0x7f0900c6 belong to the two entries declared after the one-word
		 * names above.
		 */
		public static final int share_to_baidutieba = 0x7f0900c2;
		public static final int share_to_qq = 0x7f0900c4;
		public static final int share_to_qzone = 0x7f0900c3;
		public static final int share_to_qzone_default = 0x7f0900c7;
		public static final int shortmessage = 0x7f09009f;
		public static final int shutdown_order_no_offer = 0x7f090134;
		public static final int shutdown_order_success = 0x7f090133;
		public static final int sinaweibo = 0x7f090094;
		public static final int sohumicroblog = 0x7f0900a0;
		public static final int sohusuishenkan = 0x7f0900a1;
		public static final int tencentweibo = 0x7f090095;
		public static final int tumblr = 0x7f0900ac;
		public static final int twitter = 0x7f09009b;
		/**
		 * The 77 umeng_ entries own every value from 0x7f090178 to 0x7f0901c4, above all other
		 * text IDs, yet they are listed by name, so value neighbours are scattered:
		 * umeng_socialize_network_break_alert is the lowest and
		 * umeng_socialize_text_googleplus_key the highest.
		 */
		public static final int umeng_example_home_btn_plus = 0x7f0901a8;
		public static final int umeng_socialize_back = 0x7f09017b;
		public static final int umeng_socialize_cancel_btn_str = 0x7f0901ab;
		public static final int umeng_socialize_comment = 0x7f090179;
		public static final int umeng_socialize_comment_detail = 0x7f09017a;
		public static final int umeng_socialize_content_hint = 0x7f0901aa;
		public static final int umeng_socialize_friends = 0x7f09017d;
		public static final int umeng_socialize_img_des = 0x7f0901ad;
		public static final int umeng_socialize_login = 0x7f090188;
		public static final int umeng_socialize_login_qq = 0x7f090187;
		public static final int umeng_socialize_mail = 0x7f0901af;
		/**
		 * msg_hor, msg_min and msg_sec hold 0x7f090183, 0x7f090182 and 0x7f090181, so their value
		 * order runs opposite to their name order.
		 */
		public static final int umeng_socialize_msg_hor = 0x7f090183;
		public static final int umeng_socialize_msg_min = 0x7f090182;
		public static final int umeng_socialize_msg_sec = 0x7f090181;
		public static final int umeng_socialize_near_At = 0x7f09017c;
		public static final int umeng_socialize_network_break_alert = 0x7f090178;
		public static final int umeng_socialize_send = 0x7f09017e;
		public static final int umeng_socialize_send_btn_str = 0x7f0901ac;
		public static final int umeng_socialize_share = 0x7f0901ae;
		public static final int umeng_socialize_share_content = 0x7f090186;
		public static final int umeng_socialize_sina = 0x7f0901b1;
		public static final int umeng_socialize_sms = 0x7f0901b0;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f0901a7;
		public static final int umeng_socialize_text_alipay_key = 0x7f0901c2;
		public static final int umeng_socialize_text_authorize = 0x7f09018a;
		public static final int umeng_socialize_text_choose_account = 0x7f090189;
		public static final int umeng_socialize_text_comment_hint = 0x7f09018e;
		public static final int umeng_socialize_text_douban_key = 0x7f0901a4;
		public static final int umeng_socialize_text_evernote_key = 0x7f0901b5;
		public static final int umeng_socialize_text_facebook_key = 0x7f0901b7;
		public static final int umeng_socialize_text_flickr_key = 0x7f0901c0;
		public static final int umeng_socialize_text_foursquare_key = 0x7f0901bd;
		public static final int umeng_socialize_text_friend_list = 0x7f09018f;
		public static final int umeng_socialize_text_googleplus_key = 0x7f0901c4;
		public static final int umeng_socialize_text_instagram_key = 0x7f0901b9;
		public static final int umeng_socialize_text_kakao_key = 0x7f0901c3;
		public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f0901b4;
		public static final int umeng_socialize_text_line_key = 0x7f0901bf;
		public static final int umeng_socialize_text_linkedin_key = 0x7f0901bc;
		public static final int umeng_socialize_text_loading_message = 0x7f09019e;
		public static final int umeng_socialize_text_login_fail = 0x7f09018d;
		public static final int umeng_socialize_text_pinterest_key = 0x7f0901ba;
		public static final int umeng_socialize_text_pocket_key = 0x7f0901bb;
		public static final int umeng_socialize_text_qq_key = 0x7f0901a1;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f0901a2;
		public static final int umeng_socialize_text_renren_key = 0x7f0901a3;
		public static final int umeng_socialize_text_sina_key = 0x7f0901a0;
		public static final int umeng_socialize_text_tencent_key = 0x7f09019f;
		/**
		 * These sort as no_connection, no_install, oauth_login_fail, version_no_match, but by
		 * value no_install (0x7f090194) comes last, after version_no_match (0x7f090193).
		 */
		public static final int umeng_socialize_text_tencent_no_connection = 0x7f090191;
		public static final int umeng_socialize_text_tencent_no_install = 0x7f090194;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f090192;
		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f090193;
		public static final int umeng_socialize_text_tumblr_key = 0x7f0901c1;
		public static final int umeng_socialize_text_twitter_key = 0x7f0901b8;
		public static final int umeng_socialize_text_ucenter = 0x7f09018c;
		public static final int umeng_socialize_text_unauthorize = 0x7f09018b;
		public static final int umeng_socialize_text_visitor = 0x7f090190;
		/**
		 * The ten waitting entries are not one run: nine take 0x7f090195 through 0x7f09019d, while
		 * text_waitting_share sits apart at 0x7f0901a9.
		 */
		public static final int umeng_socialize_text_waitting = 0x7f090195;
		public static final int umeng_socialize_text_waitting_message = 0x7f09019d;
		public static final int umeng_socialize_text_waitting_qq = 0x7f09019a;
		public static final int umeng_socialize_text_waitting_qzone = 0x7f09019b;
		public static final int umeng_socialize_text_waitting_redirect = 0x7f09019c;
		public static final int umeng_socialize_text_waitting_share = 0x7f0901a9;
		public static final int umeng_socialize_text_waitting_weixin = 0x7f090196;
		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f090197;
		public static final int umeng_socialize_text_waitting_yixin = 0x7f090198;
		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f090199;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f0901a6;
		public static final int umeng_socialize_text_weixin_key = 0x7f0901a5;
		public static final int umeng_socialize_text_whatsapp_key = 0x7f0901be;
		public static final int umeng_socialize_text_ydnote_key = 0x7f0901b6;
		public static final int umeng_socialize_text_yixin_key = 0x7f0901b2;
		public static final int umeng_socialize_text_yixincircle_key = 0x7f0901b3;
		public static final int umeng_socialize_tip_blacklist = 0x7f09017f;
		public static final int umeng_socialize_tip_loginfailed = 0x7f090180;
		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f090184;
		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f090185;
		/**
		 * The last six entries fall back to values between 0x7f090088 and 0x7f0900b1, since this
		 * block is sorted by name, not value.
		 */
		public static final int vkontakte = 0x7f0900ae;
		public static final int wechat_client_inavailable = 0x7f090088;
		public static final int yixin = 0x7f0900b0;
		public static final int yixin_client_inavailable = 0x7f09008d;
		public static final int yixinmoments = 0x7f0900b1;
		public static final int youdao = 0x7f0900a4;
	}

	/**
	 * Two IDs, 0x7f050000 and 0x7f050001; the ints only name raw entries and carry no file content
	 * or path themselves.
	 */
	public static final class Raw {
		public static final int beep = 0x7f050000;
		public static final int smssdk_pydb = 0x7f050001;
	}

	/**
	 * Holds 116 layout IDs, 0x7f030000 to 0x7f030073, where value order and name order coincide:
	 * names are in ascending character order and each line's value is one more than the previous
	 * line's. A new name inserted in sorted position would break that correspondence unless every
	 * later value moved too, and since these are compile-time constants, every class using a moved
	 * value would need recompiling.
	 */
	public static final class Layout {
		public static final int activity_about_detail = 0x7f030000;
		public static final int activity_capture = 0x7f030001;
		public static final int activity_car_ota_update_download_manager = 0x7f030002;
		public static final int activity_change_password = 0x7f030003;
		public static final int activity_change_user = 0x7f030004;
		public static final int activity_device_manager = 0x7f030005;
		public static final int activity_down_queue = 0x7f030006;
		public static final int activity_electical_fence = 0x7f030007;
		public static final int activity_electical_fence_all = 0x7f030008;
		public static final int activity_exception_fence_message_show = 0x7f030009;
		public static final int activity_file_show_in_car = 0x7f03000a;
		public static final int activity_find_device = 0x7f03000b;
		public static final int activity_forget_password = 0x7f03000c;
		public static final int activity_home = 0x7f03000d;
		public static final int activity_image_show_in_car = 0x7f03000e;
		public static final int activity_loading = 0x7f03000f;
		public static final int activity_login = 0x7f030010;
		public static final int activity_message_classes = 0x7f030011;
		public static final int activity_music_item_play = 0x7f030012;
		public static final int activity_music_play_list_mult_operation = 0x7f030013;
		public static final int activity_music_play_list_show = 0x7f030014;
		public static final int activity_music_play_search = 0x7f030015;
		public static final int activity_mydebug = 0x7f030016;
		public static final int activity_navigation = 0x7f030017;
		public static final int activity_navigation_voice = 0x7f030018;
		public static final int activity_ota_introduce = 0x7f030019;
		public static final int activity_park_monitor = 0x7f03001a;
		public static final int activity_park_monitor_file_show = 0x7f03001b;
		public static final int activity_regist = 0x7f03001c;
		public static final int activity_reset_password = 0x7f03001d;
		public static final int activity_running_track_web_view = 0x7f03001e;
		public static final int activity_surface_view_play_video = 0x7f03001f;
		public static final int activity_video_pre_show_play = 0x7f030020;
		public static final int activity_voice_in_navigation = 0x7f030021;
		public static final int activity_webview_fence = 0x7f030022;
		/**
		 * download_notification_layout at 0x7f030023 follows activity_webview_fence (0x7f030022):
		 * the activity_ names take the first 35 values, 0x7f030000 to 0x7f030022.
		 */
		public static final int download_notification_layout = 0x7f030023;
		public static final int drop_down_list_footer = 0x7f030024;
		public static final int drop_down_list_header = 0x7f030025;
		public static final int electrical_fence_add_map = 0x7f030026;
		public static final int fragment_record_mechine = 0x7f030027;
		public static final int fragment_setting = 0x7f030028;
		public static final int fragment_video_photo_show = 0x7f030029;
		public static final int gridview_file_info_show = 0x7f03002a;
		public static final int guide_page_controll_help = 0x7f03002b;
		public static final int guide_page_music_play = 0x7f03002c;
		public static final int guide_page_my_fragment_device_manager = 0x7f03002d;
		public static final int help_image_show_popup_window_public = 0x7f03002e;
		public static final int help_popup_window = 0x7f03002f;
		public static final int help_popup_window_public = 0x7f030030;
		public static final int instruction_book = 0x7f030031;
		/**
		 * The item_ layouts take 0x7f030032 to 0x7f030040, fifteen values in sorted name order.
		 */
		public static final int item_anvigation_view_pager = 0x7f030032;
		public static final int item_device_manager_list = 0x7f030033;
		public static final int item_down_load_queue = 0x7f030034;
		public static final int item_electrical_fence = 0x7f030035;
		public static final int item_exception_fence_message_show = 0x7f030036;
		public static final int item_exception_file_show = 0x7f030037;
		public static final int item_list_view_navigation_show = 0x7f030038;
		public static final int item_listview_find_device = 0x7f030039;
		public static final int item_listview_find_device_2rd = 0x7f03003a;
		public static final int item_music_play_list = 0x7f03003b;
		public static final int item_music_play_list_mult_operation = 0x7f03003c;
		public static final int item_music_play_list_search = 0x7f03003d;
		public static final int item_navigation_voice_result = 0x7f03003e;
		public static final int item_ota_update_down_load_manager = 0x7f03003f;
		public static final int item_show_file = 0x7f030040;

		/**
		 * The itpms_ layout IDs 0x7f030041 to 0x7f030052 continue the single run from
		 * item_show_file (0x7f030040) to layout_flow_notify (0x7f030053); the blank lines around
		 * them do not mark a gap in values.
		 */
		public static final int itpms_activity_device = 0x7f030041; // 绑定设备
		public static final int itpms_activity_main_tpms = 0x7f030042; // tpms主页
		public static final int itpms_activity_setting = 0x7f030043;// 设置
		public static final int itpms_activity_title = 0x7f030044;// 标题
		public static final int itpms_activity_title_right = 0x7f030045;// 标题右边图标
		/**
		 * Several itpms_ names appear in both Layout and Drawable2 with different values:
		 * itpms_bg_device is 0x7f030046 here and 0x7f02001a in Drawable2. Only the enclosing class
		 * tells them apart, so a reference must be qualified with the class that matches how the
		 * ID will be used.
		 */
		public static final int itpms_bg_device = 0x7f030046;// 绑定设备背景
		public static final int itpms_bg_edittext = 0x7f030047;// 背景
		public static final int itpms_bg_list = 0x7f030048;// 列表背景
		public static final int itpms_bg_theme_color = 0x7f030049;// 主要页背景
		public static final int itpms_dailog_view = 0x7f03004a;// 弹出框布局
		public static final int itpms_divider_background = 0x7f03004b;// 分割线背景
		public static final int itpms_layout_data = 0x7f03004c;// 列表布局
		public static final int itpms_layout_device_name = 0x7f03004d;// 设备名称列表布局
		public static final int itpms_left_menu = 0x7f03004e; // 左侧menu布局
		public static final int itpms_list_item_bg = 0x7f03004f; // 列表背景
		public static final int itpms_seek_bar_style = 0x7f030050;
		public static final int itpms_setting_list = 0x7f030051;
		public static final int itpms_slidingmenumain = 0x7f030052; // 底层布局

		public static final int layout_flow_notify = 0x7f030053;
		public static final int layout_listview_navigation_show = 0x7f030054;
		public static final int layout_title = 0x7f030055;
		public static final int layout_title_exception_fence = 0x7f030056;
		public static final int layout_title_have_back_arrow = 0x7f030057;
		public static final int layout_video_dialog = 0x7f030058;
		public static final int map_marker_head_mylocation_view = 0x7f030059;
		public static final int map_marker_head_view = 0x7f03005a;
		public static final int my_popup_window = 0x7f03005b;
		public static final int normal_dialog = 0x7f03005c;
		public static final int notification_music_play_layout = 0x7f03005d;
		/**
		 * The skyblue_ layout IDs take 0x7f03005e to 0x7f030063 and the umeng_ ones 0x7f030064 to
		 * 0x7f030073, ending with the highest layout value.
		 */
		public static final int skyblue_editpage = 0x7f03005e;
		public static final int skyblue_editpage_at_layout = 0x7f03005f;
		public static final int skyblue_editpage_inc_image_layout = 0x7f030060;
		public static final int skyblue_share_actionbar = 0x7f030061;
		public static final int skyblue_share_platform_list = 0x7f030062;
		public static final int skyblue_share_platform_list_item = 0x7f030063;
		public static final int umeng_bak_at_list = 0x7f030064;
		public static final int umeng_bak_at_list_item = 0x7f030065;
		public static final int umeng_bak_platform_item_simple = 0x7f030066;
		public static final int umeng_bak_platform_selector_dialog = 0x7f030067;
		public static final int umeng_socialize_base_alert_dialog = 0x7f030068;
		public static final int umeng_socialize_base_alert_dialog_button = 0x7f030069;
		public static final int umeng_socialize_bind_select_dialog = 0x7f03006a;
		public static final int umeng_socialize_failed_load_page = 0x7f03006b;
		public static final int umeng_socialize_full_alert_dialog = 0x7f03006c;
		public static final int umeng_socialize_full_alert_dialog_item = 0x7f03006d;
		public static final int umeng_socialize_full_curtain = 0x7f03006e;
		public static final int umeng_socialize_oauth_dialog = 0x7f03006f;
		public static final int umeng_socialize_post_share = 0x7f030070;
		public static final int umeng_socialize_shareboard_item = 0x7f030071;
		public static final int umeng_socialize_simple_spinner_item = 0x7f030072;
		public static final int umeng_socialize_titile_bar = 0x7f030073;
	}

	/**
	 * Holds view IDs whose lines are not in value order, so adjacent values are often far apart:
	 * left (0x7f060000) and right (0x7f060001) are declared many lines from each other. Some
	 * simple names here also exist in other nested classes with other values, for example
	 * Id.iv_loading is 0x7f06009a while Drawable2.iv_loading is 0x7f0200a6, and Id.line is
	 * 0x7f060196 while String.line is 0x7f0900b5; the qualifying class is what selects the entry.
	 */
	public static final class Id {
		public static final int aaaaa = 0x7f06013c;
		/**
		 * The camel-case view IDs form their own run, actionbarLayout at 0x7f060218 to
		 * checkedImageView at 0x7f06022c, just below the umeng_ run that starts at 0x7f06022d;
		 * divider at 0x7f06021d is the one lower-case name inside it.
		 */
		public static final int actionbarLayout = 0x7f060218;
		public static final int atDescTextView = 0x7f060224;
		public static final int atLayout = 0x7f06021f;
		public static final int atTextView = 0x7f060223;
		public static final int backImageView = 0x7f060227;
		public static final int btn_find_password_start = 0x7f060044;
		public static final int btn_js = 0x7f060116;
		public static final int btn_login = 0x7f0600a1;
		public static final int btn_login_other_user = 0x7f060048;
		public static final int btn_login_phone_num_modify = 0x7f060088;
		public static final int btn_mydebug_change_net = 0x7f0600dd;
		public static final int btn_next_step_reset_password = 0x7f060114;
		public static final int btn_quit_select_mode = 0x7f06006e;
		public static final int btn_regist_start = 0x7f06010e;
		public static final int btn_select_all_or_not = 0x7f06006f;
		public static final int btn_title_right = 0x7f0601e3;
		/**
		 * The capture_ view IDs are consecutive, 0x7f060020 to 0x7f060027, but their value order
		 * is preview, container, mask_top, crop_view, scan_line, mask_bottom, mask_left,
		 * mask_right, not the sorted order in which they are listed.
		 */
		public static final int capture_container = 0x7f060021;
		public static final int capture_crop_view = 0x7f060023;
		public static final int capture_mask_bottom = 0x7f060025;
		public static final int capture_mask_left = 0x7f060026;
		public static final int capture_mask_right = 0x7f060027;
		public static final int capture_mask_top = 0x7f060022;
		public static final int capture_preview = 0x7f060020;
		public static final int capture_scan_line = 0x7f060024;
		public static final int cb_selection = 0x7f0601f2;
		public static final int checkedImageView = 0x7f06022c;
		public static final int closeImageView = 0x7f06021c;
		public static final int contaienr_music_play_list_select = 0x7f0600cb;
		public static final int contaienr_music_play_search_goto = 0x7f0600cd;
		public static final int container_QR_Code = 0x7f06001a;
		public static final int container_about = 0x7f06000f;
		public static final int container_activity_navigation = 0x7f0600e3;
		public static final int container_add_delete_fence_setting = 0x7f06013e;
		public static final int container_break_rules_check = 0x7f060184;
		public static final int container_btn_select = 0x7f06006d;
		public static final int container_click_address_show = 0x7f060199;
		public static final int container_control = 0x7f060160;
		public static final int container_delete_video = 0x7f060128;
		public static final int container_device_connect_success = 0x7f060157;
		public static final int container_device_connect_success_find = 0x7f06007c;
		public static final int container_device_manager = 0x7f06017b;
		public static final int container_do_something = 0x7f060096;
		public static final int container_down_queue = 0x7f060189;
		/**
		 * Each add control comes as a container_, iv_ and tv_ triple with consecutive values:
		 * container_electical_fence_add 0x7f060056, iv_electrical_fence_add 0x7f060057,
		 * tv_electrical_fence_add 0x7f060058; the area_add triple takes 0x7f060059 to 0x7f06005b
		 * and the add_accurate triple 0x7f060063 to 0x7f060065.
		 */
		public static final int container_electical_fence_add = 0x7f060056;
		public static final int container_electical_fence_add_accurate = 0x7f060063;
		public static final int container_electical_fence_area_add = 0x7f060059;
		public static final int container_electrical_fence_list_title = 0x7f06005f;
		public static final int container_electrical_fence_operation = 0x7f060055;
		public static final int container_file_title_select = 0x7f060068;
		public static final int container_found_device = 0x7f060080;
		public static final int container_get_identify_code = 0x7f06003b;
		/**
		 * The container_goto_ IDs interleave by value with iv_ IDs from 0x7f060161 to 0x7f06016f:
		 * container_goto_photograph is 0x7f060163 and iv_goto_photograph 0x7f060164,
		 * container_goto_shut_down 0x7f06016c and iv_shut_down 0x7f06016d,
		 * container_goto_running_track 0x7f06016e and iv_goto_running_track 0x7f06016f.
		 */
		public static final int container_goto_add_electrical_fence = 0x7f060168;
		public static final int container_goto_brightness = 0x7f06016a;
		public static final int container_goto_brightness_add = 0x7f060165;
		public static final int container_goto_delete = 0x7f060071;
		public static final int container_goto_download = 0x7f060073;
		public static final int container_goto_login_regist = 0x7f060174;
		public static final int container_goto_music = 0x7f060161;
		public static final int container_goto_navigation = 0x7f060162;
		public static final int container_goto_park_monitor = 0x7f060169;
		public static final int container_goto_photograph = 0x7f060163;
		public static final int container_goto_photograph_down_load = 0x7f06015b;
		public static final int container_goto_photograph_down_load_quit = 0x7f06015e;
		public static final int container_goto_photograph_share = 0x7f060075;
		public static final int container_goto_running_track = 0x7f06016e;
		public static final int container_goto_search_device = 0x7f060152;
		public static final int container_goto_search_device_click = 0x7f060153;
		public static final int container_goto_share_location = 0x7f060167;
		public static final int container_goto_shut_down = 0x7f06016c;
		public static final int container_goto_voice = 0x7f06016b;
		public static final int container_goto_voice_add = 0x7f060166;
		public static final int container_head_search_device = 0x7f060147;
		public static final int container_image = 0x7f060089;
		public static final int container_image_popupwindow = 0x7f060193;
		public static final int container_item_photo_delete = 0x7f060097;
		public static final int container_item_photo_down = 0x7f060098;
		public static final int container_item_photo_share = 0x7f060099;
		public static final int container_itpms_check = 0x7f060181;
		public static final int container_list_video_photo_with_car = 0x7f060190;
		public static final int container_list_video_photo_with_phone = 0x7f06018f;
		public static final int container_ll_state_device = 0x7f060148;
		public static final int container_load_down_video = 0x7f06012a;
		public static final int container_logout = 0x7f060017;
		public static final int container_map_goto_search = 0x7f0600e7;
		public static final int container_map_marker_positon = 0x7f060143;
		public static final int container_message_electrical_fence = 0x7f0600a4;
		public static final int container_message_exception = 0x7f0601a7;
		public static final int container_message_sos = 0x7f0600a5;
		public static final int container_music_ablbum_other_operation = 0x7f0600b3;
		public static final int container_music_operation = 0x7f0600a9;
		public static final int container_music_play_add_remove_mult = 0x7f0600b9;
		public static final int container_music_play_controll = 0x7f06020f;
		public static final int container_music_play_item_detail_title = 0x7f0600a6;
		public static final int container_music_play_list_add_mult = 0x7f0600ba;
		public static final int container_music_play_list_mult_operation = 0x7f0600b5;
		public static final int container_music_play_list_remove_mult = 0x7f0600bc;
		public static final int container_music_play_list_title = 0x7f0600c0;
		public static final int container_music_play_little = 0x7f0600c3;
		public static final int container_music_play_mode_operation = 0x7f0600c8;
		public static final int container_music_play_search = 0x7f0600d2;
		public static final int container_music_play_some_other_operation = 0x7f0600c7;
		public static final int container_music_play_title = 0x7f060215;
		public static final int container_music_search = 0x7f0601bb;
		public static final int container_music_title_select = 0x7f0600bf;
		public static final int container_my_video_phone = 0x7f060070;
		public static final int container_no_active_device = 0x7f06004c;
		public static final int container_no_bind_device = 0x7f060050;
		public static final int container_notification_music_play = 0x7f06020d;
		public static final int container_operation = 0x7f06011b;
		/**
		 * The ota download view IDs run 0x7f060028 to 0x7f060037 with container_, tv_, lv_, iv_
		 * and pb_ IDs interleaved: container_ota_loading 0x7f060028, tv_down_loading 0x7f060029,
		 * container_ota_down_loading 0x7f06002a, lv_ota_down_loading 0x7f06002b, on to
		 * tv_ota_down_no_finish_file at 0x7f060037.
		 */
		public static final int container_ota_down_loading = 0x7f06002a;
		public static final int container_ota_down_loading_no_file = 0x7f060032;
		public static final int container_ota_down_no_finish_file = 0x7f060036;
		public static final int container_ota_introduce = 0x7f060187;
		public static final int container_ota_loading = 0x7f060028;
		public static final int container_ota_progress = 0x7f06002c;
		public static final int container_ota_update = 0x7f0600f8;
		public static final int container_ota_update_manager = 0x7f0600fc;
		public static final int container_progress_timer = 0x7f0600af;
		public static final int container_recharge = 0x7f06018b;
		public static final int container_record_mechine = 0x7f06008a;
		public static final int container_rl_map_marker_bg = 0x7f0601fd;
		public static final int container_rl_map_marker_mylocation_bg = 0x7f0601fa;
		public static final int container_rr_title = 0x7f060010;
		public static final int container_rr_title_in_navigation = 0x7f06012d;
		public static final int container_running_track = 0x7f06017e;
		public static final int container_say_something = 0x7f0600f1;
		public static final int container_search_operation = 0x7f060079;
		public static final int container_seekBar = 0x7f060118;
		public static final int container_setting = 0x7f060090;
		public static final int container_show_find_device = 0x7f060084;
		public static final int container_show_music_play_result = 0x7f0600d6;
		public static final int container_show_photo_thumble = 0x7f060159;
		public static final int container_some_operation = 0x7f060127;
		/**
		 * Each device state uses a container, text and image ID in that value order: login
		 * 0x7f060149 to 0x7f06014b, active 0x7f06014c to 0x7f06014e, local 0x7f06014f to
		 * 0x7f060151.
		 */
		public static final int container_state_device_active = 0x7f06014c;
		public static final int container_state_device_local = 0x7f06014f;
		public static final int container_state_device_login = 0x7f060149;
		public static final int container_text_notion = 0x7f0600f0;
		public static final int container_title_back_arrow = 0x7f060123;
		public static final int container_title_has_back_arrow = 0x7f0601f7;
		public static final int container_tv = 0x7f060087;
		public static final int container_update_check = 0x7f060014;
		public static final int container_user_name_phone_num = 0x7f060176;
		public static final int container_video_photo = 0x7f06008d;
		public static final int container_video_photo_title = 0x7f06006a;
		public static final int container_video_play = 0x7f06011c;
		public static final int container_video_play_some_operation = 0x7f060120;
		public static final int container_view_pager_show = 0x7f0600ea;
		public static final int container_voice_in_navigation = 0x7f06012c;
		public static final int container_voice_music_play = 0x7f0600d7;
		public static final int container_voice_water_wave = 0x7f0600ef;
		public static final int container_volume_brightness_setting = 0x7f060170;
		/**
		 * controll_content_help 0x7f06000c, my_content_fragment_device_manager 0x7f06000d and
		 * selected_view 0x7f06000e continue the low run that starts at left (0x7f060000) and ends
		 * before container_about (0x7f06000f).
		 */
		public static final int controll_content_help = 0x7f06000c;
		/**
		 * decode, decode_failed and decode_succeeded take 0x7f060005 to 0x7f060007, and quit,
		 * restart_preview and return_scan_result follow at 0x7f060008 to 0x7f06000a, all below
		 * every capture_ ID (0x7f060020 and up).
		 */
		public static final int decode = 0x7f060005;
		public static final int decode_failed = 0x7f060006;
		public static final int decode_succeeded = 0x7f060007;
		public static final int divider = 0x7f06021d;
		public static final int drop_down_list_footer_button = 0x7f060136;
		public static final int drop_down_list_footer_progress_bar = 0x7f060135;
		public static final int drop_down_list_header_default_text = 0x7f06013a;
		public static final int drop_down_list_header_default_text_layout = 0x7f060138;
		public static final int drop_down_list_header_image = 0x7f060139;
		public static final int drop_down_list_header_progress_bar = 0x7f060137;
		public static final int drop_down_list_header_second_text = 0x7f06013b;
		public static final int dw_name = 0x7f060132;
		public static final int edt_map_goto_search = 0x7f0600e8;
		public static final int edt_music_play_search = 0x7f0600d5;
		public static final int edt_nike_name = 0x7f060105;
		public static final int edt_password_modify = 0x7f060112;
		public static final int edt_password_modify_comfirm = 0x7f060113;
		public static final int edt_phone_num_change = 0x7f060045;
		public static final int edt_phone_num_find_password = 0x7f060038;
		public static final int edt_phone_num_find_password_identify_code = 0x7f06003f;
		/**
		 * The _regist field IDs run 0x7f060103 to 0x7f06010f with text, line, edit and button IDs
		 * interleaved by value: line_nike_name 0x7f060103, tv_nike_name 0x7f060104, edt_nike_name
		 * 0x7f060105, edt_phone_num_regist 0x7f060106, on to tv_permission_procotol at 0x7f06010f.
		 * The _find_password fields form a similar run from 0x7f060038 to 0x7f060044.
		 */
		public static final int edt_phone_num_regist = 0x7f060106;
		public static final int edt_phone_num_regist_identify_code = 0x7f06010a;
		public static final int edt_user_name = 0x7f06009c;
		public static final int edt_user_password_change = 0x7f060046;
		public static final int edt_user_password_find_password = 0x7f060041;
		/**
		 * The view IDs around this one run 0x7f06009b to 0x7f0600a3: iv_login_head_default,
		 * edt_user_name, user_name_line, ll at 0x7f06009e, edt_user_password_login at 0x7f06009f,
		 * line2, btn_login, tv_regist and tv_forget_password.
		 */
		public static final int edt_user_password_login = 0x7f06009f;
		public static final int edt_user_password_regist = 0x7f06010c;
		public static final int electrical_fence_operation_title = 0x7f060052;
		public static final int et_device_name = 0x7f0601eb;
		public static final int et_tire_id = 0x7f0601e4;
		public static final int fullscreen = 0x7f060003;
		public static final int gridView = 0x7f060229;
		public static final int gv_park_monitor_file_show = 0x7f060102;
		public static final int hScrollView = 0x7f060221;
		public static final int ib_begin = 0x7f0601d3;
		public static final int ib_goto_delete = 0x7f060072;
		public static final int ib_goto_download = 0x7f060074;
		public static final int ib_goto_photograph_share = 0x7f060076;
		public static final int ib_title_left = 0x7f0601e1;
		public static final int ib_voice_alarm = 0x7f0601d4;
		public static final int image = 0x7f060131;
		public static final int imageRemoveBtn = 0x7f060226;
		public static final int imageView = 0x7f060225;
		public static final int imagesLinearLayout = 0x7f060222;
		public static final int include_popup_window = 0x7f060194;
		public static final int include_title = 0x7f060011;
		public static final int item_cb_select = 0x7f0601c2;
		public static final int item_music_play_cb_select = 0x7f0601b6;
		public static final int item_music_play_cb_select_mult = 0x7f0601b9;
		public static final int iv_add_decrease_setting_comfirm = 0x7f060142;
		public static final int iv_add_distance = 0x7f06013f;
		public static final int iv_back_arrow = 0x7f060124;
		public static final int iv_back_arrow_file_in_car = 0x7f060069;
		public static final int iv_back_arrow_list_show = 0x7f06005e;
		public static final int iv_back_arrow_reset_password = 0x7f060110;
		public static final int iv_back_arrow_search = 0x7f0600d3;
		public static final int iv_back_arrow_title = 0x7f0601f5;
		public static final int iv_back_arrow_title_in_navigation = 0x7f06012e;
		public static final int iv_bg_dafult_logo_gray = 0x7f060094;
		public static final int iv_bg_finding_device = 0x7f06007a;
		public static final int iv_bind_divice_from_code = 0x7f060049;
		public static final int iv_btn_some_operation = 0x7f060126;
		public static final int iv_change_device = 0x7f060156;
		public static final int iv_change_password_eye = 0x7f060047;
		public static final int iv_circle_in = 0x7f0601e6;
		public static final int iv_circle_out = 0x7f0601e5;
		public static final int iv_continue_find_device = 0x7f06007f;
		public static final int iv_decrease_distance = 0x7f060141;
		public static final int iv_delete_video = 0x7f060129;
		public static final int iv_device_connect_success = 0x7f06007d;
		public static final int iv_electrical_fence_add = 0x7f060057;
		public static final int iv_electrical_fence_add_accurate = 0x7f060064;
		public static final int iv_electrical_fence_area_add = 0x7f06005a;
		/**
		 * The four iv_exception_ IDs run 0x7f0601cf to 0x7f0601d2 in the order left front, left
		 * rear, right front, right rear, while the ly_ IDs (0x7f0601cb to 0x7f0601ce) go left
		 * front, right front, left rear, right rear. Going from left front to right front
		 * therefore adds 1 among ly_ IDs but 2 among iv_exception_ IDs, so one group's ID cannot
		 * be derived from another's by a shared offset.
		 */
		public static final int iv_exception_left_front = 0x7f0601cf;
		public static final int iv_exception_left_rear = 0x7f0601d0;
		public static final int iv_exception_right_front = 0x7f0601d1;
		public static final int iv_exception_right_rear = 0x7f0601d2;
		public static final int iv_file_thumble = 0x7f0601ab;
		public static final int iv_finding_device = 0x7f06007b;
		public static final int iv_gestureImageView = 0x7f060095;
		public static final int iv_goto_down_load_image = 0x7f06015c;
		public static final int iv_goto_down_load_image_quit = 0x7f06015f;
		public static final int iv_goto_photograph = 0x7f060164;
		public static final int iv_goto_running_track = 0x7f06016f;
		public static final int iv_goto_say = 0x7f0600d9;
		public static final int iv_goto_search_device = 0x7f060154;
		public static final int iv_guide_page_bg = 0x7f060192;
		public static final int iv_help_intruduce_content = 0x7f060195;
		public static final int iv_icon = 0x7f06019c;
		public static final int iv_item_music_search_add_play_list = 0x7f0601ba;
		public static final int iv_line = 0x7f060178;
		public static final int iv_load_down_video = 0x7f06012b;
		public static final int iv_loading = 0x7f06009a;
		public static final int iv_login_head_default = 0x7f06009b;
		public static final int iv_login_regist_goto = 0x7f060175;
		public static final int iv_logo_version_about = 0x7f06001c;
		public static final int iv_map_marker_car_position = 0x7f060146;
		public static final int iv_map_marker_electrical_fence = 0x7f060145;
		public static final int iv_map_marker_head = 0x7f0601fe;
		public static final int iv_map_marker_head_anchor = 0x7f0601ff;
		public static final int iv_map_marker_head_mylocation_anchor = 0x7f0601fc;
		public static final int iv_map_marker_mylocation_head = 0x7f0601fb;
		public static final int iv_map_marker_person_position = 0x7f060144;
		public static final int iv_monitor_park_file_show = 0x7f060191;
		public static final int iv_music_play_album = 0x7f0600b4;
		public static final int iv_music_play_head_album = 0x7f06020e;
		public static final int iv_music_play_isplaying = 0x7f0601b3;
		public static final int iv_music_play_last = 0x7f0600ab;
		public static final int iv_music_play_list_add_mult = 0x7f0600bb;
		public static final int iv_music_play_list_other_operation = 0x7f0600cc;
		public static final int iv_music_play_list_remove_mult = 0x7f0600bd;
		public static final int iv_music_play_list_search_goto = 0x7f0600ce;
		public static final int iv_music_play_little = 0x7f0600c4;
		public static final int iv_music_play_mode = 0x7f0600aa;
		public static final int iv_music_play_mode_push = 0x7f0600ae;
		public static final int iv_music_play_next = 0x7f0600ad;
		/**
		 * These IDs fill 0x7f06020d to 0x7f060217 across three name prefixes:
		 * container_notification_music_play 0x7f06020d, iv_music_play_head_album 0x7f06020e,
		 * container_music_play_controll 0x7f06020f, then notify start, pause and next at
		 * 0x7f060210 to 0x7f060212, the current-time text at 0x7f060213, quit at 0x7f060214, and
		 * the title container, title and artist at 0x7f060215 to 0x7f060217.
		 */
		public static final int iv_music_play_notify_next = 0x7f060212;
		public static final int iv_music_play_notify_pause = 0x7f060211;
		public static final int iv_music_play_notify_quit = 0x7f060214;
		public static final int iv_music_play_notify_start = 0x7f060210;
		public static final int iv_music_play_order_mode = 0x7f0600c9;
		public static final int iv_music_play_pause_little = 0x7f0600c5;
		public static final int iv_music_play_search_goto = 0x7f0600d4;
		public static final int iv_music_play_this = 0x7f0600ac;
		public static final int iv_navigation_item_goto_search = 0x7f0601ae;
		public static final int iv_navigation_voice = 0x7f0600e5;
		public static final int iv_ota_check = 0x7f0600f9;
		public static final int iv_ota_history = 0x7f0600fd;
		public static final int iv_ota_update = 0x7f0601bf;
		public static final int iv_password_eye = 0x7f060042;
		public static final int iv_progress_down_control = 0x7f06002e;
		public static final int iv_progress_logo = 0x7f06002d;
		public static final int iv_queue_file_thumble = 0x7f06019e;
		public static final int iv_quit_delete_down_load = 0x7f06019f;
		public static final int iv_record_mechine = 0x7f06008b;
		public static final int iv_setting = 0x7f060091;
		public static final int iv_setting_icon = 0x7f0601ed;
		public static final int iv_show_photo_thumble = 0x7f06015a;
		public static final int iv_shut_down = 0x7f06016d;
		public static final int iv_state_device_active = 0x7f06014e;
		public static final int iv_state_device_local = 0x7f060151;
		public static final int iv_state_device_login = 0x7f06014b;
		public static final int iv_title_down_apk_share = 0x7f060013;
		public static final int iv_title_introduce = 0x7f060012;
		public static final int iv_video_photo = 0x7f06008e;
		public static final int iv_video_play_delete = 0x7f060122;
		public static final int iv_video_play_download = 0x7f060121;
		/**
		 * The video control IDs run 0x7f06011c to 0x7f060122 in the value order
		 * container_video_play, last_10s, start, next_10s, container_video_play_some_operation,
		 * download, delete, unlike the sorted order listed here.
		 */
		public static final int iv_video_play_last_10s = 0x7f06011d;
		public static final int iv_video_play_next_10s = 0x7f06011f;
		public static final int iv_video_play_start = 0x7f06011e;
		public static final int iv_view_pager_lift_arrow = 0x7f0600eb;
		public static final int iv_view_pager_right_arrow = 0x7f0600ed;
		public static final int iv_voltage_alarm = 0x7f0601e7;
		public static final int left = 0x7f060000;
		public static final int line = 0x7f060196;
		public static final int line2 = 0x7f0600a0;
		public static final int line_QR_Code_above = 0x7f060019;
		public static final int line_QR_Code_buttom = 0x7f06001b;
		/**
		 * line__update_check_buttom (0x7f060015) and line_update_check_buttom (0x7f060018) differ
		 * only by the doubled underscore and are two distinct IDs; line_logout_above (0x7f060016)
		 * and container_logout (0x7f060017) lie between them.
		 */
		public static final int line__update_check_buttom = 0x7f060015;
		/**
		 * Each above/buttom pair brackets a container_ ID by value: line_break_rules_check_above
		 * 0x7f060183, container_break_rules_check 0x7f060184, line_break_rules_check_buttom
		 * 0x7f060185. The QR_Code, device_manager, running_track, itpms_check, ota_introduce and
		 * recharge pairs follow the same pattern.
		 */
		public static final int line_break_rules_check_above = 0x7f060183;
		public static final int line_break_rules_check_buttom = 0x7f060185;
		public static final int line_device_manager_above = 0x7f06017a;
		public static final int line_device_manager_buttom = 0x7f06017c;
		public static final int line_itpms_check_above = 0x7f060180;
		public static final int line_itpms_check_buttom = 0x7f060182;
		public static final int line_logout_above = 0x7f060016;
		public static final int line_nike_name = 0x7f060103;
		public static final int line_ota_introduce_above = 0x7f060186;
		public static final int line_ota_introduce_buttom = 0x7f060188;
		public static final int line_phone_num_find_password = 0x7f060040;
		public static final int line_phone_num_find_password_identify_code = 0x7f060039;
		public static final int line_phone_num_regist = 0x7f06010b;
		public static final int line_phone_num_regist_identify_code = 0x7f060107;
		public static final int line_quit_above = 0x7f06018d;
		public static final int line_quit_buttom = 0x7f06018e;
		public static final int line_recharge_above = 0x7f06018a;
		public static final int line_recharge_buttom = 0x7f06018c;
		public static final int line_running_track_above = 0x7f06017d;
		public static final int line_running_track_buttom = 0x7f06017f;
		public static final int line_update_check_buttom = 0x7f060018;
		public static final int line_user_password_find_password = 0x7f060043;
		public static final int line_user_password_regist = 0x7f06010d;
		public static final int line_vertical_separate = 0x7f06003e;
		public static final int ll = 0x7f06009e;
		public static final int ll_slection = 0x7f0601f1;
		public static final int logoImageView = 0x7f06022a;
		public static final int lv_active = 0x7f06004f;
		public static final int lv_down_load_queue = 0x7f060053;
		public static final int lv_electrical_fence = 0x7f06005c;
		public static final int lv_exception_park_monitor = 0x7f060101;
		public static final int lv_files_show = 0x7f060077;
		public static final int lv_found_device = 0x7f060085;
		public static final int lv_message_show = 0x7f060066;
		public static final int lv_music_play_list_show = 0x7f0600d0;
		public static final int lv_music_play_list_show_mult = 0x7f0600be;
		public static final int lv_music_play_search = 0x7f0600db;
		public static final int lv_navigation_show = 0x7f0601f4;
		public static final int lv_ota_down_load_finish = 0x7f060035;
		public static final int lv_ota_down_loading = 0x7f06002b;
		public static final int lv_setting_list = 0x7f0601ec;
		public static final int lv_show_voice = 0x7f0600f5;
		public static final int lv_unbind = 0x7f06004b;
		public static final int ly_left_front = 0x7f0601cb;
		public static final int ly_left_rear = 0x7f0601cd;
		public static final int ly_right_front = 0x7f0601cc;
		public static final int ly_right_rear = 0x7f0601ce;
		public static final int mainRelLayout = 0x7f060219;
		public static final int margin = 0x7f060002;
		public static final int max = 0x7f060203;
		public static final int max_img = 0x7f060204;
		public static final int min = 0x7f060201;
		public static final int min_img = 0x7f060202;
		public static final int music_content_play_item = 0x7f06000b;
		public static final int mv_map_show = 0x7f0600e4;
		public static final int mySeekBar = 0x7f060205;
		public static final int my_content_fragment_device_manager = 0x7f06000d;
		public static final int nameTextView = 0x7f06022b;
		public static final int no_active_device = 0x7f06004d;
		public static final int none = 0x7f060004;
		/**
		 * The seven normal_dialog_ IDs occupy 0x7f060206 to 0x7f06020c in the value order title,
		 * content, nag_btn, nag_spilt, middle_btn, middle_spilt, pos_btn, which differs from the
		 * sorted order listed here.
		 */
		public static final int normal_dialog_content = 0x7f060207;
		public static final int normal_dialog_middle_btn = 0x7f06020a;
		public static final int normal_dialog_middle_spilt = 0x7f06020b;
		public static final int normal_dialog_nag_btn = 0x7f060208;
		public static final int normal_dialog_nag_spilt = 0x7f060209;
		public static final int normal_dialog_pos_btn = 0x7f06020c;
		public static final int normal_dialog_title = 0x7f060206;
		public static final int okImageView = 0x7f060228;
		public static final int operation_full = 0x7f060171;
		public static final int operation_percent = 0x7f060172;
		public static final int park_monitor_title = 0x7f060100;
		public static final int pb_file_queue_percentage = 0x7f0601a2;
		public static final int pb_progress_bar = 0x7f06002f;
		public static final int pop_layout = 0x7f060200;
		public static final int progressBar_play_video = 0x7f0601f8;
		/**
		 * progress_bar_parent (0x7f06024f) is the one name without the umeng_ prefix inside
		 * 0x7f06022d to 0x7f060268, a range the umeng_ view IDs otherwise fill.
		 */
		public static final int progress_bar_parent = 0x7f06024f;
		public static final int progressbar = 0x7f060134;
		public static final int quit = 0x7f060008;
		public static final int relativeLayout1 = 0x7f0600e6;
		public static final int restart_preview = 0x7f060009;
		public static final int return_scan_result = 0x7f06000a;
		public static final int right = 0x7f060001;
		public static final int rl = 0x7f0601a1;
		public static final int rr_ota_tv_introduce = 0x7f0600f6;
		public static final int sb_music_play_progress = 0x7f0600b1;
		public static final int sb_pressure_ceiling = 0x7f0601d8;
		public static final int sb_pressure_floor = 0x7f0601da;
		public static final int sb_temperature_ceiling = 0x7f0601de;
		public static final int seekBar1 = 0x7f060173;
		public static final int seekbar = 0x7f060119;
		public static final int selected_view = 0x7f06000e;
		public static final int slidingmenumain = 0x7f0601ef;
		public static final int surfaceView = 0x7f060117;
		public static final int sv_goto_connect_car = 0x7f060083;
		public static final int textCounterTextView = 0x7f060220;
		public static final int textEditText = 0x7f06021e;
		public static final int textView_showTime = 0x7f06011a;
		public static final int title = 0x7f06001f;
		public static final int titleEditText = 0x7f06021b;
		public static final int titleLayout = 0x7f06021a;
		public static final int tv = 0x7f06015d;
		public static final int tv_86 = 0x7f06003a;
		public static final int tv_add_distance = 0x7f060140;
		/**
		 * tv_num_ and tv_address_ IDs alternate by value from 0x7f0601c3 to 0x7f0601ca: the left
		 * front pair at 0x7f0601c3 and 0x7f0601c4, right front at 0x7f0601c5 and 0x7f0601c6, left
		 * rear at 0x7f0601c7 and 0x7f0601c8, right rear at 0x7f0601c9 and 0x7f0601ca.
		 */
		public static final int tv_address_left_front = 0x7f0601c4;
		public static final int tv_address_left_rear = 0x7f0601c8;
		public static final int tv_address_right_front = 0x7f0601c6;
		public static final int tv_address_right_rear = 0x7f0601ca;
		public static final int tv_car_ip_connect = 0x7f060155;
		public static final int tv_click_address_city = 0x7f06019b;
		public static final int tv_click_address_name = 0x7f06019a;
		public static final int tv_code = 0x7f060108;
		public static final int tv_device_active = 0x7f06004a;
		public static final int tv_device_binded = 0x7f06004e;
		public static final int tv_device_connect_success = 0x7f060158;
		public static final int tv_device_connect_success_find = 0x7f06007e;
		public static final int tv_down_load_finish = 0x7f060034;
		public static final int tv_down_loading = 0x7f060029;
		public static final int tv_electrical_click_address_name = 0x7f06013d;
		public static final int tv_electrical_fence_accurate = 0x7f060061;
		public static final int tv_electrical_fence_add = 0x7f060058;
		public static final int tv_electrical_fence_add_accurate = 0x7f060065;
		public static final int tv_electrical_fence_area = 0x7f060062;
		public static final int tv_electrical_fence_area_add = 0x7f06005b;
		public static final int tv_electrical_no_one = 0x7f06005d;
		public static final int tv_exception_fence_clear_database = 0x7f0601f6;
		public static final int tv_fence_bean_distanse = 0x7f0601a6;
		public static final int tv_fence_bean_name = 0x7f0601a5;
		public static final int tv_file_image_select = 0x7f06006c;
		public static final int tv_file_length = 0x7f0601c1;
		public static final int tv_file_name = 0x7f0601ac;
		public static final int tv_file_update_time = 0x7f0601ad;
		public static final int tv_file_video_select = 0x7f06006b;
		public static final int tv_flow_notify_content = 0x7f0601f0;
		public static final int tv_forget_password = 0x7f0600a3;
		public static final int tv_get_identity_code_find_password = 0x7f06003c;
		public static final int tv_get_identity_code_regist = 0x7f060109;
		public static final int tv_get_identity_code_time_regist = 0x7f06003d;
		public static final int tv_ghost = 0x7f0601e0;
		public static final int tv_goto_search = 0x7f0600e9;
		public static final int tv_item_music_play_artist = 0x7f0601b5;
		public static final int tv_item_music_play_artist_mult = 0x7f0601b8;
		public static final int tv_item_music_play_artist_search = 0x7f0601bd;
		public static final int tv_item_music_play_name = 0x7f0601b4;
		public static final int tv_item_music_play_name_mult = 0x7f0601b7;
		public static final int tv_item_music_play_name_search = 0x7f0601bc;
		public static final int tv_item_name_device = 0x7f0601b1;
		public static final int tv_item_state_device = 0x7f0601b2;
		public static final int tv_message_exception_description = 0x7f0601a9;
		public static final int tv_message_exception_name = 0x7f0601a8;
		public static final int tv_message_exception_time = 0x7f0601aa;
		public static final int tv_message_no_result = 0x7f060067;
		public static final int tv_music_not_in_list = 0x7f0600d1;
		public static final int tv_music_paly_mult_edit = 0x7f0600b7;
		public static final int tv_music_play_all_list_title_select = 0x7f0600c2;
		public static final int tv_music_play_current_time = 0x7f0600b0;
		public static final int tv_music_play_finish = 0x7f0600b6;
		public static final int tv_music_play_item_name = 0x7f0600a7;
		public static final int tv_music_play_item_player = 0x7f0600a8;
		public static final int tv_music_play_little_name = 0x7f0600c6;
		public static final int tv_music_play_mode = 0x7f0600ca;
		public static final int tv_music_play_notify_artist = 0x7f060217;
		public static final int tv_music_play_notify_current_time = 0x7f060213;
		public static final int tv_music_play_notify_title = 0x7f060216;
		public static final int tv_music_play_push_list_title_select = 0x7f0600c1;
		public static final int tv_music_play_search_no_result = 0x7f0600dc;
		public static final int tv_music_play_select_all = 0x7f0600b8;
		public static final int tv_music_play_totle_time = 0x7f0600b2;
		/**
		 * The mydebug view IDs run 0x7f0600dd to 0x7f0600e2: btn_mydebug_change_net, then the net
		 * address, unlogin, login, login state and null point text views in that value order.
		 */
		public static final int tv_mydebug_identify_login = 0x7f0600e0;
		public static final int tv_mydebug_identify_unlogin = 0x7f0600df;
		public static final int tv_mydebug_login_state = 0x7f0600e1;
		public static final int tv_mydebug_net_address = 0x7f0600de;
		public static final int tv_mydebug_null_point = 0x7f0600e2;
		public static final int tv_name = 0x7f06019d;
		public static final int tv_name_device = 0x7f060081;
		public static final int tv_navigation_item_address = 0x7f0601af;
		public static final int tv_navigation_item_address_city = 0x7f0601b0;
		public static final int tv_nick_name = 0x7f060177;
		public static final int tv_nike_name = 0x7f060104;
		public static final int tv_no_bind_device = 0x7f060051;
		public static final int tv_no_down_load_queue = 0x7f060054;
		public static final int tv_no_file_in_phone = 0x7f060078;
		public static final int tv_num_left_front = 0x7f0601c3;
		public static final int tv_num_left_rear = 0x7f0601c7;
		public static final int tv_num_right_front = 0x7f0601c5;
		public static final int tv_num_right_rear = 0x7f0601c9;
		public static final int tv_ota_check = 0x7f0600fa;
		public static final int tv_ota_check_intruoduce = 0x7f0600fb;
		public static final int tv_ota_down_loading_no_file = 0x7f060033;
		public static final int tv_ota_down_no_finish_file = 0x7f060037;
		public static final int tv_ota_history = 0x7f0600fe;
		public static final int tv_ota_history_intruoduce = 0x7f0600ff;
		public static final int tv_ota_introduce_content = 0x7f0600f7;
		public static final int tv_ota_update_file_name = 0x7f0601c0;
		public static final int tv_permission_procotol = 0x7f06010f;
		public static final int tv_phone_number = 0x7f060179;
		public static final int tv_please_say_something = 0x7f0600da;
		public static final int tv_pressure_alarm = 0x7f0601ea;
		public static final int tv_pressure_ceiling = 0x7f0601d9;
		public static final int tv_pressure_data = 0x7f0601e9;
		public static final int tv_pressure_floor = 0x7f0601db;
		public static final int tv_progress = 0x7f060133;
		public static final int tv_progressBar_waiting = 0x7f0601f9;
		public static final int tv_progress_current = 0x7f060031;
		public static final int tv_progress_title = 0x7f060030;
		public static final int tv_queue_100_percentage = 0x7f0601a3;
		public static final int tv_queue_file_name = 0x7f0601a0;
		public static final int tv_queue_percentage = 0x7f0601a4;
		public static final int tv_record_mechine = 0x7f06008c;
		public static final int tv_regist = 0x7f0600a2;
		public static final int tv_selection = 0x7f0601f3;
		public static final int tv_setting = 0x7f060092;
		public static final int tv_setting_info = 0x7f0601ee;
		public static final int tv_show_find_no_device = 0x7f060086;
		public static final int tv_show_voice_result = 0x7f0600f4;
		public static final int tv_soft_help = 0x7f06001d;
		public static final int tv_state_connect = 0x7f060082;
		public static final int tv_state_device_active = 0x7f06014d;
		public static final int tv_state_device_local = 0x7f060150;
		public static final int tv_state_device_login = 0x7f06014a;
		public static final int tv_temperature_ceiling = 0x7f0601df;
		public static final int tv_temperature_data = 0x7f0601e8;
		public static final int tv_title_middle = 0x7f0601e2;
		public static final int tv_title_name = 0x7f06012f;
		/**
		 * tv_unit_bar 0x7f0601d5, tv_unit_psi 0x7f0601d6 and tv_unit_kpa 0x7f0601d7 are followed
		 * by the pressure ceiling seek bar and text at 0x7f0601d8 and 0x7f0601d9, the floor pair
		 * at 0x7f0601da and 0x7f0601db, tv_unit_c and tv_unit_f at 0x7f0601dc and 0x7f0601dd, and
		 * the temperature ceiling pair at 0x7f0601de and 0x7f0601df.
		 */
		public static final int tv_unit_bar = 0x7f0601d5;
		public static final int tv_unit_c = 0x7f0601dc;
		public static final int tv_unit_f = 0x7f0601dd;
		public static final int tv_unit_kpa = 0x7f0601d7;
		public static final int tv_unit_psi = 0x7f0601d6;
		public static final int tv_user_name = 0x7f060111;
		public static final int tv_version_name = 0x7f06001e;
		public static final int tv_video_photo = 0x7f06008f;
		public static final int tv_voice_result = 0x7f0601be;
		public static final int tv_voice_show_title = 0x7f0600f2;
		public static final int tv_webview_no_result = 0x7f060198;
		public static final int tv_you_can_say = 0x7f0600f3;
		/**
		 * The umeng_ view IDs start at 0x7f06022d (umeng_socialize_switcher) and reach 0x7f060268
		 * (umeng_socialize_title_bar_rightBt_progress), the highest view ID in this class.
		 */
		public static final int umeng_socialize_alert_body = 0x7f06023c;
		public static final int umeng_socialize_alert_button = 0x7f06023e;
		public static final int umeng_socialize_alert_footer = 0x7f06023d;
		public static final int umeng_socialize_avatar_imv = 0x7f060232;
		public static final int umeng_socialize_bind_cancel = 0x7f060245;
		public static final int umeng_socialize_bind_douban = 0x7f060243;
		public static final int umeng_socialize_bind_no_tip = 0x7f060244;
		public static final int umeng_socialize_bind_qzone = 0x7f06023f;
		public static final int umeng_socialize_bind_renren = 0x7f060242;
		public static final int umeng_socialize_bind_sina = 0x7f060241;
		public static final int umeng_socialize_bind_tel = 0x7f060240;
		public static final int umeng_socialize_first_area = 0x7f060248;
		public static final int umeng_socialize_first_area_title = 0x7f060247;
		public static final int umeng_socialize_follow = 0x7f06024d;
		public static final int umeng_socialize_follow_check = 0x7f06024e;
		public static final int umeng_socialize_follow_layout = 0x7f060253;
		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f06024b;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f060234;
		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f060236;
		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f060235;
		public static final int umeng_socialize_list_fds = 0x7f06022f;
		public static final int umeng_socialize_list_fds_root = 0x7f060231;
		public static final int umeng_socialize_list_progress = 0x7f060230;
		public static final int umeng_socialize_list_recently_fds_root = 0x7f06022e;
		public static final int umeng_socialize_location_ic = 0x7f060255;
		public static final int umeng_socialize_location_progressbar = 0x7f060256;
		public static final int umeng_socialize_platforms_lv = 0x7f060239;
		public static final int umeng_socialize_platforms_lv_second = 0x7f06023a;
		public static final int umeng_socialize_second_area = 0x7f06024a;
		public static final int umeng_socialize_second_area_title = 0x7f060249;
		public static final int umeng_socialize_share_at = 0x7f060257;
		public static final int umeng_socialize_share_bottom_area = 0x7f060252;
		public static final int umeng_socialize_share_edittext = 0x7f06025c;
		public static final int umeng_socialize_share_image = 0x7f060258;
		public static final int umeng_socialize_share_info = 0x7f060238;
		public static final int umeng_socialize_share_location = 0x7f060254;
		public static final int umeng_socialize_share_previewImg = 0x7f060259;
		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f06025b;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f06025a;
		public static final int umeng_socialize_share_root = 0x7f060250;
		public static final int umeng_socialize_share_titlebar = 0x7f060251;
		public static final int umeng_socialize_share_word_num = 0x7f06025d;
		public static final int umeng_socialize_shareboard_image = 0x7f06025e;
		public static final int umeng_socialize_shareboard_pltform_name = 0x7f06025f;
		public static final int umeng_socialize_spinner_img = 0x7f060260;
		public static final int umeng_socialize_spinner_txt = 0x7f060261;
		public static final int umeng_socialize_switcher = 0x7f06022d;
		public static final int umeng_socialize_text_view = 0x7f060233;
		public static final int umeng_socialize_tipinfo = 0x7f06023b;
		public static final int umeng_socialize_title = 0x7f060237;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f060262;
		public static final int umeng_socialize_title_bar_middleTv = 0x7f060263;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f060264;
		public static final int umeng_socialize_title_bar_rightBt = 0x7f060267;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f060268;
		public static final int umeng_socialize_title_middle_left = 0x7f060265;
		public static final int umeng_socialize_title_middle_right = 0x7f060266;
		public static final int umeng_socialize_titlebar = 0x7f06024c;
		public static final int umeng_xp_ScrollView = 0x7f060246;
		public static final int user_name_line = 0x7f06009d;
		public static final int v_line_separate = 0x7f060060;
		public static final int voice_title = 0x7f0600ee;
		public static final int vp_home = 0x7f060093;
		public static final int vp_show_address_click = 0x7f0600ec;
		public static final int vv_line = 0x7f0600cf;
		public static final int vv_paly_video = 0x7f060125;
		public static final int waterview = 0x7f0600d8;
		public static final int webView = 0x7f060197;
		public static final int webview_fence = 0x7f060130;
		public static final int webview_runing_track = 0x7f060115;
	}

	/**
	 * Holds 417 drawable IDs covering 0x7f020000 to 0x7f0201a0 without gaps. Names are in
	 * ascending character order and values rise by one per line, with one exception:
	 * smssdk_dialog_btn_nor and smssdk_dialog_btn_pre sit in their sorted place but hold
	 * 0x7f02019f and 0x7f0201a0, the two values after video (0x7f02019e).
	 */
	public static final class Drawable2 {
		public static final int auth_follow_cb_chd = 0x7f020000;
		public static final int auth_follow_cb_unc = 0x7f020001;
		public static final int auth_title_back = 0x7f020002;
		public static final int blue_point = 0x7f020003;
		public static final int btn_back_nor = 0x7f020004;
		public static final int btn_bg_round_gray_blue = 0x7f020005;
		public static final int btn_bg_round_green = 0x7f020006;
		public static final int btn_bg_round_light_blue = 0x7f020007;
		public static final int btn_bg_round_light_green = 0x7f020008;
		public static final int btn_gray_blue_bg = 0x7f020009;
		public static final int classic_platform_corners_bg = 0x7f02000a;
		public static final int drop_down_list_arrow = 0x7f02000b;
		public static final int edittext_back = 0x7f02000c;
		public static final int edt_bg_map_search = 0x7f02000d;
		public static final int end = 0x7f02000e;
		public static final int ic_delete = 0x7f02000f;
		public static final int ic_launcher = 0x7f020010;
		public static final int ic_launcher_default = 0x7f020011;
		public static final int ic_launcher_dialog = 0x7f020012;
		public static final int ic_launcher_dialog_loading = 0x7f020013;
		public static final int ic_launcher_logo = 0x7f020014;
		public static final int ic_logo_default_share = 0x7f020015;
		public static final int icon_marka = 0x7f020016;
		public static final int image = 0x7f020017;
		public static final int img_cancel = 0x7f020018;
		public static final int itpms_activity_title_right = 0x7f020019;
		public static final int itpms_bg_device = 0x7f02001a;
		public static final int itpms_bg_edittext = 0x7f02001b;
		public static final int itpms_bg_list = 0x7f02001c;
		public static final int itpms_bg_theme_color = 0x7f02001d;
		public static final int itpms_button_back = 0x7f02001e;
		public static final int itpms_divider_background = 0x7f02001f;
		public static final int itpms_home_page_default = 0x7f020020;
		public static final int itpms_icon_tpms = 0x7f020021;
		public static final int itpms_iv_car = 0x7f020022;
		/**
		 * The circle images come in plain and _error variants with adjacent values:
		 * itpms_iv_circle_in 0x7f020023, in_error 0x7f020024, out 0x7f020025, out_error
		 * 0x7f020026; choosing an _error ID picks a different entry, not a modifier on the plain
		 * one.
		 */
		public static final int itpms_iv_circle_in = 0x7f020023;
		public static final int itpms_iv_circle_in_error = 0x7f020024;
		public static final int itpms_iv_circle_out = 0x7f020025;
		public static final int itpms_iv_circle_out_error = 0x7f020026;
		public static final int itpms_iv_device = 0x7f020027;
		public static final int itpms_iv_elitem_edituser_big = 0x7f020028;
		public static final int itpms_iv_exception_left = 0x7f020029;
		public static final int itpms_iv_exception_right = 0x7f02002a;
		public static final int itpms_iv_low_voltage = 0x7f02002b;
		public static final int itpms_iv_shopping = 0x7f02002c;
		public static final int itpms_list_item_bg = 0x7f02002d;
		public static final int itpms_main_setting = 0x7f02002e;
		public static final int itpms_seek_bar_style = 0x7f02002f;
		public static final int itpms_thumb_bar = 0x7f020030;
		public static final int itpms_toggle_close = 0x7f020031;
		public static final int itpms_toggle_open = 0x7f020032;
		public static final int iv_add_decrease_distanse_comfirm = 0x7f020033;
		public static final int iv_add_distance = 0x7f020034;
		public static final int iv_back_arrow = 0x7f020035;
		public static final int iv_bg_control = 0x7f020036;
		public static final int iv_bg_dafult_logo_gray = 0x7f020037;
		public static final int iv_bg_finding_device = 0x7f020038;
		public static final int iv_bg_goto_electrical_fence_selector = 0x7f020039;
		public static final int iv_bg_goto_login_regist = 0x7f02003a;
		public static final int iv_bg_goto_music_selector = 0x7f02003b;
		public static final int iv_bg_goto_navigation_selector = 0x7f02003c;
		public static final int iv_bg_goto_park_monitor_selector = 0x7f02003d;
		public static final int iv_bg_goto_photograph_selector = 0x7f02003e;
		public static final int iv_bg_goto_running_track_selector = 0x7f02003f;
		public static final int iv_bg_goto_share_location_selector = 0x7f020040;
		public static final int iv_bg_goto_shut_down_selector = 0x7f020041;
		public static final int iv_bg_goto_shutdown_gray = 0x7f020042;
		public static final int iv_bg_ota_item_selector = 0x7f020043;
		public static final int iv_bg_progress_v_b = 0x7f020044;
		public static final int iv_bg_title = 0x7f020045;
		public static final int iv_bg_user_name_phone_num = 0x7f020046;
		public static final int iv_break_rules = 0x7f020047;
		public static final int iv_brightness_add = 0x7f020048;
		public static final int iv_brightness_add_pressed = 0x7f020049;
		/**
		 * Several images come as a base, _pressed and _selector triple with consecutive values,
		 * such as iv_brightness_add 0x7f020048, iv_brightness_add_pressed 0x7f020049 and
		 * iv_brightness_add_selector 0x7f02004a; the same shape holds for brightness_decrease,
		 * goto_say_something and the voice add and decrease images.
		 */
		public static final int iv_brightness_add_selector = 0x7f02004a;
		public static final int iv_brightness_decrease = 0x7f02004b;
		public static final int iv_brightness_decrease_pressed = 0x7f02004c;
		public static final int iv_brightness_decrease_selector = 0x7f02004d;
		public static final int iv_brightness_max = 0x7f02004e;
		public static final int iv_brightness_min = 0x7f02004f;
		public static final int iv_btn_bg_quit = 0x7f020050;
		public static final int iv_btn_bg_select = 0x7f020051;
		public static final int iv_btn_some_operation = 0x7f020052;
		public static final int iv_car_goto_connect = 0x7f020053;
		public static final int iv_change_device = 0x7f020054;
		public static final int iv_click_dismiss01 = 0x7f020055;
		public static final int iv_click_dismiss_help = 0x7f020056;
		public static final int iv_click_guide_gray = 0x7f020057;
		public static final int iv_connect_device_goto_search = 0x7f020058;
		public static final int iv_connect_success = 0x7f020059;
		public static final int iv_connected_device_goto_search = 0x7f02005a;
		public static final int iv_container_bg_photo = 0x7f02005b;
		public static final int iv_container_bg_video = 0x7f02005c;
		public static final int iv_continue_find_device = 0x7f02005d;
		public static final int iv_decrease_distance = 0x7f02005e;
		public static final int iv_device_connect_success = 0x7f02005f;
		public static final int iv_device_goto_search = 0x7f020060;
		public static final int iv_device_manager = 0x7f020061;
		public static final int iv_device_manager_active = 0x7f020062;
		public static final int iv_device_manager_first = 0x7f020063;
		public static final int iv_device_manager_unbind = 0x7f020064;
		public static final int iv_down_load_pause = 0x7f020065;
		public static final int iv_down_load_play = 0x7f020066;
		public static final int iv_down_queue_setting = 0x7f020067;
		public static final int iv_edit_lock = 0x7f020068;
		public static final int iv_electric_fencing = 0x7f020069;
		public static final int iv_electrical_fence_add = 0x7f02006a;
		public static final int iv_fence_add_accurate = 0x7f02006b;
		public static final int iv_fence_add_area = 0x7f02006c;
		public static final int iv_fence_center = 0x7f02006d;
		public static final int iv_file_delete = 0x7f02006e;
		public static final int iv_file_down = 0x7f02006f;
		public static final int iv_file_image_select = 0x7f020070;
		public static final int iv_file_qr_code_share = 0x7f020071;
		public static final int iv_file_share = 0x7f020072;
		public static final int iv_file_thumble_default = 0x7f020073;
		public static final int iv_file_video_image_other_operation = 0x7f020074;
		public static final int iv_file_video_select = 0x7f020075;
		public static final int iv_finding_device = 0x7f020076;
		public static final int iv_goto_brightness_pressed = 0x7f020077;
		public static final int iv_goto_brightness_pressed_gray = 0x7f020078;
		public static final int iv_goto_brightness_selector = 0x7f020079;
		public static final int iv_goto_click_address = 0x7f02007a;
		public static final int iv_goto_electrical_fence_pressed = 0x7f02007b;
		public static final int iv_goto_electrical_fence_pressed_gray = 0x7f02007c;
		public static final int iv_goto_login_regsit = 0x7f02007d;
		public static final int iv_goto_music_selected = 0x7f02007e;
		public static final int iv_goto_music_selected_gray = 0x7f02007f;
		public static final int iv_goto_navigation_pressed_gray = 0x7f020080;
		public static final int iv_goto_navigation_selected = 0x7f020081;
		public static final int iv_goto_park_monitor_pressed_gray = 0x7f020082;
		public static final int iv_goto_park_monitor_selected = 0x7f020083;
		public static final int iv_goto_photograph_selected = 0x7f020084;
		public static final int iv_goto_say_something = 0x7f020085;
		public static final int iv_goto_say_something_pressed = 0x7f020086;
		public static final int iv_goto_say_something_selector = 0x7f020087;
		public static final int iv_goto_search = 0x7f020088;
		public static final int iv_goto_search_device = 0x7f020089;
		public static final int iv_goto_share_location_pressed = 0x7f02008a;
		public static final int iv_goto_share_location_pressed_gray = 0x7f02008b;
		public static final int iv_goto_shut_down_pressed_gray = 0x7f02008c;
		public static final int iv_goto_shut_down_selected = 0x7f02008d;
		public static final int iv_goto_voice_pressed = 0x7f02008e;
		public static final int iv_goto_voice_pressed_gray = 0x7f02008f;
		public static final int iv_goto_voice_selector = 0x7f020090;
		public static final int iv_guide_device_manager = 0x7f020091;
		public static final int iv_guide_help_content = 0x7f020092;
		public static final int iv_guide_music_push = 0x7f020093;
		public static final int iv_head_default = 0x7f020094;
		public static final int iv_image_failer = 0x7f020095;
		public static final int iv_image_loading = 0x7f020096;
		public static final int iv_intruduce_context_about = 0x7f020097;
		public static final int iv_intruduce_context_control = 0x7f020098;
		public static final int iv_intruduce_context_device_connect = 0x7f020099;
		public static final int iv_intruduce_context_fence = 0x7f02009a;
		public static final int iv_intruduce_context_media = 0x7f02009b;
		public static final int iv_intruduce_context_media_car = 0x7f02009c;
		public static final int iv_intruduce_context_music = 0x7f02009d;
		public static final int iv_intruduce_context_my = 0x7f02009e;
		public static final int iv_intruduce_context_navigation = 0x7f02009f;
		public static final int iv_item_navigation_show = 0x7f0200a0;
		public static final int iv_item_show_delete_vedio = 0x7f0200a1;
		public static final int iv_item_show_down_vedio = 0x7f0200a2;
		public static final int iv_item_video_show_some_other_operation = 0x7f0200a3;
		public static final int iv_itpms_check = 0x7f0200a4;
		public static final int iv_line_seperate = 0x7f0200a5;
		public static final int iv_loading = 0x7f0200a6;
		public static final int iv_login_head_default = 0x7f0200a7;
		public static final int iv_login_regist_goto = 0x7f0200a8;
		public static final int iv_logout = 0x7f0200a9;
		public static final int iv_map_back_arrow = 0x7f0200aa;
		public static final int iv_map_electrical_fencing = 0x7f0200ab;
		public static final int iv_map_marker_car_position = 0x7f0200ac;
		public static final int iv_map_marker_electrical_fence = 0x7f0200ad;
		public static final int iv_map_marker_head_anchor = 0x7f0200ae;
		public static final int iv_map_marker_head_bg = 0x7f0200af;
		public static final int iv_map_marker_head_car_anchor = 0x7f0200b0;
		public static final int iv_map_marker_head_car_postion = 0x7f0200b1;
		public static final int iv_map_marker_head_default = 0x7f0200b2;
		public static final int iv_map_marker_head_fence_anchor = 0x7f0200b3;
		public static final int iv_map_marker_head_fence_postion = 0x7f0200b4;
		public static final int iv_map_marker_head_mylocation_anchor = 0x7f0200b5;
		public static final int iv_map_marker_person_position = 0x7f0200b6;
		public static final int iv_map_share_impower = 0x7f0200b7;
		public static final int iv_message_device_manager = 0x7f0200b8;
		public static final int iv_message_electrical_fence = 0x7f0200b9;
		public static final int iv_message_electrical_fence2 = 0x7f0200ba;
		public static final int iv_message_media = 0x7f0200bb;
		public static final int iv_message_sos = 0x7f0200bc;
		public static final int iv_message_sos2 = 0x7f0200bd;
		public static final int iv_music_paly_start = 0x7f0200be;
		public static final int iv_music_play_album = 0x7f0200bf;
		public static final int iv_music_play_album_little = 0x7f0200c0;
		public static final int iv_music_play_divide_line = 0x7f0200c1;
		public static final int iv_music_play_isplaying = 0x7f0200c2;
		public static final int iv_music_play_item_bg = 0x7f0200c3;
		public static final int iv_music_play_last = 0x7f0200c4;
		public static final int iv_music_play_list = 0x7f0200c5;
		public static final int iv_music_play_list_add = 0x7f0200c6;
		public static final int iv_music_play_list_black = 0x7f0200c7;
		public static final int iv_music_play_list_remove = 0x7f0200c8;
		public static final int iv_music_play_list_select_all_or_not = 0x7f0200c9;
		public static final int iv_music_play_list_select_all_or_not_pressed = 0x7f0200ca;
		public static final int iv_music_play_list_select_all_or_not_selector = 0x7f0200cb;
		public static final int iv_music_play_list_select_quit_selector = 0x7f0200cc;
		public static final int iv_music_play_list_white = 0x7f0200cd;
		public static final int iv_music_play_little = 0x7f0200ce;
		/**
		 * Each of these images exists with and without a trailing 1, in adjacent values: mode_all
		 * 0x7f0200cf and mode_all1 0x7f0200d0, order 0x7f0200d1 and 0x7f0200d2, radom 0x7f0200d5
		 * and 0x7f0200d6, single 0x7f0200d7 and 0x7f0200d8; push and push_local take 0x7f0200d3
		 * and 0x7f0200d4 between them.
		 */
		public static final int iv_music_play_mode_all = 0x7f0200cf;
		public static final int iv_music_play_mode_all1 = 0x7f0200d0;
		public static final int iv_music_play_mode_order = 0x7f0200d1;
		public static final int iv_music_play_mode_order1 = 0x7f0200d2;
		public static final int iv_music_play_mode_push = 0x7f0200d3;
		public static final int iv_music_play_mode_push_local = 0x7f0200d4;
		public static final int iv_music_play_mode_radom = 0x7f0200d5;
		public static final int iv_music_play_mode_radom1 = 0x7f0200d6;
		public static final int iv_music_play_mode_single = 0x7f0200d7;
		public static final int iv_music_play_mode_single1 = 0x7f0200d8;
		public static final int iv_music_play_next = 0x7f0200d9;
		public static final int iv_music_play_notify_head = 0x7f0200da;
		public static final int iv_music_play_notify_next = 0x7f0200db;
		public static final int iv_music_play_notify_pause = 0x7f0200dc;
		public static final int iv_music_play_notify_quit = 0x7f0200dd;
		public static final int iv_music_play_notify_start = 0x7f0200de;
		public static final int iv_music_play_pause = 0x7f0200df;
		public static final int iv_music_play_pause_little = 0x7f0200e0;
		public static final int iv_music_play_search_bg = 0x7f0200e1;
		public static final int iv_music_play_search_black = 0x7f0200e2;
		public static final int iv_music_play_search_white = 0x7f0200e3;
		public static final int iv_music_play_select_quit = 0x7f0200e4;
		public static final int iv_music_play_select_quit_pressed = 0x7f0200e5;
		public static final int iv_music_play_start = 0x7f0200e6;
		public static final int iv_navigation_voice = 0x7f0200e7;
		public static final int iv_ota_check = 0x7f0200e8;
		public static final int iv_ota_history = 0x7f0200e9;
		public static final int iv_ota_item_gb = 0x7f0200ea;
		public static final int iv_ota_item_gb_gray = 0x7f0200eb;
		public static final int iv_ota_update = 0x7f0200ec;
		public static final int iv_password_eye = 0x7f0200ed;
		public static final int iv_password_eye_gray = 0x7f0200ee;
		public static final int iv_password_eye_pressed = 0x7f0200ef;
		public static final int iv_photo_show_default = 0x7f0200f0;
		public static final int iv_photograph_down_load = 0x7f0200f1;
		public static final int iv_photograph_down_load_quit = 0x7f0200f2;
		public static final int iv_photograph_pressed_gray = 0x7f0200f3;
		public static final int iv_progress_v_b = 0x7f0200f4;
		public static final int iv_qr_code = 0x7f0200f5;
		public static final int iv_qr_code_show = 0x7f0200f6;
		public static final int iv_quit_delete_down_load = 0x7f0200f7;
		public static final int iv_recharge = 0x7f0200f8;
		public static final int iv_record_gray_nomal = 0x7f0200f9;
		public static final int iv_record_green_pressed = 0x7f0200fa;
		public static final int iv_register_default = 0x7f0200fb;
		public static final int iv_running_track = 0x7f0200fc;
		public static final int iv_running_track_gray = 0x7f0200fd;
		public static final int iv_running_track_normal = 0x7f0200fe;
		public static final int iv_scan_code_goto_device_bind = 0x7f0200ff;
		public static final int iv_scan_line = 0x7f020100;
		public static final int iv_scan_qr_code_bg = 0x7f020101;
		public static final int iv_setting_about = 0x7f020102;
		public static final int iv_setting_about_logo = 0x7f020103;
		public static final int iv_setting_gray_nomal = 0x7f020104;
		public static final int iv_setting_green_pressed = 0x7f020105;
		public static final int iv_setting_quit = 0x7f020106;
		public static final int iv_setting_update = 0x7f020107;
		public static final int iv_state_device_connected = 0x7f020108;
		public static final int iv_state_device_disconnected = 0x7f020109;
		public static final int iv_title_help = 0x7f02010a;
		public static final int iv_update_check_buttom = 0x7f02010b;
		public static final int iv_video_gray_nomal = 0x7f02010c;
		public static final int iv_video_green_pressed = 0x7f02010d;
		public static final int iv_video_phone_media = 0x7f02010e;
		public static final int iv_video_photo_with_car = 0x7f02010f;
		public static final int iv_video_photo_with_phone = 0x7f020110;
		public static final int iv_video_play_delete = 0x7f020111;
		public static final int iv_video_play_download = 0x7f020112;
		public static final int iv_video_play_last10s = 0x7f020113;
		public static final int iv_video_play_next10s = 0x7f020114;
		public static final int iv_video_play_pause = 0x7f020115;
		public static final int iv_video_play_start = 0x7f020116;
		public static final int iv_video_pre_red = 0x7f020117;
		public static final int iv_video_pre_selected = 0x7f020118;
		public static final int iv_view_devide_line = 0x7f020119;
		public static final int iv_view_pager_lift_arrow = 0x7f02011a;
		public static final int iv_view_pager_right_arrow = 0x7f02011b;
		public static final int iv_voice_add = 0x7f02011c;
		public static final int iv_voice_add_pressed = 0x7f02011d;
		public static final int iv_voice_add_selector = 0x7f02011e;
		public static final int iv_voice_decrease = 0x7f02011f;
		public static final int iv_voice_decrease_pressed = 0x7f020120;
		public static final int iv_voice_decrease_selector = 0x7f020121;
		public static final int iv_voice_max = 0x7f020122;
		public static final int iv_voice_min = 0x7f020123;
		public static final int layout_bg = 0x7f020124;
		public static final int light_blue_point = 0x7f020125;
		public static final int line_vertical_separate = 0x7f020126;
		public static final int location_marker = 0x7f020127;
		public static final int logo_wechat = 0x7f020128;
		public static final int logo_wechatmoments = 0x7f020129;
		public static final int music_sb_progress_style = 0x7f02012a;
		public static final int normal_dialog_btn_color = 0x7f02012b;
		public static final int progress_style = 0x7f02012c;
		public static final int progressbar_download = 0x7f02012d;
		public static final int scan_line = 0x7f02012e;
		public static final int seekbar_thumb = 0x7f02012f;
		public static final int shadow = 0x7f020130;
		public static final int skyblue_actionbar_back_btn = 0x7f020131;
		public static final int skyblue_actionbar_ok_btn = 0x7f020132;
		public static final int skyblue_editpage_bg = 0x7f020133;
		public static final int skyblue_editpage_close = 0x7f020134;
		public static final int skyblue_editpage_divider = 0x7f020135;
		public static final int skyblue_editpage_image_bg = 0x7f020136;
		public static final int skyblue_editpage_image_remove = 0x7f020137;
		public static final int skyblue_logo_wechat = 0x7f020138;
		public static final int skyblue_logo_wechat_checked = 0x7f020139;
		public static final int skyblue_logo_wechatfavorite = 0x7f02013a;
		public static final int skyblue_logo_wechatfavorite_checked = 0x7f02013b;
		public static final int skyblue_logo_wechatmoments = 0x7f02013c;
		public static final int skyblue_logo_wechatmoments_checked = 0x7f02013d;
		public static final int skyblue_platform_checked = 0x7f02013e;
		public static final int skyblue_platform_checked_disabled = 0x7f02013f;
		public static final int skyblue_platform_list_item = 0x7f020140;
		public static final int skyblue_platform_list_item_selected = 0x7f020141;
		public static final int skyblue_platform_list_selector = 0x7f020142;
		public static final int smssdk_back_arrow = 0x7f020143;
		public static final int smssdk_back_arrow2 = 0x7f020144;
		public static final int smssdk_btn_disenable = 0x7f020145;
		public static final int smssdk_btn_enable = 0x7f020146;
		public static final int smssdk_cl_divider = 0x7f020147;
		public static final int smssdk_clear_search = 0x7f020148;
		public static final int smssdk_corners_bg = 0x7f020149;
		public static final int smssdk_corners_bg_nor = 0x7f02014a;
		public static final int smssdk_corners_bg_pre = 0x7f02014b;
		public static final int smssdk_country_bg_selector = 0x7f02014c;
		public static final int smssdk_country_group_scroll_down = 0x7f02014d;
		public static final int smssdk_country_group_scroll_up = 0x7f02014e;
		public static final int smssdk_cp_default_avatar = 0x7f02014f;
		public static final int smssdk_default_avatar = 0x7f020150;
		public static final int smssdk_dialog_back = 0x7f020151;
		public static final int smssdk_dialog_bg = 0x7f020152;
		public static final int smssdk_dialog_btn_back = 0x7f020153;
		/**
		 * These two break the one-per-line rise in value: by name they follow
		 * smssdk_dialog_btn_back (0x7f020153), yet they hold 0x7f02019f and 0x7f0201a0, above
		 * video, and smssdk_edittext_bg_selector on the next line resumes at 0x7f020154.
		 */
		public static final int smssdk_dialog_btn_nor = 0x7f02019f;
		public static final int smssdk_dialog_btn_pre = 0x7f0201a0;
		public static final int smssdk_edittext_bg_selector = 0x7f020154;
		public static final int smssdk_input_bg_focus = 0x7f020155;
		public static final int smssdk_input_bg_normal = 0x7f020156;
		public static final int smssdk_input_bg_special_focus = 0x7f020157;
		public static final int smssdk_input_bg_special_normal = 0x7f020158;
		public static final int smssdk_search_icon = 0x7f020159;
		public static final int smssdk_sharesdk_icon = 0x7f02015a;
		public static final int umeng_socialize_action_back = 0x7f02015b;
		public static final int umeng_socialize_action_back_normal = 0x7f02015c;
		public static final int umeng_socialize_action_back_selected = 0x7f02015d;
		public static final int umeng_socialize_at_button = 0x7f02015e;
		public static final int umeng_socialize_at_normal = 0x7f02015f;
		public static final int umeng_socialize_at_selected = 0x7f020160;
		public static final int umeng_socialize_bind_bg = 0x7f020161;
		public static final int umeng_socialize_button_blue = 0x7f020162;
		public static final int umeng_socialize_button_grey = 0x7f020163;
		public static final int umeng_socialize_button_grey_blue = 0x7f020164;
		public static final int umeng_socialize_button_login = 0x7f020165;
		public static final int umeng_socialize_button_login_normal = 0x7f020166;
		public static final int umeng_socialize_button_login_pressed = 0x7f020167;
		public static final int umeng_socialize_button_red = 0x7f020168;
		public static final int umeng_socialize_button_red_blue = 0x7f020169;
		public static final int umeng_socialize_button_white = 0x7f02016a;
		public static final int umeng_socialize_button_white_blue = 0x7f02016b;
		public static final int umeng_socialize_default_avatar = 0x7f02016c;
		public static final int umeng_socialize_fetch_image = 0x7f02016d;
		public static final int umeng_socialize_follow_check = 0x7f02016e;
		public static final int umeng_socialize_follow_off = 0x7f02016f;
		public static final int umeng_socialize_follow_on = 0x7f020170;
		public static final int umeng_socialize_google = 0x7f020171;
		public static final int umeng_socialize_light_bar_bg = 0x7f020172;
		public static final int umeng_socialize_location_ic = 0x7f020173;
		public static final int umeng_socialize_location_off = 0x7f020174;
		public static final int umeng_socialize_location_on = 0x7f020175;
		public static final int umeng_socialize_nav_bar_bg = 0x7f020176;
		public static final int umeng_socialize_oauth_check = 0x7f020177;
		public static final int umeng_socialize_oauth_check_off = 0x7f020178;
		public static final int umeng_socialize_oauth_check_on = 0x7f020179;
		public static final int umeng_socialize_qq_off = 0x7f02017a;
		public static final int umeng_socialize_qq_on = 0x7f02017b;
		public static final int umeng_socialize_qzone_off = 0x7f02017c;
		public static final int umeng_socialize_qzone_on = 0x7f02017d;
		public static final int umeng_socialize_refersh = 0x7f02017e;
		public static final int umeng_socialize_renren_off = 0x7f02017f;
		public static final int umeng_socialize_renren_on = 0x7f020180;
		public static final int umeng_socialize_search_icon = 0x7f020181;
		public static final int umeng_socialize_shape_solid_black = 0x7f020182;
		public static final int umeng_socialize_shape_solid_grey = 0x7f020183;
		public static final int umeng_socialize_share_to_button = 0x7f020184;
		public static final int umeng_socialize_share_transparent_corner = 0x7f020185;
		public static final int umeng_socialize_shareboard_item_background = 0x7f020186;
		public static final int umeng_socialize_sidebar_normal = 0x7f020187;
		public static final int umeng_socialize_sidebar_selected = 0x7f020188;
		public static final int umeng_socialize_sidebar_selector = 0x7f020189;
		public static final int umeng_socialize_title_back_bt = 0x7f02018a;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f02018b;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f02018c;
		public static final int umeng_socialize_title_right_bt = 0x7f02018d;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f02018e;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f02018f;
		public static final int umeng_socialize_title_tab_button_left = 0x7f020190;
		public static final int umeng_socialize_title_tab_button_right = 0x7f020191;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f020192;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020193;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020194;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020195;
		public static final int umeng_socialize_tx_off = 0x7f020196;
		public static final int umeng_socialize_tx_on = 0x7f020197;
		public static final int umeng_socialize_wechat = 0x7f020198;
		public static final int umeng_socialize_wechat_gray = 0x7f020199;
		public static final int umeng_socialize_window_shadow_pad = 0x7f02019a;
		public static final int umeng_socialize_wxcircle = 0x7f02019b;
		public static final int umeng_socialize_wxcircle_gray = 0x7f02019c;
		public static final int umeng_socialize_x_button = 0x7f02019d;
		/**
		 * video holds 0x7f02019e, the highest value that follows the name order; only the two
		 * smssdk_dialog_btn_ entries sit higher.
		 */
		public static final int video = 0x7f02019e;
	}

	/**
	 * Holds 94 dimension IDs covering 0x7f080000 to 0x7f08005d without gaps. Each int is only an
	 * identifier: the number in a name such as margin_20px is not the field's value (margin_20px
	 * holds 0x7f080009), and value order does not follow size order, for instance margin_180px is
	 * 0x7f080021 while margin_170px is 0x7f080022.
	 */
	public static final class Dimen {
		/**
		 * The IDs 0x7f080032 to 0x7f080038 are split between these lines and the two
		 * goto_search_btn_ entries declared further down, which hold 0x7f080033 and 0x7f080036.
		 */
		public static final int container_goto_search_height = 0x7f080035;
		public static final int container_goto_search_width = 0x7f080034;
		public static final int find_device_bg_height_406px = 0x7f080032;
		public static final int container_found_device_height = 0x7f080037;
		public static final int container_check_update_height = 0x7f080038;
		/**
		 * The margin_ run from margin_2px (0x7f080002) to margin_200px (0x7f080023) is 34
		 * consecutive IDs in declaration order; the larger margins from margin_210px pick up at
		 * 0x7f080024 further down.
		 */
		public static final int margin_2px = 0x7f080002;
		public static final int margin_5px = 0x7f080003;
		public static final int margin_6px = 0x7f080004;
		public static final int margin_10px = 0x7f080005;
		public static final int margin_14px = 0x7f080006;
		public static final int margin_15px = 0x7f080007;
		public static final int margin_18px = 0x7f080008;
		public static final int margin_20px = 0x7f080009;
		public static final int margin_24px = 0x7f08000a;
		public static final int margin_26px = 0x7f08000b;
		public static final int margin_28px = 0x7f08000c;
		public static final int margin_30px = 0x7f08000d;
		public static final int margin_32px = 0x7f08000e;
		public static final int margin_36px = 0x7f08000f;
		public static final int margin_40px = 0x7f080010;
		public static final int margin_46px = 0x7f080011;
		public static final int margin_48px = 0x7f080012;
		public static final int margin_50px = 0x7f080013;
		public static final int margin_54px = 0x7f080014;
		public static final int margin_60px = 0x7f080015;
		public static final int margin_70px = 0x7f080016;
		public static final int margin_76px = 0x7f080017;
		public static final int margin_80px = 0x7f080018;
		public static final int margin_88px = 0x7f080019;
		public static final int margin_90px = 0x7f08001a;
		public static final int margin_98px = 0x7f08001b;
		public static final int margin_100px = 0x7f08001c;
		public static final int margin_110px = 0x7f08001d;
		public static final int margin_120px = 0x7f08001e;
		public static final int margin_128px = 0x7f08001f;
		public static final int margin_140px = 0x7f080020;
		public static final int margin_180px = 0x7f080021;
		public static final int margin_170px = 0x7f080022;
		public static final int margin_200px = 0x7f080023;
		public static final int goto_search_btn_height = 0x7f080036;
		public static final int goto_search_btn_width = 0x7f080033;
		/**
		 * The thumbnail, setting and file title IDs continue in declaration order from 0x7f080039
		 * to 0x7f080040, before the text sizes begin.
		 */
		public static final int queue_file_thumble_width = 0x7f080039;
		public static final int queue_file_thumble_height = 0x7f08003a;
		public static final int setting_width = 0x7f08003b;
		public static final int setting_height = 0x7f08003c;
		public static final int file_title_select_height = 0x7f08003d;
		public static final int file_title_file_select_height = 0x7f08003e;
		public static final int file_title_file_select_width = 0x7f08003f;
		public static final int file_item_option_height = 0x7f080040;
		/**
		 * The seventeen text_size_ IDs run 0x7f080041 to 0x7f080051 in declaration order, from
		 * text_size_18px to text_size_54px.
		 */
		public static final int text_size_18px = 0x7f080041;
		public static final int text_size_20px = 0x7f080042;
		public static final int text_size_22px = 0x7f080043;
		public static final int text_size_24px = 0x7f080044;
		public static final int text_size_26px = 0x7f080045;
		public static final int text_size_28px = 0x7f080046;
		public static final int text_size_30px = 0x7f080047;
		public static final int text_size_32px = 0x7f080048;
		public static final int text_size_34px = 0x7f080049;
		public static final int text_size_36px = 0x7f08004a;
		public static final int text_size_38px = 0x7f08004b;
		public static final int text_size_40px = 0x7f08004c;
		public static final int text_size_42px = 0x7f08004d;
		public static final int text_size_44px = 0x7f08004e;
		public static final int text_size_46px = 0x7f08004f;
		public static final int text_size_50px = 0x7f080050;
		public static final int text_size_54px = 0x7f080051;
		/**
		 * The drop_down_list_ dimension IDs 0x7f080052 to 0x7f080056 and the activity_title_ ones
		 * 0x7f080057 to 0x7f08005a continue directly after the text sizes.
		 */
		public static final int drop_down_list_header_padding_top = 0x7f080052;
		public static final int drop_down_list_header_padding_bottom = 0x7f080053;
		public static final int drop_down_list_header_release_min_distance = 0x7f080054;
		public static final int drop_down_list_header_progress_bar_height = 0x7f080055;
		public static final int drop_down_list_footer_progress_bar_height = 0x7f080056;
		public static final int activity_title_height = 0x7f080057;
		public static final int activity_title_size = 0x7f080058;
		public static final int activity_title_right_size = 0x7f080059;
		public static final int activity_title_left_padding = 0x7f08005a;

		/**
		 * activity_horizontal_margin and activity_vertical_margin hold the two lowest dimension
		 * values, 0x7f080000 and 0x7f080001.
		 */
		public static final int activity_horizontal_margin = 0x7f080000;
		public static final int activity_vertical_margin = 0x7f080001;
		/**
		 * margin_210px through margin_900px cover 0x7f080024 to 0x7f080031 but are declared out of
		 * value order: margin_250px (0x7f080027) comes first, and margin_900px (0x7f080031)
		 * precedes margin_800px (0x7f080030).
		 */
		public static final int margin_250px = 0x7f080027;
		public static final int margin_220px = 0x7f080025;
		public static final int margin_210px = 0x7f080024;
		public static final int margin_240px = 0x7f080026;
		public static final int margin_300px = 0x7f080028;
		public static final int margin_350px = 0x7f080029;
		public static final int margin_400px = 0x7f08002a;
		public static final int margin_420px = 0x7f08002b;
		public static final int margin_440px = 0x7f08002c;
		public static final int margin_500px = 0x7f08002d;
		public static final int margin_580px = 0x7f08002e;
		public static final int margin_754px = 0x7f08002f;
		public static final int margin_900px = 0x7f080031;
		public static final int margin_800px = 0x7f080030;
		/**
		 * alphabet_size 0x7f08005b and the two umeng_socialize_pad_window_ IDs 0x7f08005c and
		 * 0x7f08005d hold the highest dimension values.
		 */
		public static final int alphabet_size = 0x7f08005b;
		public static final int umeng_socialize_pad_window_height = 0x7f08005c;
		public static final int umeng_socialize_pad_window_width = 0x7f08005d;
	}

	/**
	 * Holds 129 color IDs covering 0x7f070000 to 0x7f070080 with no gaps or repeats. Lines are
	 * grouped loosely and not in value order, so the two lowest values are split: color_bg_white
	 * (0x7f070001) sits in the middle of the class and color_bg_black (0x7f070000) near its end.
	 */
	public static final class Color2 {
		public static final int app_theme = 0x7f07002a;
		public static final int black_theme = 0x7f07002f;
		/**
		 * btn_green_bg to btn_gray_blue_bg take 0x7f07000b to 0x7f07000e in the order written;
		 * Drawable2 also has btn_gray_blue_bg, at 0x7f020009, so the class qualifier decides which
		 * entry is meant.
		 */
		public static final int btn_green_bg = 0x7f07000b;
		public static final int btn_light_green_bg = 0x7f07000c;
		public static final int btn_light_blue_bg = 0x7f07000d;
		public static final int btn_gray_blue_bg = 0x7f07000e;
		public static final int white_theme_20 = 0x7f07002c;
		public static final int app_theme_light = 0x7f07002e;
		public static final int text_color_green = 0x7f070014;
		public static final int text_color_gray = 0x7f070016;
		public static final int text_color_gray_aa = 0x7f070017;
		public static final int text_color_home_gray = 0x7f070015;
		public static final int text_color_home_line_gray = 0x7f07000f;
		public static final int title_color_black = 0x7f070012;

		/**
		 * text_color_blue_light through setting_color_text_user_name hold 0x7f070019 to 0x7f070023
		 * except 0x7f07001c, which belongs to color_navigation_voice near the end of the class.
		 */
		public static final int text_color_blue_light = 0x7f070019;
		public static final int text_color_navigation_search = 0x7f07001a;
		public static final int text_color_navigation_goto_click_say = 0x7f07001b;
		public static final int text_color_music_play_item_title_name = 0x7f07001d;
		public static final int text_color_music_play_item_artist = 0x7f07001e;
		public static final int text_color_blue = 0x7f07001f;
		public static final int text_color_find_device = 0x7f070020;
		public static final int text_color_item_navigation_address = 0x7f070021;
		public static final int text_color_file_video_image_select = 0x7f070022;
		public static final int setting_color_text_user_name = 0x7f070023;
		public static final int line_color_green_gray = 0x7f070011;
		public static final int text_color_somber = 0x7f070025;
		public static final int text_color_queue_progress = 0x7f070026;
		/**
		 * The three drop_down_list_ font colors are consecutive, 0x7f070027 to 0x7f070029, in
		 * header, second-line, footer order.
		 */
		public static final int drop_down_list_header_font_color = 0x7f070027;
		public static final int drop_down_list_header_second_font_color = 0x7f070028;
		public static final int drop_down_list_footer_font_color = 0x7f070029;
		public static final int gray = 0x7f070032;

		public static final int divider_bg = 0x7f070036;
		public static final int bg_edittext = 0x7f07003a;
		public static final int bg_text = 0x7f07003f;
		public static final int bg_unit_text = 0x7f070040;
		public static final int transparent = 0x7f070031;

		public static final int seekbar_bg = 0x7f070035;
		public static final int color_bg_white = 0x7f070001;
		public static final int color_bg_navigation_gray = 0x7f070004;
		public static final int bg_theme = 0x7f07003e;
		public static final int bg_listview_top = 0x7f07003b;
		public static final int bg_listview_button = 0x7f07003c;
		public static final int gradient_start = 0x7f070038;
		public static final int blue_theme = 0x7f07003d;
		public static final int second_button_background_default = 0x7f070041;
		public static final int second_button_background_pressed = 0x7f070042;
		public static final int second_text_color = 0x7f070043;
		public static final int gradient_end = 0x7f070039;
		/**
		 * The login_ colors span 0x7f070044 to 0x7f07004b but are declared out of order:
		 * login_text_frame (0x7f070047) comes second and login_text_background (0x7f070045)
		 * fourth.
		 */
		public static final int login_button_background_default = 0x7f070044;
		public static final int login_text_frame = 0x7f070047;
		public static final int login_button_background_pressed = 0x7f070046;
		public static final int login_text_background = 0x7f070045;
		public static final int login_text_color = 0x7f070048;
		public static final int login_text_color_pressed = 0x7f070049;
		public static final int login_qq_color = 0x7f07004a;
		public static final int login_qq_color_pressed = 0x7f07004b;
		public static final int reg_transparent = 0x7f07004c;
		public static final int text_color_red = 0x7f070006;

		public static final int sex_radio_button_background_checked = 0x7f07004d;
		public static final int main_bottom_text_color = 0x7f07004e;

		public static final int skin_radio_button_background_default = 0x7f070053;

		public static final int radio_button_text_color = 0x7f070052;
		public static final int divider_start_color = 0x7f070050;
		public static final int divider_end_color = 0x7f070051;

		/**
		 * anti_lost_off and anti_lost_on (0x7f070055, 0x7f070056) sit between anti_lost_bottom at
		 * 0x7f070054 and the two antilost_ tips at 0x7f070057 and 0x7f070058, all three of which
		 * are declared at the end of the class.
		 */
		public static final int anti_lost_off = 0x7f070055;
		public static final int anti_lost_on = 0x7f070056;
		public static final int tb_off_color = 0x7f070059;
		public static final int warnning_dialog_background = 0x7f07005a;
		public static final int warnning_button_background = 0x7f07005b;
		public static final int warnning_button_pressed = 0x7f07005c;
		public static final int my_device_button_background = 0x7f07005d;
		public static final int delete_button_background_pressed = 0x7f07005e;
		public static final int bind_state_start_color = 0x7f07005f;
		public static final int bind_state_end_color = 0x7f070060;
		public static final int history_rb_selected = 0x7f070061;
		public static final int history_rb_unselected = 0x7f070062;
		public static final int history_infos_background = 0x7f070063;
		public static final int history_infos_textcolor = 0x7f070064;
		public static final int change_date_background = 0x7f070065;
		public static final int feedback_button_background = 0x7f070066;
		public static final int feedback_button_background_pressed = 0x7f070067;
		public static final int feedback_text_color = 0x7f070068;
		public static final int faq_question_color = 0x7f070069;
		public static final int faq_divider_color = 0x7f07006a;
		/**
		 * The nine smssdk_ colors occupy 0x7f07006b to 0x7f070073 in declaration order, and the
		 * umeng_socialize_ ones continue from 0x7f070074, though umeng_socialize_comments_bg
		 * (0x7f070074) is listed after umeng_socialize_color_group (0x7f070075).
		 */
		public static final int smssdk_white = 0x7f07006b;
		public static final int smssdk_gray_press = 0x7f07006c;
		public static final int smssdk_transparent = 0x7f07006d;
		public static final int smssdk_lv_tv_color = 0x7f07006e;
		public static final int smssdk_lv_title_color = 0x7f07006f;
		public static final int smssdk_lv_item_selector = 0x7f070070;
		public static final int smssdk_lv_item_divider = 0x7f070071;
		public static final int smssdk_black = 0x7f070072;
		public static final int smssdk_gray = 0x7f070073;
		public static final int umeng_socialize_color_group = 0x7f070075;
		public static final int umeng_socialize_comments_bg = 0x7f070074;
		public static final int umeng_socialize_list_item_textcolor = 0x7f070076;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f070077;
		public static final int umeng_socialize_divider = 0x7f070078;
		public static final int umeng_socialize_text_time = 0x7f070079;
		public static final int umeng_socialize_text_title = 0x7f07007a;
		public static final int umeng_socialize_text_friends_list = 0x7f07007b;
		public static final int umeng_socialize_text_share_content = 0x7f07007c;
		public static final int umeng_socialize_ucenter_bg = 0x7f07007d;
		public static final int umeng_socialize_text_ucenter = 0x7f07007e;
		public static final int umeng_socialize_edit_bg = 0x7f07007f;
		public static final int umeng_socialize_grid_divider_line = 0x7f070080;

		/**
		 * This last block fills values skipped above: 0x7f070000, 0x7f070002, 0x7f070003,
		 * 0x7f070005, 0x7f070007 to 0x7f07000a and later gaps up to antilost_overhand_tips at
		 * 0x7f070058.
		 */
		public static final int color_bg_black = 0x7f070000;
		public static final int color_bg_gray = 0x7f070002;
		public static final int color_bg_gray_2 = 0x7f070003;
		public static final int text_color_white = 0x7f070005;
		public static final int text_color_green_light = 0x7f070007;
		public static final int text_color_green_light1 = 0x7f070008;
		public static final int color_bg_video_play = 0x7f070009;
		public static final int text_color_title_blue = 0x7f07000a;
		public static final int line_color_green = 0x7f070010;
		public static final int title_color_video_photo_title = 0x7f070013;
		public static final int text_color_reset_password_gray = 0x7f070018;
		public static final int color_navigation_voice = 0x7f07001c;
		public static final int setting_bg_color = 0x7f070024;
		public static final int white_theme = 0x7f07002b;
		public static final int white_theme_light = 0x7f07002d;
		public static final int light_grey = 0x7f070030;
		public static final int light_blue = 0x7f070033;
		public static final int light_red = 0x7f070034;
		public static final int app_bg = 0x7f070037;
		public static final int left_menu_background = 0x7f07004f;
		public static final int anti_lost_bottom = 0x7f070054;
		public static final int antilost_off_tips = 0x7f070057;
		public static final int antilost_overhand_tips = 0x7f070058;
	}

	/**
	 * Holds 32 attribute IDs covering 0x7f010000 to 0x7f01001f with no gaps or repeats, and each
	 * is used exactly once across the five Styleable arrays. Declaration order here is neither by
	 * name nor by value; an attribute's slot in its array is given by the Styleable index
	 * constants, not by where it is declared here.
	 */
	public static final class Attr {
		public static final int behindOffset = 0x7f010015;
		public static final int border_color = 0x7f010011;
		public static final int border_inside_color = 0x7f010004;
		public static final int border_outside_color = 0x7f010005;
		/**
		 * The ten matProg_ IDs are consecutive, 0x7f010006 to 0x7f01000f, in the same order as the
		 * ProgressWheel array, which is why that array's element at index i is 0x7f010006 + i.
		 */
		public static final int matProg_progressIndeterminate = 0x7f010006;
		public static final int matProg_barColor = 0x7f010007;
		public static final int matProg_rimColor = 0x7f010008;
		public static final int matProg_rimWidth = 0x7f010009;
		public static final int matProg_spinSpeed = 0x7f01000a;
		public static final int matProg_barSpinCycleTime = 0x7f01000b;
		public static final int matProg_circleRadius = 0x7f01000c;
		public static final int matProg_fillRadius = 0x7f01000d;
		public static final int matProg_barWidth = 0x7f01000e;
		public static final int matProg_linearProgress = 0x7f01000f;
		public static final int border_width = 0x7f010010;
		public static final int border_thickness = 0x7f010003;
		public static final int behindWidth = 0x7f010016;
		public static final int behindScrollScale = 0x7f010017;
		public static final int selectorEnabled = 0x7f01001e;
		public static final int isOnBottomStyle = 0x7f010001;
		public static final int touchModeBehind = 0x7f010019;
		public static final int mode = 0x7f010012;
		public static final int fadeEnabled = 0x7f01001c;
		public static final int selectorDrawable = 0x7f01001f;
		public static final int isAutoLoadOnBottom = 0x7f010002;
		public static final int touchModeAbove = 0x7f010018;
		public static final int viewAbove = 0x7f010013;
		public static final int viewBehind = 0x7f010014;
		public static final int shadowWidth = 0x7f01001b;
		public static final int shadowDrawable = 0x7f01001a;
		public static final int fadeDegree = 0x7f01001d;
		/**
		 * isDropDownStyle holds 0x7f010000, the lowest attribute value, and is the first element
		 * of drop_down_list_attr.
		 */
		public static final int isDropDownStyle = 0x7f010000;
	}

	/**
	 * Holds 26 IDs, one per letter, where each letter's value is its zero-based alphabet position
	 * added to 0x7f0a0000: a is 0x7f0a0000, k, the eleventh letter, is 0x7f0a000a, and z is
	 * 0x7f0a0019. The fields are only named individually; nothing here converts a letter into its
	 * constant, so a caller starting from a letter has to map it to a field by its own means.
	 */
	public static final class CountryGroup {
		public static final int smssdk_country_group_a = 0x7f0a0000;
		public static final int smssdk_country_group_b = 0x7f0a0001;
		public static final int smssdk_country_group_c = 0x7f0a0002;
		public static final int smssdk_country_group_d = 0x7f0a0003;
		public static final int smssdk_country_group_e = 0x7f0a0004;
		public static final int smssdk_country_group_f = 0x7f0a0005;
		public static final int smssdk_country_group_g = 0x7f0a0006;
		public static final int smssdk_country_group_h = 0x7f0a0007;
		public static final int smssdk_country_group_i = 0x7f0a0008;
		public static final int smssdk_country_group_j = 0x7f0a0009;
		public static final int smssdk_country_group_k = 0x7f0a000a;
		public static final int smssdk_country_group_l = 0x7f0a000b;
		public static final int smssdk_country_group_m = 0x7f0a000c;
		public static final int smssdk_country_group_n = 0x7f0a000d;
		public static final int smssdk_country_group_o = 0x7f0a000e;
		public static final int smssdk_country_group_p = 0x7f0a000f;
		public static final int smssdk_country_group_q = 0x7f0a0010;
		public static final int smssdk_country_group_r = 0x7f0a0011;
		public static final int smssdk_country_group_s = 0x7f0a0012;
		public static final int smssdk_country_group_t = 0x7f0a0013;
		public static final int smssdk_country_group_u = 0x7f0a0014;
		public static final int smssdk_country_group_v = 0x7f0a0015;
		public static final int smssdk_country_group_w = 0x7f0a0016;
		public static final int smssdk_country_group_x = 0x7f0a0017;
		public static final int smssdk_country_group_y = 0x7f0a0018;
		public static final int smssdk_country_group_z = 0x7f0a0019;
	}

	/**
	 * Holds 13 animation IDs, 0x7f040000 to 0x7f04000c, in declaration order. The push_ entries
	 * come as in/out pairs with the in value first (push_bottom_in 0x7f040001, push_bottom_out
	 * 0x7f040002), and the umeng_socialize_ ones keep the same pairing from 0x7f040007 to
	 * 0x7f04000c.
	 */
	public static final class Anim {
		public static final int finding_car_device = 0x7f040000;
		public static final int push_bottom_in = 0x7f040001;
		public static final int push_bottom_out = 0x7f040002;
		public static final int push_center_in = 0x7f040003;
		public static final int push_center_out = 0x7f040004;
		public static final int push_top_in = 0x7f040005;
		public static final int push_top_out = 0x7f040006;

		public static final int umeng_socialize_fade_in = 0x7f040007;
		public static final int umeng_socialize_fade_out = 0x7f040008;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f040009;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f04000a;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f04000b;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f04000c;
	}

}
