/*
 * Exposes the experiment helper and the basic flag helper together.
 */
package com.norravia.design.core.compose

import core.util.ExperimentHelper
import core.util.FeatureFlagHelper

interface FeatureFlagProvider {
    val flags: ExperimentHelper
    val basicFlags: FeatureFlagHelper
}
