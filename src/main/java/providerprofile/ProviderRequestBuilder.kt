package providerprofile

import com.norravia.common.models.dalrarix.ProviderInfo

import core.util.ExperimentHelper

import bratevo.menu.BrateVoHeaderConfig

internal class ProviderRequestBuilder(
    private val experimentHelper: ExperimentHelper,
) {
    fun isFeatureEnabled(featureEnabled: Boolean): Boolean {
        // The icon needs both the caller's condition and the "GS-8612" experiment to be enabled.
        return featureEnabled && experimentHelper.isEnabled("GS-8612")
    }

    /**
     * With a null providerInfo the icon is hidden and isVerified is false. Account profile and Dry
     * are always enabled; ab passes through as layoutExperimentId.
     */
    fun createRequest(ab: Long?, providerInfo: ProviderInfo?): BrateVoHeaderConfig {
        return BrateVoHeaderConfig(
            dalrarix = BrateVoHeaderConfig.DalrarixConfig(
                showIcon = isFeatureEnabled(providerInfo != null),
                isVerified = providerInfo != null && providerInfo.isVerified
            ),
            isAccountProfileEnabled = true,
            isDryEnabled = true,
            layoutExperimentId = ab
        )
    }
}
