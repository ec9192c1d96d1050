/*
 * Two composables: ListAppendError centers a tertiary retry button that calls onRetry directly,
 * and ListAppendLoader centers an ellipsis progress indicator. Both add 8 dp of padding to the
 * caller's modifier and center their content in a Box.
 */
package app.myads.paging

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.OlxButtons

@Composable
fun ListAppendError(
  onRetry: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Box(
    modifier = modifier.padding(8.dp),
    contentAlignment = Alignment.Center,
  ) {
    OlxButtons.tertiaryButton(text = stringResource(StringResources.retry), onClick = onRetry)
  }
}

@Composable
fun ListAppendLoader(modifier: Modifier = Modifier) {
  Box(
    modifier = modifier.padding(8.dp),
    contentAlignment = Alignment.Center,
  ) {
    EllipsisProgressIndicator()
  }
}
