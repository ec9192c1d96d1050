/*
 * Renders an order's cart as a column of rows, each showing a thumbnail, a name and a price. Only
 * the first item shows until a rotating arrow on that row flips a local expanded flag. That flag
 * drives three things together: the badge counting hidden items, the arrow's angle, and whether
 * the remaining rows are composed. Cart builds the first row with the badge and arrow, OrderItem
 * lays out every row, and animateContentSize on the column animates the height change when rows
 * appear or disappear.
 */
package delivery.orders.footer

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.delivery.orders.OrderItem as CartItem
import app.drawable.DrawableIds
import coil.compose.AsyncImage
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles

@Composable
fun Cart(items: List<CartItem>, modifier: Modifier = Modifier) {
    // Held with remember only, so the choice survives recomposition but resets to collapsed when
    // Cart leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // drop(1) skips the first item, so 4 items give 3 and a single item gives 0, which hides the
    // badge.
    val remainingItemsCount = items.drop(1).size
    // Count of the hidden items, shown only while the cart is collapsed
    val badgeText = if (remainingItemsCount > 0 && !expanded) "$remainingItemsCount+" else null

    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // items.first() throws NoSuchElementException on an empty list, so callers must pass at
        // least one item.
        OrderItem(
            item = items.first(),
            badge = badgeText,
            trailingContent = when {
                // A single item has nothing to reveal, so no toggle is drawn.
                items.size <= 1 -> null
                else -> { {
                    // KeyboardArrowUp turned 180 degrees points down while collapsed and animates
                    // back to pointing up when expanded.
                    val rotation by animateFloatAsState(
                        targetValue = if (expanded) 0f else 180f,
                        label = "Cart expand/collapse arrow rotation animation"
                    )

                    IconButton(
                        onClick = { expanded = !expanded },
                        modifier = Modifier
                            .size(24.dp)
                            .rotate(rotation),
                        content = { Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null) }
                    )
                } }
            }
        )

        // The extra rows get no badge or arrow, and they leave the composition again on collapse.
        if (expanded) {
            items.drop(1).forEach { item ->
                OrderItem(item = item)
            }
        }
    }
}

@Composable
private fun OrderItem(
    item: CartItem,
    modifier: Modifier = Modifier,
    badge: String? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Box {
            val imageContext = LocalContext.current
            // The placeholder drawable shows while the image loads, and the error drawable
            // replaces it if loading fails.
            AsyncImage(
                model = coil.request.ImageRequest.Builder(imageContext)
                    .data(item.imageUrl)
                    .error(DrawableIds.olx_ic_o_noimg)
                    .placeholder(DrawableIds.olx_ic_x_noimg)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Fit
            )

            // Crossfading on the nullable badge lets the count fade out when the cart expands
            // instead of vanishing at once; the null state draws nothing over the image.
            Crossfade(
                targetState = badge,
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.TopEnd),
                content = { text ->
                    if (text != null) {
                        Text(
                            text = text,
                            style = OlxTypography.textStyle.copy(color = tokens.colors.primaryText)
                        )
                    }
                }
            )
        }

        // weight(1f) takes the width left over after the image and the trailing content, so a long
        // name is cut to one line with an ellipsis rather than pushing the arrow off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = item.name,
                style = OlxTypography.textStyle.copy(color = tokens.colors.primaryText),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = item.price.toString(),
                style = TypographyStyles.secondary(OlxTypography.textStyle)
                    .copy(color = tokens.colors.primaryText)
            )
        }

        // Placed last so the arrow sits at the row's end; rows without it end at the text column.
        trailingContent?.invoke()
    }
}
