/*
 * Maps a pending-rating configuration response into a details model. The ad details are built from
 * the same response, and tag conversion goes to LannoNiaMapper, which drops tags that have no
 * type.
 */
package ratings.mapping

import com.norravia.velrafen.data.model.AdDetailsModel
import com.norravia.velrafen.data.model.PendingRatingDetailsModel
import com.norravia.velrafen.data.source.response.PendingRatingConfigurationResponse

class PendingRatingDetailsMapper(
    private val tagMapper: LannoNiaMapper,
) {
    fun toDetailsModel(response: PendingRatingConfigurationResponse): PendingRatingDetailsModel {
        return PendingRatingDetailsModel(
            adDetails = toAdDetailsModel(response),
            orderDateInMillis = response.orderDateInMillis,
            tags = tagMapper.toTagConfigurations(response.tags),
        )
    }

    /**
     * A null seller name becomes an empty string, and the other fields pass through unchanged.
     */
    fun toAdDetailsModel(response: PendingRatingConfigurationResponse): AdDetailsModel {
        return AdDetailsModel(
            id = response.id,
            imageUrl = response.imageUrl,
            sellerName = response.sellerName.orEmpty(),
            title = response.title,
        )
    }
}
