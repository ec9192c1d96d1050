/*
 * Opens the loyalty hub's default screen for the balance entry, which is its only menu entry. The
 * click is tracked before the screen is launched.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import com.norravia.common.util.Tracker2
import com.norravia.loyaltyhub.contract.LoyaltyHubContract
import com.norravia.bratevo.impl.domain.model.LoyaltyHubMenuItemType

class LoyaltyHubMenuClickHandler(
    private val tracker: Tracker2
) {

    fun onItemClick(activity: Activity, itemType: LoyaltyHubMenuItemType) {
        when (itemType) {
            LoyaltyHubMenuItemType.LOYALTY_HUB_BALANCE -> {
                tracker.trackEvent("my_rewards_click")
                activity.startActivity(LoyaltyHubContract.createDefaultIntent(activity))
            }
        }
    }
}
