/*
 * Gives three int values the field names ai_asistant, beta_tag and category_button_bg.
 */
package com.norravia.homefeed;

public abstract class HomeFeedDrawables {
    public static int ai_asistant = 2131230902;
    public static int beta_tag = 2131230915;
    public static int category_button_bg = 2131230931;
}
