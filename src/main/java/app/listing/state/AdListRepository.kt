package app.listing.state

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.AdListModel
import kotlinx.coroutines.flow.a1_2

interface AdListRepository {
  fun updateAd(ad: Ad)

  fun stateFlow(): a1_2<AdListState>

  fun observeAdById(id: String): a1_2<AdListState>

  fun isFetching(): Boolean

  fun hasMore(): Boolean

  /**
   * A list fetch is always in exactly one of these states: loaded with a model, loading, or
   * failed.
   */
  sealed interface AdListState {
    class AdListLoadedState(val adListModel: AdListModel) : AdListState
    data object Loading : AdListState
    data object Error : AdListState
  }
}
