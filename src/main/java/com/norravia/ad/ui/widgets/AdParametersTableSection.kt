/*
 * Renders a titled two-column table of ad parameters that collapses to five rows behind a toggle
 * when there are more. AdParametersTableSection holds the collapse flag in remembered state,
 * chooses which items reach AdParameterTableRow, and gives ShowMoreButton the flag plus a lambda
 * that flips it, so the button label and arrow track the row list.
 */
package com.norravia.ad.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.olxColors

/**
 * Label and value each get weight 1f, so after the 8.dp gap each takes half the row; long text
 * wraps within its half.
 */
@Composable
fun AdParameterTableRow(item: AdParamsItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            item.label,
            modifier = Modifier.weight(1f),
            style = OlxTypography.default.copy(color = olxColors.text.secondary)
        )
        // A null value falls back to the localized ad_page_specifications_section_yes string, so a
        // label-only item still fills its value cell.
        val itemValue =
            item.value ?: stringResource(id = StringResources.ad_page_specifications_section_yes)
        Text(
            itemValue,
            modifier = Modifier.weight(1f),
            style = OlxTypography.default.copy(color = olxColors.text.primary)
        )
    }
}

@Composable
fun AdParametersTableSection(
    items: List<AdParamsItem>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "${
                stringResource(StringResources.ad_page_specifications_section_title).uppercase()
            }",
            style = SmallCapsStyles.captionLarge.copy(color = olxColors.text.heading)
        )
        // true while only the first five rows are shown
        var expanded by remember { mutableStateOf(true) }
        // With 8 items and expanded true, take(5) yields the first five; one tap sets it false and
        // all 8 render.
        val list = if (expanded) items.take(5) else items
        list.forEach {
            AdParameterTableRow(item = it)
        }
        // The toggle appears only above five items; with exactly five, take(5) already returns
        // every row.
        if (items.size > 5) {
            ShowMoreButton(
                expanded = expanded,
                onClick = { expanded = !expanded }
            )
        }
    }
}

@Composable
fun ShowMoreButton(expanded: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // True here means only five rows are shown, so the label is ad_page_show_more; false gives
        // show_less.
        val textResId = when (expanded) {
            true -> StringResources.ad_page_show_more
            else -> StringResources.show_less
        }
        Text(
            stringResource(textResId),
            style = TypographyStyles.captionStyle(OlxTypography.default)
        )
        // contentDescription is null since the adjacent Text carries the meaning; the arrow points
        // down while rows are hidden.
        Icon(
            painterResource(
                id = when (expanded) {
                    true -> DrawableIds.olx_ic_arrow_down
                    else -> DrawableIds.olx_ic_arrow_up
                }
            ),
            contentDescription = null,
        )
    }
}
