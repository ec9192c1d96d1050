/*
 * Decodes a payload shaped like AdViewsResponse and wraps its integer in AdViews, so only the
 * decoding direction works.
 */
package com.norravia.listing.mappers

import com.norravia.listing.AdViews
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class AdViewsSerializer : KSerializer<AdViews> {

    /**
     * Reusing the response descriptor lets formats see the same structure that AdViewsResponse
     * declares.
     */
    override val descriptor: SerialDescriptor = AdViewsResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): AdViews {
        val adViewsResponse = AdViewsResponse.serializer().deserialize(decoder)

        return AdViews(adViewsResponse.data)
    }

    // Response-only type: encoding is not supported
    override fun serialize(encoder: Encoder, value: AdViews) {
        throw UnsupportedOperationException()
    }
}
