/*
 * Single static, non-final int identifier for one named integer.
 */
package app.resources2;

public abstract class IntegerRes {
    public static int status_bar_notification_info_maxnum = 2131427432;
}
