/*
 * Shows a shop's paged ad list tab in Compose, driven by ShopAdListViewModel. ShopAdListTabContent
 * gives the view model the current shop, collects its pager, and shows a spinner, the list or an
 * error depending on the paging load state. ShopAdList reads the view model's state holders into
 * plain values and passes them, with method references, to the stateless ShopAdListContent. It
 * then runs CollectUiEvents, which turns one-off view model events into activity launches or
 * forwarded shop events, and sends the results of those activities back to the view model.
 */
package com.norravia.listing.shops.ui.tabs.adlist

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.ValueModel
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.getTokens
import com.norravia.design.utils.LifecycleFlowCollector
import com.norravia.listing.ListItemType
import com.norravia.listing.ScrollableOlxError
import com.norravia.listing.shops.ui.ShopUiState
import category.picker.CategoryPickerContract
import shopmodel.ShopContactModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import paging2.getAppendError
import paging2.isAppendEndEmpty
import paging2.isAppendEndWithItems
import paging2.isAppendError
import paging2.isAppendLoading
import paging2.isAppendingWithItems
import shop.adlist.ui.ShopAdListTabHeader
import app.navigation.IntentFactory
import ui.error.toOlxError

/**
 * Entry point for the tab, taking a view model (from Hilt by default) and the shop whose ads it
 * lists.
 */
@Composable
internal fun ShopAdListTabContent(
    viewModel: ShopAdListViewModel = hiltViewModel(),
    shopModel: ShopContactModel,
    onUiEvent: (ShopUiState) -> Unit = {},
) {
    // The login wall content sits outside the Box, so it does not depend on which load-state
    // branch is showing.
    viewModel.showFavoritesLoginWall.Content()
    // Keyed on shopModel, so the view model is told again only when a different shop model
    // arrives, not on every recomposition.
    LaunchedEffect(shopModel){
        viewModel.setCurrentShop(shopModel)
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        val pagingItems = viewModel.adsPager.collectAsLazyPagingItems()
        // Branches are tested in order and the first match wins, so loading takes priority over
        // the list and the error; if no condition holds, the Box stays empty.
        when {
            pagingItems.isAppendLoading -> {
                ProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag("shop_ad_list_loading"),
                )
            }

            // An empty end result still goes to ShopAdList, so the header with its search,
            // category and sorting controls stays on screen when a shop has zero matching ads.
            pagingItems.isAppendEndWithItems || pagingItems.isAppendingWithItems || pagingItems.isAppendEndEmpty -> {
                ShopAdList(viewModel = viewModel, items = pagingItems, onUiEvent = onUiEvent)
            }

            pagingItems.isAppendError -> {
                // The error's retry action is the pager's refresh, which reloads the list from the
                // start.
                ScrollableOlxError(
                    error = pagingItems.getAppendError().toOlxError(pagingItems::refresh),
                    modifier = Modifier.testTag("shop_ad_list_genericError")
                )
            }
        }
    }
}

/**
 * Holds no state of its own: every value comes in as a parameter and every user action goes out
 * through a lambda, with defaults that let it be called with only the ads.
 */
@Composable
internal fun ShopAdListContent(
    ads: LazyPagingItems<AdListItem>,
    viewType: ListItemType = ListItemType.Grid,
    adsTotal: Int = 0,
    observedAdIds: Set<String> = emptySet(),
    isQuanoToEnabled: Boolean = false,
    scrollToAdFlow: Flow<String?> = flowOf(),
    onAdClick: (Ad) -> Unit = {},
    onObserveClick: (Ad) -> Unit = {},
    buyerTakeRates: Map<String, BtrResult> = emptyMap(),
    searchQuery: String? = null,
    onSearchQueryChange: (String?) -> Unit = {},
    sortingOptions: List<ValueModel> = emptyList(),
    selectedSortingOption: String? = null,
    onSortingClick: () -> Unit = {},
    onSortingOptionSelected: (String) -> Unit = {},
    onViewTypeClick: () -> Unit = {},
    onViewTypeSelected: (ListItemType) -> Unit = {},
    onChooseCategoryClick: () -> Unit = {},
    onCategoryCleared: () -> Unit = {},
    categoryText: String? = null,
    isShopFeatureEnabled: Boolean = true,
) {
    // Applied to the list below, not to the header, so it marks just the ad list.
    val testTag = "shop_ad_list_mainList"
    // The list has no header slot: the header (search, category, sorting, view type) sits above it.
    Column {
        ShopAdListTabHeader(
            searchQuery = searchQuery,
            onSearch = onSearchQueryChange,
            adCount = adsTotal,
            sortOptions = sortingOptions,
            sortLabel = selectedSortingOption,
            onTabClick = onSortingClick,
            onQueryChange = onSortingOptionSelected,
            viewType = viewType,
            onViewTypeClick = onViewTypeClick,
            onViewTypeSelected = onViewTypeSelected,
            onSelectCategory = onChooseCategoryClick,
            onClearCategory = onCategoryCleared,
            selectedCategory = categoryText,
        )
        // Observed ad ids are passed as the selected ids, and observe taps arrive through
        // onAdSelected while selection mode stays off; buyer take rates are shown only when
        // isQuanoToEnabled is true.
        ShopViewTypeAdList(
            modifier = Modifier
                .fillMaxWidth()
                .background(getTokens().colors.background)
                .testTag(testTag),
            viewType = viewType,
            ads = ads,
            selectedAdIds = observedAdIds,
            isSelectionEnabled = false,
            showBtr = isQuanoToEnabled,
            onAdClick = onAdClick,
            onAdSelected = onObserveClick,
            btrResults = buyerTakeRates,
            footerItem = scrollToAdFlow,
        )
    }
}

