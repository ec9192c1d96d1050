/*
 * Renders the buy options screen from BuyOptionsScreenViewModelImpl's state inside a modal bottom
 * sheet layout. The sheet holds the delivery price breakdown, and the scaffold body shows a
 * spinner while loading and the two option rows once costs are loaded. Two effects keyed on the
 * view model listen to its outputs: one waits for irrecoverableFailure, and the other loops over
 * continuations to launch the checkout. A row choice goes back through selectBuyOption, and the
 * state the view model then publishes decides which action buttons show. BuyOptionRow draws one
 * radio row whose whole width is clickable.
 */
package com.norravia.buyoptions

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.norravia.ad.quanoto.ui.breakdown.adDeliveryPriceBreakdownContent
import com.norravia.design.core.compose.OlxThemeAuto
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import tracking.TrackingScope

/**
 * The buy options of an ad: buy it with delivery (its costs, their breakdown, then the checkout) or
 * in person (the place on the map, a call or a chat with the seller). A failed load ends the screen
 * through [onLoadingError]. The tracking parameter builders are the page's and the ad's, for the
 * events the screen's callbacks send.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BuyOptionsScreen(
    viewModel: BuyOptionsScreenViewModelImpl,
    checkoutLauncher: CheckoutLauncher,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onLoadingError: () -> Unit,
    trackingParameters: (TrackingScope) -> Unit,
    adTrackingParameters: (TrackingScope) -> Unit,
    onCallClick: () -> Unit,
    onChatClick: () -> Unit,
) {
    // collectAsState recomposes the screen on each new state, and the by delegate reads the
    // current value at each recomposition.
    val state by viewModel.state.collectAsState()
    // The breakdown sheet starts hidden; only the price details button shows it, and only the
    // breakdown's close button hides it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // This scope is tied to the composition and runs the sheet's suspending show and hide calls,
    // which can't be called directly from click callbacks.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The key is the view model, so this effect restarts only if a different view model is passed.
    // join returns once the job is complete in any way, including cancellation, and the screen is
    // then ended through onLoadingError.
    LaunchedEffect(viewModel) {
        viewModel.irrecoverableFailure.join()
        onLoadingError()
    }
    LaunchedEffect(viewModel) {
        // Iterating the channel suspends between items and stops only when the channel is closed
        // or the effect leaves composition. Each Checkout continuation launches the same checkout
        // as the buy button.
        for (continuation in viewModel.continuations) {
            when (continuation) {
                BuyOptionsContinuation.Checkout -> checkoutLauncher.launch()
            }
        }
    }

    OlxThemeAuto {
        // While the state is not Loaded, the sheet holds an empty Text; once loaded, it holds the
        // cost breakdown of the same costs the body shows.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetContent = {
                (state as? BuyOptionsScreenState.Loaded)?.let { loaded ->
                    adDeliveryPriceBreakdownContent(
                        onClose = { scope.launch { sheetState.hide() } },
                        modifier = Modifier,
                        costs = loaded.costs,
                    )
                } ?: Text("")
            },
        ) {
            // Each body applies the scaffold's padding so the content sits below the top bar;
            // messages posted to the caller's snackbarHostState appear through the snackbar host.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text(stringResource(R.string.buy_options_title)) },
                        navigationIcon = {
                            IconButton(onClick = onBackClick) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.menubar_back))
                            }
                        },
                    )
                },
                snackbarHost = { SnackbarHost(snackbarHostState) },
            ) { padding ->
                when (val current = state) {
                    // In the Loading state, a single progress indicator is centred in the padded
                    // area.
                    BuyOptionsScreenState.Loading -> Column(
                        Modifier.fillMaxSize().padding(padding),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) { CircularProgressIndicator() }

                    is BuyOptionsScreenState.Loaded -> {
                        // NotSelected yields null here, so no radio is checked and no action
                        // buttons appear until an option is chosen.
                        val selected = (current as? BuyOptionsScreenState.Selected)?.buyOption
                        Column(
                            Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            Text(viewModel.ad.title, fontWeight = FontWeight.Bold)
                            // The price line is left out when the costs have no itemPrice.
                            current.costs.itemPrice?.let { Text(it) }
                            // The delivery row shows the formatted total as its detail only when
                            // totalPrice is present; otherwise the row shows only its title.
                            BuyOptionRow(
                                title = stringResource(R.string.buy_options_delivery),
                                detail = current.costs.totalPrice?.let { stringResource(R.string.buy_options_total, it) },
                                selected = selected == BuyOption.DELIVERY,
                                onSelect = { viewModel.selectBuyOption(BuyOption.DELIVERY) },
                            )
                            // Opens the breakdown sheet; the sheet reads the same loaded costs as
                            // this body.
                            TextButton(onClick = { scope.launch { sheetState.show() } }) {
                                Text(stringResource(R.string.buy_options_price_details))
                            }
                            BuyOptionRow(
                                title = stringResource(R.string.buy_options_in_person),
                                detail = stringResource(R.string.buy_options_in_person_detail),
                                selected = selected == BuyOption.IN_PERSON,
                                onSelect = { viewModel.selectBuyOption(BuyOption.IN_PERSON) },
                            )
                            // The actions follow the selected option. Delivery gives a single buy
                            // button that calls the checkout launcher directly. In person gives a
                            // map button plus whichever contact buttons apply.
                            when (selected) {
                                BuyOption.DELIVERY -> Button(onClick = checkoutLauncher::launch, Modifier.fillMaxWidth()) {
                                    Text(stringResource(R.string.buy_options_buy))
                                }

                                BuyOption.IN_PERSON -> {
                                    // Starts MapActivity with the ad passed under the "ad" extra.
                                    OutlinedButton(
                                        onClick = { context.startActivity(Intent(context, MapActivity::class.java).putExtra("ad", viewModel.ad)) },
                                        modifier = Modifier.fillMaxWidth(),
                                    ) { Text(stringResource(R.string.buy_options_see_map)) }
                                    // The call button appears only when the view model reports a
                                    // phone as available, and the chat button below follows the
                                    // same rule for chat.
                                    if (viewModel.isPhoneAvailable) {
                                        OutlinedButton(onClick = onCallClick, Modifier.fillMaxWidth()) {
                                            Text(stringResource(R.string.buy_options_call))
                                        }
                                    }
                                    if (viewModel.isChatAvailable) {
                                        OutlinedButton(onClick = onChatClick, Modifier.fillMaxWidth()) {
                                            Text(stringResource(R.string.buy_options_chat))
                                        }
                                    }
                                }

                                // With no selection, nothing is added below the option rows.
                                null -> Unit
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun BuyOptionRow(title: String, detail: String?, selected: Boolean, onSelect: () -> Unit) {
    // Both the row and its radio button call onSelect, so a tap anywhere on the row selects the
    // option.
    Row(Modifier.fillMaxWidth().clickable(onClick = onSelect), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onSelect)
        Column {
            Text(title, fontWeight = FontWeight.Bold)
            // A null detail leaves only the bold title.
            detail?.let { Text(it) }
        }
    }
}
