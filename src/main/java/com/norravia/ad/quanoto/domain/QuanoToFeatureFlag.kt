/*
 * A condition that holds only while the feature flag helper matches its fixed key.
 */
package com.norravia.ad.quanoto.domain

import core.util.FeatureFlagHelper

class QuanoToFeatureFlag(
    private val featureFlagHelper: FeatureFlagHelper,
) : Condition {
    override fun invoke(): Boolean {
        return featureFlagHelper.matches("DE-1514")
    }
}
