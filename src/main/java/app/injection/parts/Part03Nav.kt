package app.injection.parts

import app.appupdate.AppUpdateController
import pl.velvolin.activities.BottomNavigationActivity
import pl.velvolin.activities.BottomNavigationActivityInjector
import pl.velvolin.activities.BottomNavigationInjector

/*
 * How part 03 injects the main screen (BottomNavigationActivity, job 2); its providers and view
 * models are in Part03NavProviders.kt. Once listed, Part03Screens (Part03.kt) extends Part03NavScreens.
 */

interface Part03NavScreens : ScreenScope, BottomNavigationInjector {

    override fun inject(activity: BottomNavigationActivity) {
        BottomNavigationActivityInjector.injectAppRating(activity, app.appRatingHelper())
        BottomNavigationActivityInjector.injectBadgeHelper(activity, app.badgeProvider())
        BottomNavigationActivityInjector.injectDispatchers(activity, app.appCoroutineDispatchers())
        BottomNavigationActivityInjector.injectI18n(activity, AppUpdateController(activity, false))
        // The account tab's long press opens the developer settings where they are enabled.
        BottomNavigationActivityInjector.injectFlag(activity, app.environmentSettings().isDevEnabled())
        BottomNavigationActivityInjector.injectPendingTransaction(activity, app.unnotifiedPendingTransactionUseCase())
    }
}
