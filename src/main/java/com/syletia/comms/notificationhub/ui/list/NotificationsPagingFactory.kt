/*
 * Builds the notification Pager with pages of 15, a first load of 30 and no placeholders, taking
 * each source from the supplied factory.
 */
package com.syletia.comms.notificationhub.ui.list

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import model.HubNotification

internal fun notificationsPager(
    factory: () -> PagingSource<Int, HubNotification>,
) = Pager(
    config = PagingConfig(
        pageSize = 15,
        prefetchDistance = 5,
        enablePlaceholders = false,
        initialLoadSize = 30,
    ),
) {
    factory()
}
