package adcosts

import com.norravia.delivery.checkout.FormattedAdCosts
import com.norravia.delivery.checkout.FormattedDeliveryCost
import com.norravia.delivery.checkout.FormattedDiscountType
import com.norravia.delivery.checkout.FormattedServiceCost
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The costs of buying an ad with delivery, formatted for the screen: the item, the buyer protection
 * fee, the delivery, the total and the total without delivery.
 */
class FormattedAdCostsUseCase(private val api: AdCostsApi) {

    suspend operator fun invoke(adId: Int): FormattedAdCosts {
        val costs = api.getAdCosts(adId)
        fun format(amount: Double) = "${formatAmount(amount)} ${costs.currency}"
        fun discount(cost: AdCostsResponse.Cost) = FormattedDiscountType.entries.firstOrNull { it.name == cost.discount }
        val service = costs.serviceFee?.finalAmount ?: 0.0
        val delivery = costs.delivery?.finalAmount ?: 0.0
        return FormattedAdCosts(
            itemPrice = format(costs.itemPrice),
            servicePrice = costs.serviceFee?.let { FormattedServiceCost(format(it.finalAmount), format(it.originalAmount), discount(it)) },
            deliveryPrice = costs.delivery?.let { FormattedDeliveryCost(format(it.finalAmount), format(it.originalAmount), discount(it)) },
            totalPrice = format(costs.itemPrice + service + delivery),
            totalPriceMinusDelivery = format(costs.itemPrice + service),
            showDisclaimers = costs.showDisclaimers,
        )
    }

    companion object {
        /** An amount as the cost rows show it, without its currency: "1 200,00". */
        fun formatAmount(amount: Double): String =
            DecimalFormat("#,##0.00", DecimalFormatSymbols().apply { groupingSeparator = ' '; decimalSeparator = ',' }).format(amount)
    }
}
