package com.syletia.olx.jobs.details

import android.view.View
import androidx.lifecycle.Lifecycle
import app.zaldalin.BaxterAdManagerFactory
import com.norravia.common.data.openapi.Ad
import com.norravia.common.util.Tracker
import com.norravia.listing.TargetingProvider
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The ad slots of the ad page under the ad's parameters (written from its caller, AdFragment, and
 * ZaldaLinUnderParameters): one ad manager for the page, which follows the page's lifecycle
 * itself (BaxterAdLifecycleObserver); each slot asks for its container's ad with the ad's
 * targeting and tells whether an ad has come.
 */
class BaxterAdDetailsController(
    lifecycle: Lifecycle,
    factory: BaxterAdManagerFactory,
    private val targeting: TargetingProvider,
    private val tracker: Tracker,
    private val ad: Ad,
    private val position: Int,
) {
    /** The containers under the parameters, by their name in the site's slot configuration. */
    enum class AdUnderParametersContainer(val containerName: String) {
        UnderParameters("ad_page_under_parameters"),
    }

    private val manager = factory.create(PAGE, lifecycle, false)

    fun onPause() {}

    fun onResume(view: View) {}

    fun setUpAdUnderParameters(view: BaxterAdView, container: AdUnderParametersContainer): StateFlow<Boolean> {
        val shown = MutableStateFlow(false)
        manager.loadAd(
            view,
            position.coerceAtLeast(0),
            listOf(container.containerName),
            targeting.getTargetingParams(ad).mapValues { it.value.toString() },
            { shown.value = true },
            { shown.value = false },
            null,
            null,
        )
        return shown
    }

    private companion object {
        const val PAGE = "ad_page"
    }
}
