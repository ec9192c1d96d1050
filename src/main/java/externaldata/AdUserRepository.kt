package externaldata

import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser

/** The ads and users that the chat lists show beside the conversations, from the app's services. */
interface AdUserRepository {
    suspend fun getFirstPageOfAds(): Result<List<ChatAd>>

    suspend fun getAds(adIds: Array<String>): Result<List<ChatAd>>

    suspend fun getOnlineStatuses(userIds: Array<String>): Result<List<ChatUser>>
}
