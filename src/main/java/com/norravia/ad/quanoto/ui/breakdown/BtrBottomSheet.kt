package com.norravia.ad.quanoto.ui.breakdown

import adextensions.getPriceText
import android.content.Context
import com.norravia.ad.quanoto.domain.Fee
import com.norravia.common.data.openapi.Ad
import com.norravia.delivery.checkout.FormattedAdCosts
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
                deliveryPrice = ad.getPriceText(context = this),
                servicePrice = FormattedServiceCost(
                    itemPrice = btrFee.serviceFormattedPrice,
                    localizedDescription = btrFee.itemWithServiceFormattedPrice
                ),
                itemPrice = btrFee.itemWithServiceFormattedPrice,
                showDisclaimers = false
            )
        )
    )
}
