/*
 * Renders a titled, horizontally scrolling row of selectable chips with an optional action link,
 * an optional footer caption and a trailing divider. ChipChooser keeps no selection state of its
 * own. It marks a chip selected when the chip's value is in selectedValues and reports the new
 * list through onValuesSelected, so the caller must store that list and pass it back before any
 * chip changes. ChipItem draws one chip and turns a tap into a Boolean that ChipChooser maps to
 * the new list.
 */
package com.norravia.listing.filters.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.bold

@Composable
fun ChipChooser(
    modifier: Modifier = Modifier,
    title: String? = null,
    items: List<Pair<String, String>> = listOf(),
    singleSelection: Boolean = true,
    selectedValues: List<String> = listOf(),
    actionText: String?= null,
    footer: String? = null,
    onActionClick: (() -> Unit)? = null,
    onValuesSelected: ((List<String>) -> Unit)? = null
) {

    // The outer Column keeps WidgetDivider outside the caller's modifier, so padding or sizing
    // passed in never reaches the divider.
    Column {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween) {
                title?.let {
                    Text(
                        modifier = Modifier.padding(start = 16.dp, bottom = 12.dp),
                        text = title,
                        style = TypographyStyles.label.bold().copy(
                            color = getTokens().text.primary,
                        )
                    )
                }

                // The link appears only when both the text and the handler are given; with
                // SpaceBetween, a lone title still sits at the row's start.
                if (actionText != null && onActionClick!=null) {
                    ClickableText(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                        text = AnnotatedString(actionText),
                        style = TypographyStyles.link.copy(
                            color = getTokens().text.primary,
                            textDecoration = TextDecoration.Underline
                        ),
                        onClick = { onActionClick.invoke()  })
                }
            }

            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A Spacer with 4dp padding on every side is 8dp wide, and the 8dp spacedBy gap
                // follows it, so the first chip starts 16dp in, in line with the title's start
                // padding.
                item { Spacer(modifier = Modifier.padding(4.dp)) }

                            items(items.size) { position ->

                    val item = items[position]
                    // The chip shows the first element, while selection is matched on the second,
                    // so two items sharing a value light up together.
                    val (name, value) = item
                    val selected = selectedValues.contains(value)

                    // isChecked is the negation of the chip's current state. In multi mode with
                    // selectedValues [a], tapping b gives [a, b] and tapping a gives []. In single
                    // mode, tapping b gives [b] and tapping the selected chip gives [], so the
                    // choice can be cleared. Nothing is emitted when onValuesSelected is null.
                    val multipleSelectionFun:((Boolean)->Unit) = { isChecked ->
                        if(onValuesSelected != null)
                        if(!singleSelection) {
                            onValuesSelected(
                                if (isChecked) {
                                    selectedValues + value
                                } else {
                                    // List minus removes only the first matching entry.
                                    selectedValues - value
                                }
                            )
                        } else {
                            onValuesSelected(if(isChecked) listOf(value) else listOf())
                        }
                    }

                    ChipItem(name, selected, multipleSelectionFun)
                }

                // Mirrors the leading spacer so the last chip ends 16dp from the row's edge.
                item { Spacer(modifier = Modifier.padding(4.dp)) }
            }

            footer?.let {
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = it,
                    color = getTokens().text.secondary,
                    style = TypographyStyles.caption
                )
            }
        }

        WidgetDivider()
    }
}

@Composable
fun ChipItem(
    text: String,
    selected: Boolean = false,
    onToggle: (Boolean) -> Unit = {}
) {

    // Clipping before toggleable keeps the tap ripple inside the chip's rounded shape, and each
    // tap passes the opposite of selected to onToggle.
    Surface(modifier = Modifier
        .clip(shape = MaterialTheme.shapes.small)
        .toggleable(value = selected, onValueChange = onToggle),
        shape = MaterialTheme.shapes.small,
        color = if (selected) getTokens().surface.selected else getTokens().surface.unselected
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(16.dp, 8.dp),
            style = TypographyStyles.label.copy(color =  getTokens().text.primary)
        )
    }
}
