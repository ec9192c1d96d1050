package navigation3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.norravia.homefeed.HomeFeedFragmentDirections
import com.norravia.homefeed.HomeFeedNavigator
import pl.velvolin.activities.navigateToAction
import pl.velvolin.activities.navigateToDirections

class FragmentNavigator : HomeFeedNavigator {
    override fun navigateTo(fragment: Fragment, bundle: Bundle?) {
        fragment.findNavController().run {
            // Only the action id is taken from the directions, so the destination gets just the
            // given bundle as arguments, which may be null.
            navigateToAction(
                HomeFeedFragmentDirections.actionSearchResult().actionId,
                bundle
            )
        }
    }

    override fun navigateToUrl(fragment: Fragment, campaignSource: String?) {
        fragment.findNavController().navigateToDirections(
            HomeFeedFragmentDirections.actionSearchResult().apply {
                // A null campaignSource is passed through unchanged as the argument.
                this.campaignSource = campaignSource
            }
        )
    }
}
