/*
 * Builds the loyalty hub section, shown only when the caller enables it and the delivery type is
 * Poland. Otherwise getVisibleItems returns null, and buildItems turns that null into an empty
 * list, so the header is dropped too.
 */
package app.bratevo.menu

import app.drawable.StringResources
import com.norravia.common.enums.DeliveryType
import com.norravia.bratevo.impl.domain.model.LoyaltyHubMenuItemType
import bratevo.menu.LoyaltyHubBrateVoMenuContentItem
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.withHeaderItem
import kotlin.collections.emptyList

class LoyaltyHubMenuBuilder(
    private val deliveryType: DeliveryType
) {

    fun buildItems(showLoyaltyHubMenu: Boolean, showNewBadge: Boolean) = getVisibleItems(
        showLoyaltyHubMenu = showLoyaltyHubMenu,
    )?.map {
        LoyaltyHubBrateVoMenuContentItem(
            title = getTitleRes(it),
            itemType = it
        )
    }?.withHeaderItem(createSection(showNewBadge)) ?: emptyList()

    private fun getVisibleItems(
        showLoyaltyHubMenu: Boolean,
    ): Iterable<LoyaltyHubMenuItemType>? = when {
        // All enum entries in declaration order; the exhaustive title lookup shows there is a
        // single entry, the balance item.
        showLoyaltyHubMenu && isPoland(deliveryType) -> LoyaltyHubMenuItemType.entries
        else -> null
    }

    private fun getTitleRes(itemType: LoyaltyHubMenuItemType) = when (itemType) {
        LoyaltyHubMenuItemType.LOYALTY_HUB_BALANCE -> StringResources.loyalty_hub_menu_subsection
    }

    private fun isPoland(deliveryType: DeliveryType): Boolean = deliveryType == DeliveryType.Poland

    /**
     * labelTextId is null unless showNewBadge is true, so the new label appears only on request.
     */
    private fun createSection(showNewBadge: Boolean) = BrateVoMenuHeaderItem(
        title = StringResources.loyalty_name,
        labelTextId = StringResources.loyalty_hub_new_badge.takeIf { showNewBadge }
    )
}
