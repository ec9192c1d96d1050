package app.ui.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.norravia.design.core.compose.getTokens
import employer.profile.dropdown.EmployerProfileDropdownItem

/**
 * Renders nothing when item is null; otherItem is only checked for presence, to decide whether
 * item is drawn as the selected entry (it is when no other item is chosen).
 */
@Composable
public fun DefaultItem(
    item: EmployerProfileDropdownItem?,
    otherItem: EmployerProfileDropdownItem?,
    onItemClick: (EmployerProfileDropdownItem) -> Unit = ::emptyItemClick
) {
    item?.let {
        DropdownItemView(
            selected = otherItem == null,
            item = it,
            onClick = onItemClick
        )
    }
}

/**
 * Default click handler so callers that only display items need not pass one.
 */
private fun emptyItemClick(item: EmployerProfileDropdownItem) {
    // noop
}

@Composable
public fun BoxScope.DropdownMenuDivider(show: Boolean) {
    // When show is false nothing is emitted, so the divider takes no space in the layout.
    if (show) {
        // Thin line drawn in the design system's divider colour
        Spacer(
            Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(Dp(1f))
                .background(getTokens().colors.divider)
        )
    }
}
