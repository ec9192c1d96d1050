/*
 * Exposes two public, non-final static int values for other code to reference.
 */
package com.norravia.useraccounts.dac7;

public abstract class Dac7Drawables {
    public static int create_report_icon = 2131230992;
    public static int send_report_icon = 2131232114;
}
