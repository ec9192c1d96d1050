/*
 * Opens a tab of the my-ads screen for each ads menu entry. Each branch builds a my-ads intent
 * keyed by a tab string, records a tracking event tagged with the menu source, and then starts the
 * activity.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import android.content.Intent
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.AdsBrateVoMenuItemType
import app.navigation.IntentFactory

class AdsMenuClickHandler(private val tracker: Tracker2) {

    fun handleMenuClick(activity: Activity, itemType: AdsBrateVoMenuItemType) {
        // This local helper binds the activity, so each branch passes only its tab key.
        fun myAdsIntent(tab: String): Intent = IntentFactory.createMyAdsIntent(activity, tab)

        // The event is sent before startActivity, so it is already recorded even if starting the
        // activity fails.
        fun trackAndOpen(intent: Intent, eventName: String) {
            tracker.trackEvent(eventName) {
                setSource("my_olx_menu")
            }
            activity.startActivity(intent)
        }

        when (itemType) {
            AdsBrateVoMenuItemType.ADS_ACTIVE -> {
                trackAndOpen(myAdsIntent("active"), "my_olx_active_click")
            }

            AdsBrateVoMenuItemType.ADS_WAITING -> {
                trackAndOpen(myAdsIntent("waiting"), "my_olx_awaiting_click")
            }

            AdsBrateVoMenuItemType.ADS_UNPAID -> {
                trackAndOpen(myAdsIntent("unpaid"), "my_olx_unpaid_click")
            }

            AdsBrateVoMenuItemType.ADS_MODERATED -> {
                trackAndOpen(myAdsIntent("moderated"), "my_olx_moderated_click")
            }

            // Inactive ads open the tab keyed "archive", not "inactive", and the event name speaks
            // of archived ads as well.
            AdsBrateVoMenuItemType.ADS_INACTIVE -> {
                trackAndOpen(myAdsIntent("archive"), "my_olx_archived_click")
            }
        }
    }

}
