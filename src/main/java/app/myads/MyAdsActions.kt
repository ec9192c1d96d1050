/*
 * Draws an action icon that opens a dropdown of entries and passes the chosen entry to a callback.
 * Whether the menu is open lives in one remembered MutableState<Boolean>. The icon click,
 * dismissal and item selection all write that state through the small private helpers, which all
 * end in setMenuExpanded. A badge on the icon and a discount tag beside an item both appear only
 * for entries labelled SPECIALIZATIONS.
 */
package app.myads

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.Badge
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.myads.impl.actions.myads.MyAdsActionLabel
import java.util.Locale
import app.drawable.DrawableIds
import res.StringResources
import tag.DiscountTag

/**
 * initiallyExpanded only seeds the remembered state on first composition, because remember has no
 * key; changing the argument later neither opens nor closes the menu.
 */
@Composable
fun ActionsDropDown(
    modifier: Modifier = Modifier,
    actions: List<ActionsMenuEntry>,
    initiallyExpanded: Boolean = false,
    onClick: (ActionsMenuEntry) -> Unit
) {
    val menuState = remember { mutableStateOf(initiallyExpanded) }
    Box(
        modifier.testTag("action_drop_down_testTag"),
        contentAlignment = Alignment.Center
    ) {
        Box {
            Image(
                painter = painterResource(DrawableIds.olx_ic_action),
                contentDescription = null,
                modifier = Modifier.clickable { openMenu(menuState) },
                alignment = Alignment.Center
            )
            // Called inside the inner Box so that TopEnd alignment places the badge on the icon's
            // corner rather than on the outer container.
            GetNotificationBadge(actions)
        }

        // Reading the state here means the menu recomposes whenever the icon, a dismissal or a
        // selection writes a new value.
        DropdownMenu(
            expanded = isMenuExpanded(menuState),
            onDismissRequest = { closeMenu(menuState) }
        ) {
            // Each item calls onClick with its own entry first and only then closes the menu, so
            // the callback runs while the menu still counts as open.
            actions.forEach { action ->
                DropdownMenuItem(onClick = {
                    onClick(action)
                    updateMenuExpanded(menuState, false)
                }) {
                    // This uses a fresh Modifier, so the caller's modifier applies only to the
                    // outer container and not to each item's text.
                    Text(modifier = Modifier.align(Alignment.CenterVertically), text = action.text)
                    // Only SPECIALIZATIONS entries get a 16dp gap and a tag; Locale.ROOT keeps the
                    // uppercasing the same whatever the device language is.
                    if (action.myAdsActionLabel == MyAdsActionLabel.SPECIALIZATIONS) {
                        Spacer(Modifier.width(16.dp))
                        DiscountTag.renderDiscountTag(
                            stringResource(StringResources.services_booking_myads_add_specializations).uppercase(
                                Locale.ROOT
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns state.value directly, so callers in composition subscribe to changes of the state.
 */
private fun isMenuExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setMenuExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun openMenu(state: MutableState<Boolean>) {
    setMenuExpanded(state, true)
}

private fun closeMenu(state: MutableState<Boolean>) {
    setMenuExpanded(state, false)
}

/**
 * Does the same as setMenuExpanded; item selection uses it with false to close the menu.
 */
private fun updateMenuExpanded(state: MutableState<Boolean>, value: Boolean) {
    setMenuExpanded(state, value)
}

@Composable
private fun BoxScope.GetNotificationBadge(
    actions: List<ActionsMenuEntry>
) {
    // Checks every entry on each composition; an empty list gives false, so no badge is drawn.
    actions.any { it.myAdsActionLabel == MyAdsActionLabel.SPECIALIZATIONS }.let { showBadge ->
        if (showBadge) {
            // The badge has no content, and the 8dp x offset pushes it beyond the icon's right
            // edge.
            Badge(
                modifier = Modifier.align(Alignment.TopEnd).offset(x = 8.dp),
                backgroundColor = getTokens().colors().badgeColor()
            )
        }
    }
}
