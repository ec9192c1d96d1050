package pelsarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravia.delivery.orders.details.OrderDetailsSection
import com.norravia.delivery.orders.domain.Trader
import com.norravia.design.components.tertiaryButton
import app.drawable.StringResources

/** The order details' section about the other side of the order, by kind of trader (OrderDetailsViewModel). */
sealed class PelsaRelUiState {
    abstract val trader: Trader
    abstract val onSellerContact: () -> Unit

    data class Buyer(override val trader: Trader, override val onSellerContact: () -> Unit) : PelsaRelUiState()
    data class PrivateSeller(override val trader: Trader, override val onSellerContact: () -> Unit) : PelsaRelUiState()
    data class BusinessSeller(override val trader: Trader, override val onSellerContact: () -> Unit) : PelsaRelUiState()
    data class UndefinedSeller(override val trader: Trader, override val onSellerContact: () -> Unit) : PelsaRelUiState()
}

/** The trader's name and phone, and the contact button. */
@Composable
fun PelsaRelSection(state: PelsaRelUiState) {
    OrderDetailsSection(state.trader.name, state.trader.phone, {
        tertiaryButton(text = stringResource(StringResources.dlv_order_details_contact), onClick = state.onSellerContact)
    })
}
