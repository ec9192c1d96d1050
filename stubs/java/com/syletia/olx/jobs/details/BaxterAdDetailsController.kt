// Stand-in for the ad-slot service's controller on the ad page (Baxter ads under the ad's parameters):
// no ad server is reachable here, so no slot is ever filled and every slot's "show" flow stays false.
// Only the members AdFragment calls. The slots' container names are not known, so none is listed.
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

class BaxterAdDetailsController(
    val lifecycle: Lifecycle,
    val factory: BaxterAdManagerFactory,
    val targeting: TargetingProvider,
    val tracker: Tracker,
    val ad: Ad,
    val position: Int,
) {
    enum class AdUnderParametersContainer

    fun onPause() {}

    fun onResume(view: View) {}

    fun setUpAdUnderParameters(view: BaxterAdView, container: AdUnderParametersContainer): StateFlow<Boolean> =
        MutableStateFlow(false)
}
