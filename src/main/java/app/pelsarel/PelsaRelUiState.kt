package app.pelsarel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravia.delivery.orders.domain.Trader
import resources.StringResources

/**
 * The order details' section about the other side of the order, one kind a trader type
 * (OrderDetailsViewModel). Each kind shows the trader's name and phone as label/value rows; the
 * chat button calls [onSellerContact].
 */
sealed class PelsaRelUiState {
    abstract val trader: Trader
    abstract val onSellerContact: () -> Unit

    val onChatClick: (() -> Unit)? get() = onSellerContact
    val traderName: String? get() = trader.name

    /** The kind's own header is drawn inside the section, so the card itself has no title. */
    @Composable
    fun title(): String? = null

    @Composable
    fun subtitle(): String? = null

    /** The trader's known name and phone; an unknown one is left out. */
    @Composable
    protected fun contactRows(): Map<String, String> {
        val nameLabel = stringResource(StringResources.dlv_dop_seller_name)
        val phoneLabel = stringResource(StringResources.dlv_dop_seller_phone)
        val rows = LinkedHashMap<String, String>()
        trader.name?.let { rows[nameLabel] = it }
        trader.phone?.let { rows[phoneLabel] = it }
        return rows
    }

    data class Buyer(override val trader: Trader, override val onSellerContact: () -> Unit) : PelsaRelUiState() {
        @Composable
        fun buyerDetails(): Map<String, String> = contactRows()
    }

    data class PrivateSeller(override val trader: Trader, override val onSellerContact: () -> Unit) : PelsaRelUiState() {
        @Composable
        fun sellerDetails(): Map<String, String> = contactRows()
    }

    /** The order's trader carries no address, so the address rows stay empty and their header hidden. */
    data class BusinessSeller(override val trader: Trader, override val onSellerContact: () -> Unit) : PelsaRelUiState() {
        @Composable
        fun businessDetails(): Map<String, String> = contactRows()

        fun sellerAddress(): Map<String, String> = emptyMap()
    }

    data class UndefinedSeller(override val trader: Trader, override val onSellerContact: () -> Unit) : PelsaRelUiState() {
        @Composable
        fun details(): Map<String, String> = contactRows()
    }
}
