package bratevo.menu

import com.norravia.bratevo.impl.domain.model.PaymentsMenuItemType

/**
 * PaymentsBrateVoMenuContentItem UI representation.
 *
 * @property title the title string resource id for the item
 * @property itemType the item type
 * @property badge optional badge data shown inside the item
 */
data class PaymentsBrateVoMenuContentItem(
    override val title: Int,
    val itemType: PaymentsMenuItemType,
    override val badge: BrateVoBadge? = null,
) : BrateVoMenuItem
