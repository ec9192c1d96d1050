/*
 * Implements FragmentNavigator by navigating from the fragment's nav controller to the favorite
 * search result destination, passing the search id and the last seen id.
 */
package elvirio

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norravia.listing.favorites.fragments.FavoritesTabFragmentDirections
import com.norravia.listing.favorites.search.FragmentNavigator
import pl.velvolin.activities.navigateSafely

class ElviRioNavigator : FragmentNavigator {
    override fun openFragment(
        fragment: Fragment,
        searchId: String,
        lastSeenId: Int?
    ) {
        fragment.findNavController().navigateSafely(
            FavoritesTabFragmentDirections.actionSearchResultFavorite().apply {
                setLastSeenId(lastSeenId)
                // Every navigation made through this navigator is tagged with the same fixed
                // campaign source.
                setCampaignSource("observed_search")
                setElviRioId(searchId)
            }
        )
    }

    companion object
}
