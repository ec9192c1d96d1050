package app.injection.parts

import app.appupdate.AppUpdateController
import app.injection.AppComponent
import badges.SellerBadgesService
import bratevo.CountersDataProvider
import bratevo.SellerCountersDataProvider
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.common.parameter.ParameterHelperImpl
import pl.velvolin.activities.BottomNavigationActivity
import pl.velvolin.activities.BottomNavigationActivityInjector
import pl.velvolin.activities.BottomNavigationInjector
import pl.velvolin.data.BottomNavigationViewModel

/* What part 03 provides and injects for the main screen (BottomNavigationActivity, job 2). */

fun AppComponent.sellerBadgesService(): SellerBadgesService = single("SellerBadgesService") { navRetrofit().create(SellerBadgesService::class.java) }

fun AppComponent.countersDataProvider(): CountersDataProvider = single("CountersDataProvider") { SellerCountersDataProvider(sellerBadgesService()) }

/** The search filters of each tab, each starting from the default fields of the loaded parameter definitions. */
fun AppComponent.paramFieldsControllerHelper(): ParamFieldsControllerHelper = single("ParamFieldsControllerHelper") {
    ParamFieldsControllerHelper { (parameterHelper() as ParameterHelperImpl).defaultFields() }
}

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

interface Part03NavViewModels : ViewModelScopeBase {
    fun viewModels03Nav(): ViewModelCreators = mapOf(
        BottomNavigationViewModel::class.java to {
            BottomNavigationViewModel(
                app.countersDataProvider(),
                app.userSession(),
                app.paramFieldsControllerHelper(),
                app.bottomNavTracker(),
                app.viewTypeStore(),
                app.chatHelper(),
            )
        },
    )
}
