/*
 * Contract a listing screen reads ad state through. It exposes favourite ids and per-ad fee
 * results as StateFlows, along with paging flags and three related-ad feeds. Each feed is a
 * StateFlow of AdListState, so collectors always get the latest value.
 */
package app.listing.state

import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.AdListModel
import kotlinx.coroutines.flow.StateFlow

interface AdListRepository {
  fun updateAd(ad: Ad)

  /** The ids of the user's favourite ads. */
  val stateFlow: StateFlow<Set<String>>

  /** The buyer's fees of the ads, by ad id. */
  fun observeAdById(adId: String): StateFlow<Map<String, BtrResult>>

  fun isFetching(): Boolean

  fun hasMore(): Boolean

  fun isDe3014Enabled(): Boolean

  fun getOtherAdsFromSellerFlow(): StateFlow<AdListState>

  fun getRecentlyViewedAdsFlow(): StateFlow<AdListState>

  fun getRecommendedAdsFlow(): StateFlow<AdListState>

  fun loadRelatedAds(currentAd: Ad)

  /**
   * These are the states of each related-ad feed. Only the loaded state carries an AdListModel.
   * Because the interface is sealed, a when over it needs no else branch.
   */
  sealed interface AdListState {
    class AdListLoadedState(val model: AdListModel) : AdListState
    data object AdListLoadingState : AdListState
    data object AdListErrorState : AdListState
  }
}
