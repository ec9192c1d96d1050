/*
 * Flag helper that answers false for every key.
 */
package com.norravia.design.core.compose

import core.util.FeatureFlagHelper

object NoOpBasicFeatureFlags : FeatureFlagHelper {
    override fun matches(key: String): Boolean = false
}
