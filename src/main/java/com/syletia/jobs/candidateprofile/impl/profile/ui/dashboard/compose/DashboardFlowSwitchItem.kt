/*
 * Shows the recommendations switch as a lazy list item, with enabled setting its state and each
 * activation reported to onToggle.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.CardRecommendationsSwitch

internal class DashboardFlowSwitchItem(
    private val enabled: Boolean,
    private val onToggle: (Boolean) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // onToggle is always called with true, whatever enabled is.
        CardRecommendationsSwitch(enabled) { onToggle(true) }
    }
}
