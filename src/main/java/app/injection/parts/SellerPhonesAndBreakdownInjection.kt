package app.injection.parts

import app.injection.AppComponent
import com.norravia.ad.phone.AdPhoneViewModelImpl
import com.norravia.ad.phone.ContactServiceProvider
import com.norravia.ad.phone.PhonesApi
import com.norravia.ad.quanoto.ui.breakdown.AdDeliveryPriceBreakdownActivity
import com.norravia.ad.quanoto.ui.breakdown.AdDeliveryPriceBreakdownActivity_GeneratedInjector
import com.norravia.myads.AdRepository

/*
 * The ad page, contacting the seller: the seller's phone numbers; the
 * delivery price breakdown of an ad.
 */

/** The ads service's calls of the ad page (the seller's limited phones), on the app's host. */
private fun AppComponent.adPagePhonesApi(): PhonesApi = single("PhonesApi") {
    ContactServiceProvider.provideContactService(baseHost(), apiClient(), synchronousCallAdapterFactory(), jsonConverterFactory(), loggingInterceptor())
}

/**
 * An ad's view count for the ad page, from the ad statistics (the PageViews query): the
 * separate page-views call for the newer count, the signed-in-or-anonymous one for the older.
 */
fun AppComponent.adPageAdRepository(): AdRepository = single("myads.AdRepository") {
    object : AdRepository {
        override suspend fun getViewCount(adId: String) = adStatisticsRepository().getAdPageViewsFromSeparateGraphCall(adId)

        override suspend fun getViewCountLegacy(adId: String) = adStatisticsRepository().getAdPageViews(adId)
    }
}

interface SellerPhonesAndBreakdownViewModels : ViewModelScopeBase {
    fun viewModelsSellerPhonesAndBreakdown(): ViewModelCreators = mapOf(
        AdPhoneViewModelImpl::class.java to { AdPhoneViewModelImpl(app.adPagePhonesApi(), app.appCoroutineDispatchers()) },
    )
}

interface SellerPhonesAndBreakdownScreens : ScreenScope, AdDeliveryPriceBreakdownActivity_GeneratedInjector {

    override fun injectAdDeliveryPriceBreakdownActivity(activity: AdDeliveryPriceBreakdownActivity) = Unit
}
