/*
 * Opens the delivery screen that matches a tapped delivery menu entry. onItemClick picks the route
 * from the entry type. Sales and purchases first check an experiment flag. When the flag is off,
 * the route depends on the delivery type: Poland and Romania share the transaction list and differ
 * only in the overview-menu extra, Ukraine has its own screens, and any other type throws.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import com.norravia.common.enums.DeliveryType
import com.norravia.common.util.Tracker2
import com.norravia.delivery.contract.TransactionListContract
import com.norravia.bratevo.impl.domain.model.DeliveryMenuItemType
import core.util.ExperimentHelper
import app.kyc.DeliveryNavigator
import app.navigation.IntentFactory

class DeliveryMenuClickHandler(
    private val tracker: Tracker2,
    private val experimentHelper: ExperimentHelper
) {

    fun onItemClick(activity: Activity, itemType: DeliveryMenuItemType, deliveryType: DeliveryType) {
        when (itemType) {
            // Returns always open the transaction list with the overview menu, whatever the
            // delivery type, so this entry never throws.
            DeliveryMenuItemType.DELIVERY_RETURNS -> openTransactionList(activity, type = TransactionListContract.Type.RETURNS, shouldShowOverviewMenu = true)
            DeliveryMenuItemType.DELIVERY_SALES -> openSales(activity, deliveryType, itemType)
            DeliveryMenuItemType.DELIVERY_PURCHASES -> openPurchases(activity, deliveryType, itemType)
            DeliveryMenuItemType.DELIVERY_KYC_DATA -> activity.startActivity(DeliveryNavigator.createIntent(activity))
            // The tracking event is sent only after the launch call returns, so an exception from
            // startActivity skips it.
            DeliveryMenuItemType.DELIVERY_CONFIG_NEW -> {
                activity.startActivity(IntentFactory.createDeliveryConfigIntent(activity))
                tracker.trackEvent("delivery_shipment_management_click")
            }
            DeliveryMenuItemType.DELIVERY_ACCEPTANCE_RATE -> activity.startActivity(IntentFactory.createAcceptanceRateIntent(activity))
        }
    }

    fun openPurchases(activity: Activity, deliveryType: DeliveryType, itemType: DeliveryMenuItemType) {
        // With the experiment on, the orders screen opens for every delivery type, so the country
        // branch below and its exception are skipped entirely.
        if (experimentHelper.isEnabled("TXBB-439")) {
            activity.startActivity(IntentFactory.createPurchasesOrdersIntent(activity))
            return
        }

        // For example, Romania opens the PURCHASES list with shouldShowOverviewMenu false. A type
        // outside these three throws IllegalArgumentException naming both the entry type and the
        // delivery type.
        when (deliveryType) {
            DeliveryType.Poland -> openTransactionList(activity, type = TransactionListContract.Type.PURCHASES, shouldShowOverviewMenu = true)
            DeliveryType.Romania -> openTransactionList(activity, type = TransactionListContract.Type.PURCHASES, shouldShowOverviewMenu = false)
            DeliveryType.Ukraine -> activity.startActivity(IntentFactory.createBuyerTransactionsIntent(activity))
            else -> throw IllegalArgumentException("$itemType is not supported in $deliveryType")
        }
    }

    fun openSales(activity: Activity, deliveryType: DeliveryType, itemType: DeliveryMenuItemType) {
        if (experimentHelper.isEnabled("TXBB-439")) {
            activity.startActivity(IntentFactory.createSalesOrdersIntent(activity))
            return
        }

        // Mirrors openPurchases with SALES and the seller screen, so a change to country support
        // has to be made in both methods.
        when (deliveryType) {
            DeliveryType.Poland -> openTransactionList(activity, type = TransactionListContract.Type.SALES, shouldShowOverviewMenu = true)
            DeliveryType.Romania -> openTransactionList(activity, type = TransactionListContract.Type.SALES, shouldShowOverviewMenu = false)
            DeliveryType.Ukraine -> activity.startActivity(IntentFactory.createSellerTransactionsIntent(activity))
            else -> throw IllegalArgumentException("$itemType is not supported in $deliveryType")
        }
    }

    /**
     * The overview menu is hidden unless the caller passes true.
     */
    fun openTransactionList(activity: Activity, type: TransactionListContract.Type, shouldShowOverviewMenu: Boolean = false) {
        val intent = TransactionListContract.createIntent(activity, type)
        // The flag travels as a boolean extra under this key, so the receiving screen has to read
        // exactly this key.
        intent.putExtra("delivery.overview.menu", shouldShowOverviewMenu)
        activity.startActivity(intent)
    }
}
