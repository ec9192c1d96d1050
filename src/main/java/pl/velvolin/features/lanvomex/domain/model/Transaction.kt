package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.fixeads.olxportugal.R
import app.serialization.OffsetDateTimeSerializer
import java.time.OffsetDateTime

/**
 * A delivery transaction as the delivery service sends it: the ad, the buyer and the seller with
 * the carrier and payment method each chose, what it costs, where it stands and what the current
 * user may do with it. Amounts are in minor units (kopecks).
 */
@Parcelize
@Serializable
data class Transaction(
    val id: String,
    val uuid: String = id,
    val purchaseId: Long = 0,
    val externalId: String? = null,
    val paymentId: Int = 0,
    val ad: Ad,
    val buyer: Person,
    val seller: Person,
    val product: Product? = null,
    val cost: Cost = Cost(),
    val takeRate: TakeRate = TakeRate(),
    val takeRateFee: CostPrice = CostPrice(),
    val donation: Donation? = null,
    val paymentMethods: List<PaymentMethodDetails>? = null,
    @SerialName("package") val shipment: Package? = null,
    val statusShort: StatusShort = StatusShort.unknown,
    val statusDetails: StatusDetails = StatusDetails.UNKNOWN,
    val actions: List<@Serializable(with = ActionSerializer::class) Action> = emptyList(),
    val rejection: Rejection? = null,
    val links: Links? = null,
    val isActionBlocked: Boolean = false,
    val isActionOutOfService: Boolean = false,
    val isCardNotRequired: Boolean = false,
    val isSellerCardVisible: Boolean = false,
    /** The checkout flow the server runs this purchase in: 3 is the current one, 2 the legacy one. */
    val deliveryVersion: Int = 3,
    /** The payment page shows the legal footnote (who gets how much, and when). */
    @get:JvmName("hasLegalFootnotes") val hasLegalFootnotes: Boolean = false,
    /** When the current step is due: for an accepted transaction, the day to send the parcel by. */
    @Serializable(with = OffsetDateTimeSerializer::class) val date: OffsetDateTime? = null,
    /** When the buyer placed the order. */
    @Serializable(with = OffsetDateTimeSerializer::class) val createdAt: OffsetDateTime? = null,
) : Parcelable {

    /** The seller takes a percentage commission on this sale. */
    val hasTakeRate: Boolean get() = takeRate.percent > 0

    /** A fixed fee is charged on top of the percentage commission. */
    val hasTakeRateFee: Boolean get() = takeRateFee.amount > 0

    /** More than one piece was bought. */
    fun hasMultipleItems(): Boolean = (product?.quantity ?: 1) > 1

    /** The seller is charged the combined (percentage plus fixed) fee, [Cost.takeRateFeeV3]. */
    fun hasTakeRateFeeV3(): Boolean = cost.takeRateFeeV3 > 0

    fun isLegacyDelivery(): Boolean = deliveryVersion < 3

    /** The item price includes a fee, which the price's info button explains. */
    fun hasPaymentInfo(): Boolean = cost.price.commission > 0

    /** One side of the transaction: who they are and how they send, receive and pay. */
    @Parcelize
    @Serializable
    data class Person(
        val id: String,
        val fullName: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val phoneNumber: String? = null,
        val email: String? = null,
        @Serializable(with = ShippingMethodSerializer::class) val shippingMethod: ShippingMethod = ShippingMethod.UNKNOWN,
        @Serializable(with = PaymentMethodSerializer::class) val paymentMethod: PaymentMethod = PaymentMethod.UNKNOWN,
        val cityId: String = "",
        val cityName: String? = null,
        val postOfficeId: String? = null,
        val postOfficeName: String? = null,
        /** A courier delivery's address, as the buyer typed it. */
        val street: String? = null,
        val house: String? = null,
        val apartment: String? = null,
        val acceptanceInfo: AcceptanceInfo? = null,
        val deliveryCost: CostPrice? = null,
        val avatarUrl: String? = null,
    ) : Parcelable

    /** What was bought: how many pieces, and the commission percentage on them. */
    @Parcelize
    @Serializable
    data class Product(
        val quantity: Int = 1,
        val takeRatePercent: Double = 0.0,
    ) : Parcelable

    /** An amount, and what a card commission adds to it; [total] is what is charged. */
    @Parcelize
    @Serializable
    data class CostPrice(
        val amount: Int = 0,
        val commission: Int = 0,
    ) : Parcelable {
        val total: Int get() = amount + commission
    }

    /** The commission charged for paying with one card scheme ([cardType] is a CardType name). */
    @Parcelize
    @Serializable
    data class CardCommission(
        val cardType: String? = null,
        val amount: Int = 0,
    ) : Parcelable

    /** The price of the item, the delivery, the discount and the total, as the server computed them. */
    @Parcelize
    @Serializable
    data class Cost(
        val price: CostPrice = CostPrice(),
        val delivery: CostPrice = CostPrice(),
        val discount: CostPrice = CostPrice(),
        val total: CostPrice = CostPrice(),
        val donationAmount: Int = 0,
        val cardCommissions: List<CardCommission> = emptyList(),
        /** The seller's percentage commission on the price, and the combined fee that replaces both fees. */
        val takeRateFee: Int = 0,
        val takeRateFeeV3: Int = 0,
    ) : Parcelable {

        /** The commission for paying with [cardType]; 0 when none is listed for it. */
        fun commission(cardType: CardType?): Int =
            cardCommissions.firstOrNull { it.cardType == cardType?.name }?.amount ?: 0

        /** The total charged when paying with [cardType]. */
        fun totalPrice(cardType: CardType?): Int = total.amount + commission(cardType)

        /** The item price with the card commission for [cardType]. */
        fun itemPrice(cardType: CardType?): CostPrice = CostPrice(price.amount, commission(cardType))
    }

    /** The seller's commission as a percentage of the price. */
    @Parcelize
    @Serializable
    data class TakeRate(val percent: Double = 0.0) : Parcelable

    /** The optional donation the buyer may add, offered as a few amounts. */
    @Parcelize
    @Serializable
    data class Donation(
        val label: String? = null,
        val items: List<DonationItem> = emptyList(),
        val extraInfo: ExtraInfo? = null,
    ) : Parcelable {
        @Parcelize
        @Serializable
        data class ExtraInfo(val title: String? = null, val description: String? = null) : Parcelable
    }

    /** One donation amount; [selected] marks the one in the transaction's cost. */
    @Parcelize
    @Serializable
    data class DonationItem(
        val id: Int,
        val amount: Int,
        val label: String,
        val selected: Boolean = false,
    ) : Parcelable

    /** The carrier's receipt for the parcel; its number is the tracking number. */
    @Parcelize
    @Serializable
    data class Cheque(val number: String? = null) : Parcelable

    /** The parcel once the seller has sent it. */
    @Parcelize
    @Serializable
    data class Package(val cheque: Cheque? = null) : Parcelable

    @Parcelize
    @Serializable
    data class Link(val href: String) : Parcelable

    /** Links the screens offer: the carrier's tracking page and up to three help links. */
    @Parcelize
    @Serializable
    data class Links(
        val tracking: Link? = null,
        val primary: Link? = null,
        val secondary: Link? = null,
        val tertiary: Link? = null,
    ) : Parcelable

    @Parcelize
    @Serializable
    data class Rejection(
        @Serializable(with = RejectionReasonSerializer::class) val reason: RejectionReason = RejectionReason.UNKNOWN,
    ) : Parcelable

    /** Carriers; [nameRes] is the carrier's display name, [opensInApp] whether its tracking page opens in the app. */
    enum class ShippingMethod(val nameRes: Int?, val opensInApp: Boolean) {
        NOVAPOSHTA(R.string.delivery_carrier_novaposhta, true),
        NP_POSHTOMAT(R.string.delivery_carrier_np_poshtomat, true),
        NPCOURIER(R.string.delivery_carrier_np_courier, true),
        NP_COD(R.string.delivery_carrier_novaposhta, true),
        NP_GLOBAL(R.string.delivery_carrier_np_global, true),
        JUSTIN(R.string.delivery_carrier_justin, false),
        UKRPOSHTA(R.string.delivery_carrier_ukrposhta, false),
        MEEST(R.string.delivery_carrier_meest, false),
        MEEST_COURIER(R.string.delivery_carrier_meest_courier, false),
        UNKNOWN(null, false);

        /** The parcel is collected at a post office or locker rather than brought by a courier. */
        fun requiresPickup(): Boolean = this != NPCOURIER && this != MEEST_COURIER && this != UNKNOWN

        /** A courier brings the parcel to the buyer's door. */
        val isCourier: Boolean get() = this == NPCOURIER || this == MEEST_COURIER

        fun supportsCashOnDelivery(): Boolean = this != UNKNOWN
    }

    enum class PaymentMethod {
        CREDIT_CARD,
        CASH_ON_DELIVERY,
        UNKNOWN,
    }

    /** The list a transaction is shown in; the names are the server's query values. */
    enum class StatusShort {
        waiting,
        accepted,
        completed,
        rejected,
        unknown,
    }

    /** What the current user may do with the transaction; the names are the server's values. */
    enum class Action {
        confirm,
        reject,
        unknown,
    }

    /** Why a transaction was rejected; [textRes] explains it to the user. */
    enum class RejectionReason(val textRes: Int?) {
        DeliveryRejectedByBuyer(R.string.delivery_rejection_by_buyer),
        DeliveryRejectedByPartner(R.string.delivery_rejection_by_partner),
        DeliveryRejectedBySeller(R.string.delivery_rejection_by_seller),
        DeliveryRejectedByOffice(R.string.delivery_rejection_by_office),
        DeliveryCostChangedSeller(R.string.delivery_rejection_cost_changed),
        DeliveryCostChangedBuyer(R.string.delivery_rejection_cost_changed),
        RejectedBySeller(R.string.delivery_rejection_by_seller),
        RejectedByBuyer(R.string.delivery_rejection_by_buyer),
        RejectedByModerator(R.string.delivery_rejection_by_moderator),
        UNKNOWN(null),
    }
}
