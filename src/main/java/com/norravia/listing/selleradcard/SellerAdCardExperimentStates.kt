package com.norravia.listing.selleradcard

import app.seller.SellerCategoryStats
import app.seller.SellerDetails

/**
 * What the seller card popup shows while it loads (written from SellerAdCardExperimentViewModel's
 * uses: each fetch goes Loading, then Success with the mapped data or Error with a message).
 */
sealed interface SellerDetailsState {
    data object Loading : SellerDetailsState
    data class Success(val sellerDetails: SellerDetails) : SellerDetailsState
    data class Error(val message: String) : SellerDetailsState
}

sealed interface CategoryMetadataState {
    data object Loading : CategoryMetadataState
    data class Success(val stats: SellerCategoryStats) : CategoryMetadataState
    data class Error(val message: String) : CategoryMetadataState
}

/** The popup's user actions, as handleUiEvent takes them. */
sealed interface SellerAdCardExperimentEvent {
    data object SellerCheckMoreAdsClick : SellerAdCardExperimentEvent
    data object SellerDetailsClose : SellerAdCardExperimentEvent
    data object SellerDetailsExpand : SellerAdCardExperimentEvent
    data object SellerDetailsCollapse : SellerAdCardExperimentEvent
    data object SellerDetailsShow : SellerAdCardExperimentEvent
    data object SellerDetailsFailedLoadingRetry : SellerAdCardExperimentEvent
    data object SellerLocationClick : SellerAdCardExperimentEvent
}
