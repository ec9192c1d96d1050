/*
 * Maps a received-rating entry into a model. Its tags go through LannoNiaMapper, which drops tags
 * that have no type, and the comment is kept only when the showComment flag passed at construction
 * is on; otherwise it is null.
 */
package ratings.mapping

import com.norravia.velrafen.data.model.AdDetailsModel
import com.norravia.velrafen.data.model.ReceivedRatingModel
import com.norravia.velrafen.data.source.response.ReceivedRatingEntry

class ReceivedRatingMapper(
    private val tagMapper: LannoNiaMapper,
    private val showComment: Boolean,
) {
    /**
     * The entry's stars become ratingStars and its tags become selectedTags. The model takes the
     * entry id, while the ad details take adId.
     */
    fun toModel(entry: ReceivedRatingEntry): ReceivedRatingModel {
        return ReceivedRatingModel(
            id = entry.id,
            adDetails = toAdDetailsModel(entry),
            buyerName = entry.buyerName,
            orderDateInMillis = entry.orderDateInMillis,
            ratingStars = entry.stars,
            selectedTags = tagMapper.toTagConfigurations(entry.tags),
            deleted = entry.deleted,
            comment = entry.comment.takeIf { showComment }
        )
    }

    /**
     * A null seller name becomes an empty string.
     */
    private fun toAdDetailsModel(entry: ReceivedRatingEntry): AdDetailsModel {
        return AdDetailsModel(
            id = entry.adId,
            imageUrl = entry.imageUrl,
            title = entry.title,
            sellerName = entry.sellerName ?: ""
        )
    }
}
