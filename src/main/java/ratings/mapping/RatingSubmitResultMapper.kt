/*
 * Copies the seven fields of a submit-rating response one to one into a RatingSubmitResultModel,
 * applying no defaults, renaming or filtering along the way.
 */
package ratings.mapping

import com.norravia.velrafen.data.model.RatingSubmitResultModel
import com.norravia.velrafen.data.source.response.SubmitRatingResponse

class RatingSubmitResultMapper {
    fun toModel(response: SubmitRatingResponse): RatingSubmitResultModel {
        return RatingSubmitResultModel(
            id = response.id,
            submittedDate = response.submittedDate,
            rated = response.rated,
            message = response.message,
            adId = response.adId,
            sellerId = response.sellerId,
            nextRatingUUID = response.nextRatingUUID,
        )
    }
}
