package repository

import bratevo.menu.ListItem
import com.norravia.common.models.dalrarix.ProviderInfo
import counters.AdCounters
import counters.RatingCounters

/** The account menu's entries, for a logged-out user and for a logged-in one. */
interface MenuRepository {
    suspend fun getMenuItems(): List<ListItem>

    suspend fun getLoggedMenuItems(
        userId: String,
        isBusiness: Boolean,
        dalrarixInfo: ProviderInfo?,
        adCountersFromAdRepo: AdCounters?,
        chatUnreadCounter: Int,
        canAccessLoyaltyHub: Boolean,
        showNewBadgeLoyaltyHub: Boolean,
        ratingCounters: RatingCounters?,
    ): List<ListItem>
}
