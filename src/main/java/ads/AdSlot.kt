package ads

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.solrarel.advertising.baxterandroid.domain.manager.BaxterAdManager
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView

/**
 * One ad slot of a page (written from its callers, the job ad screen's BaxterAdController and
 * JobAdExternalViewsHelper): the page's ad manager, the slot's position and container, the
 * targeting its ad is asked with and what a click on the ad tells.
 */
class AdSlotSetup(
    val manager: BaxterAdManager,
    val position: Int,
    val container: String,
    val targeting: Map<String, String>,
    val onClick: (() -> Unit)? = null,
)

/** The slot's ad view: it asks the page's manager for its container's ad and shows once an ad has come. */
@Composable
fun AdSlot(setup: AdSlotSetup, modifier: Modifier = Modifier) {
    var loaded by remember(setup.container, setup.position) { mutableStateOf(false) }
    AndroidView(
        factory = { context ->
            BaxterAdView(context).also { view ->
                setup.manager.loadAd(view, setup.position, listOf(setup.container), setup.targeting, { loaded = true }, { loaded = false }, setup.onClick, null)
            }
        },
        modifier = modifier,
        update = { it.visibility = if (loaded) View.VISIBLE else View.GONE },
    )
}
