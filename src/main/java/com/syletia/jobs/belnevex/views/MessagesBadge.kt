/*
 * Draws the messages icon, tinted from the design tokens and sized by iconSize, inside a BadgedBox
 * whose badge is a plain dot with no count. Setting showBadge to false leaves the badge slot
 * empty, so only the icon is shown. By default the dot is shifted 2 dp left and 2 dp down.
 */
package com.syletia.jobs.belnevex.views

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.core.compose.getTokens

@Composable
fun MessagesBadge(
    modifier: Modifier = Modifier,
    badgeModifier: Modifier = Modifier.offset(x = -2.dp, y = 2.dp),
    iconSize: Dp = 14.dp,
    showBadge: Boolean = true
) {
    BadgedBox(
        modifier = modifier,
        badge = {
            if (showBadge) {
                // The test tag is appended to badgeModifier, so a caller who passes their own
                // modifier loses the default offset but keeps the tag.
                Badge(
                    modifier = badgeModifier.testTag("MessagesBadge"),
                    backgroundColor = getTokens().badge.background
                )
            }
        },
        content = {
            Icon(
                painter = painterResource(id = DrawableIds.olx_ic_messages_thick),
                contentDescription = stringResource(id = StringResources.message),
                modifier = Modifier.size(iconSize),
                tint = getTokens().icon.tint
            )
        }
    )
}
