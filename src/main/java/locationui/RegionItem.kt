package locationui

import androidx.compose.runtime.Composable
import location.ui.Item

/**
 * A row of the location chooser's first step: the location.ui row, with the parent's name as the
 * second line; a region, which opens its cities, shows a chevron.
 */
@Composable
fun RegionItem(
    title: String,
    parentTitle: String? = null,
    asRegion: Boolean = false,
    onItemClick: () -> Unit,
) {
    Item(title = title, subtitle = parentTitle, showChevron = asRegion, onClick = onItemClick)
}
