package ratings.mapping

import com.norravia.velrafen.data.model.DetailedNewScoreModel
import com.norravia.velrafen.data.model.DetailedScoreModel
import com.norravia.velrafen.data.model.RatingDistributionModel
import com.norravia.velrafen.data.model.TagConfiguration
import com.norravia.velrafen.data.model.TagStatisticsModel
import com.norravia.velrafen.data.source.response.LannoNiaType
import com.norravia.velrafen.data.source.response.ScoreDetailsResponse
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingLevel

/**
 * Joins the new score details and the old reputation level into one model. Deleted counts are
 * kept only when deleted ratings may be shown; a None level counts as no old rating.
 */
class ScoreDetailsMapper {
    fun toModel(
        response: ScoreDetailsResponse?,
        oldRating: Rating?,
        deletedRatingVisible: Boolean,
    ): DetailedScoreModel = DetailedScoreModel(
        newScoreModel = response?.let { toNewScoreModel(it, deletedRatingVisible) },
        oldRatingLevel = oldRating?.level?.takeIf { it != RatingLevel.None },
    )

    private fun toNewScoreModel(response: ScoreDetailsResponse, deletedRatingVisible: Boolean) =
        DetailedNewScoreModel(
            // A score with no valid ratings behind it is not shown as a value.
            score = response.value.takeIf { response.ratings.valid > 0 },
            count = DetailedNewScoreModel.Count(
                valid = response.ratings.valid,
                deleted = response.ratings.deleted.takeIf { deletedRatingVisible },
            ),
            tags = response.tags.mapNotNull { tag ->
                val type = when (tag.type) {
                    LannoNiaType.POSITIVE -> TagConfiguration.Type.POSITIVE
                    LannoNiaType.NEGATIVE -> TagConfiguration.Type.NEGATIVE
                    null -> return@mapNotNull null
                }
                TagStatisticsModel(id = tag.id, label = tag.label, type = type, count = tag.count)
            },
            scoreDistribution = with(response.details) {
                listOf(5 to stars_5, 4 to stars_4, 3 to stars_3, 2 to stars_2, 1 to stars_1)
                    .map { (stars, count) -> RatingDistributionModel(rating = stars, count = count) }
            },
        )
}
