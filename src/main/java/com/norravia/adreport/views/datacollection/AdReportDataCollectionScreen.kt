/*
 * Collects the reporter's name and email for an ad report and hands the results back to
 * navigation. The screen reads two things from the view model: a state flow that picks what the
 * Scaffold body shows, and an event flow whose actions become the onSuccess or onCheckEmail
 * callbacks. In the Content state, the form shows whichever fields the state supplies. Field edits
 * go to updateName or updateEmail, and the send button calls submitData. The view model then
 * answers through new state or an event, so the screen itself never decides the outcome of a
 * submission.
 */
package com.norravia.adreport.views.datacollection

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.adreport.R as AdReportR
import com.norravia.adreport.views.datacollection.AdReportDataCollectionViewModel.Action
import com.norravia.adreport.views.datacollection.AdReportDataCollectionViewModel.State.Content
import com.norravia.adreport.views.datacollection.AdReportDataCollectionViewModel.State.Error
import com.norravia.adreport.views.datacollection.AdReportDataCollectionViewModel.State.Init
import com.norravia.adreport.views.datacollection.AdReportDataCollectionViewModel.State.Loading
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.components.bigPrimaryButton
import com.norravia.design.core.compose.themeTokens
import com.norravia.design.core.compose.typography.bodyMedium
import com.norravia.design.core.compose.typography.bodySmall
import com.norravia.design.core.compose.typography.heading3
import com.norravia.design.core.compose.typography.asLink
import com.norravia.ui.view.OlxErrorGeneric
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.useraccounts.validation.ValidatableString
import app.ui.OlxError
import validation.ValidatableTextField
import translations.R
import launcher.WebViewLauncher

/**
 * The model parameter defaults to a Hilt-provided instance, so callers can pass their own view
 * model, for example in tests. The three callbacks leave navigation decisions to the caller.
 */
@Composable
internal fun AdReportDataCollectionScreen(
    model: AdReportDataCollectionViewModel = hiltViewModel(),
    onCheckEmail: (email: String) -> Unit,
    onSuccess: () -> Unit,
    onFinish: () -> Unit,
) {
    // The dispatcher owner may be absent, which makes this null. Because of the safe call in the
    // back arrow's click handler, the arrow then does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val scaffoldState = rememberScaffoldState()
    // Each event maps to exactly one callback. Success finishes through onSuccess, and CheckEmail
    // forwards the email carried by the action so the caller can move to an email-check step.
    LifecycleFlowCollector(flow = model.eventFlow) { action ->
        when (action) {
            Action.Success -> onSuccess()
            is Action.CheckEmail -> {
                onCheckEmail(action.email)
            }
        }
    }
    Scaffold(
        Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize(),
        scaffoldState = scaffoldState,

        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.ad_report_title))
                },
                navigationIcon = {
                    IconButton(onClick = { onBackPressedDispatcher?.onBackPressed() }) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onFinish) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                },
                backgroundColor = themeTokens().appBar.background,
                contentColor = themeTokens().appBar.content,
                elevation = 0.dp,
            )
        }
    ) { paddings ->
        when (val state = model.state.collectAsStateWithLifecycle().value) {
            // Init draws nothing, so the body stays blank until the model moves to another state.
            Init -> {
            }
            is Error -> {
                // Retry hands back the state that was captured inside the Error. The model can
                // then return to what was shown before the failure instead of starting again.
                OlxError(
                    error = OlxErrorGeneric(onButtonClick = { model.onStateRestored(state.previousState) })
                )
            }
            Loading -> {
                FullScreenProgressIndicator()
            }
            is Content -> {
                // The whole view model is passed down so that the fields and the button can bind
                // directly to its update and submit methods.
                AdReportDataCollectionContent(paddings, state, model)
            }

        }
    }
}

/**
 * Lays out a scrollable form above a send button that stays outside the scroll area.
 */
@Composable
internal fun AdReportDataCollectionContent(
    padding: PaddingValues,
    state: Content,
    viewModel: AdReportDataCollectionViewModel
) {
    val context = LocalContext.current
    Column(
        Modifier
            .padding(padding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the form all the height left after the button is measured. The button
        // therefore stays at the bottom while the form scrolls on its own.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                stringResource(id = R.string.ad_report_data_collection_header),
                color = themeTokens().text.primary,
                style = heading3.toTextStyle(),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The description text depends only on the market flag: the EU wording when isEuMarket
            // is true, and the non-EU wording otherwise.
            Text(
                stringResource(
                    id = if (state.isEuMarket) R.string.ad_report_data_collection_description_eu
                    else R.string.ad_report_data_collection_description_non_eu
                ),
                style = bodyMedium,
                color = themeTokens().text.secondary,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Name and email are both nullable, and a null field is not rendered at all, so the
            // state alone decides which inputs appear. Each field shows the validatable value it
            // receives and sends edits back through the view model.
            state.name?.let { name ->
                ValidatableTextField(
                    validatableString = name,
                    labelId = R.string.ad_report_data_collection_name_label,
                    onValueChange = viewModel::updateName,
                    modifier = Modifier.testTag("InputName")
                )
            }
            // The gap above the email field is added only when a name field sits above it. This
            // avoids an extra space at the top when email is the only input.
            state.email?.let { email ->
                if (state.name != null) {
                    Spacer(modifier = Modifier.height(24.dp))
                }
                ValidatableTextField(
                    validatableString = email,
                    labelId = R.string.ad_report_data_collection_email_label,
                    onValueChange = viewModel::updateEmail,
                    modifier = Modifier.testTag("InputEmail")
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                stringResource(id = R.string.ad_report_data_collection_required_field),
                color = themeTokens().text.primary,
                style = bodySmall,
            )

            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            // The clickable map has a single entry, the clickable phrase of the disclaimer, mapped
            // to an empty string. The trailing lambda opens the privacy policy link from this
            // module's resources in a web view, using the composition's context.
            OlxClickableSpannedText(
                text = stringResource(id = R.string.ad_report_data_collection_disclaimer),
                clickableItems = mapOf(stringResource(R.string.ad_report_data_collection_disclaimer_clickable) to ""),
                style = bodySmall.copy(
                    color = themeTokens().text.secondary,
                    textAlign = TextAlign.Center,
                ),
                linkStyle = asLink(bodySmall).copy(color = themeTokens().text.link),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
            ) {
                WebViewLauncher.openInWebView(context, context.getString(AdReportR.string.privacy_policy_link))
            }
            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
        }
        // enabled follows state.isValid, so submitData can only run once the model judges the
        // current inputs valid. Every edit that changes validity updates the button on the next
        // recomposition.
        bigPrimaryButton(
            text = stringResource(id = R.string.ad_report_send_report_button),
            enabled = state.isValid,
            onClick = viewModel::submitData,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
        )
    }
}