/**
 * Launchers are registered here during composition, which they must be before any event can launch
 * them.
 */
@Composable
private fun CollectUiEvents(
    viewModel: ShopAdListViewModel,
    onUiEvent: (ShopUiState) -> Unit = {},
) {
    // A null picker result is ignored; otherwise the chosen category and its parents go to the
    // view model.
    val launcher =
        rememberLauncherForActivityResult(CategoryPickerContract) { result: CategoryPickerContract.CategoryPickerResult? ->
            result?.let { viewModel.onCategorySelected(it.selectedCategory, it.parentCategories) }
        }

    // The ad screen can return an "adId" extra; only when the result carries data with that extra
    // does the list scroll to that ad.
    val launcher2 = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        result.data?.getStringExtra("adId")?.let {
            viewModel.scrollToAd(it)
        }
    }
    // Captured during composition so the event handler can build intents without reading a
    // composition local.
    val context = LocalContext.current
    // Each event from uiEvents is dispatched by its type.
    LifecycleFlowCollector(viewModel.uiEvents) { uiEvents ->
        when (uiEvents) {
            is ShopAdListViewModel.UiEvent.OpenAd -> {
                launcher2.launch(
                    IntentFactory.createAdIntent(
                    context = context,
                    adId = uiEvents.adId,
                    nextAdvertPageUrl = uiEvents.nextPageUrl,
                    numberOfAllAds = uiEvents.totalAdsCount)
                )
            }

            is ShopAdListViewModel.UiEvent.OpenCategorySelector -> {
                // The shop owner's id goes in as the "user_id" counter param, facet values are
                // turned into strings (12 becomes "12"), and a null facets or visible-categories
                // value stays null.
                launcher.launch(
                    CategoryPickerContract.CategoryPickerInput(
                        currentCategoryId = uiEvents.categoryId,
                        counterParams = mapOf("user_id" to uiEvents.ownerId),
                        categoryFacets = uiEvents.facets?.mapValues { it.value.toString() },
                        visibleCategories = uiEvents.visibleCategories?.toTypedArray(),
                    )
                )
            }

            is ShopAdListViewModel.UiEvent.ShowObservedMessage -> {
                // Observed-ad messages are not shown here; they are passed up to the caller.
                onUiEvent(uiEvents.event)
            }
        }
    }
}

/**
 * Composed only in the list branch, so the event collection it starts runs only while the list is
 * shown, not during loading or error.
 */
@Composable
private fun ShopAdList(
    viewModel: ShopAdListViewModel,
    items: LazyPagingItems<AdListItem>,
    onUiEvent: (ShopUiState) -> Unit = {},
) {
    val viewType by viewModel.viewType
    // The total may be null before it is known; it is passed on as 0 in that case.
    val adsTotal by viewModel.adsPagingData.collectAsStateWithLifecycle()
    val observedAdIds by viewModel.observedAdIds.collectAsStateWithLifecycle()
    val isQuanoToEnabled = viewModel.isQuanoToEnabled
    val scrollToAdFlow = viewModel.scrollToAdFlow
    // The loader's state flow is cast to a map of string keys to buyer take rate results before it
    // is collected.
    val buyerTakeRates by (viewModel.getQuanoToLoader().stateFlow as StateFlow<Map<String, BtrResult>>).collectAsStateWithLifecycle()
    val searchQuery by viewModel.searchQuery
    // Sorting options start as an empty list and the category text starts as null until their
    // flows emit.
    val sortingOptions by viewModel.sortingValues.collectAsStateWithLifecycle(emptyList())
    val selectedSortingOption by viewModel.appliedSearch
    val categoryText by viewModel.categoryText.collectAsStateWithLifecycle(null)
    val isShopFeatureEnabled = viewModel.isShopFeatureEnabled

    ShopAdListContent(
        ads = items,
        viewType = viewType,
        adsTotal = adsTotal ?: 0,
        observedAdIds = observedAdIds,
        isQuanoToEnabled = isQuanoToEnabled,
        scrollToAdFlow = scrollToAdFlow,
        onAdClick = { ad ->
            val ads = items.itemSnapshotList.items.toAds()
            viewModel.onAdClick(ads, ad) },
        onObserveClick = viewModel::onObserveClick,
        buyerTakeRates = buyerTakeRates,
        searchQuery = searchQuery,
        onSearchQueryChange = viewModel::onSearchQueryChanged,
        sortingOptions = sortingOptions,
        selectedSortingOption = selectedSortingOption,
        onSortingClick = viewModel::trackShopAdFavorite,
        onSortingOptionSelected = viewModel::applySortValue,
        onViewTypeClick = viewModel::trackShopAdAction,
        onViewTypeSelected = viewModel::setViewType,
        onChooseCategoryClick = viewModel::onChooseCategoryClicked,
        onCategoryCleared = viewModel::resetCategory,
        categoryText = categoryText,
        isShopFeatureEnabled = isShopFeatureEnabled,
    )

    // Runs after the content so that view model events open the ad screen or the category picker,
    // or go up to the caller.
    CollectUiEvents(viewModel, onUiEvent)
}
