package sunset

import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import core.util.ExperimentHelper

/**
 * Resolves the correct OldRatingSunsetPhase based on active experiments.
 * Returns the highest phase that is enabled, or null if none are enabled.
 */
class SunsetPhaseResolver(private val experimentHelper: ExperimentHelper) {

    fun getSunsetPhase(): OldRatingSunsetPhase? {
        return when {
            // Checks run from highest phase down, so when several flags are on the highest one
            // wins; reordering these branches changes which phase is returned.
            experimentHelper.isEnabled("RM-557") -> OldRatingSunsetPhase.THREE
            experimentHelper.isEnabled("RM-556") -> OldRatingSunsetPhase.TWO
            experimentHelper.isEnabled("RM-555") -> OldRatingSunsetPhase.ONE
            else -> null
        }
    }
}
