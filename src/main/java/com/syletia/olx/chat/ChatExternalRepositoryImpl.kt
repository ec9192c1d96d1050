/*
 * Implements AdUserRepository for the chat module by calling the profile, offers, listing and
 * home-feed services and mapping their results to ChatUser and ChatAd. Each fetch is wrapped in
 * runCatching, so network errors and requireNotNull failures come back as a failed Result instead
 * of being thrown. Profiles pass through UserProfileMapper before toChatUser, and ads end in
 * toChatAd, which needs the injected Context and category provider.
 */
package com.syletia.olx.chat

import android.content.Context
import app.ads.AdStatusChecker
import categories.CategoriesProvider
import ad.photos.getPhotoUrl
import app.ads.priceValue
import ads.AdsService
import api.ListingApi
import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.data.openapi.UserProfile
import pl.velvolin.logic.connection.services.restapi.UserApi
import externaldata.AdUserRepository
import offers.OffersRestService
import talrora.toAdModel
import com.norravia.chat.eventbus.ChatEvent
import com.norravia.chat.eventbus.ChatEventBus
import java.time.OffsetDateTime
import java.time.ZoneId

class ChatExternalRepositoryImpl(
    private val context: Context,
    private val offersApi: OffersRestService,
    private val profileApi: UserApi,
    private val listingApi: ListingApi,
    private val homeFeedApi: AdsService,
    private val categoryProvider: CategoriesProvider
): AdUserRepository {
    override suspend fun getUser(id: String): Result<ChatUser> = runCatching {
        UserProfileMapper.toUserProfile(profileApi.getUserProfile(id).data).toChatUser()
    }

    override suspend fun getAd(id: String): Result<ChatAd> = runCatching {
        // A null ad fails the Result.
        requireNotNull(offersApi.getAd(id).toAdModel().ad).toChatAd()
    }

    override suspend fun getAds(ids: Array<String>): Result<List<ChatAd>> = runCatching {
        val response = listingApi.getAdsByIds(ids)
        // A null body or ads list fails the Result; an empty list is an empty success.
        val ads = response.body()?.ads
        requireNotNull(ads).map { it.toChatAd() }
    }

    override suspend fun getFirstPageOfAds(): Result<List<ChatAd>> = runCatching {
        // The first two parameters keep their defaults, the last two are passed as null
        val ads = homeFeedApi.getHomescreenAds(sessionLong = "", userId = null).ads
        requireNotNull(ads).map { it.toChatAd() }
    }

    override suspend fun getOnlineStatuses(ids: Array<String>): Result<List<ChatUser>> = runCatching {
        // One profile lacking an id or name fails the whole batch, since toChatUser requires both.
        requireNotNull(profileApi.getUserProfiles(arrayOf(*ids)).data).map { UserProfileMapper.toUserProfile(it).toChatUser() }
    }

    override suspend fun publishEvent(event: ChatEvent) = ChatEventBus.publish(event)

    override suspend fun getCurrentUser(): Result<ChatUser> = runCatching {
        UserProfileMapper.toUserProfile(profileApi.getMyProfile().data).toChatUser()
    }

    /**
     * A missing id or name throws here and surfaces as a failed Result from the caller; lastSeen
     * is converted to the device's default zone.
     */
    private fun UserProfile.toChatUser() = ChatUser(
        id = requireNotNull(id),
        uuid = uuid,
        name = requireNotNull(name),
        url = profileUrl,
        isOnline = isOnline,
        lastSeen = lastSeen?.toInstant()?.let { OffsetDateTime.ofInstant(it, ZoneId.systemDefault()) },
        isBusiness = hasBusinessData()
    )

    /**
     * Job ads show salary text; other ads show priceValue, or a price label when that is null.
     */
    private fun getDisplayTitle(ad: Ad, context: Context): String? = if (AdStatusChecker.isJobCategory(ad)) {
            AdStatusChecker.getSalaryText(ad, context)
        }
        else {
            ad.priceValue ?: AdStatusChecker.getPriceLabel(ad, context)
        }

    private fun Ad.toChatAd() = ChatAd(
        id = id,
        userId = user.id,
        title = title,
        priceLabel = getDisplayTitle(this, context),
        photoUrl = getPhotoUrl(PhotoSize.create(context, PhotoSize.Scale.SMALL)),
        categoryType = category?.type,
        categoryId = category?.id,
        categoryName = category?.id
            ?.let { categoryProvider.getCategory(it) }
            ?.children?.map { it.id }
            ?.firstOrNull()
            ?.let { categoryProvider.getCategory(it) }
            ?.name,
        isPromoted = AdStatusChecker.isPromoted(this),
        isBusiness = isBusiness
    )
}
