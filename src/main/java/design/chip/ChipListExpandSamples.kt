/*
 * Sample composables for ChipsListExpand, covering both expanded states with three and with five
 * items. All callbacks are no-ops, so clicks change nothing.
 */
package design.chip

import androidx.compose.runtime.Composable

object ChipListExpandSamples {
    /**
     * With exactly three items, no show more/less chip appears in either state.
     */
    val CollapsedThreeItems: @Composable () -> Unit = {
        ChipsListExpand(
            items = listOf("AB", "BC", "CD"),
            onRemoveItemClickAction = {},
            onShowMoreLessClickAction = {},
        )
    }

    val ExpandedThreeItems: @Composable () -> Unit = {
        ChipsListExpand(
            items = listOf("AB", "BC", "CD"),
            defaultExpanded = true,
            onRemoveItemClickAction = {},
            onShowMoreLessClickAction = {},
        )
    }

    /**
     * Collapsed with five items: only the first three chips show, followed by the more chip built
     * from the template with "2".
     */
    val CollapsedFiveItems: @Composable () -> Unit = {
        ChipsListExpand(
            items = listOf("AB", "BC", "CD", "DE", "EF"),
            onRemoveItemClickAction = {},
            onShowMoreLessClickAction = {},
        )
    }

    /**
     * Expanded with five items: all five chips show, followed by the show less chip.
     */
    val ExpandedFiveItems: @Composable () -> Unit = {
        ChipsListExpand(
            items = listOf("AB", "BC", "CD", "DE", "EF"),
            defaultExpanded = true,
            onRemoveItemClickAction = {},
            onShowMoreLessClickAction = {},
        )
    }
}
