package com.selvoto.shunxi;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;

    public static int color_1966ff = 0x7f050034;

    public static int color_343147 = 0x7f050035;

    public static int color_d8d8d8 = 0x7f050036;

    public static int transparent = 0x7f05031a;

    public static int white = 0x7f05031b;

    private color() {}
  }

  public static final class drawable {
    public static int bg_slogan = 0x7f070079;

    public static int dialog_tip_bg = 0x7f07009a;

    public static int ic_launcher_background = 0x7f0700a8;

    public static int icon_logo = 0x7f0700b1;

    public static int icon_logo_round = 0x7f0700b2;

    public static int icon_radio_normal = 0x7f0700b3;

    public static int icon_radio_selected = 0x7f0700b4;

    public static int jv_login_bg = 0x7f0700b6;

    public static int jv_login_btn = 0x7f0700b7;

    public static int jv_return_bg = 0x7f0700b8;

    public static int launch_background = 0x7f0700ba;

    public static int login_by_apple = 0x7f0700bb;

    public static int login_by_phone = 0x7f0700bc;

    public static int login_by_wechat = 0x7f0700bd;

    public static int permission_description_popup_bg = 0x7f070106;

    private drawable() {}
  }

  public static final class id {
    public static int btn_agree = 0x7f080065;

    public static int btn_cancel = 0x7f080066;

    public static int h_line = 0x7f0800ca;

    public static int tv_permission_description_message = 0x7f0801da;

    public static int tv_permission_name = 0x7f0801db;

    public static int tv_title = 0x7f0801dc;

    public static int tv_toast_message = 0x7f0801dd;

    private id() {}
  }

  public static final class layout {
    public static int dialog_permission = 0x7f0b002e;

    public static int layout_custom_toast = 0x7f0b0033;

    public static int permission_description_popup = 0x7f0b0076;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0f001c;

    public static int common_permission_alert = 0x7f0f003f;

    public static int common_permission_allow_notifications = 0x7f0f0040;

    public static int common_permission_allow_notifications_access = 0x7f0f0041;

    public static int common_permission_background_default_option_label = 0x7f0f0042;

    public static int common_permission_background_location_fail_hint = 0x7f0f0043;

    public static int common_permission_background_sensors_fail_hint = 0x7f0f0044;

    public static int common_permission_camera = 0x7f0f0045;

    public static int common_permission_denied = 0x7f0f0046;

    public static int common_permission_description = 0x7f0f0047;

    public static int common_permission_fail_assign_hint = 0x7f0f0048;

    public static int common_permission_fail_hint = 0x7f0f0049;

    public static int common_permission_goto_setting_page = 0x7f0f004a;

    public static int common_permission_granted = 0x7f0f004b;

    public static int common_permission_image = 0x7f0f004c;

    public static int common_permission_install_unknown_apps = 0x7f0f004d;

    public static int common_permission_manual_assign_fail_background_location_hint = 0x7f0f004e;

    public static int common_permission_manual_assign_fail_background_sensors_hint = 0x7f0f004f;

    public static int common_permission_manual_assign_fail_hint = 0x7f0f0050;

    public static int common_permission_manual_fail_hint = 0x7f0f0051;

    public static int common_permission_media_location_hint_fail = 0x7f0f0052;

    public static int common_permission_message = 0x7f0f0053;

    public static int common_permission_phone = 0x7f0f0054;

    public static int common_permission_post_notifications = 0x7f0f0055;

    public static int common_permission_record_audio = 0x7f0f0056;

    public static int common_permission_storage = 0x7f0f0057;

    public static int common_permission_unknown = 0x7f0f0058;

    public static int install_apk_hint = 0x7f0f0071;

    private string() {}
  }

  public static final class style {
    public static int LaunchTheme = 0x7f100125;

    public static int NormalTheme = 0x7f10013a;

    public static int popup_dialog_style = 0x7f10048f;

    private style() {}
  }

  public static final class xml {
    public static int data_extraction_rules = 0x7f120000;

    public static int file_paths = 0x7f120001;

    public static int network_security_config = 0x7f120005;

    private xml() {}
  }
}
