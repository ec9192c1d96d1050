package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails;

import com.norravia.common.util.Tracker2;

import core.util.UserSession;

/**
 * Static setters that assign dependencies straight to fields of the activity.
 */
public abstract class PurchaseDetailsActivityMembersInjector {

    public static void injectUtil(PurchaseDetailsActivity instance, Tracker2 util) {
        instance.commonHelper = util;
    }

    public static void injectDependency(PurchaseDetailsActivity instance, UserSession dependency) {
        instance.userSession = dependency;
    }
}
