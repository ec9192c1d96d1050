package com.norravia.velrafen.ratings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object RatingSerializer : KSerializer<Rating> {
    override val descriptor: SerialDescriptor = RatingResponse.serializer().descriptor

    /**
     * This serializer only reads; encoding a Rating always throws.
     */
    override fun serialize(encoder: Encoder, value: Rating) = throw UnsupportedOperationException()
    override fun deserialize(decoder: Decoder): Rating {
        val response = RatingResponse.serializer().deserialize(decoder)
        // first throws NoSuchElementException when no score is named "rating", failing the whole
        // decode.
        response.scores.first { it.name == "rating" }.apply {
            // Unknown level names fall back to None, and a missing average becomes 0 stars.
            return Rating(
                level = RatingLevel.fromName(data.level) ?: RatingLevel.None,
                score = data.score,
                averageStars = data.stats.average ?: 0f,
                buckets = this.buckets.map {
                    RatingBucket(
                        count = it.range.count,
                        percentage = it.range.percentage,
                        level = RatingLevel.fromName(it.bucketName) ?: RatingLevel.None,
                    )
                },
            )
        }
    }
}
