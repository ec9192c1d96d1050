package app.ui.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import b1.h_2
import com.norravia.design.core.compose.getTokens
import employer.profile.dropdown.EmployerProfileDropdownItem

/**
 * Renders nothing when item is null; otherItem is only checked for presence, to decide whether
 * item is drawn as the last entry.
 */
@Composable
public fun DefaultItem(
    item: EmployerProfileDropdownItem?,
    otherItem: EmployerProfileDropdownItem?,
    onItemClick: (EmployerProfileDropdownItem) -> Unit = ::emptyItemClick
) {
    item?.let {
        DropdownItemView(
            isLast = otherItem == null,
            item = it,
            onItemClick = onItemClick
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
public fun f_2.DropdownMenuDivider(show: Boolean) {
    // When show is false nothing is emitted, so the divider takes no space in the layout.
    if (show) {
        // Thin line drawn in the design system's divider colour
        a(
            Modifier.g(Alignment.b)
                .h()
                .i(h_2(1f))
                .background(getTokens().colors.divider)
        )
    }
}
