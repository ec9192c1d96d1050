/*
 * Maps a pending-rating list entry into a model whose ad details come from the entry's own ad
 * fields. The model takes the entry id, while the ad details take adId.
 */
package ratings.mapping

import com.norravia.velrafen.data.model.AdDetailsModel
import com.norravia.velrafen.data.model.PendingRatingModel
import com.norravia.velrafen.data.source.response.PendingRatingEntry

class PendingRatingMapper {
    fun toModel(entry: PendingRatingEntry): PendingRatingModel {
        return PendingRatingModel(
            id = entry.id,
            timeLeftInDays = entry.timeLeftInDays,
            adDetails = toAdDetailsModel(entry),
        )
    }

    /**
     * A null seller name becomes an empty string.
     */
    fun toAdDetailsModel(entry: PendingRatingEntry): AdDetailsModel {
        return AdDetailsModel(
            id = entry.adId,
            title = entry.title,
            imageUrl = entry.imageUrl,
            sellerName = entry.sellerName.orEmpty(),
        )
    }
}
