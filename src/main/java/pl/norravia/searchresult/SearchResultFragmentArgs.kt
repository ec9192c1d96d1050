package pl.norravia.searchresult

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The search results screen's navigation arguments (written from SearchResultFragment, which
 * reads them through navArgs()): how the search was started and the list position to show.
 */
class SearchResultFragmentArgs(
    val searchType: String? = null,
    val scrollPosition: Int? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("searchType", searchType)
        scrollPosition?.let { putInt("scrollPosition", it) }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultFragmentArgs {
            bundle.classLoader = SearchResultFragmentArgs::class.java.classLoader
            return SearchResultFragmentArgs(
                bundle.getString("searchType"),
                if (bundle.containsKey("scrollPosition")) bundle.getInt("scrollPosition") else null,
            )
        }
    }
}
