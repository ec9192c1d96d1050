/*
 * Wraps job ad content in a clickable, flat card that can have a border. A "new" tag sits above a
 * padded content column, and the private helper renders nothing unless the ad is new.
 */
package listing.jobad.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.olxTokens
import com.norravia.listing.ui.NewAdTag

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JobAdCard(
    modifier: Modifier = Modifier,
    hasBorder: Boolean = false,
    isNew: Boolean = false,
    padding: Dp = 16.dp,
    onAdClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // A null stroke leaves the card without a border. When enabled, the border is 1dp in the
    // regular border token colour.
    val borderStroke = if (hasBorder) {
        BorderStroke(1.dp, olxTokens().border().regular())
    } else {
        null
    }

    // With zero elevation the card casts no shadow, so the optional border is its only outline.
    Card(
        modifier = modifier,
        onClick = { onAdClick() },
        border = borderStroke,
        elevation = 0.dp
    ) {
        Column {
            JobAdNewTag(isNew = isNew)
            // Padding applies only to this inner column, so the new tag above it is not inset.
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxHeight()
            ) {
                content()
            }
        }
    }
}

@Composable
private fun JobAdNewTag(isNew: Boolean) {
    if (isNew) {
        NewAdTag(
            modifier = Modifier
                .fillMaxHeight()
        )
    }
}
