/*
 * Shows a shop's rating in Compose by hosting a classic view. The rating state from the view
 * model's flow drives a tagged box, and its AndroidView container is filled by the view model's
 * binder lambda, which is re-run with the current lifecycle owner, inflater and rating.
 */
package com.norravia.listing.shops.ui.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun RatingContent(viewModel: ShopRatingViewModel) {

    // Collection pauses while the lifecycle is below STARTED, and a null value renders nothing at
    // all.
    val uiState by viewModel.ratingFlow.collectAsStateWithLifecycle()
    uiState?.let { rating ->
        Box(
            modifier = Modifier
                .testTag("shop_screen_rating")
                .padding(top = 14.dp)
                .fillMaxWidth()
        ) {

            // Remembered so the same binder lambda survives recompositions instead of being
            // rebuilt each time.
            val bindRatingView = remember { viewModel.createRatingViewFactory() }
            val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
            val context = LocalContext.current
            val inflater = remember { LayoutInflater.from(context) }

            // The factory makes an empty container once; update runs after it and again on
            // recomposition when captured values such as the rating change, injecting into the
            // same FrameLayout.
            AndroidView(
                factory = { context ->
                    FrameLayout(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                },
                update = { frameLayout: FrameLayout ->
                    bindRatingView(
                        lifecycleOwner,
                        inflater,
                        frameLayout,
                        rating
                    )
                }
            )
        }
    }
}
