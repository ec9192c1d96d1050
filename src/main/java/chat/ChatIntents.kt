package chat

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes

/** The chat screens' intents, with the members the account menu calls. */
interface ChatIntents {
    /** The conversations inbox, titled [titleRes]. */
    fun inboxIntent(context: Context, @StringRes titleRes: Int): Intent

    /** The archived conversations. */
    fun archiveIntent(context: Context): Intent

    /** The conversation about the ad [adId] (the owner's answers from My Ads). */
    fun createChatIntent(context: Context, adId: String): Intent
}
