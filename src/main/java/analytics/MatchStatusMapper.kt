/*
 * Converts a part's match value into a fixed analytics status string.
 */
package analytics

import com.norravia.motors_parts_module.impl.domain.entities.Match.Companion.MatchType
import com.norravia.motors_parts_module.impl.domain.entities.Part

object MatchStatusMapper {

    /**
     * Any value other than the four listed MatchType values yields system_error.
     */
    fun toStatusLabel(
        selectedPart: Part
    ): String = when (selectedPart.match) {
        MatchType.MATCH.value -> "suggested"
        MatchType.NOMATCH.value -> "no_results"
        MatchType.UNKNOWN.value -> "unknown"
        MatchType.DIFFERENT.value -> "different"
        else -> "system_error"
    }
}
