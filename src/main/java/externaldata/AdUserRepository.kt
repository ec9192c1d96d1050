package externaldata

import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.chat.eventbus.ChatEvent

/** The ads and users that the chat lists show beside the conversations, from the app's services. */
interface AdUserRepository {
    suspend fun getFirstPageOfAds(): Result<List<ChatAd>>

    suspend fun getAds(adIds: Array<String>): Result<List<ChatAd>>

    suspend fun getOnlineStatuses(userIds: Array<String>): Result<List<ChatUser>>

    /** The signed-in user. */
    suspend fun getCurrentUser(): Result<ChatUser>

    suspend fun getUser(userId: String): Result<ChatUser>

    suspend fun getAd(adId: String): Result<ChatAd>

    /** Hands a chat event to the app (tracking and the other screens). */
    suspend fun publishEvent(event: ChatEvent)
}
