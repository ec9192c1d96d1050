/*
 * Builds the delivery section of the menu from the builder's delivery type, a visibility flag and
 * optional order counters. buildMenuContent takes the item order for the delivery type and keeps
 * only the items isVisible allows. It gives each kept item a title resource and an optional badge,
 * then hands the list and the section header to withHeaderItem. Poland and Ukraine each unlock
 * their own items; other types see only sales and purchases, and only when shouldShow is true.
 */
package app.bratevo.menu

import app.drawable.StringResources
import com.norravia.common.enums.DeliveryType
import com.norravia.common.models.bratevo.OrderCounters
import com.norravia.bratevo.impl.domain.model.DeliveryMenuItemType
import com.norravia.bratevo.impl.domain.model.BrateVoBadgeColorType
import core.util.ExperimentHelper
import bratevo.menu.DeliveryBrateVoMenuContentItem
import bratevo.menu.BrateVoBadge
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.withHeaderItem

class DeliveryMenuBuilder(
    private val deliveryType: DeliveryType,
    private val experimentHelper: ExperimentHelper
) {

    /**
     * shouldShow matters only for sales and purchases outside Poland and Ukraine; null counters
     * just drop every badge.
     */
    fun buildMenuContent(
        shouldShow: Boolean,
        counters: OrderCounters?
    ) = buildItems(shouldShow, counters).let { items ->
        items.withHeaderItem(createSection())
    }

    /**
     * Items keep the order from getItemOrder; for example Romania with shouldShow true yields
     * purchases then sales and nothing else, and with shouldShow false yields an empty list.
     */
    private fun buildItems(
        shouldShow: Boolean,
        counters: OrderCounters?
    ): List<DeliveryBrateVoMenuContentItem> = getItemOrder()
        .mapNotNull { item ->
            if (isVisible(type = item, shouldShow = shouldShow, deliveryType = deliveryType)) {
                DeliveryBrateVoMenuContentItem(
                    title = getTitleRes(item),
                    itemType = item,
                    badge = createBadge(item, counters),
                    deliveryType = deliveryType
                )
            } else null
        }

    private fun createSection() = BrateVoMenuHeaderItem(
        title = StringResources.bratevo_section_delivery
    )

    /**
     * The when is exhaustive over the enum, so a new item type fails to compile until it gets a
     * title here; only sales and purchases vary, with separate strings for Poland.
     */
    private fun getTitleRes(itemType: DeliveryMenuItemType): Int = when (itemType) {
        DeliveryMenuItemType.DELIVERY_SALES -> when {
            isPoland(deliveryType) -> StringResources.dlv_dop_selling
            else -> StringResources.delivery_tab_sold
        }
        DeliveryMenuItemType.DELIVERY_PURCHASES -> when {
            isPoland(deliveryType) -> StringResources.dlv_dop_buying
            else -> StringResources.delivery_tab_bought
        }
        DeliveryMenuItemType.DELIVERY_RETURNS -> StringResources.sd_reports_and_returns
        DeliveryMenuItemType.DELIVERY_KYC_DATA -> StringResources.dlv_optin_kyc_title
        DeliveryMenuItemType.DELIVERY_CONFIG_NEW -> StringResources.delivery_ua_settings_new_menu_title
        DeliveryMenuItemType.DELIVERY_ACCEPTANCE_RATE -> StringResources.delivery_ua_delivery_acceptance_rate_screen_title
    }

    /**
     * The deliveryType argument is always the builder's own field, so it matches the type used for
     * ordering and titles.
     */
    private fun isVisible(
        type: DeliveryMenuItemType,
        shouldShow: Boolean,
        deliveryType: DeliveryType
    ): Boolean = when (type) {
        DeliveryMenuItemType.DELIVERY_SALES,
        DeliveryMenuItemType.DELIVERY_PURCHASES -> isPoland(deliveryType) || isUkraine(deliveryType) || shouldShow
        DeliveryMenuItemType.DELIVERY_KYC_DATA -> isPoland(deliveryType)
        DeliveryMenuItemType.DELIVERY_RETURNS -> isPoland(deliveryType)
        DeliveryMenuItemType.DELIVERY_CONFIG_NEW -> isUkraine(deliveryType)
        DeliveryMenuItemType.DELIVERY_ACCEPTANCE_RATE -> isUkraine(deliveryType)
    }

    private fun isPoland(deliveryType: DeliveryType): Boolean = deliveryType == DeliveryType.Poland
    private fun isUkraine(deliveryType: DeliveryType): Boolean = deliveryType == DeliveryType.Ukraine

    private fun getItemOrder(): List<DeliveryMenuItemType> = when (deliveryType) {
        DeliveryType.Romania -> ROMANIA_ITEMS
        else -> ALL_ITEMS
    }

    /**
     * The text is chosen first and the colour second: a sales count of 3 gives a yellow badge
     * reading "3", a count of 0 or null counters gives none, and required KYC gives a blue badge.
     */
    private fun createBadge(
        itemType: DeliveryMenuItemType,
        counters: OrderCounters?
    ): BrateVoBadge? = when (itemType) {
        DeliveryMenuItemType.DELIVERY_SALES -> counters?.salesCount?.takeIf { it > 0 }?.toString()
        // A blank text shows the badge without a count
        DeliveryMenuItemType.DELIVERY_KYC_DATA -> counters?.takeIf { it.kycRequired }?.let { " " }
        else -> null
    }?.let {
        BrateVoBadge(text = it, color = when (itemType) {
            DeliveryMenuItemType.DELIVERY_KYC_DATA -> BrateVoBadgeColorType.BLUE
            else -> BrateVoBadgeColorType.YELLOW
        })
    }

    companion object {
        private val ALL_ITEMS = DeliveryMenuItemType.values().toList()

        // Romania lists purchases first, then sales
        private val ROMANIA_ITEMS = ALL_ITEMS.toMutableList().apply {
            // Removing both and reinserting them at indices 0 and 1 moves them to the front
            // wherever they are declared, while every other item keeps enum declaration order.
            remove(DeliveryMenuItemType.DELIVERY_SALES)
            remove(DeliveryMenuItemType.DELIVERY_PURCHASES)
            add(0, DeliveryMenuItemType.DELIVERY_PURCHASES)
            add(1, DeliveryMenuItemType.DELIVERY_SALES)
        }.toList()
    }
}
