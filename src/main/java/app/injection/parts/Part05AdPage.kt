package app.injection.parts

import app.injection.AppComponent
import com.norravia.ad.phone.AdPhoneViewModelImpl
import com.norravia.ad.quanoto.ui.breakdown.AdDeliveryPriceBreakdownActivity
import com.norravia.ad.quanoto.ui.breakdown.AdDeliveryPriceBreakdownActivity_GeneratedInjector
import jobad.network.JobAdApi

/*
 * Part 05's ad page (job 14), contacting the seller (job 15): the seller's phone numbers; the
 * delivery price breakdown of an ad (job 21).
 */

/** The ads service's calls of the ad page (the seller's limited phones), on the app's host. */
private fun AppComponent.adPageJobAdApi(): JobAdApi = single("JobAdApi") { retrofit().create(JobAdApi::class.java) }

interface Part05AdPageViewModels : ViewModelScopeBase {
    fun viewModels05AdPage(): ViewModelCreators = mapOf(
        AdPhoneViewModelImpl::class.java to { AdPhoneViewModelImpl(app.adPageJobAdApi(), app.appCoroutineDispatchers()) },
    )
}

interface Part05AdPageScreens : ScreenScope, AdDeliveryPriceBreakdownActivity_GeneratedInjector {

    override fun injectAdDeliveryPriceBreakdownActivity(activity: AdDeliveryPriceBreakdownActivity) = Unit
}
