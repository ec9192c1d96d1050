/*
 * Reports whether the DECISION-317 feature flag is enabled.
 */
package app.feature.flag

class Decision317UseCase(
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) {
    fun isDecision317Enabled() = isFeatureFlagEnabledUseCase.isEnabled("DECISION-317")
}
