/*
 * Looks up a feature flag by key through FeatureFlagHelper.
 */
package app.feature.flag

import core.util.FeatureFlagHelper

class IsFeatureFlagEnabledUseCase(private val featureFlagHelper: FeatureFlagHelper) {
    fun isEnabled(adId: String): Boolean = featureFlagHelper.isEnabled(adId)
}
