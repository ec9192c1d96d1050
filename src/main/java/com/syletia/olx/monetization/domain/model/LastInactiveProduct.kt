package com.syletia.olx.monetization.domain.model

import app.monetization.model.PaidProduct
import com.syletia.olx.monetization.data.entity.PaidProductsSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The user's last inactive ads package (`users/me/paid-products/last-inactive-ads-package`), for the
 * categories screen's buy-again banner: [item] is null when there is none. Its wire form is that of
 * the paid products, holding at most one.
 */
@Serializable(with = LastInactiveProduct.Reader::class)
class LastInactiveProduct(val item: PaidProduct?) {

    object Reader : KSerializer<LastInactiveProduct> {
        override val descriptor: SerialDescriptor = PaidProductsSerializer.descriptor

        override fun deserialize(decoder: Decoder) = LastInactiveProduct(PaidProductsSerializer.deserialize(decoder).products.firstOrNull())

        override fun serialize(encoder: Encoder, value: LastInactiveProduct) {
            throw UnsupportedOperationException("the last inactive product is only read")
        }
    }
}
