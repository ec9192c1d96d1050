/*
 * Shows a tertiary button as a lazy list item, labelled with cp_recommendations_disable_off, whose
 * click does nothing but call onDisable.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import resources.StringResources

internal class DashboardFlowDisableItem(
    private val onDisable: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // Two modifiers are passed: one gives 10dp above and 16dp below, the other 2dp on each
        // side.
        OlxButtons.tertiaryButton(
            Modifier.padding(top = 10.dp, bottom = 16.dp),
            Modifier.padding(horizontal = 2.dp),
            stringResource(StringResources.cp_recommendations_disable_off)
        ) { onDisable() }
    }
}
