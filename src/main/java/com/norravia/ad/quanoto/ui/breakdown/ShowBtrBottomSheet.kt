package com.norravia.ad.quanoto.ui.breakdown

import android.content.Context
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.domain.Fee
import com.norravia.common.data.openapi.Ad

/**
 * The buyer's fee of a listed ad, shown on the price breakdown screen (BtrBottomSheet.kt's
 * startPriceBreakdown). Written from its callers (the ad tiles' fee tap: `context::showBTRBottomSheet`);
 * a result without a fee opens nothing.
 */
fun Context.showBTRBottomSheet(ad: Ad, btrResult: BtrResult) {
    startPriceBreakdown(ad, btrResult as? Fee ?: return)
}
