/*
 * Maps each old-rating sunset phase to string resources for the received-ratings screen: a title,
 * a learn-more text and a message. Every method is a pure lookup with one branch per phase and
 * holds no state.
 */
package com.norravia.velrafen.ratings.ui

import androidx.annotation.StringRes
import app.drawable.StringResources
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase

class SunsetPhaseResources {
    @StringRes
    fun getSunsetTitleRes(sunsetPhase: OldRatingSunsetPhase): Int {
        // As when expressions these must cover every phase, so adding a phase fails to compile
        // until each of the three methods gets a branch.
        return when (sunsetPhase) {
            OldRatingSunsetPhase.ONE -> StringResources.srt_received_ratings_sunset_phase_one_title
            OldRatingSunsetPhase.TWO -> StringResources.srt_received_ratings_sunset_phase_two_title
            OldRatingSunsetPhase.THREE -> StringResources.srt_received_ratings_sunset_phase_three_title

        }
    }

    @StringRes
    fun getSunsetLearnMoreRes(sunsetPhase: OldRatingSunsetPhase): Int {
        return when (sunsetPhase) {
            OldRatingSunsetPhase.ONE ->  StringResources.srt_received_ratings_sunset_phase_one_old_rating_learn_more
            OldRatingSunsetPhase.TWO ->  StringResources.srt_received_ratings_sunset_phase_two_old_rating_learn_more
            OldRatingSunsetPhase.THREE ->  StringResources.srt_received_ratings_sunset_phase_three_old_rating_learn_more
        }
    }

    @StringRes
    fun getSunsetMessageRes(sunsetPhase: OldRatingSunsetPhase): Int {
        return when (sunsetPhase) {
            OldRatingSunsetPhase.ONE ->  StringResources.srt_received_ratings_sunset_phase_one
            OldRatingSunsetPhase.TWO ->  StringResources.srt_received_ratings_sunset_phase_two
            OldRatingSunsetPhase.THREE ->  StringResources.srt_received_ratings_sunset_phase_three
        }
    }
}
