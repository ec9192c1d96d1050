package app.injection.parts

import app.appupdate.AppUpdateController
import pl.velvolin.activities.BottomNavigationActivity
import pl.velvolin.activities.BottomNavigationActivityInjector
import pl.velvolin.activities.BottomNavigationInjector
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsInjector
import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.PendingTransactionActivity
import pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction.PendingTransactionInjector

/*
 * How this file injects the main screen (BottomNavigationActivity); its providers and view
 * models are in BottomNavigationProviders.kt. AppShellScreens (AppShellInjection.kt) extends BottomNavigationScreens.
 */

interface BottomNavigationScreens : ScreenScope, BottomNavigationInjector, PendingTransactionInjector, TransactionDetailsInjector {

    override fun inject(activity: BottomNavigationActivity) {
        BottomNavigationActivityInjector.injectAppRatingHelper(activity, app.appRatingHelper())
        BottomNavigationActivityInjector.injectBadgeController(activity, app.badgeProvider())
        BottomNavigationActivityInjector.injectDispatchers(activity, app.appCoroutineDispatchers())
        BottomNavigationActivityInjector.injectAppFeatures(activity, AppUpdateController(activity, false))
        // The account tab's long press opens the developer settings where they are enabled.
        BottomNavigationActivityInjector.injectBrateVoEnabled(activity, app.environmentSettings().isDevEnabled())
        BottomNavigationActivityInjector.injectUnnotifiedPendingTransactionUseCase(activity, app.unnotifiedPendingTransactionUseCase())
    }

    // The delivery transaction that the main screen opens when one waits for the user.
    override fun injectPendingTransactionActivity(pendingTransactionActivity: PendingTransactionActivity) {
        pendingTransactionActivity.parametersController = app.currencyParameterState()
        pendingTransactionActivity.tracker = app.tracker2()
    }

    override fun injectTransactionDetailsActivity(transactionDetailsActivity: TransactionDetailsActivity) {
        transactionDetailsActivity.userNameProvider = app.userNameProvider()
        transactionDetailsActivity.tracker = app.tracker2()
    }
}
