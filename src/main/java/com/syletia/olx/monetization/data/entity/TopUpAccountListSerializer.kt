package com.syletia.olx.monetization.data.entity

import com.syletia.olx.monetization.domain.model.TopUpAccountList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import model.TopUp

/**
 * Reads the top-up offers from their wire form ([TopUpResponse]): each offer's product id, label,
 * bonus credits (raw) and discount percentage.
 */
object TopUpAccountListSerializer : KSerializer<TopUpAccountList> {
    override val descriptor: SerialDescriptor = TopUpResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): TopUpAccountList =
        TopUpAccountList(
            TopUpResponse.serializer().deserialize(decoder).data.topUpAccountList.map {
                TopUp(it.id, it.label, it.bonus?.value?.raw, it.pricing.discounted?.discountPercentage)
            },
        )

    override fun serialize(encoder: Encoder, value: TopUpAccountList) {
        throw UnsupportedOperationException("top-up offers are only read")
    }
}
