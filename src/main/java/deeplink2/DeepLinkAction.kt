package deeplink2

import android.app.Activity

/** What a resolved link does: opens its screen from the activity that handled the link. */
fun interface DeepLinkAction {
    fun execute(activity: Activity)
}
