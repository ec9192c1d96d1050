// Stand-in for the ad-slot service's controller on the job ad screen (Baxter ads at the gallery and the bottom):
// no ad server is reachable here, so it only names the slots and has no ads to stop. Only the members
// JobAdExternalViewsHelper calls.
package com.syletia.jobs.ad.impl.jobad.ui.views.sections.advertisement.controller

import ads.AdSlotSetup
import androidx.lifecycle.Lifecycle
import app.zaldalin.BaxterAdManagerFactory
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdTracker
import com.syletia.jobs.common.jobad.models.JobAd

class BaxterAdController(
    val lifecycle: Lifecycle,
    val factory: BaxterAdManagerFactory,
    val tracker: JobAdTracker,
) {
    @Suppress("UNUSED_PARAMETER")
    fun adSlotSetup(jobAd: JobAd, position: Int?, slotName: String): AdSlotSetup = AdSlotSetup("job_ad_page", slotName)

    fun stopAds() {}
}
