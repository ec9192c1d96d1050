/*
 * Function value that asks the given DiscountDialogHost to show a dialog for the supplied discount
 * banner, and it keeps no state of its own.
 */
package com.norravia.myads.impl.list

import com.norravia.common.models.profile.ExtendedProfile
import adactions.DiscountDialogHost

class MyAdsExperimentOpenDiscountDialogFunction(private val host: DiscountDialogHost) : (ExtendedProfile.DiscountBanner) -> Unit {
    override fun invoke(p1: ExtendedProfile.DiscountBanner) {
        host.showDiscountDialog(p1)
    }
}
