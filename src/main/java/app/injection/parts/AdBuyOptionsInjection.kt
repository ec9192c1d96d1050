package app.injection.parts

import adcosts.AdCostsApi
import adcosts.FormattedAdCostsUseCase
import android.content.Intent
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import app.injection.AppComponent
import com.norravia.ad.ui.widgets.AdDeliveryPricesViewModelImpl
import com.norravia.bratevo.impl.data.AccountChatIntents
import com.norravia.buyoptions.BuyOption
import com.norravia.buyoptions.BuyOptionSerializer
import com.norravia.buyoptions.BuyOptionsActivity
import com.norravia.buyoptions.BuyOptionsInjector
import com.norravia.buyoptions.BuyOptionsScreenViewModelImpl
import com.norravia.buyoptions.CheckoutLauncher
import com.norravia.buyoptions.CheckoutLauncherFactory
import java.io.File
import java.util.Optional

/*
 * The buy options on an ad: the ad's costs with delivery from the delivery service,
 * the chosen option kept per ad, and the checkout the delivery option goes on to; the ad page's
 * delivery prices widget on the same costs.
 */

fun AppComponent.formattedAdCostsUseCase(): FormattedAdCostsUseCase = single("FormattedAdCostsUseCase") {
    FormattedAdCostsUseCase(retrofit().create(AdCostsApi::class.java))
}

@Suppress("UNCHECKED_CAST")
private fun AppComponent.selectedBuyOptionCache(): com.norravia.buyoptions.SelectedBuyOptionCache = single("SelectedBuyOptionCache") {
    com.norravia.buyoptions.SelectedBuyOptionCache(
        DataStoreFactory.create(serializer = BuyOptionSerializer.INSTANCE as Serializer<Map<String, BuyOption>>) {
            File(application.filesDir, "datastore/selected_buy_options")
        }
    )
}

/**
 * The delivery checkout of an ad: the delivery purchase screen, opened by class name with the ad (it is
 * not in the build yet; its own opener also passes the ad's delivery data).
 */
private val checkoutLauncherFactory = CheckoutLauncherFactory { activity, ad, _ ->
    CheckoutLauncher {
        activity.startActivity(
            Intent().setClassName(activity, "pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.PurchaseDetailsActivity")
                .putExtra("PurchaseDetailsActivity.ad", ad)
        )
    }
}

interface AdBuyOptionsScreens : ScreenScope, BuyOptionsInjector {

    override fun injectBuyOptionsActivity(buyOptionsActivity: BuyOptionsActivity) {
        buyOptionsActivity.checkoutLauncherFactory = Optional.of(checkoutLauncherFactory)
        buyOptionsActivity.chatIntents = AccountChatIntents()
        buyOptionsActivity.tracker = app.tracker()
    }
}

interface AdBuyOptionsViewModels : ViewModelScopeBase {
    fun viewModelsAdBuyOptions(): ViewModelCreators = mapOf(
        BuyOptionsScreenViewModelImpl::class.java to {
            BuyOptionsScreenViewModelImpl(savedStateHandle, Optional.of(app.formattedAdCostsUseCase()), app.selectedBuyOptionCache())
        },
        AdDeliveryPricesViewModelImpl::class.java to { AdDeliveryPricesViewModelImpl(Optional.of(app.formattedAdCostsUseCase())) },
    )
}
