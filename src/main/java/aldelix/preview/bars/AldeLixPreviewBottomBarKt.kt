/*
 * Builds a bottom app bar holding two equal-width buttons side by side, cancel and confirm. The
 * public composable only sets the bar colours, zero elevation and 4dp horizontal padding. It
 * passes both callbacks and the loading flag to a private row, which hands each callback to its
 * own private button composable.
 */
package aldelix.preview.bars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens

@Composable
fun AldeLixPreviewBottomBar(
    isLoading: Boolean,
    onCancelAction: () -> Unit,
    onSaveParsedCpAction: () -> Unit
) {
    BottomAppBar(
        backgroundColor = getTokens().backgroundColors.barBackground,
        contentColor = getTokens().backgroundColors.barBackground,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp)
    ) {
        AldeLixPreviewBottomButtons(
            isLoading = isLoading,
            onCancelAction = onCancelAction,
            onSaveParsedCpAction = onSaveParsedCpAction
        )
    }
}

@Composable
private fun AldeLixPreviewBottomButtons(
    isLoading: Boolean,
    onCancelAction: () -> Unit,
    onSaveParsedCpAction: () -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Modifier.weight exists only inside the Row's scope, so each weight(1f) modifier is built
        // here and passed down; equal weights of 1f give each button half the row width.
        CancelButton(
            modifier = Modifier.weight(1f),
            onClick = onCancelAction
        )
        ConfirmButton(
            modifier = Modifier.weight(1f),
            onClick = onSaveParsedCpAction,
            isLoading = isLoading
        )
    }
}

@Composable
private fun CancelButton(modifier: Modifier, onClick: () -> Unit) {
    // Each button adds 2dp of horizontal padding, so the space added between the two buttons here
    // is 2dp + 2dp = 4dp.
    tertiaryButton(
        modifier = modifier.fillMaxWidth().padding(horizontal = 2.dp),
        text = stringResource(id = StringResources.cancel),
        onClick = onClick
    )
}

@Composable
private fun ConfirmButton(modifier: Modifier, isLoading: Boolean, onClick: () -> Unit) {
    // Only this button reads isLoading: while it is true the confirm button is disabled so
    // onSaveParsedCpAction cannot be triggered, while cancel stays usable.
    primaryIconButton(
        modifier = modifier.fillMaxWidth().padding(horizontal = 2.dp),
        text = stringResource(id = StringResources.accept_action),
        enabled = !isLoading,
        onClick = onClick
    )
}
