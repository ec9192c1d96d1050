/*
 * Shows a highlight-style tag by passing the text, modifier and both icon slots unchanged to
 * OlxTag with the HIGHLIGHT type.
 */
package app.design.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.design.components.tag.OlxTagType

@Composable
fun OlxTagHighlight(
  text: String,
  modifier: Modifier = Modifier,
  leadingIcon: @Composable ((Color) -> Unit) = OlxTagHighlightSingletons.lambda1,
  trailingIcon: @Composable ((Color) -> Unit) = OlxTagHighlightSingletons.lambda2,
) {
  // Arguments go by position, so their order matters.
  OlxTag(text, OlxTagType.HIGHLIGHT, modifier, leadingIcon, trailingIcon)
}
