/*
 * Renders the trader details block of an order inside an order details section, choosing the body
 * from the kind of trader state: buyer, private seller, business seller or undefined seller. Each
 * body is a bold header followed by a two-pane column of label/value pairs. A chat button is added
 * below the body whenever the state carries a chat click handler.
 */
package app.pelsarel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.delivery.orders.details.OrderDetailsSection
import com.norravia.delivery.orders.details.TwoPaneColumn
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyBold
import com.norravia.design.core.compose.typography.typography

/**
 * Business sellers get two groups: the seller info group, then an address group with its own
 * header after a 16dp gap. The address group is left out entirely when the address map is empty.
 */
@Composable
private fun BusinessSellersDetailsSection(
    sellerDetails: Map<String, String>,
    sellerAddress: Map<String, String>,
) {
    Text(
        stringResource(
            StringResources.dlv_odp_traders_details_business_seller_info_header
        ), style = typography.bodyBold.copy(
            color = getTokens().content.primary
        )
    )
    Spacer(modifier = Modifier.height(4.dp))
    TwoPaneColumn(sellerDetails)
    if (sellerAddress.isNotEmpty()) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            stringResource(
                StringResources.dlv_odp_traders_details_seller_address_header
            ), style = typography.bodyBold.copy(
                color = getTokens().content.primary
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        TwoPaneColumn(sellerAddress)
    }
}

@Composable
private fun BuyersDetailsSection(details: Map<String, String>) {
    Text(
        stringResource(StringResources.dlv_odp_traders_details_buyer_info_header),
        style = typography.bodyBold.copy(
            color = getTokens().content.primary
        )
    )
    Spacer(modifier = Modifier.height(4.dp))
    TwoPaneColumn(details)
}

/**
 * Same layout as the buyer section, but with the private seller header.
 */
@Composable
private fun PrivateSellersDetailsSection(sellerDetails: Map<String, String>) {
    Text(
        stringResource(
            StringResources.dlv_odp_traders_details_private_seller_info_header
        ), style = typography.bodyBold.copy(
            color = getTokens().content.primary
        )
    )
    Spacer(modifier = Modifier.height(4.dp))
    TwoPaneColumn(sellerDetails)
}

@Composable
fun PelsaRelSection(state: PelsaRelUiState) {
    // Title and subtitle come from the state. The content lambda holds both the trader-specific
    // body and the optional chat button, so the button renders below the body.
    OrderDetailsSection(
        state.title(), state.subtitle(), content = {
        when (state) {
            is PelsaRelUiState.Buyer -> BuyersDetailsSection(state.buyerDetails())
            is PelsaRelUiState.PrivateSeller -> PrivateSellersDetailsSection(state.sellerDetails())
            is PelsaRelUiState.BusinessSeller -> BusinessSellersDetailsSection(
                state.businessDetails(), state.sellerAddress()
            )

            is PelsaRelUiState.UndefinedSeller -> UndefinedSellerDetailsSection(state.details())
        }
        val onClick = state.onChatClick
        if (onClick != null) {
            // A missing trader name becomes an empty string, so the chat label is still formatted,
            // just without a name.
            val name = state.traderName ?: ""
            tertiaryButton(
                text = stringResource(StringResources.dlv_dop_chat_with, name),
                iconRes = DrawableIds.olx_ic_chat,
                onClick = onClick,
            )
        }
    })
}

/**
 * Unlike the other variants, this shows the rows with no header above them.
 */
@Composable
private fun UndefinedSellerDetailsSection(details: Map<String, String>) {
    TwoPaneColumn(details)
}
