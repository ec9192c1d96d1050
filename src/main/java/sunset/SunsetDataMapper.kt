/*
 * Turns a rating sunset phase into the text, bold text and clickable labels the UI shows, reading
 * every string from resources through the held Context. Each phase uses its own four strings,
 * while both click callbacks are the same for every phase and only their labels differ.
 */
package sunset

import android.content.Context
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import resources.StringResources

/**
 * Maps OldRatingSunsetPhase enum to SunsetData UI model.
 * Uses Android string resources for localization.
 */
class SunsetDataMapper(private val context: Context) {

    /**
     * Resolves against this Context's resources, so text follows its configuration at call time.
     */
    private fun resolveString(resId: Int): String = context.getString(resId)

    fun createSunsetData(
        sunsetPhase: OldRatingSunsetPhase,
        onLearnMoreClicked: () -> Unit,
        onLearnAboutOldRatingClicked: () -> Unit
    ): SunsetData {
        // The when is an expression with no else, so adding an enum phase breaks compilation until
        // a branch is added here.
        return when (sunsetPhase) {
            OldRatingSunsetPhase.ONE -> {
                SunsetData(
                    text = resolveString(StringResources.srt_sunset_phase_one),
                    boldText = resolveString(StringResources.srt_sunset_phase_one_bold),
                    clickableTexts = mapOf(
                        resolveString(StringResources.srt_sunset_phase_one_learn_more) to onLearnMoreClicked,
                        resolveString(StringResources.srt_sunset_phase_one_old_rating_learn_more) to onLearnAboutOldRatingClicked
                    )
                )
            }
            OldRatingSunsetPhase.TWO -> {
                SunsetData(
                    text = resolveString(StringResources.srt_sunset_phase_two),
                    boldText = resolveString(StringResources.srt_sunset_phase_two_bold),
                    clickableTexts = mapOf(
                        resolveString(StringResources.srt_sunset_phase_two_learn_more) to onLearnMoreClicked,
                        resolveString(StringResources.srt_sunset_phase_two_old_rating_learn_more) to onLearnAboutOldRatingClicked
                    )
                )
            }
            OldRatingSunsetPhase.THREE -> {
                SunsetData(
                    text = resolveString(StringResources.srt_sunset_phase_three),
                    boldText = resolveString(StringResources.srt_sunset_phase_three_bold),
                    clickableTexts = mapOf(
                        resolveString(StringResources.srt_sunset_phase_three_learn_more) to onLearnMoreClicked,
                        resolveString(StringResources.srt_sunset_phase_three_old_rating_learn_more) to onLearnAboutOldRatingClicked
                    )
                )
            }
        }
    }
}
