/*
 * Turns filter values and filter categories into localized display strings for Compose UI. Each
 * extension property picks a string resource with a when expression and resolves it with
 * stringResource, so both can only be read during composition. Unknown values and categories map
 * to the shared empty resource instead of a label.
 */
package com.norravia.delivery.orders.criteria.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import resources.StringResources

val Filter.Value.text: String
    @Composable
    get() = stringResource(
        when (filterValue) {
            FilterValue.Last24Hours -> StringResources.dlv_order_filter_last_24_hours
            FilterValue.LastWeek -> StringResources.dlv_order_filter_last_week
            FilterValue.LastMonth -> StringResources.dlv_order_filter_last_month
            FilterValue.LastYear -> StringResources.dlv_order_filter_last_year
            FilterValue.New -> StringResources.dlv_order_filter_new
            FilterValue.AwaitingDispatch -> StringResources.dlv_order_filter_awaiting_dispatch
            FilterValue.InTransit -> StringResources.dlv_order_filter_in_transit
            FilterValue.Completed -> StringResources.dlv_order_filter_completed
            FilterValue.Cancelled -> StringResources.dlv_order_filter_cancelled
            FilterValue.InPost -> StringResources.dlv_order_filter_inpost
            FilterValue.Poczta -> StringResources.dlv_order_filter_poczta
            FilterValue.Ruch -> StringResources.dlv_order_filter_ruch
            FilterValue.DPD_D2D -> StringResources.dlv_order_filter_dpd_d2d
            FilterValue.Unknown -> StringResources.empty
        }
    )

val Filter.Category.title: String
    @Composable
    get() = stringResource(
        when (this) {
            Filter.Category.TimeFrame -> StringResources.dlv_order_filter_by_group_title_time_frame
            Filter.Category.Status -> StringResources.dlv_order_filter_by_group_title_status
            Filter.Category.DeliveryProvider -> StringResources.dlv_order_filter_by_group_title_delivery_provider
            Filter.Category.Unknown -> StringResources.empty
        }
    )
