/*
 * Renders a full-screen, vertically scrollable prompt with a title, a body text, an apply action
 * and a cancel action. The caller owns all state: uiState only decides whether the apply area
 * shows a progress indicator or a button, and both callbacks are passed straight to the buttons.
 * One flag, useAlternativeTexts, switches the title, body and apply-button strings together
 * between two resource sets, while the cancel label stays the same.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import resources.StringResources
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.primaryIconButton
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.candidateprofile.impl.recommendations.RecommendationsViewModel

/**
 * Holds no state of its own, so the loading indicator appears or disappears only when the caller
 * passes a UiState with a different isLoading() result.
 */
@Composable
fun ApplyOutsideOlxDialogFlow(
    uiState: RecommendationsViewModel.UiState,
    useAlternativeTexts: Boolean,
    onApplyOutsideOlxClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    OlxThemeAuto {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = getTokens().background.surface
        ) {
            // Scrolling keeps the cancel button reachable when the texts are long or the screen is
            // short; items stack from the top and are centred horizontally.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With useAlternativeTexts = true, this picks cp_ep_dialog_title, and the same
                // flag picks cp_ep_dialog_text and cp_ep_dialog_button below, so all three strings
                // come from the same set.
                Text(
                    text = stringResource(
                        if (useAlternativeTexts) StringResources.cp_ep_dialog_title
                        else StringResources.cp_af_apply_outside_title
                    ),
                    style = HeadingStyles.getHeading4().copy(color = getTokens().text.heading),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = 24.dp)
                )

                Text(
                    text = stringResource(
                        if (useAlternativeTexts) StringResources.cp_ep_dialog_text
                        else StringResources.cp_af_apply_outside_subtitle
                    ),
                    style = OlxTypography.getBody().copy(color = getTokens().text.body),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp)
                )

                Box(modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 24.dp), contentAlignment = Alignment.Center) {
                    // While loading, the apply button is not composed, so onApplyOutsideOlxClick
                    // cannot fire again until loading ends; the centred Box puts the indicator
                    // where the button would be.
                    if (uiState.isLoading()) {
                        EllipsisProgressIndicator()
                    } else {
                        primaryIconButton(
                            text = stringResource(
                                if (useAlternativeTexts) StringResources.cp_ep_dialog_button
                                else StringResources.cp_af_apply_outside_button
                            ),
                            textAlign = TextAlign.Center,
                            onClick = onApplyOutsideOlxClick,
                        )
                    }
                }

                // Cancel is shown in every state, including loading, so onCancelClick can be
                // called while an apply is still in progress.
                tertiaryButton(
                    text = stringResource(StringResources.cancel),
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 24.dp),
                    contentModifier = Modifier
                        .padding(horizontal = 2.dp),
                    onClick = onCancelClick
                )
            }
        }
    }
}
