/*
 * Static, non-final int identifiers for named strings. The call_notification_ fields run
 * consecutively from 2132017663 to 2132017669, while the last field sits well above them.
 */
package app.resources2;

public abstract class StringRes {
    public static int call_notification_answer_action = 2132017663;
    public static int call_notification_answer_video_action = 2132017664;
    public static int call_notification_decline_action = 2132017665;
    public static int call_notification_hang_up_action = 2132017666;
    public static int call_notification_incoming_text = 2132017667;
    public static int call_notification_ongoing_text = 2132017668;
    public static int call_notification_screening_text = 2132017669;
    public static int status_bar_notification_info_overflow = 2132024645;
}
