/*
 * Names fifteen int constants, all set in their declarations, so each is a compile-time constant.
 * Values start with 0x7f0b and rise in declaration order.
 */
package telenor.com.ep_v1_sdk;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0b0000;
    public static final int abc_config_activityShortDur = 0x7f0b0001;
    public static final int app_bar_elevation_anim_duration = 0x7f0b0003;
    public static final int bottom_sheet_slide_duration = 0x7f0b0004;
    public static final int cancel_button_image_alpha = 0x7f0b0005;
    public static final int config_tooltipAnimTime = 0x7f0b0007;
    /**
     * This field (0x7f0b000d) follows a gap of five values after config_tooltipAnimTime
     * (0x7f0b0007).
     */
    public static final int design_snackbar_text_max_lines = 0x7f0b000d;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0b000e;
    public static final int hide_password_duration = 0x7f0b0010;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0b0026;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0b0027;
    public static final int mtrl_chip_anim_duration = 0x7f0b002d;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b002e;
    public static final int show_password_duration = 0x7f0b002f;
    public static final int status_bar_notification_info_maxnum = 0x7f0b0032;
}
