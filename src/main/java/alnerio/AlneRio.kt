/*
 * Sums the item counts extracted from the given carousel states and adds the offset, recomputing
 * only when a carousel state changes.
 */
package alnerio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.norravia.common.extensions.orZero
import loadable.LoadableState
import loadable.extractItems

@Composable
fun rememberAdsIndexOffset(
    offset: Int,
    vararg carouselStates: LoadableState,
): Int =
    remember(*carouselStates) {
        carouselStates.sumOf { it.extractItems().orZero() } + offset
    }
