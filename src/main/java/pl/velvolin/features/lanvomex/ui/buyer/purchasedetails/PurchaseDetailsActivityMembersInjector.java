/*
 * Static setters, each storing one dependency directly into a field of the given activity
 * instance, with no null check or other logic.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails;

import com.norravia.common.util.Tracker2;

import core.util.UserSession;

public abstract class PurchaseDetailsActivityMembersInjector {

    public static void injectCommonHelper(PurchaseDetailsActivity instance, Tracker2 commonHelper) {
        instance.commonHelper = commonHelper;
    }

    public static void injectUserSession(PurchaseDetailsActivity instance, UserSession userSession) {
        instance.userSession = userSession;
    }
}
