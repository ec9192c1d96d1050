/*
 * Renders a wrapping group of small chips that summarise an order: when it was placed, the
 * delivery operator, and optionally pickup at a selected point, the parcel's maximum size and its
 * maximum weight. OrderInfo decides which chips appear and formats their text from string
 * resources. OrderInfoTag draws each chip as a tag-coloured surface holding a tinted icon and, if
 * the text isn't blank, a caption. All colours come from design tokens.
 */
package delivery.orders.footer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.delivery.orders.Parcel
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.getTokens

@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun OrderInfo(
    orderPlacedOn: String,
    deliveryOperator: String,
    pickupAtSelectedPoint: Boolean,
    parcel: Parcel?,
) {
    // Chips wrap onto a new line when the width runs out, with an 8dp gap between chips and
    // between lines.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The date and operator chips always appear; the date is inserted into a formatted
        // resource string.
        OrderInfoTag(
            text = stringResource(StringResources.dlv_dop_order_placed_on, orderPlacedOn),
            painter = painterResource(DrawableIds.olx_ic_calendar),
        )

        // The operator text is used as given, so a blank value gives an icon-only chip.
        OrderInfoTag(
            text = deliveryOperator,
            painter = painterResource(DrawableIds.olx_ic_delivery_thin),
        )

        if (pickupAtSelectedPoint) {
            OrderInfoTag(
                text = stringResource(StringResources.dlv_dop_pickup_at_selected_point),
                painter = painterResource(DrawableIds.olx_ic_box),
            )
        }

        // A null parcel hides both size and weight; each of dimensions and weight is checked on
        // its own.
        parcel?.let { message ->
            message.dimensions?.let { dimensions ->
                OrderInfoTag(
                    text = stringResource(
                        StringResources.dlv_dop_order_max_size,
                        dimensions.width,
                        dimensions.height,
                        dimensions.length,
                    ),
                    painter = painterResource(DrawableIds.olx_ic_height),
                )
            }

            // Any fraction in the weight is cut off by toInt, so 2.9 is shown as 2.
            message.weight?.let { ornament ->
                OrderInfoTag(
                    text = stringResource(StringResources.dlv_dop_order_max_weight, ornament.toInt()),
                    painter = painterResource(DrawableIds.olx_ic_weight),
                )
            }
        }
    }
}

@Composable
private fun OrderInfoTag(
    text: String,
    painter: Painter,
	modifier: Modifier = Modifier,
) {
    // Copying the colour into the text style overrides whatever colour the caption style carries.
    val contentColor = getTokens().text().primary()
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.extraSmall,
        color = getTokens().background().tag(),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(15.dp),
                tint = getTokens().icon().primary(),
            )
            // Blank text is left out, so the chip shows only its icon.
            if (text.isNotBlank()) {
                // The caption is the row's only weighted child, so it may shrink and wrap inside
                // the leftover width without pushing out the icon; fill = false stops it from
                // stretching past its text.
                Text(
                    text = text,
                    style = TypographyStyles.toTextStyle(SmallCapsStyles.getCaptionSmall()).copy(color = contentColor),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(8f, fill = false),
                )
            }
        }
    }
}
