package externaldata

import ads.AdsService
import api.ListingApi
import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdStatus
import pl.velvolin.logic.connection.services.restapi.UserApi

/** [AdUserRepository] on the listing service (ads by id, the home page's first page) and the users service (online state). */
class ListingAdUserRepository(
    private val listingApi: ListingApi,
    private val adsService: AdsService,
    private val userApi: UserApi,
) : AdUserRepository {

    override suspend fun getFirstPageOfAds(): Result<List<ChatAd>> = runCatching {
        adsService.getHomescreenAds(sessionLong = "", userId = "").ads.orEmpty().map { it.toChatAd() }
    }

    override suspend fun getAds(adIds: Array<String>): Result<List<ChatAd>> = runCatching {
        requireNotNull(listingApi.getAdsByIds(adIds).body()?.ads).map { it.toChatAd() }
    }

    override suspend fun getOnlineStatuses(userIds: Array<String>): Result<List<ChatUser>> = runCatching {
        userApi.getUserProfiles(userIds.map { it }.toTypedArray()).data.orEmpty()
            .map { ChatUser(id = it.id.orEmpty(), isOnline = it.online == true) }
    }

    private fun Ad.toChatAd() = ChatAd(
        id = id,
        title = title,
        photoUrl = photos?.firstOrNull()?.url,
        isAvailable = status == AdStatus.ACTIVE,
    )
}
