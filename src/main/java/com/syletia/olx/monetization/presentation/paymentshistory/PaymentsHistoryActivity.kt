/*
 * Shows the user's paged payment history in a Compose screen and opens an ad's screen when a
 * payment is clicked. onCreate tracks only a fresh launch, collects view-model events while the
 * activity is started, and sets the themed content. PaymentsHistoryView maps the paging state to a
 * loading screen, an error dialog or snackbar, or the list. Over that it draws a collapsing
 * toolbar driven by the list's scroll position, plus a snackbar host. Item clicks go to the view
 * model, which emits GoToAd events that onEvent turns into a started activity.
 */
package com.syletia.olx.monetization.presentation.paymentshistory

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.common.util.DeliveryTracker
import com.norravia.design.components.OlxCollapsingToolbar
import com.norravia.design.components.olxCollapsingToolbarHeight
import com.norravia.design.components.snackbar.OlxSnackbarHost
import com.norravia.design.components.snackbar.OlxSnackbarHostState
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.domain.model.UserPayment
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showErrorSnackBar
import com.syletia.olx.monetization.presentation.paymentshistory.PaymentsHistoryViewModel.UiEvent
import com.syletia.olx.monetization.presentation.paymentshistory.paging.PagingState
import com.syletia.olx.monetization.presentation.sellertakerate.loadingScreen
import kotlinx.coroutines.launch
import app.navigation.IntentFactory
import app.drawable.DrawableIds
import app.drawable.StringResources
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import androidx.activity.viewModels

class PaymentsHistoryActivity : PaymentsHistoryActivityBase() {

    @Composable
    fun PaymentsHistoryView(model: PaymentsHistoryViewModel, function: (UserPayment) -> Unit) {
        // The paged items also supply itemCount, which the when below uses to keep an already
        // loaded list visible.
        val items = model.getPagingData().collectAsLazyPagingItems()
        // Starting from Initial makes the first frame show the loading screen before the flow
        // emits; collection pauses below the STARTED state.
        val uiState by model.uiState.collectAsStateWithLifecycle(initialValue = PagingState.Initial)
        val listState = rememberLazyListState()
        val snackbarHostState = remember { OlxSnackbarHostState() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(OlxThemeTokens.tokens.surface.background)
        ) {
            // The state is copied into a local val so the Error branch can smart-cast and read its
            // exception. A refresh of a list already shown keeps the list, with its refresh
            // indicator, on screen.
            when (val uiStateValue = if (uiState == PagingState.Initial && items.itemCount > 0) PagingState.Content else uiState) {
                is PagingState.Error -> {
                    val exception = uiStateValue.exception
                    // UnprocessableEntity gets an app update dialog in place of the snackbar that
                    // every other error shows.
                    if (exception is NetworkException.UnprocessableEntity) {
                        showAppUpdateDialog()
                    } else {
                        showErrorSnackBar(
                            olxSnackbarHostState = snackbarHostState,
                            exception
                        )
                    }
                }
                PagingState.Initial -> loadingScreen()
                PagingState.Content -> {
                    // The interop connection passes the list's scrolling on to a View-based nested
                    // scroll parent around this composable.
                    val modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())

                    PaymentsHistory(
                        modifier,
                        items,
                        locale,
                        currentDate,
                        listState,
                        olxCollapsingToolbarHeight,
                        function
                    )
                }
            }

            // The offset is reported only while the first item is visible; for example index 0
            // with offset 40 gives 40, while index 2 gives null whatever its offset.
            val scrollOffset = if (listState.firstVisibleItemIndex == 0) listState.firstVisibleItemScrollOffset else null
            OlxCollapsingToolbar(
                titleText = stringResource(id = StringResources.wallet_history),
                maxOffset = scrollOffset,
                iconRes = DrawableIds.olx_ic_chevron_left_thick
            )
            // Declared last in the Box, so the snackbar is drawn above the list and the toolbar.
            OlxSnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.Center))
        }
    }

    /**
     * GoToAd is the only event handled here; the boolean passed to the intent factory is kept as
     * it stands.
     */
    private fun onEvent(event: UiEvent) = when (event) {
        is UiEvent.GoToAd -> {
            startActivity(
                IntentFactory.createSingleAdIntent(this, event.adId, true)
            )
        }
    }

    /**
     * Scoped to this activity, so the same view model and its paging data survive configuration
     * changes.
     */
    private val viewModel: PaymentsHistoryViewModel by viewModels()

    /**
     * Passed to the list for formatting; the lateinit fields throw if they are read before
     * injection.
     */
    @Inject
    lateinit var locale: Locale

    @Inject
    lateinit var currentDate: Date

    @Inject
    lateinit var trackingHelper: DeliveryTracker

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so recreation after rotation does not track again.
        if (savedInstanceState == null) {
            trackingHelper.trackClose()
        }
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so events are handled only
            // while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getEventFlow().collect(::onEvent)
            }
        }
        withOlxTheme {
            PaymentsHistoryView(viewModel, viewModel::onItemClicked)
        }
    }
}
