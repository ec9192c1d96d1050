/*
 * Shows the outcome of rating a seller and sends the user on to the next place.
 * RateSellerResultScreen reads state from RateSellerResultViewModel and hands it to Content, which
 * draws the result. Taps on description links and on the two buttons go back to the view model,
 * which answers by emitting effects. The screen collects those effects once per composition and,
 * for each one, calls onFinish and in most cases then starts another activity.
 */
package com.norravia.velrafen.ui.rate.result

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.asLink
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.velrafen.ui.rate.RateSellerActivity
import com.norravia.velrafen.ui.rate.result.actions.RateSellerResultActionType
import app.navigation.IntentFactory
import report.ReportUserDestination

/**
 * Entry point for the result screen. The default onFinish does nothing, so a caller that leaves it
 * out still gets the follow-up activities started but nothing is closed.
 */
@Composable
fun RateSellerResultScreen(
    onFinish: () -> Unit = {},
    viewModel: RateSellerResultViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scaffoldState = rememberScaffoldState()
    // collectAsStateWithLifecycle recomposes on every new state and only collects while the
    // lifecycle is at least STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // This sits in the composable body, so it runs again on every recomposition of this function,
    // not just once.
    viewModel.screenOnTimeMonitoring.monitor()

    // The Unit key starts this block once when the screen enters composition and does not restart
    // it on recomposition, so only one effect collector runs.
    LaunchedEffect(Unit) {
        lifecycleOwner.collectLatestLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                // Finish only closes the screen and opens nothing new.
                RateSellerResultViewModel.RateSellerResultEffect.Finish -> onFinish()
                RateSellerResultViewModel.RateSellerResultEffect.GoToHomepage -> {
                    // Every navigating branch calls onFinish first and then starts the next
                    // activity, so this result screen never stays on the back stack under it.
                    onFinish()
                    context.startActivity(IntentFactory.createHomepageIntent(context))
                }
                is RateSellerResultViewModel.RateSellerResultEffect.RateNextSeller -> {
                    onFinish()
                    // The next rating is opened with the effect's UUID and a fixed source label
                    // naming this confirmation screen.
                    context.startActivity(
                        RateSellerActivity.createIntent(
                            context,
                            effect.nextRatingUUID,
                            "ratings_submit_confirmation"
                        )
                    )
                }
                RateSellerResultViewModel.RateSellerResultEffect.ShowPendingRatings -> {
                    onFinish()
                    context.startActivity(
                        IntentFactory.createPendingRatingsIntent(context).apply {
                            // Assigning flags replaces any flags the factory set. CLEAR_TOP brings
                            // an existing pending-ratings activity to the front and removes the
                            // activities above it, instead of stacking a second copy.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                    )
                }
                is RateSellerResultViewModel.RateSellerResultEffect.ReportAd -> {
                    onFinish()
                    context.startActivity(
                        IntentFactory.createAdReportIntent(
                            context,
                            effect.adId
                        )
                    )
                }
                is RateSellerResultViewModel.RateSellerResultEffect.ReportSeller -> {
                    // The seller report is told that it comes from a seller review and that it
                    // should close once the report is sent.
                    onFinish()
                    context.startActivity(
                        ReportUserDestination.createIntent(
                            context,
                            ReportUserDestination.ReportUserArgs(
                                adId = effect.adId,
                                sellerId = effect.sellerId,
                                fromSellerReview = true,
                                closeAfterReport = true
                            )
                        )
                    )
                }
            }
        }
    }

    // The Scaffold supplies insets as padding values, which Content applies to its outer Box.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState
    ) { paddingValues ->
        Content(paddingValues, state, viewModel)
    }
}

/**
 * Draws the state as a centred, scrollable column. The description and primary action are
 * optional, while the header, icon and secondary action are always shown.
 */
@Composable
private fun Content(
    values: PaddingValues,
    state: RateSellerResultViewModel.State,
    model: RateSellerResultViewModel
) {
    Box(modifier = Modifier.padding(values)) {
        // Modifier order matters here: the first padding leaves a 16dp margin outside the blue
        // background, and the second insets the content another 16dp inside it. Scrolling is
        // applied last, so the whole column scrolls within the filled area.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(LocalOlxColors.current.blue.backgroundColor)
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(48.dp))

            Image(
                modifier = Modifier
                    .padding(10.dp)
                    .size(120.dp),
                painter = painterResource(id = state.iconResourceId),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                modifier = Modifier.testTag("RESULT_HEADER"),
                text = state.header,
                color = olxColors().text.primary,
                style = emphasized(HeadingStyles.heading1()).copy(textAlign = TextAlign.Center),
            )

            // When there is no description, both the text and its 12dp spacer are skipped.
            state.description?.let {
                Spacer(modifier = Modifier.height(12.dp))

                OlxClickableSpannedText(
                    modifier = Modifier.testTag("RESULT_DESCRIPTION"),
                    text = AnnotatedString(it),
                    style = OlxTypography.body().copy(
                        color = olxColors().text.primary,
                        textAlign = TextAlign.Center
                    ),
                    linkStyle = asLink(OlxTypography.body()).copy(
                        color = olxColors().text.primary,
                        textAlign = TextAlign.Center
                    ),
                    clickableItems = state.descriptionActions.associate { action ->
                        action.text to action.type.name
                    },
                    action = { typeText ->
                        model.onAction(RateSellerResultActionType.valueOf(typeText))
                    }
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The 16dp spacer is inside this let, so the gap above the secondary button only
            // appears when a primary button is drawn.
            state.primaryAction?.let {
                OlxButtons.bigPrimaryButton(
                    modifier = Modifier.testTag("RESULT_PRIMARY_ACTION"),
                    text = it.text,
                    textAlign = TextAlign.Center,
                    onClick = {
                        model.onPrimaryAction()
                    },
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The secondary action is not nullable, so this button is always rendered and calls
            // onSecondaryAction.
            OlxButtons.tertiaryButton(
                modifier = Modifier.testTag("RESULT_SECONDARY_ACTION"),
                variant = ButtonVariant.BIG,
                text = state.secondaryAction.text,
                onClick = {
                    model.onSecondaryAction()
                }
            )

            // Bottom gap, so the last button does not touch the background's edge when the column
            // is scrolled to the end.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
