package chat

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.flow.Flow

/** The chat module's screens for the rest of the app, with the members its callers use. */
interface ChatViewProvider {
    /** The conversations list, titled [titleRes]; it scrolls to the top when [scrollToTop] emits. */
    @Composable
    fun Conversations(@StringRes titleRes: Int, withBackButton: Boolean, scrollToTop: Flow<Unit>)

    /** The conversation about the ad [adId] (AdStatisticsTracker opens it from the ad's statistics). */
    fun createChatIntent(context: Context, adId: String): Intent

    /** The conversation numbered [id]. */
    fun chatIntentById(context: Context, id: Int): Intent

    /** The conversations list. */
    fun chatListIntent(context: Context): Intent

    /** One row of a conversation's actions sheet. */
    @Composable
    fun ConversationActionRow(imageVector: ImageVector, @StringRes labelRes: Int, enabled: Boolean, onClick: () -> Unit)
}
