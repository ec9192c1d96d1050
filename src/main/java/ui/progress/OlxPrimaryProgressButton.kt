/*
 * Renders a fixed-size button that swaps its label for an ellipsis progress indicator while
 * loading and ignores clicks while loading or disabled.
 */
package ui.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norravia.design.components.EllipsisProgressIndicator

/**
 * Themed Olx use of the Button with loadable.
 *
 */
@Composable
fun OlxPrimaryProgressButton(
  modifier: Modifier = Modifier,
  textModifier: Modifier = Modifier,
  text: String,
  isLoading: Boolean = true,
  onClick: () -> Unit,
  isDisabled: Boolean = false,
  ) {
  // size is chained after the caller's modifier, forcing 138 by 48 dp. isLoading defaults to true,
  // so omitting it shows a disabled spinner.
  Button(
    onClick =  onClick,
    modifier = modifier.size(138.dp, 48.dp).testTag("TagProgressButton"),
    enabled = !isDisabled && !isLoading
  ) {
    if (isLoading) EllipsisProgressIndicator()
    else Text(
      text = text,
      modifier = textModifier,
      letterSpacing = 0.sp,
    )
  }
}
