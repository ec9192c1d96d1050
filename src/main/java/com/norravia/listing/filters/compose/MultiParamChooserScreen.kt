/*
 * Renders a multi-select filter chooser as a scrolling list inside a Scaffold whose bottom bar
 * submits the choice. The screen keeps no selection state of its own. It reads selectedItems,
 * reports toggles through onItemClick, clears the selection through the "All" row and submits
 * through onSubmit, so the caller must feed the updated list back in to recompose. Each row is a
 * MultiParamChooserItem with an optional leading icon, a label that fills the free width and an
 * animated check mark. painterForColorName maps a colour name to a solid or gradient Painter, or
 * to null.
 */
package com.norravia.listing.filters.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.norravia.common.parameter.ValueModel
import androidx.compose.material.Divider
import com.norravia.design.components.primaryIconButton
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

import resources.Strings

/**
 * Bottom bar wrapping one full-width button that forwards clicks to onClick; its label comes from
 * the apply_filters string resource.
 */
@Composable
private fun MultiParamChooserBottomBar(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // An elevated, large-shape surface makes the bar sit visually above the scrolling list.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        elevation = 8.dp
    ) {
        primaryIconButton(
            modifier = Modifier
                .padding(20.dp)
                .defaultMinSize(minHeight = 56.dp)
                .fillMaxWidth(),
            text = stringResource(id = Strings.apply_filters),
            onClick = onClick
        )
    }
}

/**
 * The whole padded row, icon and text included, is the touch target, because clickable is applied
 * before padding.
 */
@Composable
private fun MultiParamChooserItem(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    icon: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        // Weight 1f gives the label all leftover width, which pushes the check mark to the end of
        // the row.
        Text(
            modifier = Modifier.weight(1f),
            text = title
        )
        // The check mark shows only while selected is true, fading in and expanding from its
        // centre.
        AnimatedVisibility(
            visible = selected,
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center)
        ) {
            // Inside apply, this is the drawable resource id, which is loaded as a vector image.
            com.norravia.design.R.drawable.ic_check.apply {
                Icon(ImageVector.vectorResource(id = this), contentDescription = "selected")
            }
        }
    }
}

/**
 * Stateless: each row's selection is derived only from selectedItems on every composition.
 */
@Composable
fun MultiParamChooserScreen(
    items: List<ValueModel>,
    selectedItems: List<String>,
    onItemClick: (value: String, isChecked: Boolean) -> Unit,
    onClearSelectedItems: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
    iconType: MultiParamChooserIconType = MultiParamChooserIconType.None
) {
    // The Scaffold's padding values are applied to the list so its last rows are not covered by
    // the bottom bar, and the nested scroll interop connection lets the list cooperate with a
    // View-based nested-scrolling parent.
    Scaffold(
        modifier = modifier,
        bottomBar = { MultiParamChooserBottomBar(onClick = onSubmit) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // "All" entry, selected while nothing else is selected
            item {
                // Clicking "All" asks the caller to clear the selection rather than to select
                // every item; the row shows as checked exactly when selectedItems is empty.
                MultiParamChooserItem(
                    title = stringResource(id = Strings.all),
                    onClick = onClearSelectedItems,
                    selected = selectedItems.isEmpty()
                )
                Divider(modifier = Modifier.padding(horizontal = 16.dp))
            }

            // An item counts as selected when its value is in selectedItems. A click passes the
            // value with the opposite state, so with "red" selected a click sends ("red", false).
            // Items whose value is null ignore clicks.
            dividerItems(items) { item ->
                val isSelected = selectedItems.contains(item.value)
                // When iconType.icon is null the icon slot composes nothing, so the row starts
                // with its label.
                MultiParamChooserItem(
                    title = item.label,
                    onClick = { item.value?.let { value -> onItemClick(value, !isSelected) } },
                    selected = isSelected,
                    icon = {
                        iconType.icon?.invoke(item.value)
                    }
                )
            }
        }
    }
}

/**
 * Returns a solid ColorPainter for plain colours and a BrushPainter for three names. "silver" and
 * "gold" get a radial gradient between two shades. "multicolor" gets a sweep gradient whose colour
 * list starts and ends on the same colour, so the sweep has no visible seam.
 */
internal fun painterForColorName(colorName: String?): Painter? {
    // Matching is exact and case-sensitive; "other", null and any unlisted name all return null.
    return when (colorName) {
        "white" -> ColorPainter(color = Color(0xFFFFFFFF))
        "silver" -> BrushPainter(
            Brush.radialGradient(listOf(Color(0xFFF5F5F5), Color(0xFFDCDCDC)))
        )

        "grey" -> ColorPainter(color = Color(0xFFC4C4C4))
        "black" -> ColorPainter(color = Color(0xFF040404))
        "blue" -> ColorPainter(color = Color(0xFF8EB4EE))
        "brown" -> ColorPainter(color = Color(0xFFA58A44))
        "gold" -> BrushPainter(
            Brush.radialGradient(listOf(Color(0xFFFFF8B9), Color(0xFFCEAD54)))
        )

        "yellow" -> ColorPainter(color = Color(0xFFFAE673))
        "orange" -> ColorPainter(color = Color(0xFFFFB13D))
        "red" -> ColorPainter(color = Color(0xFFF35D5D))
        "powder_pink" -> ColorPainter(color = Color(0xFFFDE5EE))
        "pink" -> ColorPainter(color = Color(0xFFF9A0DA))
        "multicolor" -> BrushPainter(
            Brush.sweepGradient(
                listOf(
                    Color(0xFFFF0000),
                    Color(0xFFFFFF00),
                    Color(0xFF00FF00),
                    Color(0xFF00FFFF),
                    Color(0xFF0000FF),
                    Color(0xFFFF00FF),
                    Color(0xFFFF0000)
                )
            )
        )

        "navy_blue" -> ColorPainter(color = Color(0xFF516CB2))
        "beige" -> ColorPainter(color = Color(0xFFF9E8AF))
        "mustard" -> ColorPainter(color = Color(0xFFE9C85A))
        "violet" -> ColorPainter(color = Color(0xFFB665C3))
        "green" -> ColorPainter(color = Color(0xFF68BC66))
        "mint" -> ColorPainter(color = Color(0xFF9AECA2))
        "turquoise" -> ColorPainter(color = Color(0xFF8FE0D6))
        "olive" -> ColorPainter(color = Color(0xFF778E6D))
        "other" -> null
        else -> null
    }
}
