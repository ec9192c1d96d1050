/*
 * Handles the packages menu, which has one entry. It records a click event with a menu source and
 * a version, then opens the purchased-packages screen.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.PackagesMenuItemType
import app.navigation.IntentFactory

class PackagesMenuClickHandler(private val tracker: Tracker2) {

    fun handleMenuClick(activity: Activity, itemType: PackagesMenuItemType) {
        when (itemType) {
            // Any new PackagesMenuItemType constant needs its own branch here.
            PackagesMenuItemType.PURCHASED_PACKAGES -> showPurchasedPackages(activity)
        }
    }

    private fun showPurchasedPackages(activity: Activity) {
        tracker.trackEvent("myaccount_packages_click") {
            setSource("my_olx_menu")
            addVersion()
        }
        activity.startActivity(IntentFactory.createPackagesIntent(activity))
    }

}
