/*
 * Builds intents that open this app's system details screen, the dialer or the SMS app. Phone
 * numbers go into tel: and smsto: URIs exactly as given.
 */
package app.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object IntentFactory {

    @JvmStatic
    fun appSettingsIntent(context: Context): Intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: URI names the app whose details screen opens.
        data = Uri.fromParts("package", context.packageName, null)
    }

    fun dialIntent(phoneNo: String): Intent = Intent(Intent.ACTION_DIAL, parsePhoneUri(phoneNo))

    fun smsIntent(phoneNo: String): Intent = Intent(
        Intent.ACTION_SENDTO,
        Uri.parse("smsto:${phoneNo}")
    )

    private fun parsePhoneUri(phoneNo: String): Uri = Uri.parse("tel:$phoneNo")
}
