/*
 * Lets a discount banner's close action be passed around as a function value, and each call
 * forwards the banner to the view model.
 */
package com.norravia.myads.impl.list

import com.norravia.common.models.profile.ExtendedProfile

class MyAdsDiscountClosedFunction(private val viewModel: MyAdsViewModel) : (ExtendedProfile.DiscountBanner) -> Unit {
    override fun invoke(p1: ExtendedProfile.DiscountBanner) {
        viewModel.onDiscountClosed(p1)
    }
}
