package mapping

import com.norravia.velrafen.data.model.ScoreModel
import com.norravia.velrafen.data.source.response.ScoreResponse
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.RatingLevel
import com.norravia.velrafen.score.NewScoreModel

/** The public score (none while it has no valid ratings) and the old level (none for None), as ScoreDetailsMapper does. */
class RatingMapper {
    fun map(newRating: ScoreResponse?, oldRating: Rating?): ScoreModel = ScoreModel(
        score = newRating?.takeIf { it.ratings.valid > 0 }?.let { NewScoreModel(it.value, it.ratings.valid) },
        ratings = oldRating?.level?.takeIf { it != RatingLevel.None },
    )
}
