/*
 * Opens the wallet, payment history or invoices screen for a payments menu entry. Each of the
 * three branches sends its own tracking action and then starts the matching screen's intent. The
 * click is always tracked before the launch.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.PaymentsMenuItemType
import core.util.ExperimentHelper
import app.navigation.IntentFactory

internal class PaymentsMenuClickHandler(
    private val tracker: Tracker2,
    private val experimentHelper: ExperimentHelper
) {

    fun onItemClick(activity: Activity, itemType: PaymentsMenuItemType) {
        // No branch reads experimentHelper, so opening these screens does not depend on any
        // experiment.
        when (itemType) {
            PaymentsMenuItemType.PAYMENTS_WALLET -> {
                tracker.trackAction("my_olx_wallet_click");
                activity.startActivity(IntentFactory.createWalletIntent(activity))
            }
            PaymentsMenuItemType.PAYMENTS_HISTORY -> {
                tracker.trackAction("my_olx_payments_history_click");
                activity.startActivity(IntentFactory.createPaymentsHistoryIntent(activity))
            }
            PaymentsMenuItemType.PAYMENTS_INVOICES -> {
                tracker.trackAction("my_olx_invoices_click");
                activity.startActivity(IntentFactory.createInvoicesIntent(activity))
            }
        }
    }
}
