/*
 * Each method wraps its service call in runCatching, so any exception, including a missing body,
 * comes back as a failed Result instead of being thrown. publishEvent is the only one that goes
 * straight to ChatEventBus. Service responses become the chat's ChatAd and ChatUser through the
 * two private mappers at the end.
 */
package externaldata

import ads.AdsService
import api.ListingApi
import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import pl.velvolin.data.net.responses.openapi.UserProfileResponse
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdStatus
import pl.velvolin.logic.connection.services.restapi.UserApi

/** [AdUserRepository] on the listing service (ads by id, the home page's first page) and the users service (online state). */
class ListingAdUserRepository(
    private val listingApi: ListingApi,
    private val adsService: AdsService,
    private val userApi: UserApi,
) : AdUserRepository {

    /**
     * The home page's ads are requested with an empty session and user. A null ads list yields an
     * empty list, not a failure.
     */
    override suspend fun getFirstPageOfAds(): Result<List<ChatAd>> = runCatching {
        adsService.getHomescreenAds(sessionLong = "", userId = "").ads.orEmpty().map { it.toChatAd() }
    }

    /**
     * A missing body or ads list fails the Result through requireNotNull's
     * IllegalArgumentException.
     */
    override suspend fun getAds(adIds: Array<String>): Result<List<ChatAd>> = runCatching {
        requireNotNull(listingApi.getAdsByIds(adIds).body()?.ads).map { it.toChatAd() }
    }

    /**
     * Only the id and online state are filled in. A null id becomes an empty string, and a user
     * counts as online only when online is exactly true.
     */
    override suspend fun getOnlineStatuses(userIds: Array<String>): Result<List<ChatUser>> = runCatching {
        userApi.getUserProfiles(userIds.map { it }.toTypedArray()).data.orEmpty()
            .map { ChatUser(id = it.id.orEmpty(), isOnline = it.online == true) }
    }

    override suspend fun getCurrentUser(): Result<ChatUser> = runCatching { userApi.getMyProfile().data.toChatUser() }

    override suspend fun getUser(userId: String): Result<ChatUser> = runCatching { userApi.getUserProfile(userId).data.toChatUser() }

    /**
     * A single ad goes through getAds. An empty list makes first() throw, and mapCatching turns
     * that into a failure.
     */
    override suspend fun getAd(adId: String): Result<ChatAd> = getAds(arrayOf(adId)).mapCatching { it.first() }

    override suspend fun publishEvent(event: ChatEvent) = ChatEventBus.publish(event)

    /**
     * A null or false online value both mean offline, and a null id becomes an empty string.
     */
    private fun UserProfileResponse.Data.toChatUser() = ChatUser(id = id.orEmpty(), uuid = uuid, name = name, url = photo, isOnline = online == true)

    /**
     * An ad is available only when its status is ACTIVE. The photo is the first photo's URL, or
     * null when there are none.
     */
    private fun Ad.toChatAd() = ChatAd(
        id = id,
        userId = user.id,
        categoryId = category?.id,
        title = title,
        photoUrl = photos?.firstOrNull()?.url,
        isAvailable = status == AdStatus.ACTIVE,
    )
}
