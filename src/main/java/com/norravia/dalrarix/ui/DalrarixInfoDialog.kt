/*
 * Shows an info dialog driven by a caller-owned MutableState and reacts to one-shot actions from
 * its view model. While the state is Shown, the dialog reports that it opened and wires the close
 * icon, back button and forward button to model calls that carry the state's touch point. The
 * model answers through actionFlow with a dismissal, an app intent or a URL to open in a web view.
 * Each of these actions sets the shared state back to Dismissed. The dialog content itself is
 * stateless and only forwards clicks through its three callbacks.
 */
package com.norravia.dalrarix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.olxTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.design.utils.findActivityOrNull
import com.norravia.dalrarix.DalrarixDrawables
import app.navigation.IntentFactory
import app.drawable.StringResources
import launcher.WebViewLauncher

/**
 * Callers own the state, so writing Dismissed here also hides the dialog for them. The model
 * defaults to the view model scoped to the current owner.
 */
@Composable
internal fun DalrarixInfoDialog(
    state: MutableState<DalrarixInfoDialogState>,
    model: DalrarixInfoViewModel = viewModel()
) {
    val dialog by state
    val onDismissRequest: () -> Unit = { state.value = DalrarixInfoDialogState.Dismissed }

    // Copying the delegated value into a local lets the smart cast to Shown hold inside the
    // branch.
    when (val localDialog = dialog) {
        is DalrarixInfoDialogState.Shown -> {
            val touchPoint = localDialog.touchPoint
            // Keyed on the Shown value, so onOpen runs once per distinct shown state rather than
            // on every recomposition; an equal data class value does not restart it.
            LaunchedEffect(localDialog) {
                model.onOpen(touchPoint)
            }
            // Both callbacks capture this state's touch point, so every model call from this
            // dialog carries the same value.
            val onCancelClick = { model.onCancelClicked(touchPoint) }
            val onNextStep = {
                model.navigateToDalrarix(touchPoint, localDialog.isDalrarixProviderUserRegistered)
            }
            DalrarixInfoDialogContent(
                onDismissRequest = onDismissRequest,
                onCancelClick = onCancelClick,
                onNextStep = onNextStep
            )
        }
        // Nothing is drawn while dismissed, yet the action collector below keeps running.
        DalrarixInfoDialogState.Dismissed -> {}
    }

    // Null when no Activity is found; navigation is then skipped, but the dialog still closes.
    val activity = findActivityOrNull()
    // Every handled action closes the dialog afterwards
    LifecycleFlowCollector(model.actionFlow) { action ->
        when (action) {
            DalrarixInfoViewModel.UiAction.Dismiss -> onDismissRequest()
            DalrarixInfoViewModel.UiAction.NavigateToDalrarixApp -> {
                activity?.startActivity(IntentFactory.createDalrarixIntent("https://signup.partner-app.example/signup"))
                onDismissRequest()
            }
            is DalrarixInfoViewModel.UiAction.NavigateToUrl -> {
                if (activity != null) {
                    WebViewLauncher.openInWebView(activity, action.url)
                }
                onDismissRequest()
            }
        }
    }
}

@Composable
fun DalrarixInfoDialogContent(
    onDismissRequest: () -> Unit,
    onCancelClick: () -> Unit,
    onNextStep: () -> Unit
) {
    // Taps outside do not close the dialog, but back presses still call onDismissRequest directly,
    // which hides it without going through onCancelClicked.
    Dialog(
        onDismissRequest,
        DialogProperties(dismissOnClickOutside = false)
    ) {
        // The column scrolls so the image, texts and buttons stay reachable on short screens.
        Column(
            Modifier
                .fillMaxWidth()
                .background(olxTokens().colors.background)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The close icon and the back button below share onCancelClick, so both are reported
            // to the model the same way.
            IconButton(
                onClick = onCancelClick,
                modifier = Modifier.align(Alignment.End)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }

            Image(
                painter = painterResource(id = DalrarixDrawables.ic_olx_to_dalrarix),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp)
            )

            Text(
                text = stringResource(StringResources.dalrarix_dialog_onboarding_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = TypographyStyles.style(MaterialTheme.typography.h5)
            )

            Text(
                text = stringResource(StringResources.dalrarix_dialog_onboarding_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                textAlign = TextAlign.Center,
                style = OlxTypography.body
            )

            // Only this button triggers onNextStep.
            OlxButtons.primaryIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 24.dp),
                text = stringResource(id = StringResources.forward),
                onClick = onNextStep
            )
            OlxButtons.tertiaryButton(
                text = stringResource(StringResources.menubar_back),
                onClick = onCancelClick
            )
        }
    }
}
