package app.injection.parts

import app.injection.AppComponent
import com.norravia.chat.domain.UserBlockedStateChangeUseCase
import com.norravia.chat.map.ConversationMapActivity
import com.norravia.chat.map.ConversationMapActivityComponent
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/* The map screen: a location shared in a conversation, opened from its map message. */

interface ConversationMapScreens : ScreenScope, ConversationMapActivityComponent {

    override fun inject(activity: ConversationMapActivity) {
        activity.localizedResources = app.chatLocalizedResources()
    }
}

/**
 * Blocking or unblocking the respondent from the conversation's actions (the view model's
 * UserBlockedStateChangeUseCase, nowhere): a block goes through the app's user blocking
 * (blockingChatHelper, api/v1/chat/users/{id}/block), an unblock to users/{id}/unblock.
 */
fun AppComponent.userBlockedStateChangeUseCase(): UserBlockedStateChangeUseCase = single("UserBlockedStateChangeUseCase") {
    object : UserBlockedStateChangeUseCase {
        override suspend fun execute(userId: String, block: Boolean): Result<Unit> =
            if (block) blockingChatHelper().blockUser(userId) else withContext(appCoroutineDispatchers().io) {
                runCatching {
                    val request = Request.Builder()
                        .url(baseHost().trimEnd('/') + "/api/v1/chat/users/$userId/unblock")
                        .post("{}".toRequestBody("application/json".toMediaType()))
                        .build()
                    apiClient().newCall(request).execute().use { check(it.isSuccessful) { "unblock failed: ${it.code}" } }
                }
            }
    }
}
