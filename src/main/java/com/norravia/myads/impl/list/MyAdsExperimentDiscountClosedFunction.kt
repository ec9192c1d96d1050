/*
 * Function value that hands a closed discount banner straight to the view model's onDiscountClosed
 * handler.
 */
package com.norravia.myads.impl.list

import com.norravia.common.models.profile.ExtendedProfile

class MyAdsExperimentDiscountClosedFunction(private val viewModel: MyAdsViewModel) : (ExtendedProfile.DiscountBanner) -> Unit {
    override fun invoke(p1: ExtendedProfile.DiscountBanner) {
        viewModel.onDiscountClosed(p1)
    }
}
