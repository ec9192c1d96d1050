package bratevo

import badges.SellerBadgesService
import com.norravia.common.models.bratevo.OrderCounters

/** The account tab's counters, as the seller badges endpoint gives them. */
class SellerCountersDataProvider(private val service: SellerBadgesService) : CountersDataProvider {
    override suspend fun fetchCounters(): OrderCounters = service.getOrderCounters()
}
