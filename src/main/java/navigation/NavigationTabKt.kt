/*
 * Draws one bottom navigation tab inside a row, with an icon, an optional badge and a one-line
 * title below it. A single interaction source is shared with bottomNavigationItem, and its pressed
 * state together with selection picks which icon resource to paint. The title comes from
 * getNavigationTabTitle and serves as both the icon's content description and the label text,
 * which is bold when selected.
 */
package navigation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.LocalFeatureFlagHelper
import com.norravia.design.core.compose.typography.labelTextStyle
import com.norravia.navigation.compose.NavigationItem
import app.drawable.StringResources

@Composable
internal fun RowScope.NavigationTab(
    item: NavigationItem,
    selected: Boolean = false,
    badge: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
    onLongClick: () -> Unit = {},
) {
    // remember keeps one interaction source across recompositions, and the same instance is handed
    // to bottomNavigationItem, so the presses it records are what isClicked observes.
    val interactionSource = remember { MutableInteractionSource() }
    val isClicked by interactionSource.collectIsPressedAsState()
    val title = getNavigationTabTitle(item)

    bottomNavigationItem(
        selected = selected,
        interactionSource = interactionSource,
        onClick = onClick,
        onLongClick = onLongClick,
        icon = {
            val titleStyle = labelTextStyle.copy(
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box {
                    Icon(
                        painter = painterResource(
                            when {
                                // Selection is checked before the pressed state, so pressing an
                                // already selected tab keeps selectedIcon. pressedIcon shows only
                                // while an unselected tab is held.
                                selected -> item.selectedIcon
                                isClicked -> item.pressedIcon
                                else -> item.icon
                            }
                        ),
                        contentDescription = title,
                        modifier = Modifier.size(24.dp),
                    )

                    // When badge is null, nothing is added. Otherwise it is pinned to the icon
                    // box's top-end corner and shifted 8dp right and 2dp down, so it overlaps the
                    // edge of the 24dp icon.
                    badge?.let {
                        Box(modifier = Modifier.align(Alignment.TopEnd).offset(8.dp, 2.dp)) {
                            it()
                        }
                    }
                }
                // softWrap is false so a long title stays on one line instead of pushing the icon
                // column taller. The line keeps its own width, centred over the tab: a title wider
                // than the tab (the selected one is bold) is not cut at the tab's edge.
                Text(text = title, softWrap = false, style = titleStyle, modifier = Modifier.wrapContentWidth(unbounded = true))
            }
        },
        inactiveColor = LocalContentColor.current,
    )
}

/**
 * Reads the flag helper from the composition locals on each call, so the title is chosen again
 * whenever this recomposes.
 */
@Composable
fun getNavigationTabTitle(item: NavigationItem): String {
    // Feature flag switches the Messages tab to the conversations title
    if (LocalFeatureFlagHelper.current.matches("OECS-688") && item == NavigationItem.Messages) {
        return stringResource(StringResources.chat_conversations_title)
    }
    // Every item except a flagged Messages item falls through to its own titleRes.
    return stringResource(item.titleRes)
}
