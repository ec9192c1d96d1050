/*
 * Forwards a discount banner to the DiscountDialogHost, which shows the discount dialog, and it
 * keeps no state.
 */
package com.norravia.myads.impl.list

import com.norravia.common.models.profile.ExtendedProfile
import adactions.DiscountDialogHost

class MyAdsOpenDiscountDialogFunction(private val host: DiscountDialogHost) : (ExtendedProfile.DiscountBanner) -> Unit {
    override fun invoke(p1: ExtendedProfile.DiscountBanner) {
        host.showDiscountDialog(p1)
    }
}
