package app.injection.parts

import com.syletia.olx.monetization.presentation.invoices.InvoicesActivity
import com.syletia.olx.monetization.presentation.invoices.InvoicesActivityInjector
import com.syletia.olx.monetization.presentation.packages.PackagesActivity
import com.syletia.olx.monetization.presentation.packages.PackagesActivityInjector
import com.syletia.olx.monetization.presentation.paymentshistory.PaymentsHistoryActivity
import com.syletia.olx.monetization.presentation.paymentshistory.PaymentsHistoryActivityInjector
import com.syletia.olx.monetization.presentation.wallet.WalletActivity
import com.syletia.olx.monetization.presentation.wallet.WalletActivityInjector
import java.util.Date

/*
 * What part 08 (monetization and payments) injects for the app's start set. Like Part03Start.kt,
 * it compiles only together with the whole start set: when the start set is listed,
 * Part08Screens extends Part08StartScreens.
 */

interface Part08StartScreens :
    ScreenScope,
    PackagesActivityInjector,
    PaymentsHistoryActivityInjector,
    WalletActivityInjector,
    InvoicesActivityInjector {

    override fun injectActivity(activity: PackagesActivity) {
        activity.tracker = app.deliveryTracker()
        activity.categoriesProvider = app.categoriesProvider()
    }

    /** The history measures "how long ago" against the moment the screen is opened. */
    override fun injectActivity(activity: PaymentsHistoryActivity) {
        activity.locale = app.locale()
        activity.currentDate = Date()
        activity.trackingHelper = app.reportUserUseCase()
    }

    override fun inject(activity: InvoicesActivity) {
        activity.credentialsExchange = app.credentialsExchange()
        activity.commonUtils = app.deliveryTracker()
    }

    override fun injectWalletActivity(activity: WalletActivity) {
        activity.trackingHelper = app.deliveryTracker()
        activity.locale = app.locale()
    }
}
