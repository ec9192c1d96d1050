/*
 * Renders the ad-report flow in Compose: a progress indicator, an error view with retry, or, once
 * loaded, a navigation host of reason lists. The top-level reasons form the start route. Every
 * nested reason, found by flattening the tree, gets its own route named by its key. A route is
 * opened by tapping a reason that has children. All levels share one view model, which holds the
 * selected reason and receives selections and back presses; each list shows row icons, an optional
 * input area for the selection, an information note for leaf selections and the submit area.
 */
package com.norravia.adreport.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norravia.adreport.AdReportViewModel
import com.norravia.adreport.data.model.Reason
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.regular
import com.norravia.design.utils.rememberViewInteropNestedScrollConnection
import com.norravia.ui.view.OlxErrorGeneric
import app.drawable.DrawableIds
import res.StringIds
import app.ui.OlxError

/**
 * Fills all available space and centres the progress indicator; shown while the state is Idle.
 */
@Composable
private fun LoadingBarComponent() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProgressIndicator()
    }
}

/**
 * Start-route screen: a top bar whose cancel calls onClose, above the list of top-level reasons
 * and the current validation errors.
 */
@Composable
private fun MainReason(
    reasons: List<Reason>,
    onClose: () -> Unit,
    viewModel: AdReportViewModel = viewModel(),
    uiState: AdReportViewModel.UiState,
    navController: NavController,
) {
    Column(modifier = Modifier.testTag("MainReportView")) {
        MainReasonMenuTopNavigationBar(cancelAction = { onClose() })
        ReasonsListContent(
            reasons = reasons,
            validationErrors = uiState.validationErrors,
            viewModel = viewModel,
            navController = navController,
        )
    }
}


/**
 * Shows the report reasons once loaded, otherwise a loading bar or an error screen.
 *
 * @param cancelAction A callback that is invoked when the user cancels the report.
 */
@Composable
fun MultiReportMainView(
    cancelAction: () -> Unit,
    viewModel: AdReportViewModel = viewModel(),
) {
    Surface(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize(),
        color = getTokens().background.surface
    ) {
        // collectAsStateWithLifecycle recomposes this surface on each emitted state and only
        // collects while the lifecycle is at least started.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
        when (uiState) {
            is AdReportViewModel.UiState.Idle -> {
                LoadingBarComponent()
            }

            is AdReportViewModel.UiState.Error -> {
                // The retry callback carried by the Error state becomes the button action, so the
                // view model decides how to reload.
                OlxError(
                    modifier = Modifier.testTag("ErrorScreen"),
                    error = OlxErrorGeneric(onButtonClick = uiState.retry)
                )
            }

            is AdReportViewModel.UiState.Loaded -> {
                Reasons(cancelAction, uiState, viewModel)
            }
        }
    }
}

/**
 * Builds the navigation graph. Routes are registered for the whole flattened list, so a reason at
 * any depth, leaves included, has a route under its key. The list below only navigates to reasons
 * that have children.
 */
@Composable
private fun Reasons(
    onClose: () -> Unit,
    uiState: AdReportViewModel.UiState,
    viewModel: AdReportViewModel = viewModel()
) {
    val navController = rememberNavController()
    // The order is the top level first, then each reason's descendants. For example, A with child
    // A1 (which has child A1a), followed by B, flattens to A, B, A1, A1a.
    val reasons = uiState.data.flattenReasons()
    NavHost(navController = navController, startDestination = "mainReason") {
        composable("mainReason") {
            // On the start route, back closes the whole report instead of popping, since no route
            // lies beneath it.
            BackHandler(true) { onClose() }
            MainReason(
                reasons = uiState.data,
                onClose = onClose,
                viewModel = viewModel,
                uiState = uiState,
                navController = navController
            )
        }

        for (reason in reasons) {
            composable(reason.key) {
                // On a sub-route, the view model is told about the back press only if a
                // destination was actually popped.
                BackHandler(true) {
                    // popBackStack is called on the NavController and its result decides whether the view
                    // model is told about the back press; on the main route the handler closes the
                    // report instead.
                    if (navController.popBackStack()) viewModel.onBackPressed()
                }
                // The reason itself is in the flattened list, so at least one match exists. The
                // result is null only when another reason shares the same key, and then the
                // sub-screen title falls back to empty.
                val matchedReason = reasons.singleOrNull { it.key == reason.key }
                SubReason(
                    reason = reason,
                    matchedReason = matchedReason,
                    onClose = onClose,
                    uiState = uiState,
                    viewModel = viewModel,
                    navController = navController
                )
            }
        }
    }
}

