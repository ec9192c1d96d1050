/*
 * Hosts a platform ad view in Compose. One view is created per context and handed to the setup
 * callback. The view is shown under a label card only while the flow that the callback returns
 * holds true.
 */
package jobad.advertisement

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import com.norravia.design.core.compose.getTokens
import kotlinx.coroutines.flow.StateFlow

@Composable
internal fun JobAdBaxterAdView(
    setUpAd: (BaxterAdView) -> StateFlow<Boolean>,
    modifier: Modifier = Modifier,
) {
    val baxterAdView: BaxterAdView = LocalContext.current.let { context ->
        remember(context) { BaxterAdView(context) }
    }
    // The setup callback runs once each time this function enters composition, not on every
    // recomposition. The returned flow is collected only while the lifecycle is at least started.
    val isVisible by remember { setUpAd(baxterAdView) }.collectAsStateWithLifecycle()
    if (isVisible) {
        Card(
            modifier = Modifier.padding(start = 14.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = getTokens().background.secondary,
            elevation = 0.dp,
            content = JobAdBaxterAdViewSingletons.advertisementLabelContent,
        )
        // Keying on the view instance makes AndroidView rerun its factory whenever the remembered
        // view changes.
        key(baxterAdView) {
            AndroidView(
                factory = { baxterAdView },
                modifier = modifier.fillMaxWidth(),
            )
        }
    }
}
