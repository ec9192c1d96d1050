package com.norravia.ad.quanoto.ui.breakdown

import android.content.Context
import app.ads.AdStatusChecker
import com.norravia.ad.quanoto.domain.Fee
import com.norravia.common.data.openapi.Ad
import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.delivery.checkout.FormattedDeliveryCost
import com.norravia.delivery.checkout.FormattedServiceCost

/**
 * The item price and the localized description both use the item-with-service price. Disclaimers
 * are always hidden.
 */
internal fun Context.startPriceBreakdown(ad: Ad, btrFee: Fee) {
    startActivity(
        FormattedAdCostsContract.createIntent(
            context = this,
            input = FormattedAdCosts(
                deliveryPrice = AdStatusChecker.getPriceText(ad, this)?.let { FormattedDeliveryCost(it, it) },
                servicePrice = FormattedServiceCost(
                    finalPrice = btrFee.serviceFormattedPrice,
                    originalPrice = btrFee.itemWithServiceFormattedPrice
                ),
                itemPrice = btrFee.itemWithServiceFormattedPrice,
                showDisclaimers = false
            )
        )
    )
}