@Composable
fun ReasonsListContent(
    reasons: List<Reason>,
    validationErrors: List<String>? = null,
    viewModel: AdReportViewModel = viewModel(),
    navController: NavController,
) {
    // The selection lives in the view model and is shared by every list level. Changing it
    // recomposes the icons, the input area and the note below.
    val selectedReason by viewModel.selectedReasonFlow.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the list the height left over after the bottom column, which keeps the
        // note and the submit area pinned below it. Scrolling is also passed through the nested
        // scroll connection.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .nestedScroll(rememberViewInteropNestedScrollConnection())
        ) {
            reasons.forEach { reason ->
                item {
                    Column {
                        Row(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 56.dp)
                                .testTag("AdReasonsList${reason.key}")
                                .clickable {
                                    // Every tap selects the reason. Only a reason with children
                                    // also opens its own route, so a tapped leaf stays selected on
                                    // the current level.
                                    viewModel.selectReason(reason)
                                    if (reason.children().isNotEmpty()) {
                                        navController.navigate(reason.key)
                                    }
                                },
                            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                        ) {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                            ) {
                                Text(
                                    text = reason.title,
                                    modifier = Modifier.padding(vertical = 4.dp),
                                    style = bold().copy(color = getTokens().text.textPrimary)
                                )
                                // The description line is skipped when it is null or empty, so
                                // single-line rows keep the 56dp minimum height.
                                if (!reason.description.isNullOrEmpty()) {
                                    Text(
                                        text = reason.description,
                                        modifier = Modifier.padding(bottom = 4.dp),
                                        style = regular().copy(color = getTokens().text.textSecondary)
                                    )
                                }
                            }
                            // Returns null for an unselected leaf, and then no image is drawn,
                            // leaving the text column to take the row width.
                            val icon = getImageDrawable(selectedReason, reason)
                            if (icon != null) {
                                Image(
                                    painter = painterResource(icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(horizontal = 18.dp, vertical = 9.dp)
                                        .size(20.dp)
                                )
                            }
                        }
                    }
                    // One divider follows each reason row inside the same item.
                    Divider(
                        color = getTokens().border.divider,
                    )
                }
            }
            // This trailing item scrolls with the rows. The input area appears only for a selected
            // reason whose field config is visible or required, and it is given the validation
            // errors.
            item {
                val sel = selectedReason
                if (sel != null) {
                    if (sel.fieldConfig.isVisible || sel.fieldConfig.isRequired) {
                        AdReportInputAreaContent(
                            model = viewModel,
                            reason = sel,
                            explanations = validationErrors,
                        )
                    }
                }
            }
        }
        Column {
            // With no selection the comparison yields null, not true. The note therefore appears
            // only when a selected reason has no children.
            if (selectedReason?.children()?.isEmpty() == true) {
                Text(
                    text = stringResource(StringIds.ad_report_dsa_information),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .testTag("DsaReportInformationText"),
                    style = regular().copy(color = getTokens().text.textSecondary)
                )
            }
            // The submit area is shown in every state of the loaded list, outside the scrolling
            // region.
            AdReportSubmitArea(model = viewModel)
        }
    }
}

/** Returns the reasons followed by all of their nested sub-reasons. */
fun List<Reason>.flattenReasons(): List<Reason> = plus(flatMap { it.children().flattenReasons() })

// A chevron for reasons with sub-reasons, a tick for the selected reason.
@Composable
private fun getImageDrawable(selectedReason: Reason?, reason: Reason): Int? {
    // The chevron takes precedence, so a reason with children never shows the tick even when
    // selected. Selection is matched by title, not by key or identity, so any row whose title
    // equals the selected one is ticked.
    return when {
        reason.children().isNotEmpty() -> DrawableIds.olx_ic_chevron_right_thick
        selectedReason?.title == reason.title -> DrawableIds.olx_ic_tick_thick_aqua
        else -> null
    }
}

/**
 * Sub-route screen: a top bar titled with the matched reason, whose back action notifies the view
 * model and whose cancel closes the report, above a list of this reason's direct children only.
 */
@Composable
private fun SubReason(
    reason: Reason,
    matchedReason: Reason? = null,
    onClose: () -> Unit,
    uiState: AdReportViewModel.UiState,
    viewModel: AdReportViewModel = viewModel(),
    navController: NavController,
) {
    // Falls back to an empty title when no single reason matched the route key.
    val reasonTitle = matchedReason?.title.orEmpty()
    Column {
        SubReasonMenuTopNavigationBar(
            title = reasonTitle,
            reason = reason,
            navController = navController,
            cancelAction = { onClose() },
            goBackAction = { viewModel.onBackPressed() },
        )
        ReasonsListContent(
            reasons = reason.children(),
            validationErrors = uiState.validationErrors,
            viewModel = viewModel,
            navController = navController,
        )
    }
}
