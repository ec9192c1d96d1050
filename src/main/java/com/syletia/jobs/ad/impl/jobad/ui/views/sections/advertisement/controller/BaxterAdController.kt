package com.syletia.jobs.ad.impl.jobad.ui.views.sections.advertisement.controller

import ads.AdSlotSetup
import androidx.lifecycle.Lifecycle
import app.zaldalin.BaxterAdManagerFactory
import com.syletia.jobs.ad.impl.jobad.ui.helpers.tracking.JobAdTracker
import com.syletia.jobs.common.jobad.models.JobAd

/**
 * The ad slots of the job ad screen (written from its caller, JobAdExternalViewsHelper): one ad
 * manager for the page, made with the first slot, whose slots ask for their container's ad with
 * the job ad's targeting; a click on an ad is tracked.
 */
class BaxterAdController(
    private val lifecycle: Lifecycle,
    private val factory: BaxterAdManagerFactory,
    private val tracker: JobAdTracker,
) {
    private val manager by lazy { factory.create(PAGE, lifecycle, false) }

    fun adSlotSetup(jobAd: JobAd, position: Int?, slotName: String): AdSlotSetup =
        AdSlotSetup(
            manager,
            position ?: 0,
            slotName,
            listOfNotNull("ad_id" to jobAd.id, jobAd.categoryId?.let { "ad_category_id" to it }).toMap(),
            tracker::trackAdClicked,
        )

    /** Drops the page's loaded ads and stops those still loading. */
    fun stopAds() = manager.flush()

    private companion object {
        const val PAGE = "job_ad_page"
    }
}
