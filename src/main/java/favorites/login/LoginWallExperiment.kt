/*
 * Asks ExperimentHelper for the flag once, when isEnabled is first read, and returns that cached
 * answer on every later read.
 */
package favorites.login

import core.util.ExperimentHelper

/**
 * Handles the login wall experiment.
 */
class LoginWallExperiment(
    private val experimentHelper: ExperimentHelper
) {
    private val enabledState: Lazy<Boolean> =
        lazy { experimentHelper.isEnabled(BUY_4676) }

    val isEnabled: Boolean
        get() = enabledState.value

    private companion object {
        const val BUY_4676 = "BUY-4676"
    }
}
