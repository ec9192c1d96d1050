/*
 * Maps a placed-rating list entry into a model that carries its deleted flag and id, with ad
 * details built from the entry's adId, image, title and seller name.
 */
package ratings.mapping

import com.norravia.velrafen.data.model.AdDetailsModel
import com.norravia.velrafen.data.model.PlacedRatingModel
import com.norravia.velrafen.data.source.response.PlacedRatingEntry

class PlacedRatingMapper {
    fun toModel(entry: PlacedRatingEntry): PlacedRatingModel {
        return PlacedRatingModel(
            deleted = entry.deleted,
            id = entry.id,
            adDetails = toAdDetailsModel(entry)
        )
    }

    /**
     * A null seller name becomes an empty string.
     */
    private fun toAdDetailsModel(entry: PlacedRatingEntry): AdDetailsModel {
        return AdDetailsModel(
            id = entry.adId,
            imageUrl = entry.imageUrl,
            title = entry.title,
            sellerName = entry.sellerName.orEmpty()
        )
    }
}
