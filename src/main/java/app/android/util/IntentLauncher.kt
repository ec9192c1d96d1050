/*
 * Starts the dial and SMS intents from IntentFactory. Each call returns true only when
 * startActivity returned without throwing, so it is false, for example, when no activity handles
 * the intent.
 */
package app.android.util

import android.content.Context
import android.content.Intent

object IntentLauncher {

    @JvmStatic
    fun dialPhone(context: Context, phoneNo: String): Boolean =
        tryStartActivity(context, IntentFactory.dialIntent(phoneNo))

    @JvmStatic
    fun sendSms(context: Context, phoneNo: String): Boolean =
        tryStartActivity(context, IntentFactory.smsIntent(phoneNo))

    fun tryStartActivity(context: Context, intent: Intent): Boolean = runCatching {
        context.startActivity(intent)
    }.isSuccess
}
