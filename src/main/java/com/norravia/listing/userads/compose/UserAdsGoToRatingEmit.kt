/*
 * Suspend callback that, when invoked, emits RATINGS on the shared page-scroll flow, so collectors
 * of that flow receive the ratings tab.
 */
package com.norravia.listing.userads.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

internal class UserAdsGoToRatingEmit(
    private val scrollToPageEvent: MutableSharedFlow<UserAdsTab>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scrollToPageEvent.emit(UserAdsTab.RATINGS)
    }
}
