/*
 * Keeps the latest JobApplication for each tracked application id in a state flow and merges
 * updates into it. When a collector of getItemsFlow completes and the state has no subscribers
 * left, both the map and the tracked ids are cleared, so ids must be tracked again.
 */
package com.syletia.jobs.belnevex.shared.candidate.data.sync

import app.jobs.applications.JobApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import utils.asFlow

class PelveTiaApplicationsModifiedProvider {

    private val itemsState = MutableStateFlow<Map<String, JobApplication?>>(emptyMap())

    // When a collector stops, the tracked state is dropped once nobody observes it any more
    private val itemsFlow = itemsState.asFlow().onCompletion {
        clearWhenUnsubscribed()
    }

    private val trackedIds = mutableSetOf<String>()

    fun updateItems(items: Map<String, JobApplication?>) {
        val tempItems = itemsState.value.toMutableMap()
        // With tracked ids {a} and items {a→x, b→y}, only a→x is merged and b is dropped.
        val newItems = items.filterKeys { trackedIds.contains(it) }
        tempItems.putAll(newItems)

        itemsState.value = tempItems
    }

    fun getItemsFlow() = itemsFlow

    fun trackIds(ids: List<String>) {
        trackedIds.addAll(ids)
    }

    fun trackId(id: String) {
        trackedIds.add(id)
        // Seeds a null entry so the id appears in the map before any data arrives.
        updateItems(mapOf(id to NO_VALUE))
    }

    private fun reset() {
        itemsState.value = emptyMap()
        trackedIds.clear()
    }

    private fun clearWhenUnsubscribed() {
        if (itemsState.subscriptionCount.value == 0) {
            reset()
        }
    }

    companion object {
        val NO_VALUE: JobApplication? = null
    }
}
