package listitem

import androidx.compose.runtime.Composable
import location.ui.Item

/** A row of the location chooser's city list: the location.ui row, its hint as the second line. */
@Composable
fun LocationListItem(
    title: String,
    hint: String? = null,
    isSelected: Boolean = false,
    onLocationSelect: () -> Unit,
) {
    // A selected city is marked with the chevron that the other rows lack.
    Item(title = title, subtitle = hint, showChevron = isSelected, onClick = onLocationSelect)
}
