/*
 * Compose UI for a reason step of an ad-report form: a free-text input area with a character
 * counter, and a bottom submit button, both driven by an AdReportViewModel. Each edit passes
 * through onReasonTextChanged, is clipped to the reason's maxLength and is handed to the model's
 * setUserInput. The model's userInput and descriptionLength then drive the field's error and
 * warning states, the counter and whether the button is enabled. The input area takes focus when
 * first shown and scrolls itself into view while the keyboard is up. The submit area reads the
 * selected reason from the model's flow and draws nothing unless a reason is selected and its
 * content text is null or empty.
 */
package com.norravia.adreport.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.material.Text
import resources.StringResources
import com.norravia.adreport.AdReportViewModel
import com.norravia.adreport.data.model.FieldConfig
import com.norravia.adreport.data.model.Reason
import com.norravia.design.components.OlxTextField
import com.norravia.design.components.primaryIconButton
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens
import kotlinx.coroutines.delay

@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun AdReportInputAreaContent(
    model: AdReportViewModel = viewModel(),
    reason: Reason,
    explanations: List<String>? = null
) {
    val fieldConfig: FieldConfig = reason.fieldConfig
    val texFieldFocusRequester = remember { FocusRequester() }
    val localFocusManager = LocalFocusManager.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Reading the keyboard insets here makes the area recompose whenever the keyboard shows or
    // hides, which adds or removes the effect below.
    val isVisible = WindowInsets.isImeVisible

    if (isVisible) {
        // The key never changes, so the effect starts each time this branch enters composition
        // (the keyboard appears) and is cancelled when it leaves. It waits 300 ms, then asks the
        // scrollable parents to bring the Column into view.
        LaunchedEffect(true) {
            delay(300)
            bringIntoViewRequester.bringIntoView()
        }
    }

    // The requester is attached to the whole Column, so bringing it into view covers the message,
    // field, counter and explanations, not just the text field.
    Column(modifier = Modifier
        .fillMaxWidth()
        .bringIntoViewRequester(bringIntoViewRequester)
        .padding(16.dp)
        .testTag("ReasonInputArea"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = prepareExplainReasonMessage(fieldConfig),
            modifier = Modifier.testTag("ReasonExplainMessage"),
            style = OlxTypography.bodyMedium.copy(
                color = getTokens().colors.textPrimary
            )
        )

        // A null userInput shows as empty. The field is in error only once input exists and its
        // length is 0; below minLength it is in warning. For example, with minLength 10 and a
        // length of 4 it warns but is not in error.
        OlxTextField(
            value = model.userInput ?: "",
            onValueChange = { reasonText ->
                onReasonTextChanged(model, fieldConfig, reasonText)
            },
            modifier = Modifier
                .testTag("ReasonInput")
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 6.dp)
                .focusRequester(texFieldFocusRequester)
                .onFocusChanged {
                    // Only gaining focus reaches the model; losing focus is ignored by
                    // onReasonFocusChanged.
                    onReasonFocusChanged(model, it)
                },
            visualTransformation = VisualTransformation.None,
            isError = model.descriptionLength == 0 && model.userInput != null,
            isWarning = model.descriptionLength < fieldConfig.minLength,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                   clearFocusOnDone(localFocusManager, this)
                }
            )
        )

        // Effects run after the composition is applied, so the requester is already attached to
        // the text field. With a Unit key, focus is requested once per entry into composition, not
        // on each recomposition.
        LaunchedEffect(Unit) {
            texFieldFocusRequester.requestFocus()
        }

        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {

            // Shown when the reason is required, or when it is optional but marked visible.
            if (reasonInformationIsVisible(fieldConfig)) {
                Text(
                    text = stringResource(StringResources.ad_report_required_text),
                    style = OlxTypography.captionRegular.copy(
                        color = getTokens().colors.textSecondary
                    ),
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .testTag("ReasonRequiredMessage")
                )
            }

            // The counter's format receives its arguments in this order: current length,
            // maxLength, minLength.
            Text(
                text = stringResource(
                    StringResources.ad_report_char_count_information,
                    model.descriptionLength,
                    fieldConfig.maxLength,
                    fieldConfig.minLength
                ),
                style = OlxTypography.captionRegular.copy(color = getTokens().colors.textSecondary),
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }

        // A null list renders nothing; each string becomes its own line of caption text.
        explanations?.let {
            Column(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                it.forEach {
                    Text(
                        text = it, style = OlxTypography.captionRegular.copy(
                            color = getTokens().colors.textDescription
                        )
                    )
                }
            }
        }
    }
}

private fun onReasonFocusChanged(model: AdReportViewModel, focusState: FocusState) {
    if(focusState.isFocused)
        model.onTextFieldSelected()
}

/**
 * Pressing Done drops focus from the field through the screen's focus manager.
 */
private fun clearFocusOnDone(localFocusManager: FocusManager, it: KeyboardActionScope) {
    localFocusManager.clearFocus()
}

/**
 * take clips pasted or typed text, so the model never receives more than maxLength characters. For
 * example, with maxLength 500, a 520-character paste stores the first 500.
 */
private fun onReasonTextChanged(model: AdReportViewModel, fieldConfig: FieldConfig, reasonText: String) {
    model.setUserInput(reasonText.take(fieldConfig.maxLength))
}

@Composable
internal fun AdReportSubmitArea(model: AdReportViewModel = viewModel()) {
    // The flow is collected only while the lifecycle is at least STARTED; reading its value here
    // recomposes this area when the selected reason changes.
    val reason = unwrapReason(model.selectedReasonFlow.collectAsStateWithLifecycle())

    // With no selected reason, nothing is drawn.
    reason ?: return

    // Only reasons without explanations show the submit area
    if (!reason.content.text.isNullOrEmpty())
        return

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(getTokens().background.surface)
                .height(80.dp)
                .shadow(1.dp),
            contentAlignment = Alignment.Center
        ) {

            // The label depends on isDataCollectionRequired. An optional reason always enables the
            // button. A required one needs descriptionLength of at least minLength: with minLength
            // 10, a length of 9 disables it and 10 enables it.
            primaryIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .testTag("ReasonContinueButton"),
                text = stringResource(if (model.isDataCollectionRequired)
                    StringResources.ad_report_continue_button
                else
                    StringResources.ad_report_send_report_button),

                enabled = !reason.fieldConfig.isRequired
                        || (reason.fieldConfig.isRequired && model.descriptionLength >= reason.fieldConfig.minLength),
                onClick = {
                    onContinueClicked(model)
                }
            )
        }
    }
}

private fun unwrapReason(state: State<Reason?>): Reason? = state.value

private fun onContinueClicked(model: AdReportViewModel) {
    model.submit()
}

@Composable
private fun prepareExplainReasonMessage(fieldConfig: FieldConfig) : String = stringResource(StringResources.ad_report_please_explain).let {
    if (!reasonInformationIsVisible(fieldConfig))
        it.replace(" *","")
    else
        it
}

/**
 * The condition reduces to isRequired || isVisible, since the second branch is only reached when
 * isRequired is false.
 */
@Composable
private fun reasonInformationIsVisible(fieldConfig: FieldConfig) : Boolean = (fieldConfig.isRequired || (!fieldConfig.isRequired && fieldConfig.isVisible))
