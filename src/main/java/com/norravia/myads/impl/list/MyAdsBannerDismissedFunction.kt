/*
 * Adapts the view model's banner-dismissal handler to a two-argument function value, passing the
 * ad and the banner on unchanged.
 */
package com.norravia.myads.impl.list

import com.norravia.myads.impl.list.banner.Banner
import com.norravia.myads.impl.model.MyAdModel

class MyAdsBannerDismissedFunction(private val viewModel: MyAdsViewModel) : (MyAdModel, Banner) -> Unit {
    override fun invoke(ad: MyAdModel, banner: Banner) {
        viewModel.onBannerDismissed(ad, banner)
    }
}
