package pl.velvolin.activities;

import com.norravia.apprating.AppRatingHelper;
import com.norravia.velrafen.badges.BadgeProvider;

import app.appupdate.AppUpdateController;

import dispatchers.AppCoroutineDispatchers;

import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.UnnotifiedPendingTransactionUseCase;

/**
 * Static setters, one per injected field. Each assigns unconditionally, so calling again replaces
 * the earlier value.
 */
public abstract class BottomNavigationActivityInjector {
    public static void injectAppRating(BottomNavigationActivity activity, AppRatingHelper appRatingHelper) {
        activity.appRatingHelper = appRatingHelper;
    }

    public static void injectBadgeHelper(BottomNavigationActivity activity, BadgeProvider m) {
        activity.badgeController = m;
    }

    public static void injectDispatchers(BottomNavigationActivity activity, AppCoroutineDispatchers h) {
        activity.dispatchers = h;
    }

    public static void injectI18n(BottomNavigationActivity activity, AppUpdateController h) {
        activity.appFeatures = h;
    }

    /**
     * Stores a primitive boolean, so this field can never be null, unlike the others.
     */
    public static void injectFlag(BottomNavigationActivity activity, boolean brateVoEnabled) {
        activity.brateVoEnabled = brateVoEnabled;
    }

    public static void injectPendingTransaction(BottomNavigationActivity activity, UnnotifiedPendingTransactionUseCase unnotifiedPendingTransactionUseCase) {
        activity.unnotifiedPendingTransactionUseCase = unnotifiedPendingTransactionUseCase;
    }
}
