/*
 * Draws an order card from OrderInfoUiState: order id and items, a tinted status row, then a
 * footer with order actions. Clicks go back through the state's callbacks, and the copy, confirm
 * and reject handlers receive the current order id. Status tone picks the row background through
 * the design color tokens.
 */
package orderinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.delivery.orders.details.OrderDetailsSection
import com.norravia.design.core.compose.tokens as colorTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import delivery.DeliveryStatus
import delivery.StatusTone
import app.drawable.DrawableIds
import delivery.orders.footer.orderDetails
import delivery.orders.footer.statusFooter

/**
 * Chat is passed as null here, so statusFooter gets no chat action, while the label download
 * callback is forwarded as is.
 */
@Composable
fun OrderInfoSection(state: OrderInfoUiState) {
    // The two leading nulls leave OrderDetailsSection's first two parameters unset, and all
    // content is supplied by the trailing lambda.
    OrderDetailsSection(null, null, {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Order details
            orderDetails(
                orderId = state.order.id,
                orderItems = state.order.items,
                onCopyOrderIdClick = { state.onCopyOrderIdClick(state.order.id) }
            )
            // Status
            OrderStatus(status = state.order.status)

            // Footer
            statusFooter(
                order = state.order,
                onConfirmOrderClick = {
                    state.onConfirmOrderClick(state.order.id)
                },
                onRejectOrderClick = {
                    state.onRejectOrderClick(state.order.id)
                },
                onChatWithClick = null,
                onDownloadLabelClick = state.onDownloadLabelClick
            )
        }
    })
}

/**
 * Shows the status title, an optional subtitle and a trailing chevron on a background chosen from
 * the status group.
 */
@Composable
private fun OrderStatus(status: DeliveryStatus) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(statusBackgroundColor(status.group))
            .padding(horizontal = 16.dp)
    ) {
        // Weight 1f lets the text column fill the space left after the fixed 16dp icon, so long
        // titles wrap instead of pushing the chevron off screen.
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Title
            Text(
                text = stringResource(status.titleRes),
                style = TypographyStyles.adjust(OlxTypography.listItemTitle).copy(
                    color = colorTokens().text.primary
                )
            )
            // Subtitle
            status.textRes?.let {
                // Rendered only when the status has a subtitle resource; otherwise the column
                // holds the title alone.
                Text(
                    text = stringResource(it),
                    style = OlxTypography.caption.copy(
                        color = colorTokens().text.primary
                    )
                )
            }

        }
        // The chevron is decorative, so it has no content description for accessibility services.
        Icon(
            painter = painterResource(DrawableIds.olx_ic_chevron_right_thick),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colorTokens().icon.tint
        )
    }

}

/**
 * Composable because the color tokens are read from the composition.
 */
@Composable
fun statusBackgroundColor(status: StatusTone): Color {
    // The when is exhaustive over the listed tones; Unknown and Informative share the neutral
    // surface, so a Problem tone gets the error color and a Successful one the success color.
    return when (status) {
        is StatusTone.Actionable -> colorTokens().surface.highlight
        is StatusTone.Successful -> colorTokens().status.success
        is StatusTone.Problem -> colorTokens().status.error
        is StatusTone.Unknown, is StatusTone.Informative -> colorTokens().surface.neutral
    }
}
