package com.solrarel.plush

import com.solrarel.plush.model.PushExtras
import com.solrarel.plush.services.IncomingPushRunnable

/** Shows pushes and reads the push token for the app's own screens (the developer settings). */
object PushManager {

    /** The messaging token the push library holds, or "" when there is none. */
    fun getPushToken(): String = Plush.getFcmToken()

    /** Handles [pushExtras] as if it had arrived from the messaging service; nothing before Plush.init. */
    fun showPush(pushExtras: PushExtras) {
        val application = Plush.config?.application ?: return
        IncomingPushRunnable(application, pushExtras).run()
    }
}
