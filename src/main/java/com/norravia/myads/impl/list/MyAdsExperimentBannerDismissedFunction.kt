/*
 * Function value that forwards an ad and its dismissed banner to the view model's
 * onBannerDismissed, with no filtering or transformation.
 */
package com.norravia.myads.impl.list

import com.norravia.myads.impl.list.banner.Banner
import com.norravia.myads.impl.model.MyAdModel

class MyAdsExperimentBannerDismissedFunction(private val viewModel: MyAdsViewModel) : (MyAdModel, Banner) -> Unit {
    override fun invoke(ad: MyAdModel, banner: Banner) {
        viewModel.onBannerDismissed(ad, banner)
    }
}
