/*
 * Shows one step of a flow chosen by state.contentType: input, process explanation or success,
 * with an animated switch between steps. The system back press and the top bar's postpone button
 * both route through actions according to the current step. From the explanation they return to
 * input, and on any step other than explanation or success they postpone. An optional bottom sheet
 * from state.bottomSheet is drawn over the step. State is only read here, and every change goes
 * back out through the actions callbacks.
 */
package app.midara.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import midara.ui.MidaRaActions
import midara.ui.MidaRaUiState
import app.drawable.StringResources
import com.norravia.design.core.compose.getTokens
import com.syletia.jobs.design.SuccessScreen
import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaContentType
import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaContentType.INPUT_CONTENT
import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaContentType.PROCESS_EXPLANATION
import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaContentType.SUCCESS
import com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.MidaRaIinInputBottomSheet
import com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.MidaRaTopBar

@Composable
fun MidaRaScreen(state: MidaRaUiState, actions: MidaRaActions) {
    BackHandler { handleBack(state, actions) }

    Scaffold(
        topBar = {
            MidaRaTopBar(
                showPostpone = state.contentType != MidaRaContentType.SUCCESS,
                onPostponeAction = {
                    if (state.contentType == MidaRaContentType.PROCESS_EXPLANATION) {
                        actions.onBackToIinInput.invoke()
                    } else {
                        actions.onPostpone.invoke()
                    }
                })

        }
    ) { padding ->
        Box(
            modifier = Modifier
                .background(getTokens().colors.background)
                .padding(padding)
                .fillMaxSize()
        ) {
            // The lambda uses the target value it rather than state.contentType, so the outgoing
            // content keeps rendering its own step while the animation runs.
            AnimatedContent(state.contentType, label = "") {
                when (it) {
                    INPUT_CONTENT -> MidaRaInputView(state, actions)
                    PROCESS_EXPLANATION -> MidaRaExplanationView(actions.onContinueAfterValidated)
                    // The primary button calls the same callback as a back press on SUCCESS, so
                    // both leave the flow the same way.
                    SUCCESS -> SuccessScreen(
                        title = stringResource(StringResources.jobs_posting_bio_auth_thank_you_header),
                        subtitle = stringResource(StringResources.jobs_posting_bio_auth_thank_you_content),
                        primaryButtonText = stringResource(StringResources.jobs_posting_bio_auth_success_back),
                        modifier = Modifier.fillMaxSize(),
                        onPrimaryButtonClick = actions.onContinueAfterValidated,
                    )
                }
            }
            // Copying to a local val lets the null check smart-cast it, and drawing it after
            // AnimatedContent puts the sheet on top within the Box.
            val sheetType = state.bottomSheet
            if (sheetType != null) {
                MidaRaIinInputBottomSheet(sheetType, actions)
            }
        }

    }
}

// System back press is routed according to the content currently shown.
private fun handleBack(state: MidaRaUiState, actions: MidaRaActions) {
    when (state.contentType) {
        SUCCESS -> actions.onContinueAfterValidated.invoke()
        PROCESS_EXPLANATION -> actions.onBackToIinInput.invoke()
        else -> actions.onPostpone.invoke()
    }
}
