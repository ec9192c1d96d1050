/*
 * Handles the general menu entries. Each entry goes to one of four routes: the settings screen, a
 * web page whose URL comes from a string resource, the cookie consent banner, or the about screen.
 * Most entries send a tracking action first. Settings, consumer information and about send none.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import android.content.Intent
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.OtherMenuItemType
import com.norravia.bratevo.impl.R
import com.norravia.onetrust.OneTrustManager
import androidx.appcompat.app.AppCompatActivity
import com.norravia.common.extensions.openUrl
import app.navigation.IntentFactory

class OtherMenuClickHandler(
    private val otManager: OneTrustManager,
    private val tracker: Tracker2
) {

    fun onItemClick(activity: Activity, itemType: OtherMenuItemType) {
        when (itemType) {
            // The settings screen is resolved from a class-name string, so renaming that activity
            // is not caught at compile time and fails only at launch with
            // ActivityNotFoundException.
            OtherMenuItemType.SETTINGS -> activity.startActivity(Intent().setClassName(activity, "com.norravia.useraccounts.profile.settings.SettingsActivity"))
            OtherMenuItemType.HELP -> {
                tracker.trackAction("help_center");
                // The URL is read from a resource, so it can differ per locale or build without
                // changing this code.
                activity.openUrl(activity.getString(R.string.localized_help_url))
            }
            OtherMenuItemType.TERMS_CONDITIONS -> {
                tracker.trackAction("terms_and_conditions");
                activity.openUrl(activity.getString(R.string.rules_link))
            }
            OtherMenuItemType.PRIVACY_POLICY -> {
                tracker.trackAction("privacy_policy");
                activity.openUrl(activity.getString(R.string.privacy_policy_link))
            }
            OtherMenuItemType.COOKIE_POLICY -> {
                tracker.trackAction("cookie_policy");
                activity.openUrl(activity.getString(R.string.cookies_policy_link))
            }
            OtherMenuItemType.COOKIE_SETTINGS -> {
                tracker.trackAction("cookie_settings")
                // The cast needs the host to be an AppCompatActivity; any other Activity makes
                // this entry throw ClassCastException before the banner shows.
                otManager.showBanner(activity as AppCompatActivity, true)
            }
            OtherMenuItemType.CONSUMER_INFORMATION -> activity.openUrl(activity.getString(R.string.consumer_information_help_url))
            OtherMenuItemType.ABOUT -> activity.startActivity(IntentFactory.createAboutAppIntent(activity))
        }
    }
}
