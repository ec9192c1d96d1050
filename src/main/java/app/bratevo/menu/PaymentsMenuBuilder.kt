/*
 * Builds the payments section from the payment item types in enum order, showing wallet and
 * history always and invoices only when its feature flag is enabled, then attaches the section
 * header.
 */
package app.bratevo.menu

import app.drawable.StringResources
import com.norravia.bratevo.impl.domain.model.PaymentsMenuItemType
import core.util.FeatureFlagHelper
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.PaymentsBrateVoMenuContentItem
import bratevo.menu.withHeaderItem

class PaymentsMenuBuilder(
    private val featureFlagHelper: FeatureFlagHelper,
) {
    fun buildItems() = getVisibleItems().map {
        PaymentsBrateVoMenuContentItem(
            title = getTitleRes(it),
            itemType = it
        )
    }.withHeaderItem(createSection())

    private fun getVisibleItems() = PaymentsMenuItemType.entries
        .filter(::isItemVisible)

    /**
     * The when is exhaustive, so a new payment type must get a title here before the code
     * compiles.
     */
    private fun getTitleRes(itemType: PaymentsMenuItemType) = when (itemType) {
        PaymentsMenuItemType.PAYMENTS_WALLET -> StringResources.wallet_title
        PaymentsMenuItemType.PAYMENTS_HISTORY -> StringResources.payments_title
        PaymentsMenuItemType.PAYMENTS_INVOICES -> StringResources.invoices_title
    }

    private fun createSection() = BrateVoMenuHeaderItem(
        title = StringResources.bratevo_payments
    )

    /**
     * The flag is read each time buildItems runs, so a flag change shows up on the next build.
     */
    private fun isItemVisible(
        itemType: PaymentsMenuItemType,
    ): Boolean = when (itemType) {
        PaymentsMenuItemType.PAYMENTS_INVOICES -> featureFlagHelper.isEnabled("OLXEU-41111")
        else -> true
    }
}
