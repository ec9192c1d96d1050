/*
 * Delivery menu entry carrying a string-resource title, item type and delivery type; the badge has
 * no default, so callers must pass one or null.
 */
package bratevo.menu

import androidx.annotation.StringRes
import com.norravia.common.enums.DeliveryType
import com.norravia.bratevo.impl.domain.model.DeliveryMenuItemType

data class DeliveryBrateVoMenuContentItem(
    @StringRes override val title: Int,
    val itemType: DeliveryMenuItemType,
    override val badge: BrateVoBadge?,
    val deliveryType: DeliveryType
) : BrateVoMenuItem
