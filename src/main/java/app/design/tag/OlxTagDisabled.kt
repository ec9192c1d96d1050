/*
 * Shows a disabled-style tag by passing the text, modifier and both icon slots unchanged to OlxTag
 * with the DISABLED type.
 */
package app.design.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norravia.design.components.tag.OlxTagType

@Composable
fun OlxTagDisabled(
  text: String,
  modifier: Modifier = Modifier,
  leadingIcon: @Composable ((Color) -> Unit) = OlxTagDisabledSingletons.lambda1,
  trailingIcon: @Composable ((Color) -> Unit) = OlxTagDisabledSingletons.lambda2,
) {
  // Arguments go by position, so their order matters.
  OlxTag(text, OlxTagType.DISABLED, modifier, leadingIcon, trailingIcon)
}
