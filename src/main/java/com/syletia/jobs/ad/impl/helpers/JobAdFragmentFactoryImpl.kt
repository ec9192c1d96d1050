/*
 * Builds job-ad fragments for callers that only see the JobAdFragmentHelper interface, passing
 * every argument unchanged to one of two factory methods on JobAdFragment.
 */
package com.syletia.jobs.ad.impl.helpers

import android.os.Parcelable
import com.syletia.jobs.ad.impl.jobad.ui.JobAdFragment
import app.fragments.JobAdFragmentHelper

class JobAdFragmentFactoryImpl : JobAdFragmentHelper {
    override fun createFragmentWithArgs(
        ad: Parcelable,
        adId: String,
        fromSearch: Boolean,
        fromSimilar: Boolean,
        origin: String?,
        incrementingViewCounterFrom: Parcelable?,
        currentPosition: Int?
    ): JobAdFragment {
        // Used when the ad object itself is at hand; createFragment starts from the ID alone.
        return JobAdFragment.newFragment(ad, adId, fromSearch, fromSimilar, origin, incrementingViewCounterFrom, currentPosition)
    }

    override fun createFragment(adId: String, origin: Int, fromSimilarAds: Boolean, isHypeAdToShow: Boolean): JobAdFragment {
        return JobAdFragment.newFragmentForAdId(adId, origin, fromSimilarAds, isHypeAdToShow)
    }
}
