/*
 * Reads rating-related switches from feature flags, experiments and a sunset-phase resolver
 * through stateless companion helpers, each taking its dependency as a parameter. The
 * delivery-overview variant takes the on/off decision as a separate isEnabled argument and queries
 * its experiment only when that is true. Rating data is kept in one private preferences file
 * opened by name.
 */
package velrafen.core

import android.content.Context
import android.content.SharedPreferences
import com.norravia.velrafen.domain.model.DeliveryOverviewRatingExperimentVariant
import com.norravia.velrafen.ratings.sunset.OldRatingSunsetPhase
import core.util.ExperimentHelper
import core.util.FeatureFlagHelper
import sunset.SunsetPhaseResolver

/**
 * Helps determine which rating features are enabled, based on the
 * feature flags and experiments.
 */
interface RatingFeatures {

    companion object {

        /*
         * Rating feature flag
         */

        fun isRatingFlagEnabled(featureFlagHelper: FeatureFlagHelper): Boolean =
            featureFlagHelper.isEnabled(ID_RATINGS_FLAG)

        /*
         * Rating V2 check: Gathers the Rating V2 Feature Toggle
         */

        fun isRatingV2Enabled(experimentHelper: ExperimentHelper): Boolean =
            experimentHelper.isEnabled(ID_RATINGS_VERSION)

        /**
         * Rating prompt experiment toggle
         */
        fun isRatingPromptEnabled(experimentHelper: ExperimentHelper): Boolean =
            experimentHelper.isEnabled(ID_RATING_PROMPT_EXPERIMENT)

        /**
         * Resolves the old rating sunset phase
         */

        fun getOldRatingSunsetPhase(oldRatingSunsetPhaseFactory: SunsetPhaseResolver): OldRatingSunsetPhase? {
            // Returns the resolver's phase unchanged; the nullable return lets a missing phase
            // through.
            return oldRatingSunsetPhaseFactory.getSunsetPhase()
        }

        fun isDeliveryRatingEnabled(
                experimentHelper: ExperimentHelper
        ): Boolean = experimentHelper.isEnabled(ID_DELIVERY_RATING_EXPERIMENT)

        fun getDeliveryOverviewRatingVariant(
                isEnabled: Boolean,
                experimentHelper: ExperimentHelper
        ): DeliveryOverviewRatingExperimentVariant? {
            return if (isEnabled) {
                // A null flags result gives null. Otherwise the checks run in order and the first
                // true flag wins: with secondValue false and both thirdValue and fourthValue true,
                // the result is INTERACTIVE_STARS_ON_DOP; with none of the three set it is null.
                experimentHelper.getVariantFlags(ID_DELIVERY_OVERVIEW_RATING_EXPERIMENT)?.let {
                    when {
                        it.secondValue -> DeliveryOverviewRatingExperimentVariant.RATING_BUTTON_ON_DOP
                        it.thirdValue -> DeliveryOverviewRatingExperimentVariant.INTERACTIVE_STARS_ON_DOP
                        it.fourthValue -> DeliveryOverviewRatingExperimentVariant.RATING_ON_DELIVERY_CONFIRMATION
                        else -> null
                    }
                }
            } else {
                // When isEnabled is false the experiment helper is not queried at all.
                null
            }
        }

        /**
         * Opens the file named by SELLER_REPUTATION_PREFERENCES in private mode, so only this app
         * can read it; Android returns the same instance for the same name.
         */
        fun getRatingPreferences(context: Context): SharedPreferences = context.getSharedPreferences(
                SELLER_REPUTATION_PREFERENCES,
                Context.MODE_PRIVATE
        )

        private const val SELLER_REPUTATION_PREFERENCES = "SELLER_REPUTATION_PREFERENCES"
        private const val ID_RATINGS_VERSION = "RM-59"
        private const val ID_RATINGS_FLAG = "RM-904"
        private const val ID_RATING_PROMPT_EXPERIMENT = "RM-28"
        private const val ID_DELIVERY_RATING_EXPERIMENT = "RM-780"
        private const val ID_DELIVERY_OVERVIEW_RATING_EXPERIMENT = "RM-905"
    }
}
