/*
 * Draws the apply form's bottom bar. The bar is flat and holds one full-width button that runs the
 * apply action. While a submission is loading, the button's label is replaced by an animated
 * ellipsis.
 */
package bars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.tokens

@Composable
private fun ApplyButton(
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // The Box lets the indicator be centred over the button. Because the label is empty and the
    // button is disabled, the loading state shows only the ellipsis and cannot be tapped again.
    Box {
        primaryIconButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp),
            text = if (isLoading) "" else stringResource(StringResources.cp_apply),
            enabled = !isLoading,
            onClick = onClick
        )

        if (isLoading) {
            EllipsisProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
internal fun ApplyFormBottomBar(
    isLoading: Boolean,
    onApplyAction: () -> Unit,
) {
    // Background and content colours both use the background token and elevation is zero, so the
    // bar blends into the screen.
    BottomAppBar(
        backgroundColor = tokens().colors.background,
        contentColor = tokens().colors.background,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp)
    ) {
        ApplyButton(isLoading, onApplyAction)
    }
}
