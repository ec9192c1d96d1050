/*
 * Function object that forwards a possibly null distance value to the fragment's onDistanceChange.
 */
package pl.norravia.searchresult

/**
 * Wrapper for distance change action.
 */
internal class DistanceChangeAction(private val fragment: SearchResultFragment) : (String?) -> Unit {
    override fun invoke(distance: String?) {
        fragment.onDistanceChange(distance)
    }
}
