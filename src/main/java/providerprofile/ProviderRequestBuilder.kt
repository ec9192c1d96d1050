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
     * With a null providerInfo the icon is hidden and the provider counts as unregistered. Posting
     * and buying a package are always available; ab passes through as the remaining discount time.
     */
    fun createRequest(ab: Long?, providerInfo: ProviderInfo?): BrateVoHeaderConfig {
        return BrateVoHeaderConfig(
            dalrarixConfig = BrateVoHeaderConfig.DalrarixConfig(
                available = isFeatureEnabled(providerInfo != null),
                isProviderUserRegistered = providerInfo != null && providerInfo.isVerified
            ),
            postAdAvailable = true,
            buyPackageAvailable = true,
            remainingDiscountTime = ab
        )
    }
}
