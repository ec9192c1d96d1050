/*
 * Holds composable lambdas for the delivery filters UI. One is a filter icon, tinted with the
 * design tokens' icon tint, that ManageDeliveryFilters uses as its filters chip's trailing icon.
 * The other is a preview that renders ManageDeliveryFilters with a default Filters and no-op
 * callbacks.
 */
package bulk.delivery.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norravia.design.core.compose.getTokens
import com.norravia.myads.impl.bulk.actions.filters.Filters
import app.drawable.DrawableIds
import app.drawable.StringIds

/**
 * Vals in an object are created once, so every caller gets the same lambda instances.
 */
object DeliveryFiltersComposables {
    // Filter icon shown inside the filters chip.
    val lambdaTitle: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(DrawableIds.olx_ic_filter_thick),
            contentDescription = stringResource(StringIds.bulk_delivery_filters_title),
            tint = getTokens().colors().iconTint()
        )
    }

    // Renders ManageDeliveryFilters with default filters.
    val lambdaPreview: @Composable (() -> Unit) = {
        val filters = Filters()
        ManageDeliveryFilters(
            filters = filters,
            isDeliveryAdded = true,
            onFiltersClick = { },
            onFilterRemoved = { }
        )
    }
}
