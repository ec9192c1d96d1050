/*
 * Supplies the offerings, zone-change and variants fragments of the promote flow with their
 * tracking fields, and maps each of their view model classes to a creator. Four fragments get the
 * same pair, deliveryTracker() and trackingHelperParameters(), each through its own injector
 * object. The variants fragment goes through setter functions instead and also receives the
 * locale. The view models take savedStateHandle from the view-model scope. On each creation they
 * build their use cases over monetizationApi(), except the offerings model, which uses
 * offeredProductsApi().
 */
package app.injection.parts

import com.syletia.olx.monetization.domain.usecase.GetVariantsUseCase
import com.syletia.olx.monetization.domain.usecase.GetZonesUseCase
import com.syletia.olx.monetization.presentation.offerings.OfferingsFragment
import com.syletia.olx.monetization.presentation.offerings.OfferingsFragmentFieldInjector
import com.syletia.olx.monetization.presentation.offerings.OfferingsFragmentInjector
import com.syletia.olx.monetization.presentation.offerings.OfferingsViewModel
import com.syletia.olx.monetization.presentation.variants.VariantsFragment
import com.syletia.olx.monetization.presentation.variants.VariantsFragmentInjectSetters
import com.syletia.olx.monetization.presentation.variants.VariantsFragmentInjector
import com.syletia.olx.monetization.presentation.variants.VariantsViewModel
import com.syletia.olx.monetization.presentation.zones.ChangeZoneFragment
import com.syletia.olx.monetization.presentation.zones.ChangeZoneFragmentInjector
import com.syletia.olx.monetization.presentation.zones.ChangeZoneFragmentMembersInjector
import com.syletia.olx.monetization.presentation.zones.SubZonesFragment
import com.syletia.olx.monetization.presentation.zones.SubZonesFragmentInjector
import com.syletia.olx.monetization.presentation.zones.SubZonesFragmentMembersInjector
import com.syletia.olx.monetization.presentation.zones.SubZonesViewModel
import com.syletia.olx.monetization.presentation.zones.ZonesFragment
import com.syletia.olx.monetization.presentation.zones.ZonesFragmentInjector
import com.syletia.olx.monetization.presentation.zones.ZonesFragmentMembersInjector
import com.syletia.olx.monetization.presentation.zones.ZonesViewModel

/* The offerings chain: the offerings screen, the zone change (ChangeZone -> Zones -> SubZones) and the variants screen. */

interface OfferingsZonesAndVariantsFragments : FragmentScopeBase, OfferingsFragmentInjector, ChangeZoneFragmentInjector,
    ZonesFragmentInjector, SubZonesFragmentInjector, VariantsFragmentInjector {

    /**
     * These are the same two dependencies the three zone fragments below receive; only the
     * injector object differs per fragment class.
     */
    override fun injectFragment(fragment: OfferingsFragment) {
        OfferingsFragmentFieldInjector.injectTrackingHelper(fragment, app.deliveryTracker())
        OfferingsFragmentFieldInjector.injectTrackingHelperParameters(fragment, app.trackingHelperParameters())
    }

    override fun injectChangeZoneFragment(changeZoneFragment: ChangeZoneFragment) {
        ChangeZoneFragmentMembersInjector.injectTrackingHelper(changeZoneFragment, app.deliveryTracker())
        ChangeZoneFragmentMembersInjector.injectTrackingHelperParameters(changeZoneFragment, app.trackingHelperParameters())
    }

    override fun injectZonesFragment(zonesFragment: ZonesFragment) {
        ZonesFragmentMembersInjector.injectTrackingHelper(zonesFragment, app.deliveryTracker())
        ZonesFragmentMembersInjector.injectTrackingHelperParameters(zonesFragment, app.trackingHelperParameters())
    }

    override fun injectSubZonesFragment(subZonesFragment: SubZonesFragment) {
        SubZonesFragmentMembersInjector.injectTrackingHelper(subZonesFragment, app.deliveryTracker())
        SubZonesFragmentMembersInjector.injectTrackingHelperParameters(subZonesFragment, app.trackingHelperParameters())
    }

    /**
     * Unlike the other four fragments, this one goes through VariantsFragmentInjectSetters:
     * setAnalytics receives deliveryTracker(), setLocaleHolder receives
     * trackingHelperParameters(), and setLocale adds app.locale(), a value none of the other
     * fragments get.
     */
    override fun injectVariantsFragment(fragment: VariantsFragment) {
        VariantsFragmentInjectSetters.setAnalytics(fragment, app.deliveryTracker())
        VariantsFragmentInjectSetters.setLocaleHolder(fragment, app.trackingHelperParameters())
        VariantsFragmentInjectSetters.setLocale(fragment, app.locale())
    }
}

interface OfferingsZonesAndVariantsViewModels : ViewModelScopeBase {
    fun viewModelsOfferingsZonesAndVariants(): ViewModelCreators = mapOf(
        OfferingsViewModel::class.java to {
            // Offerings read the offered packages from offeredProductsApi(), not from
            // monetizationApi() like the other view models here.
            OfferingsViewModel(savedStateHandle, app.offeredProductsApi(), app.experimentHelper())
        },
        ZonesViewModel::class.java to {
            // GetZonesUseCase is built anew for each ZonesViewModel, and this is the only creator
            // here that also takes the coroutine dispatchers.
            ZonesViewModel(savedStateHandle, GetZonesUseCase(app.monetizationApi()), app.appCoroutineDispatchers(), app.experimentHelper())
        },
        SubZonesViewModel::class.java to {
            // Takes no service or use case, only the saved state and the experiment helper.
            SubZonesViewModel(savedStateHandle, app.experimentHelper())
        },
        VariantsViewModel::class.java to {
            // Variants load through GetVariantsUseCase over the same monetizationApi() as the
            // zones.
            VariantsViewModel(savedStateHandle, GetVariantsUseCase(app.monetizationApi()))
        },
    )
}
