/*
 * Shows a modal bottom sheet with a seller's details, the ad's location, a categories list and a
 * link to more of the seller's ads, all driven by state flows on the view model. The view model's
 * popup-visible flag opens or closes the sheet, and the sheet's own value changes are turned back
 * into show, expand, collapse and close events sent to the view model. What the body shows follows
 * the seller-details fetch state: an error screen, a loading screen, or the full content once
 * details have loaded and an ad is selected. The header swaps a grab handle for a close button
 * when the sheet is fully expanded, and the footer shows a plural ad count once category metadata
 * has loaded.
 */
package com.norravia.listing.selleradcard.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norravia.common.data.openapi.Ad
import com.norravia.design.core.compose.designTokens
import com.norravia.design.core.compose.typography.bodyTypography
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.listing.selleradcard.SellerAdCardExperimentEvent
import com.norravia.listing.selleradcard.SellerAdCardExperimentViewModel
import com.norravia.listing.selleradcard.CategoryMetadataState as SellerAdPreviewParams
import com.norravia.listing.selleradcard.SellerDetailsState as SellerDetailsFetchState
import icons.DeliveryIconResources as DesignIcons
import icons.navigation.ChevronRight
import kotlinx.coroutines.launch
import app.drawable.StringIds
import app.seller.SellerDetails

/**
 * The default view model comes from viewModel(), so it is shared with anything else that asks for
 * the same type from the same ViewModelStoreOwner.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SellerAdCardExperimentBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: SellerAdCardExperimentViewModel = viewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Remembered across recompositions so the transition effect below can compare each new sheet
    // value with the one before it; it starts as the sheet's initial value, Hidden.
    var previousState by remember { mutableStateOf(sheetState.currentValue) }

    val sellerAd by viewModel.selectedAd.collectAsState()
    val sellerAdCardVisibilityState by viewModel.popupVisible.collectAsState()
    val sellerDetailsFetchState by viewModel.sellerDetailsState.collectAsState()
    val sellerAdPreviewParamsFetchState by viewModel.categoryMetadataState.collectAsState()
    // hide() is a suspend call, so it runs in the remembered scope. The view model learns of the
    // close only through the Close event that the transition effect sends once the sheet reaches
    // Hidden.
    val onCloseClick: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = sheetState,
        sheetContent = {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(designTokens.backgroundColors.primary)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SellerBottomSheetHeader(sheetState, onCloseClick)
                    when (sellerDetailsFetchState) {
                        is SellerDetailsFetchState.Error -> ErrorScreen(viewModel = viewModel)
                        is SellerDetailsFetchState.Loading -> LoadingScreen()
                        is SellerDetailsFetchState.Success -> {
                            // If details succeed but no ad is selected, the sheet shows only the
                            // header.
                            sellerAd?.let {
                                SellerBottomSheetContent(
                                    it,
                                    viewModel,
                                    // Delegated state can't be smart cast, so it is read and cast again
                                    (sellerDetailsFetchState as SellerDetailsFetchState.Success).sellerDetails,
                                    sellerAdPreviewParamsFetchState,
                                )
                            }
                        }
                    }
                }
            }
        },
        content = {}
    )

    // Restarts whenever the visibility flag changes. show() is skipped when the sheet is already
    // visible, so a repeated true does not re-run the open animation. The animations run in the
    // composition's remembered scope rather than the effect's scope, so a restart of this effect
    // does not cancel a running show or hide.
    LaunchedEffect(sellerAdCardVisibilityState) {
        if (sellerAdCardVisibilityState && !sheetState.isVisible) {
            coroutineScope.launch { sheetState.show() }
        } else if (!sellerAdCardVisibilityState) {
            coroutineScope.launch { sheetState.hide() }
        }
    }

    // Keyed on the sheet's settled value and maps each transition to one analytics-style event.
    // Hidden to HalfExpanded sends Show, HalfExpanded to Expanded sends Expand, Expanded to
    // HalfExpanded sends Collapse, and either open state to Hidden sends Close. A direct jump from
    // Hidden to Expanded matches no branch and sends nothing. For example, opening the sheet,
    // dragging it up and then dismissing it sends Show, Expand and Close in that order.
    LaunchedEffect(sheetState.currentValue) {
        val currentValue = sheetState.currentValue
        when {
            (currentValue == ModalBottomSheetValue.HalfExpanded && previousState == ModalBottomSheetValue.Hidden) -> {
                viewModel.handleUiEvent(SellerAdCardExperimentEvent.SellerDetailsShow)
            }
            (currentValue == ModalBottomSheetValue.Expanded && previousState == ModalBottomSheetValue.HalfExpanded) -> {
                viewModel.handleUiEvent(SellerAdCardExperimentEvent.SellerDetailsExpand)
            }
            (currentValue == ModalBottomSheetValue.HalfExpanded && previousState == ModalBottomSheetValue.Expanded) -> {
                viewModel.handleUiEvent(SellerAdCardExperimentEvent.SellerDetailsCollapse)
            }
            (currentValue == ModalBottomSheetValue.Hidden &&
                    (previousState == ModalBottomSheetValue.HalfExpanded ||
                            previousState == ModalBottomSheetValue.Expanded)) -> {
                viewModel.handleUiEvent(SellerAdCardExperimentEvent.SellerDetailsClose)
            }
        }
        // Updated after the event is chosen so that the next change is compared against this
        // value. Writing it does not restart this effect, because the effect is keyed only on
        // currentValue.
        previousState = currentValue
    }
}

/**
 * All four sections sit in one item, so the LazyColumn scrolls them as a single block rather than
 * composing them lazily one by one.
 */
