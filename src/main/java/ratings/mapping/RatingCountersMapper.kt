/*
 * Copies the pending, placed and received counts from the response into the RatingCounters used
 * for menu badges.
 */
package ratings.mapping

import com.norravia.velrafen.data.source.response.RatingCountersResponse
import counters.RatingCounters

class RatingCountersMapper {
    fun toModel(response: RatingCountersResponse): RatingCounters {
        return RatingCounters(
            pendingCount = response.pendingCount,
            placedCount = response.placedCount,
            receivedCount = response.receivedCount,
        )
    }
}
