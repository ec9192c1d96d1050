/*
 * Shows the apply form's default top bar with its headline and the given back action.
 */
package bars

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import jobs.design.bars.DefaultTopBar

@Composable
internal fun ApplyFormTopBar(onBackPressAction: () -> Unit) {
    DefaultTopBar(
        title = stringResource(StringResources.af_headline),
        onBackPressAction = onBackPressAction
    )
}
