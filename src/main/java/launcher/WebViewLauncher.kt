package launcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a sign-in or sign-out page of the accounts service in the browser. A new login does not
 * stay in the history, so back returns to the app; with an activity and a request code the page
 * is started for a result. A SecurityException from the system goes to [onError].
 */
object WebViewLauncher {
    fun openInWebView(
        context: Context,
        url: String,
        newLogin: Boolean = false,
        requestCode: Int = -1,
        onError: (SecurityException) -> Unit = {},
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newLogin) intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        try {
            when {
                context is Activity && requestCode >= 0 -> context.startActivityForResult(intent, requestCode)
                context is Activity -> context.startActivity(intent)
                else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: SecurityException) {
            onError(e)
        } catch (_: ActivityNotFoundException) {
            // No browser on the device: the page cannot be shown, and the user stays where they are.
        }
    }
}
