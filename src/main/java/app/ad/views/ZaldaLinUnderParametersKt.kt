/*
 * Creates one Baxter ad view for each AdUnderParametersContainer value and passes it to the
 * caller's setUpAd, which returns a flow saying whether that ad should show. Each view and its
 * flow are remembered per container, so recomposition reuses them. Only the views whose flow is
 * currently true are laid out in a vertical grid.
 */
package app.ad.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import com.norravia.design.components.VerticalGrid
import com.syletia.olx.jobs.details.BaxterAdDetailsController
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ZaldaLinUnderParameters(
    setUpAd: (BaxterAdView, BaxterAdDetailsController.AdUnderParametersContainer) -> StateFlow<Boolean>,
    modifier: Modifier = Modifier,
) {
    // Composable calls run inside map in enum declaration order, so the order of these remember
    // slots follows that enum order.
    BaxterAdDetailsController.AdUnderParametersContainer.values().toList()
        .map { container ->
            val context = LocalContext.current
            // Keying on the context as well means a new context gets a fresh view.
            val adView = remember(container, context) {
                BaxterAdView(context)
            }

            // setUpAd runs once per container and ad view; calling it on every recomposition would
            // set up the same view again.
            val showFlow = remember(container, adView) {
                setUpAd(adView, container)
            }

            // The flow is collected only while the lifecycle is at least STARTED, and each new
            // value recomposes this function.
            val showAd = showFlow.collectAsStateWithLifecycle()

            Triple(
                container,
                adView,
                showAd.value,
            )
        }
        .run {
            // Only the ads whose flow currently reports true are placed in the grid
            val views = filter { (_, _, show) -> show }
                .map { (_, adView, _) -> adView }

            // maxColumns uses the count of all containers, not only the shown ones.
            VerticalGrid(
                minItemWidth = 250.dp,
                modifier = modifier
                    .fillMaxWidth(),
                maxColumns = size,
                spacing = 4.dp,
            ) {
                views.forEach { adView ->
                    key(adView) {
                        AndroidView(
                            factory = { adView },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
}
