/*
 * Draws the filters icon as a round-rippled button inside a badged box, and overlays a small badge
 * only while showBadge is true. The icon itself comes from FiltersBadgeComposables, and test tags
 * mark both the icon and the badge.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.tokens

@Composable
internal fun FiltersBadge(
    modifier: Modifier = Modifier,
    showBadge: Boolean,
    onIconClick: () -> Unit,
) {
    // Shadows the parameter so the 8dp padding comes before the clickable in the chain and stays
    // outside the tappable area.
    val modifier = modifier.padding(8.dp)
    // The unbounded 24dp ripple draws a circular highlight that may spread past the box bounds.
    BadgedBox(
        modifier = modifier.then(
            Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 24.dp),
                    onClick = remember(onIconClick) { { onIconClick() } },
                    role = Role.Button,
                )
                .testTag("FiltersIconView"),
        ),
        badge = {
            if (showBadge) {
                // The negative x and positive y offsets move the badge left and down, closer to
                // the icon.
                Badge(
                    modifier = Modifier
                        .offset(x = (-4).dp, y = 8.dp)
                        .testTag("FiltersIconBadgeView"),
                    backgroundColor = tokens.badge.background,
                )
            }
        },
        content = { with(FiltersBadgeComposables()) { renderFilterIcon() } },
    )
}
