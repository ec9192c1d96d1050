package app.ui.chip

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.norravia.design.core.compose.getTokens

/** A choice chip with a text label, marked when [selected]; a tap calls [onClick] (the bulk delivery filters). */
@Composable
fun Chip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = OlxChip(
    text = AnnotatedString(text),
    color = if (selected) getTokens().surface.selected else getTokens().surface.unselected,
    modifier = modifier.clickable(onClick = onClick),
    selected = selected,
)
