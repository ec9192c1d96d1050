package loadable

import com.norravia.common.data.openapi.Ad

/**
 * The state of a home-feed carousel (recent, observed, daily deals): each view model's sealed
 * state implements it, and a loaded state that holds ads implements [AdsListState].
 */
interface LoadableState {
    /** A loaded state that holds the carousel's ads. */
    interface AdsListState : LoadableState {
        val ads: List<Ad>
    }
}

/** The number of ads the carousel holds, or null while it holds none (not loaded, failed). */
fun LoadableState.extractItems(): Int? = (this as? LoadableState.AdsListState)?.ads?.size