@Composable
private fun SellerBottomSheetContent(
    sellerAd: Ad,
    viewModel: SellerAdCardExperimentViewModel,
    sellerDetails: SellerDetails,
    sellerAdPreviewParamsFetchState: SellerAdPreviewParams,
) {
    LazyColumn(modifier = Modifier.fillMaxHeight()) {
        item {
            SellerDetails(locale = viewModel.locale, sellerDetails = sellerDetails)
            LocationDetails(sellerAd) { viewModel.handleUiEvent(SellerAdCardExperimentEvent.SellerLocationClick) }
            CategoriesList(sellerAdPreviewParamsFetchState)
            SellerBottomSheetFooter(sellerAdPreviewParamsFetchState) {
                viewModel.handleUiEvent(SellerAdCardExperimentEvent.SellerCheckMoreAdsClick)
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SellerBottomSheetHeader(
    sheetState: ModalBottomSheetState,
    onCloseClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this box the width the close button does not use. The grab handle stays
        // visible in every state except Expanded.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(top = 4.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            FadeInFadeOutVisibility(visible = (sheetState.currentValue != ModalBottomSheetValue.Expanded)) {
                SAC_BOTTOM_SHEET_GRAB_HANDLE()
            }
        }
        // Shown only when Expanded, the exact opposite of the grab handle's condition, so the two
        // fade across each other at the expand and collapse boundary.
        FadeInFadeOutVisibility(visible = (sheetState.currentValue == ModalBottomSheetValue.Expanded)) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopEnd
            ) {
                IconButton(
                    onClick = onCloseClick
                ) {
                    SAC_BOTTOM_SHEET_CLOSE_ICON()
                }
            }
        }
    }
}

/**
 * Wraps AnimatedVisibility with a plain fade in and fade out, so both header elements animate the
 * same way. The content leaves the composition once its exit fade finishes.
 */
@Composable
private fun FadeInFadeOutVisibility(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        content()
    }
}

/**
 * The row is clickable in every fetch state, including Loading and Error, where it has no visible
 * content and only its vertical padding.
 */
@Composable
fun SellerBottomSheetFooter(
    sellerCategoryStatsFetchState: SellerAdPreviewParams,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (sellerCategoryStatsFetchState) {
            is SellerAdPreviewParams.Loading, is SellerAdPreviewParams.Error -> {}
            is SellerAdPreviewParams.Success -> {
                // The count is passed twice to getQuantityString. The first picks the plural form
                // and the second fills the format argument, so 1 uses the singular form and 12
                // uses the plural form with 12 inserted.
                val currentAds = sellerCategoryStatsFetchState.stats.totalAdsCount
                Text(
                    text = context.resources.getQuantityString(
                        StringIds.check_n_ads_from_this_seller,
                        currentAds,
                        currentAds,
                    ),
                    style = bodyTypography.toTextStyle()
                )
                // The chevron is decorative, so contentDescription is null and the Text alone
                // gives the row its accessible label.
                Icon(
                    imageVector = DesignIcons.ChevronRight,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    tint = designTokens.iconColors.primary,
                )
            }
        }
    }
}
