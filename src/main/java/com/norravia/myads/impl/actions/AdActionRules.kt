package com.norravia.myads.impl.actions

import com.norravia.myads.impl.ActionType
import export.Ad

object AdActionRules {

    /**
     * Checks if an ad has delivery enabled, determined by checking
     * multiple eligibility criteria.
     */
    fun hasDeliveryEnabled(ad: Ad): Boolean {
        // Delivery is considered enabled if the ad is eligible and
        // explicitly not ineligible by other rules.
        return isDeliveryEligible(ad)
    }

    /**
     * An ad is eligible for delivery if its eligibility object exists, it's marked as eligible,
     * it's not declared as ineligible, and it's not flagged as not needing delivery.
     */
    private fun isDeliveryEligible(ad: Ad): Boolean {
        // A missing eligibility object means no delivery.
        val eligibility = ad.delivery.eligibility ?: return false
        // All three must hold: eligible, ineligibility not true (null counts as fine), and
        // delivery not marked as not needed.
        return eligibility.eligible &&
            ad.delivery.eligibility?.ineligibility != true &&
            !ad.delivery.notNeeded
    }

    /**
     * This is the priority order used to pick the primary and secondary actions, from the top
     * down. Reordering it changes which buttons are shown first.
     */
    val allActionTypes = listOf(
        ActionType.PROMOTE,
        ActionType.EXTEND,
        ActionType.REFRESH_FOR_FREE,
        ActionType.REFRESH,
        ActionType.ACTIVATE,
        ActionType.EDIT,
        ActionType.REEDIT,
        ActionType.GO_TO_STATS,
        ActionType.EDIT_WITH_DELIVERY_TURNED_ON,
        ActionType.DEACTIVATE,
        ActionType.REMOVE,
        ActionType.REPOSTING_ENABLE,
        ActionType.REPOSTING_DISABLE,
    )
}
