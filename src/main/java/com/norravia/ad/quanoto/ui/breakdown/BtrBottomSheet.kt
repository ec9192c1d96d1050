package com.norravia.ad.quanoto.ui.breakdown

import adcosts.FormattedAdCostsUseCase
import android.content.Context
import app.ads.AdStatusChecker
import com.norravia.ad.quanoto.domain.Fee
import com.norravia.common.data.openapi.Ad
import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.delivery.checkout.FormattedServiceCost
import java.util.Currency

/**
 * The ad's own price (as the fee's rows read, "118,00 €"), the buyer protection fee and, as the
 * total, the item with the fee; no delivery. Disclaimers are always hidden.
 */
internal fun Context.startPriceBreakdown(ad: Ad, btrFee: Fee) {
    startActivity(
        FormattedAdCostsContract.createIntent(
            context = this,
            input = FormattedAdCosts(
                servicePrice = FormattedServiceCost(
                    finalPrice = btrFee.serviceFormattedPrice,
                    originalPrice = btrFee.serviceFormattedPrice
                ),
                itemPrice = AdStatusChecker.getCurrencyCode(ad, this)?.let { code ->
                    FormattedAdCostsUseCase.formatAmount(AdStatusChecker.getPriceFloat(ad, this).toDouble()) + " " + runCatching { Currency.getInstance(code).symbol }.getOrDefault(code)
                },
                totalPrice = btrFee.itemWithServiceFormattedPrice,
                showDisclaimers = false
            )
        )
    )
}
