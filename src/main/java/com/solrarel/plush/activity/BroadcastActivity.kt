package com.solrarel.plush.activity

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Started by a tap on a push notification: hands the notification's intent to the library's
 * receiver (which records the open and updates the group), then opens what the push names: the
 * intent the app wrapped in, else the push's link, else the app itself. An activity rather than a
 * receiver, because Android does not let receivers start activities from a notification tap.
 */
class BroadcastActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coreIntent = intent.getParcelableExtra<Intent>(EXTRA_CORE_INTENT)
        if (coreIntent != null) {
            sendBroadcast(Intent(coreIntent).setPackage(packageName))
            open(coreIntent)
        }
        finish()
    }

    private fun open(coreIntent: Intent) {
        val userIntent = coreIntent.getParcelableExtra<PendingIntent>(EXTRA_USER_NOTIFICATION_INTENT)
        if (userIntent != null) {
            runCatching { userIntent.send() }.onSuccess { return }
        }
        val deeplink = coreIntent.getStringExtra(EXTRA_CHOSEN_DEEPLINK).orEmpty()
        val target = if (deeplink.isNotEmpty()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(packageName)
        } else {
            packageManager.getLaunchIntentForPackage(packageName)
        } ?: return
        runCatching { startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    companion object {
        const val EXTRA_CORE_INTENT = "com.solrarel.plush.extra.CORE_INTENT"
        const val EXTRA_USER_NOTIFICATION_INTENT = "com.solrarel.plush.extra.USER_NOTIFICATION_INTENT"
        const val EXTRA_CHOSEN_DEEPLINK = "chosen_deeplink"

        /** A pending intent that starts this activity carrying [coreIntent]. */
        fun createPendingIntent(context: Context?, requestCode: Int, coreIntent: Intent, flags: Int): PendingIntent {
            val intent = Intent(context, BroadcastActivity::class.java)
                .putExtra(EXTRA_CORE_INTENT, coreIntent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return PendingIntent.getActivity(context, requestCode, intent, flags)
        }
    }
}
