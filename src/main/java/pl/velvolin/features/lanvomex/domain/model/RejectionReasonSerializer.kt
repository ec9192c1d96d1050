/*
 * Decodes Transaction.RejectionReason from snake_case wire strings through a fixed lookup table.
 * Any string missing from the table becomes RejectionReason.UNKNOWN rather than an error. The
 * serializer only decodes: serialize throws, so a model using it can be read from JSON but not
 * written back.
 */
package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class RejectionReasonSerializer : KSerializer<Transaction.RejectionReason> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Transaction.RejectionReason", PrimitiveKind.STRING)

    /**
     * Keys must match the wire values exactly. A new reason needs an entry here, or it decodes as
     * UNKNOWN.
     */
    private val rejectionReasons = mapOf(
        "delivery_rejected_by_buyer" to Transaction.RejectionReason.DeliveryRejectedByBuyer,
        "delivery_rejected_by_partner" to Transaction.RejectionReason.DeliveryRejectedByPartner,
        "delivery_rejected_by_seller" to Transaction.RejectionReason.DeliveryRejectedBySeller,
        "delivery_rejected_by_office" to Transaction.RejectionReason.DeliveryRejectedByOffice,
        "delivery_cost_changed_seller" to Transaction.RejectionReason.DeliveryCostChangedSeller,
        "delivery_cost_changed_buyer" to Transaction.RejectionReason.DeliveryCostChangedBuyer,
        "rejected_by_seller" to Transaction.RejectionReason.RejectedBySeller,
        "rejected_by_buyer" to Transaction.RejectionReason.RejectedByBuyer,
        "rejected_by_moderator" to Transaction.RejectionReason.RejectedByModerator
    )

    /**
     * Encoding any RejectionReason with this serializer throws UnsupportedOperationException.
     */
    override fun serialize(encoder: Encoder, value: Transaction.RejectionReason) =
        throw UnsupportedOperationException()

    override fun deserialize(decoder: Decoder): Transaction.RejectionReason =
        rejectionReasons[decoder.decodeString()] ?: Transaction.RejectionReason.UNKNOWN
}
