/*
 * Shows a tertiary-style tag by passing the text, modifier and both icon slots unchanged to OlxTag
 * with the TERTIARY type.
 */
package app.design.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.design.components.tag.OlxTagType

@Composable
fun OlxTagTertiary(
  text: String,
  modifier: Modifier = Modifier,
  leadingIcon: @Composable ((Color) -> Unit) = OlxTagTertiarySingletons.lambda1,
  trailingIcon: @Composable ((Color) -> Unit) = OlxTagTertiarySingletons.lambda2,
) {
  // Arguments go by position, so their order matters.
  OlxTag(text, OlxTagType.TERTIARY, modifier, leadingIcon, trailingIcon)
}
