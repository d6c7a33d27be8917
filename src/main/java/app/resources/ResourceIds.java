/*
 * Named int constants with no behaviour. The twelve notification values are consecutive, from
 * 2131230976 to 2131230987, and the two shadow values lie below that range. Since each is a static
 * final compile-time constant, it can serve as a switch case label.
 */
package app.resources;

public final class ResourceIds {

    public static final int notification_action_background = 2131230976;

    public static final int notification_bg = 2131230977;

    public static final int notification_bg_low = 2131230978;

    public static final int notification_bg_low_normal = 2131230979;

    public static final int notification_bg_low_pressed = 2131230980;

    public static final int notification_bg_normal = 2131230981;

    public static final int notification_bg_normal_pressed = 2131230982;

    public static final int notification_icon_background = 2131230983;

    public static final int notification_template_icon_bg = 2131230984;

    public static final int notification_template_icon_low_bg = 2131230985;

    public static final int notification_tile_bg = 2131230986;

    public static final int notify_panel_notification_icon_bg = 2131230987;

    public static final int above_shadow = 2131230822;

    public static final int below_shadow = 2131230863;

}
