/*
 * Keeps composable lambdas as fields of one object, so call sites can pass the same stored lambda
 * instance each time. Each lambda forwards to a render function in its own nested object.
 */
package quanoto.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravia.design.components.maxWidthInPx
import com.norravia.design.components.shimmerBrush

internal object BtrLabelSingletons {
    /**
     * The two grid lambdas only write fixed captions inside a lazy grid item.
     */
    val compactLambda: @Composable LazyGridItemScope.() -> Unit = { with(CompactTextLambda) { renderCompact() } }
    val notCompactLambda: @Composable LazyGridItemScope.() -> Unit = { with(NotCompactTextLambda) { renderNotCompact() } }
    /**
     * BtrLoadingPlaceholder uses this as the content of its BoxWithConstraints.
     */
    val boxLambda: @Composable BoxWithConstraintsScope.() -> Unit = { with(BoxPreviewLambda) { drawBox() } }

    object CompactTextLambda {
        @Composable
        fun LazyGridItemScope.renderCompact() {
            Text("Compact:")
        }
    }

    object NotCompactTextLambda {
        @Composable
        fun LazyGridItemScope.renderNotCompact() {
            Text("Not compact:")
        }
    }

    object BoxPreviewLambda {
        @Composable
        fun BoxWithConstraintsScope.drawBox() {
            // The shimmer bar is 20sp converted to dp, so it follows the font scale. It has 4dp
            // rounded corners and sizes its brush from maxWidthInPx.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { 20.sp.toDp() })
                    .clip(RoundedCornerShape(size = 4.dp))
                    .background(
                        brush = shimmerBrush(maxWidthInPx)
                    )
            )
        }
    }

}
