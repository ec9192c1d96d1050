/*
 * Builds a flat bottom bar with Cancel and Save side by side, where Save can show a loading state.
 * The bar passes its four inputs unchanged to the button row, which gives each button half the
 * width. While loading, Save shows no label, is disabled and draws a centered ellipsis indicator
 * over itself; otherwise isSaveEnabled decides whether it can be tapped.
 */
package jobs.design.bars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import resources.StringResources

/**
 * This method creates a bottom app bar with 2 buttons
 * @param isLoading, to show the loading indicator instead of the text on save button
 * @param onCancelAction, runs code if cancel button is pressed
 * @param onSaveAction, runs code if save button is pressed
 */
@Composable
fun DefaultCancelSaveBottomBar(
    isLoading: Boolean,
    isSaveEnabled: Boolean,
    onCancelAction: () -> Unit,
    onSaveAction: () -> Unit,
) {
    // Zero elevation leaves the bar flat against the content above it.
    BottomAppBar(
        backgroundColor = getTokens().barColors().background(),
        contentColor = getTokens().barColors().background(),
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
    ) {
        CancelSaveBottomButtons(
            isLoading = isLoading,
            isSaveEnabled = isSaveEnabled,
            onCancelAction = onCancelAction,
            onSaveAction = onSaveAction,
        )
    }
}

@Composable
fun CancelButton(
    modifier: Modifier,
    onCancelAction: () -> Unit,
) {
    // The caller's modifier sets the share of the row, and fillMaxWidth makes the button fill that
    // share.
    OlxButtons.tertiaryButton(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = 2.dp,
            ),
        text = stringResource(StringResources.cancel),
        onClick = onCancelAction
    )
}

@Composable
fun SaveButton(
    modifier: Modifier,
    isLoading: Boolean,
    isSaveEnabled: Boolean,
    onSaveAction: () -> Unit,
) {
    // An empty label while loading keeps the button in place but leaves its face clear for the
    // indicator.
    val saveText = if (isLoading) "" else stringResource(StringResources.save)

    // The caller's weight modifier goes on the Box, so the button and indicator share one slot of
    // the row.
    Box(modifier = modifier) {
        // Enabled only if not loading and isSaveEnabled is true: with isLoading true, taps are
        // ignored whatever isSaveEnabled says.
        OlxButtons.primaryIconButton(
            text = saveText,
            onClick = onSaveAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 2.dp,
                ),
            enabled = !isLoading && isSaveEnabled
        )

        // The indicator is composed after the button, so it draws on top of it.
        if (isLoading) {
            EllipsisProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
fun CancelSaveBottomButtons(
    isLoading: Boolean,
    isSaveEnabled: Boolean,
    onCancelAction: () -> Unit,
    onSaveAction: () -> Unit,
) {
    // With weight(1f) on both buttons, each gets half the row, and their 2dp side padding leaves
    // 4dp between them.
    Row {
        CancelButton(
            modifier = Modifier
                .weight(1f),
            onCancelAction = onCancelAction
        )

        SaveButton(
            modifier = Modifier
                .weight(1f),
            isLoading = isLoading,
            isSaveEnabled = isSaveEnabled,
            onSaveAction = onSaveAction
        )
    }
}
