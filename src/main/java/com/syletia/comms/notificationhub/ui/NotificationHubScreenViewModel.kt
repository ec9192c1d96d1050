/*
 * Drives the notification hub screen through one Compose state value, replaced by a copy on each
 * change, plus a cached paging flow built from the selected filter. On start it loads the filter
 * list once if allowed. Item actions collapse or expand items, send read changes to the
 * repository, and post one-time events or details for the UI, reporting failures to the error
 * reporter.
 */
package com.syletia.comms.notificationhub.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.syletia.comms.notificationhub.NotificationHubAnalytics
import com.syletia.comms.notificationhub.core.domain.NotificationHubRepository
import com.syletia.comms.notificationhub.ui.NotificationHubScreenState.ScreenEvent
import com.syletia.comms.notificationhub.ui.filters.NotificationsFiltersState
import com.syletia.comms.notificationhub.ui.list.NotificationItemState
import com.syletia.comms.notificationhub.ui.list.NotificationsPagingSourceFactory
import com.syletia.comms.notificationhub.ui.list.notificationsPager
import localization.LocalizedResources
import app.notificationhub.analytics.NotificationHubTracker
import model.NotificationsEmptyState
import model.NotificationsFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NotificationHubScreenViewModel(
    private val repository: NotificationHubRepository,
    private val notificationsFactory: NotificationsPagingSourceFactory,
    private val tracker: NotificationHubTracker,
    private val config: NotificationHubAnalytics,
    val localizedResources: LocalizedResources
) : ViewModel() {
    /**
     * Every change replaces the whole value with a copy, so readers of state see a new snapshot,
     * and fields not named in copy keep their values.
     */
    private val _state = mutableStateOf(NotificationHubScreenState())
    val state: NotificationHubScreenState
        get() = _state.value

    /**
     * The lambda reads the filter each time a new paging source is created, so a source built
     * after applyFilter uses the new filter; cachedIn shares loaded pages for the view model's
     * lifetime.
     */
    val notifications = notificationsPager {
        notificationsFactory.createPagingSource(_state.value.filtersState.selectedFilter)
    }.flow.cachedIn(viewModelScope)

    init {
        if (isHubEnabled()) {
            viewModelScope.launch {
                // A failed load is reported and then treated as an empty list, which leaves the
                // default state untouched.
                val result = repository.loadUnreadCount()
                result.exceptionOrNull()?.let { throwable -> config.reportError(throwable) }
                val lastItems = result.getOrDefault(listOf())
                if (lastItems.isNotEmpty()) {
                    // The first item with hasSelectedStyle becomes the selection: for items A, B
                    // (styled), C that is B. With none styled it stays null and the default empty
                    // state is used.
                    val selected = lastItems.firstOrNull { it.hasSelectedStyle }
                    _state.value = _state.value.copy(
                        filtersState = NotificationsFiltersState(
                            true,
                            selected,
                            lastItems
                        ),
                        emptyState = selected?.makeEmptyState() ?: NotificationsEmptyState.default()
                    )
                }
            }
        }
    }

    fun isHubEnabled(): Boolean {
        return config.isConsentGiven()
    }

    fun isAvailable(): Boolean {
        return config.isTrackingEnabled()
    }

    fun collapseItem(itemState: NotificationItemState) {
        itemState.updateExpandedState(false)
    }

    fun onEvent(event: ScreenEvent) {
        // clear the event in the state before handling it
        _state.value = _state.value.copy(event = null)
        handleEvent(event)
    }

    fun applyFilter(filter: NotificationsFilter) {
        // Invalidates the current source before the filter changes so the next load starts over
        // for the new filter.
        notificationsFactory.invalidatePagingSource()
        val updatedFilters = _state.value.filtersState.copy(selectedFilter = filter)
        // makeEmptyState may return null, in which case the default empty content is shown.
        val emptyState = filter.makeEmptyState()
        _state.value = _state.value.copy(
            filtersState = updatedFilters,
            emptyState = emptyState ?: NotificationsEmptyState.default()
        )
    }

    fun toggleItemRead(itemState: NotificationItemState) {
        itemState.updateExpandedState(false)
        // Flips the current read flag: an item with isRead true is sent as false, and the tracker
        // gets the same value.
        val markAsRead = itemState.isRead.not()
        tracker.trackMessageReadState(markAsRead)
        setItemRead(itemState, markAsRead)
    }

    fun onItemClick(itemState: NotificationItemState) {
        // Runs outside viewModelScope.
        setItemRead(itemState, true, MainScope())
        _state.value = _state.value.copy(
            event = ScreenEvent.OpenDeepLink(
                itemState.notificationDetails.url,
                itemState.notificationDetails.trackingId
            )
        )
    }

    fun expandItem(itemState: NotificationItemState) {
        itemState.updateExpandedState(true)
    }

    fun trackScreenView() {
        tracker.trackLoginPageViewed()
    }

    fun onItemDismissed(itemState: NotificationItemState) {
        itemState.updateExpandedState(false)
        tracker.trackMessageViewDetails()
        setItemRead(itemState, true)
        _state.value = _state.value.copy(
            notificationDetails = itemState.notificationDetails // trigger effect - view details
        )
    }

    /**
     * Used as an expression, so the when must cover every ScreenEvent subclass; adding one
     * requires a branch here.
     */
    private fun handleEvent(event: NotificationHubScreenState.ScreenEvent) = when (event) {
        is NotificationHubScreenState.ScreenEvent.OpenDeepLink -> {
            tracker.trackMessageClicked(event.trackingId)
        }
    }

    private fun setItemRead(
        itemState: NotificationItemState,
        state: Boolean,
        scope: CoroutineScope = viewModelScope
    ) {
        // Skips the repository call when the item already has the wanted state.
        if (itemState.isRead != state) {
            scope.launch {
                val result = repository.markNotificationRead(itemState.notificationDetails.id, state)
                result.exceptionOrNull()?.let { throwable -> config.reportError(throwable) }
                // The local read flag changes only after the repository succeeds, so a failed
                // write leaves the item as it was once the error is reported.
                if (result.isSuccess) {
                    itemState.updateReadState(state)
                }
            }
        }
    }
}
