/*
 * Renders one delivery order as a card with these sections: an id header with a copy icon, the
 * item cart, order info, the seller's name and phone, and a status-dependent footer.
 * orderCardWithActions takes callbacks that expect an id, binds the order id or trader id into
 * no-argument lambdas, and hands orderCard a footer slot built from statusFooter. orderCard stacks
 * the sections top to bottom in one column and composes the slot last. statusFooter picks one
 * action layout per delivery status and draws nothing for any other status.
 */
package delivery.orders.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.delivery.orders.domain.Trader
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import app.delivery.orders.Order
import app.delivery.orders.OrderItem
import app.drawable.DrawableIds
import resources.StringResources
import delivery.DeliveryStatus

/**
 * The chat lambda built here is never null, so statusFooter's nullable chat parameter always gets
 * a value on this path. onDownloadLabelClick needs no id, so it is passed through as given.
 */
@Composable
fun orderCardWithActions(
    order: Order,
    onCopyOrderIdClick: (String) -> Unit,
    onConfirmOrderClick: (String) -> Unit,
    onRejectOrderClick: (String) -> Unit,
    onChatWithClick: (String) -> Unit,
    onDownloadLabelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered per trader id and callback, so it is rebuilt when either changes
    val onChatClick = remember(order.trader.id, onChatWithClick) { { onChatWithClick(order.trader.id) } }
    // The order id is captured fresh on each recomposition here, so copy, confirm and reject
    // always use the current order.
    orderCard(
        order = order,
        onCopyOrderIdClick = { onCopyOrderIdClick(order.id) },
        footer =
            {
                statusFooter(
                    order = order,
                    onConfirmOrderClick = { onConfirmOrderClick(order.id) },
                    onRejectOrderClick = { onRejectOrderClick(order.id) },
                    onChatWithClick = onChatClick,
                    onDownloadLabelClick = onDownloadLabelClick,
                )
            },
        modifier = modifier,
    )
}

/**
 * Each known status maps to one layout, and this function only forwards callbacks to it. The
 * awaiting-acceptance layout receives confirm, reject and chat. The label-ready layout receives
 * download, with chat as its secondary action. The posted and rejected layouts receive only chat.
 * A null trader name becomes an empty string before it reaches any layout.
 */
@Composable
fun statusFooter(
    order: Order,
    onConfirmOrderClick: () -> Unit,
    onRejectOrderClick: () -> Unit,
    onChatWithClick: (() -> Unit)?,
    onDownloadLabelClick: () -> Unit,
) {
    // A status with no branch here falls into the empty else branch, so the card ends after the
    // seller section with no footer.
    when (order.status) {
        is DeliveryStatus.AwaitingAcceptance ->
            AwaitingAcceptance(
                chatWith = order.trader.name.orEmpty(),
                onConfirmClick = onConfirmOrderClick,
                onRejectClick = onRejectOrderClick,
                onChatClick = onChatWithClick,
                modifier = Modifier.fillMaxWidth(),
            )
        is DeliveryStatus.ShippingLabelReadyAwaitingShipment ->
            LabelPrintedAwaitingShipment(
                onDownloadLabelClick = onDownloadLabelClick,
                onSecondaryClick = onChatWithClick,
                modifier = Modifier.fillMaxWidth(),
            )
        is DeliveryStatus.PackagePosted ->
            PackagePosted(
                chatWith = order.trader.name.orEmpty(),
                onChatClick = onChatWithClick,
                modifier = Modifier.fillMaxWidth(),
            )
        is DeliveryStatus.PackageRejected -> PackageRejected(
            chatWith = order.trader.name.orEmpty(),
            onChatClick = onChatWithClick,
            modifier = Modifier.fillMaxWidth(),
        )
        else -> {}
    }
}

/**
 * The footer is a composable slot, so this layout does not depend on order status or actions. The
 * column fills the width on the card background, with 16dp padding and 16dp between sections.
 */
@Composable
fun orderCard(
    order: Order,
    onCopyOrderIdClick: () -> Unit,
    footer: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(tokens.backgrounds.card)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        orderDetails(
            orderId = order.id,
            orderItems = order.items,
            onCopyOrderIdClick = onCopyOrderIdClick
        )

        // The placed-on text comes from order.formatDate(), and the other three values are passed
        // through unchanged.
        OrderInfo(
            orderPlacedOn = order.formatDate(),
            deliveryOperator = order.deliveryOperator,
            pickupAtSelectedPoint = order.pickupAtSelectedPoint,
            parcel = order.parcel
        )

        sellerInformation(trader = order.trader)

        // The footer is composed inside the same column, after the seller section, so it gets the
        // same 16dp gap as the other sections.
        footer()
    }
}

@Composable
fun orderDetails(
    orderId: String,
    orderItems: List<OrderItem>,
    onCopyOrderIdClick: () -> Unit
) {
    // The header and cart are grouped in their own column with a 10dp gap, tighter than the card's
    // 16dp gap between sections.
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        orderHeader(orderId, onCopyOrderIdClick)
        Cart(orderItems)
    }
}

@Composable
private fun orderHeader(
    orderId: String,
    onCopyOrderIdClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier) {
        // The order id is inserted into a formatted string resource rather than shown on its own.
        Text(
            text = stringResource(StringResources.dlv_dop_order_id, orderId),
            style = TypographyStyles.emphasized(OlxTypography.body)
                .copy(color = tokens.texts.heading)
        )
        // Only the 16dp icon is clickable, not the id text. It has no content description.
        Icon(
            painter = painterResource(DrawableIds.olx_ic_copy),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .clickable(onClick = onCopyOrderIdClick),
            tint = tokens.icons.action,
        )

    }
}


/**
 * Name and phone rows are separated by a divider. A missing name or phone is shown as an empty
 * string, so both rows always render.
 */
@Composable
private fun sellerInformation(trader: Trader, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth()
    ) {
        userInformationRow(
            title = stringResource(StringResources.dlv_dop_seller_name),
            value = trader.name ?: "",
        )
        Divider()
        userInformationRow(
            title = stringResource(StringResources.dlv_dop_seller_phone),
            value = trader.phone ?: ""
        )
    }
}

@Composable
private fun userInformationRow(
    title: String,
    value: String,
) {
    // The title and value sit side by side from the start edge with no spacing between them. The
    // 12dp vertical padding sets the row height around the divider.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = title,
            style = OlxTypography.body.copy(color = tokens.texts.label))
        Text(
            text = value,
            style = OlxTypography.body
                .copy(color = tokens.texts.value),

            )

    }
}
