/*
 * Decodes a rating response into a Rating and cannot encode one. It reads the first score entry
 * whose type is "rating" and maps its level, score, score range and buckets onto Rating and
 * RatingBucket.
 */
package com.norravia.velrafen.ratings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object RatingSerializer : KSerializer<Rating> {
    /**
     * The descriptor is borrowed from RatingResponse, so the decoder reads the raw response shape.
     */
    override val descriptor: SerialDescriptor = RatingResponse.serializer().descriptor

    /**
     * Encoding is not supported; calling this always throws.
     */
    override fun serialize(encoder: Encoder, value: Rating) = throw UnsupportedOperationException()
    override fun deserialize(decoder: Decoder): Rating {
        val response = RatingResponse.serializer().deserialize(decoder)
        // first throws NoSuchElementException when no score has type "rating"; inside apply, data
        // and buckets belong to that matching score.
        response.scores.first { it.type == "rating" }.apply {
            // Unknown level names fall back to None; an open upper bound of the score range
            // leaves the score as its own maximum.
            return Rating(
                level = RatingLevel.fromName(data.level) ?: RatingLevel.None,
                achievedScore = data.score,
                maxScore = data.range.max ?: data.score,
                bucketData = this.buckets.map {
                    RatingBucket(
                        minScore = it.range.min,
                        maxScore = it.range.max,
                        level = RatingLevel.fromName(it.level) ?: RatingLevel.None,
                    )
                },
            )
        }
    }
}
