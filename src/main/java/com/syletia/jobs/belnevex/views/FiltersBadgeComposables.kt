/*
 * Provides composable snippets for FiltersBadge: a filter icon drawn in a BoxScope and two badge
 * renderings that differ only in showBadge. None of them holds state. Both click handlers are
 * empty lambdas, so tapping does nothing.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.fixeads.olxportugal.R

// Composable lambdas used by FiltersBadge.kt
internal class FiltersBadgeComposables {

    @Composable
    fun BoxScope.renderFilterIcon() {
        // Size is applied before padding, so the 36 dp box keeps 20 dp for the drawn icon. The
        // tint comes from the design tokens and the description from a string resource.
        Icon(
            modifier = Modifier
                .size(36.dp)
                .padding(8.dp),
            painter = painterResource(id = R.drawable.olx_ic_filter_thick),
            contentDescription = stringResource(id = R.string.filter),
            tint = getTokens().iconColors.tint,
        )
    }

    @Composable
    fun renderFilterButton() {
        FiltersBadge(
            showBadge = false,
            onIconClick = {},
        )
    }

    /**
     * Same call as renderFilterButton except showBadge is true, which renders the badged state.
     */
    @Composable
    fun renderSelectedFilterButton() {
        FiltersBadge(
            showBadge = true,
            onIconClick = {},
        )
    }
}
