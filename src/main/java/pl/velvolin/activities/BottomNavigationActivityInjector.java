/*
 * Each static method writes one dependency straight into a field of the given
 * BottomNavigationActivity. There is no null check, so a null argument is stored as null, and a
 * second call replaces the earlier value. No method reads what another one wrote, so the order of
 * the calls does not matter.
 */
package pl.velvolin.activities;

import com.norravia.apprating.AppRatingHelper;
import com.norravia.velrafen.badges.BadgeProvider;

import app.appupdate.AppUpdateController;

import dispatchers.AppCoroutineDispatchers;

import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.UnnotifiedPendingTransactionUseCase;

public abstract class BottomNavigationActivityInjector {
    public static void injectAppRatingHelper(BottomNavigationActivity activity, AppRatingHelper appRatingHelper) {
        activity.appRatingHelper = appRatingHelper;
    }

    public static void injectBadgeController(BottomNavigationActivity activity, BadgeProvider badgeController) {
        activity.badgeController = badgeController;
    }

    public static void injectDispatchers(BottomNavigationActivity activity, AppCoroutineDispatchers dispatchers) {
        activity.dispatchers = dispatchers;
    }

    /**
     * The AppUpdateController is stored in the field named appFeatures, which matches the
     * parameter's name rather than its type.
     */
    public static void injectAppFeatures(BottomNavigationActivity activity, AppUpdateController appFeatures) {
        activity.appFeatures = appFeatures;
    }

    /**
     * A primitive boolean is copied in, so unlike the reference fields this one can never be null.
     */
    public static void injectBrateVoEnabled(BottomNavigationActivity activity, boolean brateVoEnabled) {
        activity.brateVoEnabled = brateVoEnabled;
    }

    public static void injectUnnotifiedPendingTransactionUseCase(BottomNavigationActivity activity, UnnotifiedPendingTransactionUseCase unnotifiedPendingTransactionUseCase) {
        activity.unnotifiedPendingTransactionUseCase = unnotifiedPendingTransactionUseCase;
    }
}
