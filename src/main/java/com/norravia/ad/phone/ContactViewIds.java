/*
 * Holds int view identifiers under the names the contact dialog and phone item use, such as
 * btnCall, btnSms and tvPhoneNumber.
 */
package com.norravia.ad.phone;

public abstract class ContactViewIds {
    public static int dialogContainer = 2131362807;
    public static int btnClose = 2131362250;
    public static int topView = 2131364672;
    public static int phonesLayout = 2131363979;
    public static int phonesGroup = 2131363978;
    public static int title = 2131364644;
    public static int tvPhoneNumber = 2131364710;
    public static int btnSms = 2131362261;
    public static int btnCall = 2131362248;
}
