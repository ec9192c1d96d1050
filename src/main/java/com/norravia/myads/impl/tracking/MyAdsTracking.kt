/*
 * Sends an inventory_management_error event with the page name, a page type and the error message.
 */
package com.norravia.myads.impl.tracking

import com.norravia.common.util.Tracker2

class MyAdsTracking(private val tracker: Tracker2) {

    fun trackInventoryManagementErrorGetAds(pageName: String, messageError: String?) {
        tracker.trackEvent("inventory_management_error") {
            addPageName(pageName)
            // If a page type is already set, the default one is used instead of the my_ads_ name.
            if (isPageTypeSet()) {
                addDefaultPageType()
            } else {
                addPageType("my_ads_$pageName")
            }
            preparedProperties["error_message"] = messageError
        }
    }
}
