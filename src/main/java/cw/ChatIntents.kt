package cw

import android.content.Context
import android.content.Intent

/** The chat screens' intents (written from its implementation, wiring's ChatIntentProviderImpl). */
interface ChatIntents {
    /** The conversation about the ad [adId]. */
    fun chatIntent(context: Context, adId: String): Intent

    /** The conversation numbered [id]. */
    fun chatIntentById(context: Context, id: Int): Intent

    /** The conversations list. */
    fun chatListIntent(context: Context): Intent

    /** The conversation about the ad [adId] opened from the ad; null ids are passed on as they are. */
    fun adChatIntent(context: Context, adId: String, categoryType: String?, conversationId: String?): Intent
}
