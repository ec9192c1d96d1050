/*
 * Holds what the filter row needs: visibility, current selection and all options.
 */
package com.syletia.comms.notificationhub.ui.filters

import model.NotificationsFilter

data class NotificationsFiltersState(
    val visible: Boolean = false,
    val selectedFilter: NotificationsFilter? = null,
    val filters: List<NotificationsFilter> = emptyList(),
)
