package elvirio

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norravia.listing.favorites.fragments.FavoritesTabFragmentDirections
import com.norravia.listing.favorites.search.SearchNavigator
import pl.velvolin.activities.safeNavigate

class ElviRioNavigator : SearchNavigator {
    override fun openFragment(
        fragment: Fragment,
        searchId: String,
        lastSeenId: Int?
    ) {
        fragment.findNavController().safeNavigate(
            FavoritesTabFragmentDirections.actionSearchResultFavorite().apply {
                // A null lastSeenId is passed on unchanged.
                setLastSeenId(lastSeenId)
                setCampaignSource("observed_search")
                setElviRioId(searchId)
            }
        )
    }

    companion object
}
