/*
 * Maps a placed-rating details response into a RatingDetailsModel. Two constructor flags decide
 * whether the deletion reason and the comment are kept, and LannoNiaMapper converts the tags.
 */
package ratings.mapping

import com.norravia.velrafen.data.model.AdDetailsModel
import com.norravia.velrafen.data.model.RatingDetailsModel
import com.norravia.velrafen.data.source.response.PlacedRatingDetailsResponse

class PlacedRatingDetailsMapper(
    private val showDescription: Boolean,
    private val showComment: Boolean,
    private val tagMapper: LannoNiaMapper,
) {
    /**
     * The deletion reason is kept only when showDescription is on and the response is marked
     * deleted, so a deleted rating with showDescription off gets null. The comment is kept
     * whenever showComment is on.
     */
    fun toModel(response: PlacedRatingDetailsResponse): RatingDetailsModel {
        return RatingDetailsModel(
            adDetails = toAdDetailsModel(response),
            buyerName = response.buyerName,
            orderDateInMillis = response.orderDateInMillis,
            placedDateInMillis = response.placedDateInMillis,
            stars = response.stars,
            tags = tagMapper.toTagConfigurations(response.tags),
            deletionReason = response.deletionReason.takeIf { showDescription && response.isDeleted },
            comment = response.comment.takeIf { showComment }
        )
    }

    fun toAdDetailsModel(response: PlacedRatingDetailsResponse): AdDetailsModel {
        return AdDetailsModel(
            id = response.adId,
            title = response.title,
            imageUrl = response.imageUrl,
            sellerName = response.sellerName.orEmpty()
        )
    }
}
