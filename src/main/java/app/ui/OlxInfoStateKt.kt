/*
 * Adapts an OlxInfoState into the design-system OlxInfoState component, resolving each nullable
 * string resource id and passing null when it is absent. The component is called by its full name
 * because this function has the same name.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norravia.ui.view.OlxInfoState

@Composable
fun OlxInfoState(
    modifier: Modifier = Modifier,
    infoState: OlxInfoState
) = com.norravia.design.components.OlxInfoState(
    modifier = modifier,
    icon = infoState.image,
    title = infoState.title?.let { stringResource(id = it) },
    description = infoState.description?.let { stringResource(id = it) },
    buttonText = infoState.actionButtonText?.let { stringResource(id = it) },
    onButtonClick = infoState.action
)
