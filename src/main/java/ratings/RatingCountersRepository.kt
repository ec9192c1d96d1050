package ratings

import com.norravia.velrafen.data.source.RatingsService
import counters.RatingCounters
import ratings.mapping.RatingCountersMapper

/** The signed-in user's rating counts, from the ratings service of the app's brand. */
class RatingCountersRepository(
    private val service: RatingsService,
    private val mapper: RatingCountersMapper,
    private val siteCode: String,
) {
    suspend fun getRatingCounters(): RatingCounters = mapper.toModel(service.getCounters(siteCode))
}
