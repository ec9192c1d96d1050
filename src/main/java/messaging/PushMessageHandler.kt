package messaging

import android.content.Context
import app.injection.parts.PushAndNotificationHubSingletons
import com.solrarel.plush.Plush
import com.solrarel.plush.RepositoryModule
import com.solrarel.plush.model.PushExtras
import com.solrarel.plush.services.IncomingPushRunnable
import dagger.hilt.EntryPoints

/**
 * Where the messaging service hands each message and each new token: a message becomes
 * [PushExtras] and goes through the push library, which shows its notification. The library is
 * started with the app's push configuration on first use.
 */
object PushMessageHandler {

    fun updateToken(context: Context, token: String) {
        ensureStarted(context)
        Plush.setFcmToken(token)
    }

    /** Runs on the caller's thread (the messaging service's worker), as showing may load images. */
    fun handleMessage(context: Context, data: Map<String, String>, messageId: String?) {
        if (data.isEmpty()) return
        ensureStarted(context)
        val extras = PushExtras.fromData(
            if (messageId != null && PushExtras.KEY_PUSH_ID !in data) data + (PushExtras.KEY_PUSH_ID to messageId) else data
        )
        IncomingPushRunnable(context.applicationContext, extras).run()
    }

    private fun ensureStarted(context: Context) {
        if (RepositoryModule.config == null) {
            Plush.init(EntryPoints.get(context.applicationContext, PushAndNotificationHubSingletons::class.java).plushConfig())
        }
    }
}
