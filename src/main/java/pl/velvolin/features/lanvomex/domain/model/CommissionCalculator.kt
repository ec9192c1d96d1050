/*
 * Splits an item price into the seller's commission and net amount, then formats the three amounts
 * for the take-rate widget. buildSummary returns null when no commission was supplied to the
 * constructor. Otherwise it runs calculateBreakdown and passes each cent amount through the shared
 * formatter with the currency parameter.
 */
package pl.velvolin.features.lanvomex.domain.model

import com.norravia.common.parameter.CurrencyParameterState
import com.syletia.posting.ui.widgets.SellerTakeRateData
import java.math.BigDecimal
import java.math.RoundingMode
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter.formatPercent
import pl.velvolin.features.lanvomex.utils.LanvoMexFormatter.formatPrice as formatAmount

internal class CommissionCalculator(
    private val price: BigDecimal,
    private val commission: SellerConfig.Commission?,
    private val parameter: CurrencyParameterState
) {

    /**
     * Returns the price, the commission and the seller's share, in that order and all in cents.
     * The percent part is rounded half-up to whole units before scaling. For example, 10% of
     * 100.50 gives 10.05, rounds to 10, and becomes 1000 cents. The fixed part is added as it
     * stands, so with fixed 250 the commission is 1250 and the seller gets 10050 − 1250 = 8800.
     */
    fun calculateBreakdown(
        commission: SellerConfig.Commission
    ): Triple<BigDecimal, BigDecimal, BigDecimal> {
        val priceCents = price.movePointRight(2)
        val percentFromPrice = commission.percent?.let { percent ->
            BigDecimal(percent.toString())
                .movePointLeft(2)
                .multiply(price)
                .setScale(0, RoundingMode.HALF_UP)
                .movePointRight(2)
        } ?: BigDecimal.ZERO
        val commissionCents = percentFromPrice +
                (commission.fixed?.let { BigDecimal.valueOf(it.toLong()) } ?: BigDecimal.ZERO)
        val sellerReceives = priceCents.subtract(commissionCents)
        return Triple(priceCents, commissionCents, sellerReceives)
    }

    fun buildSummary(): SellerTakeRateData? {
        val commission = commission ?: return null
        val (valueMap, commissionMap, sellerReceiveMax) = calculateBreakdown(commission)
        // toInt drops any fraction below a whole cent.
        val productPrice = valueMap.toInt().run {
            formatAmount(this, parameter)
        }
        val productSellerAmount = sellerReceiveMax.toInt().run {
            formatAmount(this, parameter)
        }
        val commissionPrice = commissionMap.toInt().run {
            formatAmount(this, parameter)
        }
        val priceCommission = "-$commissionPrice"
        val commissionPercent = commission.percent?.let { percent ->
            formatPercent(percent)
        }?.let { "$it%" }
        val commissionFixed = commission.fixed?.let { formatAmount(it, parameter) }
        // Joins whichever of the percent and fixed labels are present with " + ". The result is
        // empty when both are null.
        val commissionDetails = listOfNotNull(commissionPercent, commissionFixed).joinToString(" + ")
        return SellerTakeRateData(
            itemPrice = productPrice,
            netPrice = productSellerAmount,
            takeRatePrice = priceCommission,
            takeRate = commissionDetails
        )
    }
}
