/*
 * Shows the user's wallet screen in Compose and turns the view model's one-off events into
 * navigation. onCreate starts collecting the view model's event stream while the activity is at
 * least STARTED, then sets Compose content that draws one of three UI states: loading, the wallet
 * details, or an error. An UnprocessableEntity network error opens an app update dialog, and any
 * other error is shown in a snackbar. A collapsing toolbar and a snackbar host are drawn over the
 * content in the same full-screen Box.
 */
package com.syletia.olx.monetization.presentation.wallet

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.drawable.DrawableIds
import resources.StringResources
import app.navigation.IntentFactory
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.HintPreferences
import com.norravia.design.components.OlxCollapsingToolbar
import com.norravia.design.components.getToolbarHeight
import com.norravia.design.components.snackbar.OlxSnackbarHost
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showErrorSnackBar
import com.syletia.olx.monetization.presentation.sellertakerate.loadingScreen
import com.syletia.olx.monetization.presentation.topup.TopUpActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class WalletActivity : HiltWalletActivity() {
    @Inject lateinit var trackingHelper: DeliveryTracker
    @Inject lateinit var locale: Locale
    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and
     * onCreate always subscribes to one shared view model.
     */
    private val viewModel: WalletViewModel by viewModels()

    @Composable
    private fun renderWallet(model: WalletViewModel) {
        // Loading is the initial value, so the first frame shows the loading screen before the
        // state flow delivers anything.
        val uiState by model.uiState.collectAsStateWithLifecycle(WalletViewModel.UiState.Loading)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(getTokens().palette.background),
            contentAlignment = Alignment.Center
        ) {
            // Both states are created above the when, so scroll position and the snackbar host
            // persist while uiState switches between Loading, Success and Error.
            val lazyListState = rememberLazyListState()
            val snackbarHostState = remember { OlxSnackbarHostState() }

            when (val result = uiState) {
                WalletViewModel.UiState.Loading -> loadingScreen()
                is WalletViewModel.UiState.Success -> {
                    // Destructuring depends on the declaration order of Success's properties:
                    // wallet, then details, then postpaid limits.
                    val (userWallet, walletDetails, postpaidLimits) = result
                    // The toolbar height becomes the list's top padding so the first item starts
                    // below the overlaid toolbar.
                    val headerHeight = getToolbarHeight()

                    WalletView(
                        userWalletData = userWallet,
                        walletDetails = walletDetails,
                        postpaidLimits = postpaidLimits,
                        locale = locale,
                        lazyListState = lazyListState,
                        topPadding = headerHeight,
                        onTopUpClicked = { model.onTopUpClicked() },
                        onShowExplanationsClicked = { model.onShowExplanationsClicked() }
                    )
                }
                is WalletViewModel.UiState.Error -> result.error.let {
                    // UnprocessableEntity is the one error that asks for an app update instead of
                    // a retryable snackbar.
                    if (it is NetworkException.UnprocessableEntity) {
                        this@WalletActivity.showAppUpdateDialog()
                    } else {
                        this@WalletActivity.showErrorSnackBar(snackbarHostState, it)
                    }
                }
            }

            // The scroll offset is only passed on while the first list item is visible
            val firstScrollOffset = if (lazyListState.firstVisibleItemIndex == 0) lazyListState.firstVisibleItemScrollOffset else null
            // Declared after the content in the Box, so it is drawn on top of the wallet list.
            OlxCollapsingToolbar(
                titleText = stringResource(StringResources.wallet_title),
                maxOffset = firstScrollOffset,
                iconRes = DrawableIds.olx_ic_chevron_left_thick)
            // Aligned to the bottom centre of the Box and declared last, so snackbars appear above
            // both the list and the toolbar.
            OlxSnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }

    private fun handleEvent(event: WalletViewModel.UiEvent) {
        when (event) {
            WalletViewModel.UiEvent.GoToTopUp -> {
                // Tracking is paused before the top-up screen is opened.
                trackingHelper.trackPause()
                // The result of HintPreferences.consumeTopUpFundsInfoHint is passed as the second
                // argument to TopUpActivity.start.
                TopUpActivity.start(this, HintPreferences.consumeTopUpFundsInfoHint(this))
            }
            WalletViewModel.UiEvent.ShowExplanations ->
                startActivity(IntentFactory.createFundsExplanationIntent(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means a fresh launch, so the welcome event is tracked once and not again
        // on recreation, such as after rotation.
        if (savedInstanceState == null) {
            trackingHelper.trackWelcome()
        }

        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on
            // return, so events are handled only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                    handleEvent(it)
                }
            }
        }

        withOlxTheme {
            renderWallet(viewModel)
        }
    }
}
