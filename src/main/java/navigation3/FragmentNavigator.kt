/*
 * Implements HomeFeedNavigator by routing both calls through the fragment's NavController to the
 * actionSearchResult action.
 */
package navigation3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norravia.homefeed.HomeFeedFragmentDirections
import com.norravia.homefeed.HomeFeedNavigator
import pl.velvolin.activities.navigateIfNotCurrent
import pl.velvolin.activities.navigateSafely

class FragmentNavigator : HomeFeedNavigator {
    /**
     * Only the action id is taken from the directions object, so any arguments travel in bundle,
     * which may be null.
     */
    override fun navigateTo(fragment: Fragment, bundle: Bundle?) {
        fragment.findNavController().run {
            navigateIfNotCurrent(
                HomeFeedFragmentDirections.actionSearchResult().actionId,
                bundle
            )
        }
    }

    /**
     * Here campaignSource, possibly null, is set on the directions object before navigating.
     */
    override fun navigateToUrl(fragment: Fragment, campaignSource: String?) {
        fragment.findNavController().navigateSafely(
            HomeFeedFragmentDirections.actionSearchResult().apply {
                this.campaignSource = campaignSource
            }
        )
    }
}
