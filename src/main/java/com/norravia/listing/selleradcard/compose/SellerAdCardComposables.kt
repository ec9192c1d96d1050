/*
 * Builds composable lambdas that draw fixed sample content for the seller ad card. The content
 * includes a 40 by 4 dp rounded bar, a close icon, the listing bottom-sheet wrapper in two sheet
 * positions, and a column of seller, location and category sections fed hard-coded data. Each is a
 * property of an internal object, so callers can pass it as a content slot or invoke it directly.
 */
package com.norravia.listing.selleradcard.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdLocation
import com.norravia.common.data.openapi.IdNamePair
import com.norravia.common.data.openapi.MapLocation
import com.norravia.design.core.compose.getTokens
import com.norravia.listing.selleradcard.CategoryMetadataState as SellerAdPreviewParams
import icons.DeliveryIconResources
import icons.navigation.Close
import java.time.Instant
import java.util.Date
import java.util.Locale
import app.seller.SellerCategoryStats
import app.seller.SellerDetails

internal object SellerAdCardComposables {

    /**
     * Empty composable for slots that require content but should draw nothing.
     */
    val ComposableNoop: @Composable () -> Unit = {}

    /**
     * The corner radius equals the 4 dp height, so both ends of the bar are fully rounded; its
     * colour comes from the default border token.
     */
    val ErrorIndicator: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(40.dp, 4.dp)
                .background(
                    color = getTokens().border.default,
                    shape = RoundedCornerShape(4.dp)
                )
        )
    }

    /**
     * The icon has no click handler, so any closing behaviour must come from whatever wraps it.
     */
    val CloseButton: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(DeliveryIconResources.Close),
            contentDescription = "Close button",
            modifier = Modifier.padding(horizontal = 14.dp),
            tint = getTokens().icon.default
        )
    }

    val ListingStateWrapperScreens: @Composable () -> Unit = {
        Column {
            // Each sheet state is remembered separately, so the two wrappers below keep
            // independent state and can start in different positions.
            val sheetStateHalfExpanded =
                rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.HalfExpanded,
                )
            // The dismiss callback is empty, so dismissing this sheet has no effect here.
            ListingStateWrapperScreen(
                modalSheetState = sheetStateHalfExpanded,
                onDismissRequest = {}
            )
            val sheetStateExpanded =
                rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Expanded,
                )
            ListingStateWrapperScreen(
                modalSheetState = sheetStateExpanded,
                onDismissRequest = {}
            )
        }
    }

    val Preview: @Composable () -> Unit = {
        Column {
            // The category count of 25 and the four names are independent values; the Success
            // state does not require them to match.
            val categoryState = SellerAdPreviewParams.Success(
                SellerCategoryStats(
                    totalPublishedCategories = 25,
                    categoryNamesList = listOf("motor-parts", "bike-parts", "motor-bikes", "motors"),
                    totalAdsCount = 10
                )
            )
            // Instant.now() is read without remember, so both dates are taken afresh on each
            // recomposition.
            val sellerDetails = SellerDetails(
                "Preview Seller",
                Date.from(Instant.now()),
                Date.from(Instant.now()),
                true
            )
            SellerDetails(locale = Locale("pl"), sellerDetails = sellerDetails)
            val location = AdLocation(
                IdNamePair(name = "Portugal"),
                IdNamePair(name = "Lisbon"),
                IdNamePair(name = "Santa Maria")
            )
            val mapLocation = MapLocation(0, 0.0f, 0.0f, 1.0f, false)
            val ad = Ad(id = "1", map = mapLocation, location = location)
            // The trailing lambda is empty, so interactions in this section do nothing.
            LocationDetails(ad) {}
            // The list and the footer share one category state, so both render the same stats.
            CategoriesList(categoryState)
            SellerBottomSheetFooter(categoryState) {}
        }
    }
}
