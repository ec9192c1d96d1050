package com.norravia.ad.quanoto.ui.breakdown

import android.content.Context
import app.ads.AdStatusChecker
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.domain.Fee
import com.norravia.common.data.openapi.Ad
import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.delivery.checkout.FormattedServiceCost

/**
 * The buyer's fee of a listed ad, shown on the price breakdown screen: the ad's price, the fee and
 * the price with the fee. Written from its callers (the ad tiles' fee tap: `context::showBTRBottomSheet`);
 * a result without a fee opens nothing.
 */
fun Context.showBTRBottomSheet(ad: Ad, btrResult: BtrResult) {
    val fee = btrResult as? Fee ?: return
    startActivity(
        FormattedAdCostsContract.createIntent(
            this,
            FormattedAdCosts(
                itemPrice = AdStatusChecker.getPriceText(ad, this),
                servicePrice = FormattedServiceCost(fee.serviceFormattedPrice, fee.serviceFormattedPrice),
                totalPrice = fee.itemWithServiceFormattedPrice,
                showDisclaimers = false
            )
        )
    )
}
