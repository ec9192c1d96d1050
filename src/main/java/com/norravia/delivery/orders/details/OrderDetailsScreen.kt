/*
 * Renders the order details page. The screen collects the view model's state and hands each
 * snapshot to a stateless content composable. That composable lays out a collapsing top bar over a
 * lazily built list of sections. Each section appears only when its part of the state is non-null,
 * in a fixed order: order info, delivery, the PelsaRel section, then help center.
 */
package com.norravia.delivery.orders.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.drawable.DrawableIds
import com.norravia.design.components.OlxTopAppBar
import com.norravia.design.core.compose.getTokens
import delivery2.DeliverySection
import helpcenter.HelpCenterSection
import orderinfo.OrderInfoSection
import app.pelsarel.PelsaRelSection

@Composable
fun OrderDetailsScreen(
    viewModel: OrderDetailsViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so updates pause while the screen is below the started
    // state, and each new value recomposes the content.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // Keeping the content separate lets it be driven by a plain state object with no view model.
    OrderDetailsContent(uiState.value)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OrderDetailsContent(uiState: OrderDetailsUiState) {
    // The same scroll behavior feeds both the Scaffold's nested scroll connection and the top bar,
    // so scrolling the list collapses the bar until it exits; dropping either side leaves the bar
    // fixed.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            OlxTopAppBar(
                text = stringResource(uiState.header),
                scrollBehavior = scrollBehavior,
                navigationIcon = DrawableIds.ic_back_shape,
            )
        },
        containerColor = getTokens().backgroundColors.page,
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .background(getTokens().backgroundColors.page)
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // A null section state adds no item, so an all-null state shows only the header over
            // an empty list, and the 16 dp spacing falls only between items that exist.
            uiState.orderInfoUiState?.let {
                item {
                    OrderInfoSection(it)
                }
            }
            uiState.deliveryUiState?.let {
                item {
                    DeliverySection(it)
                }
            }
            uiState.payoutDetailsUiState?.let {
                // no section to display it.
            }
            // This item follows the payout branch, which adds nothing, so it sits directly after
            // delivery.
            uiState.pelsaRelUiState?.let {
                item {
                    PelsaRelSection(it)
                }
            }
            uiState.helpCenterUiState?.let {
                item {
                    HelpCenterSection(it)
                }
            }
        }
    }
}
