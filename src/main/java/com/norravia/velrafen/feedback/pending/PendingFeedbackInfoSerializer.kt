/*
 * Decodes the pending feedback response into PendingFeedbackInfo, turning numeric seller and ad
 * ids into strings and dropping meta.
 */
package com.norravia.velrafen.feedback.pending

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PendingFeedbackInfoSerializer : KSerializer<PendingFeedbackInfo?> {

    /**
     * Reuses the response descriptor so formats expect the wire shape, not the domain shape.
     */
    override val descriptor: SerialDescriptor = PendingFeedbackInfoResponse.serializer().descriptor

    /**
     * Only decoding is supported; encoding always throws.
     */
    override fun serialize(encoder: Encoder, value: PendingFeedbackInfo?) = throw UnsupportedOperationException()

    override fun deserialize(decoder: Decoder): PendingFeedbackInfo? {
        val response = PendingFeedbackInfoResponse.serializer().deserialize(decoder)
        // A response without a body yields no info
        val body = response.body ?: return null

        // For example, seller 42 and advert 7 become sellerId "42" and adId "7", and entry order
        // is kept.
        return PendingFeedbackInfo(
            items = body.map { info ->
                PendingFeedbackInfo.Item(
                    sellerId = info.sellerId.toString(),
                    adId = info.adId.toString(),
                    feedbackId = info.feedbackId,
                )
            },
        )
    }
}
