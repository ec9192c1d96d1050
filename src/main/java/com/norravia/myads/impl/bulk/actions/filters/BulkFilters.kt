/*
 * Keeps the bulk-delivery filter selection as a StateFlow for the UI, starting from the ad list
 * type found in the SavedStateHandle. The state is only ever replaced whole: directly by
 * setFilters, by a copy in onFilterSelected, or by a reset in clearFilters, which first records an
 * event through the delegated DeliveryTracker.
 */
package com.norravia.myads.impl.bulk.actions.filters

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.myads.impl.MyAdListType
import com.norravia.myads.impl.bulk.delivery.tracking.DeliveryTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BulkFilters(
    savedStateHandle: SavedStateHandle,
    private val trackingHelper: DeliveryTracker,
) : ViewModel(), DeliveryTracker by trackingHelper {

    /**
     * Read once, on first access while filtersState is being built; a missing "my_ad_list_type"
     * entry falls back to Active.
     */
    private val initialListType by lazy {
        savedStateHandle.getMyAdListType()
    }

    private val filtersState = MutableStateFlow(
        Filters(initialListType)
    )
    val filters: StateFlow<Filters> = filtersState.asStateFlow()

    fun onFilterSelected(filter: Filters.FilterOption) {
        when (filter) {
            is Filters.DeliveryStatus ->
                when (filter) {
                    Filters.DeliveryStatus.Disabled,
                    Filters.DeliveryStatus.Enabled,
                    -> filtersState.value = filtersState.value.copy(Filters.DeliveryStatus.All)

                    // Picking All leaves the current state as it is.
                    Filters.DeliveryStatus.All -> {}
                }
        }
    }

    fun setFilters(filters: Filters) {
        filtersState.value = filters
    }

    fun clearFilters() {
        trackEvent(scope = viewModelScope, eventName = "bulk_delivery_filter_all")
        filtersState.value = Filters(
            Filters.DeliveryStatus.All,
        )
    }

    private companion object {
        private fun SavedStateHandle.getMyAdListType(): MyAdListType =
            this.get<String>("my_ad_list_type")
                ?.let { MyAdListType.fromValue(it) }
                ?: MyAdListType.Active
    }
}
