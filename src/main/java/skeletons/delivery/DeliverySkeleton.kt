/*
 * Turns a list of DeliverySkeletonParam values into stacked placeholder shapes.
 * DeliverySkeletonCreator walks the list in order and, for each entry, emits either a divider line
 * or a DeliverySkeletonCard, converting the integer fields to dp. DeliverySkeletonCard paints a
 * rounded shimmer box whose brush width comes from maxWidthInPx, read inside the
 * BoxWithConstraints content.
 */
package skeletons.delivery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norravia.design.components.shimmerBrush
import com.norravia.design.components.maxWidthInPx
import com.norravia.design.core.compose.getTokens

@Composable
fun DeliverySkeletonCard(
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        propagateMinConstraints = false
    ){
        // The caller's modifier goes only to this inner Box, so the padding and height from the
        // creator shape the shimmer area. The outer box always fills the width.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    brush = shimmerBrush(width = maxWidthInPx),
                    shape = RoundedCornerShape(4.dp)
                )
        )
    }
}

@Composable
fun DeliverySkeletonCreator(
    param: List<DeliverySkeletonParam>
) {
    // Missing padding or height fields become 0 dp, so a card with no height draws nothing
    // visible. An empty list emits nothing.
    param.forEach { item ->
        if (item.isDivider) {
            Divider(
                modifier = Modifier.padding(
                    top = (item.paddingTop ?: 0).dp,
                    bottom = (item.paddingBottom ?: 0).dp
                ),
                color = getTokens().colors.divider,
                thickness = (item.height ?: 0).dp,
                startIndent = 0.dp
            )
        } else {
            DeliverySkeletonCard(
                modifier = Modifier
                    .padding(
                        top = (item.paddingTop ?: 0).dp,
                        bottom = (item.paddingBottom ?: 0).dp
                    )
                    .height((item.height ?: 0).dp)
            )
        }
    }
}
