package pl.velvolin.features.lanvomex.domain.model

import android.content.Context
import com.fixeads.olxportugal.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.enums.UserType

/**
 * Where a delivery transaction stands, in the server's detailed terms. Each status has a text
 * for the buyer and one for the seller, and a colour that tells good news from bad.
 */
@Serializable
enum class StatusDetails(private val buyerText: Int, private val sellerText: Int, private val color: Int) {
    @SerialName("waiting_for_seller") WAITING_FOR_SELLER(R.string.delivery_status_waiting_buyer, R.string.delivery_status_waiting_seller, R.color.delivery_status_neutral),
    @SerialName("money_blocked") MONEY_BLOCKED(R.string.delivery_status_money_blocked_buyer, R.string.delivery_status_money_blocked_seller, R.color.delivery_status_neutral),
    @SerialName("accepted") ACCEPTED(R.string.delivery_status_accepted_buyer, R.string.delivery_status_accepted_seller, R.color.delivery_status_positive),
    @SerialName("delivered") DELIVERED(R.string.delivery_status_delivered, R.string.delivery_status_delivered, R.color.delivery_status_positive),
    @SerialName("completed") COMPLETED(R.string.delivery_status_completed, R.string.delivery_status_completed, R.color.delivery_status_positive),
    @SerialName("seller_card_payment_error") SELLER_CARD_PAYMENT_ERROR(R.string.delivery_status_accepted_buyer, R.string.delivery_status_seller_card_error, R.color.delivery_status_negative),
    @SerialName("seller_card_payment_retry") SELLER_CARD_PAYMENT_RETRY(R.string.delivery_status_accepted_buyer, R.string.delivery_status_seller_card_retry, R.color.delivery_status_warning),
    @SerialName("rejected") REJECTED(R.string.delivery_status_rejected, R.string.delivery_status_rejected, R.color.delivery_status_negative),
    @SerialName("delivery_rejected_by_system") DELIVERY_REJECTED_BY_SYSTEM(R.string.delivery_status_rejected_by_system, R.string.delivery_status_rejected_by_system, R.color.delivery_status_negative),
    @SerialName("unknown") UNKNOWN(R.string.delivery_status_unknown, R.string.delivery_status_unknown, R.color.delivery_status_neutral);

    /**
     * The status as [userType] sees it. While the money is only blocked, a cash-on-delivery buyer
     * has paid nothing yet, so the waiting text stands in for the blocked-money one.
     */
    fun getText(
        context: Context,
        userType: UserType,
        paymentMethod: Transaction.PaymentMethod?,
        shippingMethod: Transaction.ShippingMethod?,
    ): String {
        val text = when {
            this == MONEY_BLOCKED && paymentMethod == Transaction.PaymentMethod.CASH_ON_DELIVERY ->
                if (userType == UserType.SELLER) WAITING_FOR_SELLER.sellerText else WAITING_FOR_SELLER.buyerText
            userType == UserType.SELLER -> sellerText
            else -> buyerText
        }
        val carrier = shippingMethod?.nameRes?.let { context.getString(it) }.orEmpty()
        return context.getString(text, carrier)
    }

    /** The colour of the status label; a seller's card problem matters to the seller only. */
    fun getColorRes(userType: UserType, paymentMethod: Transaction.PaymentMethod?): Int =
        if (userType == UserType.BUYER && (this == SELLER_CARD_PAYMENT_ERROR || this == SELLER_CARD_PAYMENT_RETRY)) {
            ACCEPTED.color
        } else {
            color
        }
}
