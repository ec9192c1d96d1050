/*
 * Draws a tag as a Surface filled with the tag type's background color, holding a centered row of
 * leading slot, text and trailing slot. Both slots receive the type's content color, so icons
 * match the text.
 */
package app.design.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.tag.OlxTagType
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.toTextStyle

@Composable
fun OlxTag(
    text: String,
    tagType: OlxTagType,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (Color) -> Unit = {},
    trailingIcon: @Composable (Color) -> Unit = {},
) {
    val contentColor = tagType.contentColor()
    // A type whose backgroundColor is null falls back to Color.Unspecified instead of a themed
    // color.
    val backgroundColor = tagType.backgroundColor?.invoke() ?: Color.Unspecified
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = backgroundColor,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon(contentColor)
            // Empty or whitespace-only text is skipped entirely, so an icon-only tag gets no stray
            // spacing for an empty label.
            if (text.isNotBlank()) {
                Text(
                    text = text,
                    modifier = Modifier.weight(8f, false),
                    textAlign = TextAlign.Center,
                    style = SmallCapsStyles.captionLarge.toTextStyle().copy(color = contentColor),
                )
            }
            trailingIcon(contentColor)
        }
    }
}
