/*
 * Resolves localized labels for sort rules and for complete sorts during composition, using the
 * empty resource for any Unknown rule or direction.
 */
package com.norravia.delivery.orders.criteria.sort

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import resources.StringResources

val Sort.Rule.text: String
    @Composable
    get() = stringResource(
        when (this) {
            Sort.Rule.Date -> StringResources.dlv_order_sort_by_group_title_date
            Sort.Rule.Alphabetical -> StringResources.dlv_order_sort_by_group_title_alphabetical
            Sort.Rule.Unknown -> StringResources.empty
        }
    )

/**
 * Combines rule and direction into one label, so each selectable sort shows both.
 */
val Sort.text: String
    @Composable
    get() = stringResource(
        when (rule) {
            Sort.Rule.Date -> when (direction) {
                Sort.Direction.Ascending -> StringResources.dlv_order_sort_by_date_ascending
                Sort.Direction.Descending -> StringResources.dlv_order_sort_by_date_descending
                Sort.Direction.Unknown -> StringResources.empty
            }

            Sort.Rule.Alphabetical -> when (direction) {
                Sort.Direction.Ascending -> StringResources.dlv_order_sort_by_alphabetical_ascending
                Sort.Direction.Descending -> StringResources.dlv_order_sort_by_alphabetical_descending
                Sort.Direction.Unknown -> StringResources.empty
            }

            // An Unknown rule yields the empty resource whatever the direction is.
            Sort.Rule.Unknown -> StringResources.empty
        }
    )
