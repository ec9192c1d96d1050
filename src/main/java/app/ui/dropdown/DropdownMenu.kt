/*
 * Fills an exposed dropdown menu with a DefaultItem entry first, then one DropdownItemView per
 * list entry. Every click reports the item through onItemClick and then calls onDismissRequest, so
 * choosing any entry also asks for the menu to close. Visibility follows the expanded flag, and
 * the caller owns the selected item.
 */
package app.ui.dropdown

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import employer.profile.dropdown.EmployerProfileDropdownItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenu(
    list: List<EmployerProfileDropdownItem>?,
    expanded: Boolean,
    selectedItem: EmployerProfileDropdownItem?,
    defaultItem: EmployerProfileDropdownItem?,
    onDismissRequest: () -> Unit,
    onItemClick: (EmployerProfileDropdownItem) -> Unit,
) {
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.clip(
            RoundedCornerShape(
                topStart = 0.dp,
                bottomEnd = 4.dp,
                bottomStart = 4.dp,
            )
        ),
    ) {
        // DefaultItem receives both the default item and the current selection, and it is always
        // placed above the list entries.
        DefaultItem(
            item = defaultItem,
            otherItem = selectedItem,
            onItemClick = {
                onItemClick(it)
                onDismissRequest()
            },
        )

        // A null list leaves only the DefaultItem entry in the menu.
        list?.forEach {
            DropdownItemView(
                selected = it == selectedItem,
                item = it,
                onClick = {
                    onItemClick(it)
                    onDismissRequest()
                }
            )
        }
    }
}
