package com.syletia.olx.chat

import android.content.Context
import app.ads.AdLabels
import app.ads.AdStatusChecker
import categories.CategoriesProvider
import photos.getPhotoUrl
import ads.AdsService
import listing.ListingApi
import com.norravia.chat.core.models.ChatAd
import com.norravia.chat.core.models.ChatUser
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.data.openapi.UserProfile
import pl.velvolin.logic.connection.services.restapi.UserApi
import repository.AdUserRepository
import offers.OffersApi
import adresponse.AdResponseMapper
import java.time.OffsetDateTime
import java.time.ZoneId

class ChatExternalRepositoryImpl(
    private val context: Context,
    private val offersApi: OffersApi,
    private val profileApi: UserApi,
    private val listingApi: ListingApi,
    private val homeFeedApi: AdsService,
    private val categoryProvider: CategoriesProvider
): AdUserRepository {
    /**
     * runCatching turns every exception, including failed requireNotNull checks in the mappers,
     * into a failed Result instead of throwing.
     */
    override suspend fun getUserProfile(id: String): Result<ChatUser> = runCatching {
        UserProfileMapper.toUserProfile(profileApi.getUserProfile(id).data).toChatUser()
    }

    override suspend fun getAd(id: String): Result<ChatAd> = runCatching {
        requireNotNull(AdResponseMapper.toAdResult(offersApi.getAd(id)).ad).toChatAd()
    }

    override suspend fun getAds(ids: Array<String>): Result<List<ChatAd>> = runCatching {
        val response = listingApi.getAds(ids)
        // A missing body or ads list fails the whole call rather than giving an empty list.
        val ads = response.body()?.ads
        requireNotNull(ads).map { it.toChatAd() }
    }

    override suspend fun getHomepageAds(): Result<List<ChatAd>> = runCatching {
        // The first two parameters keep their defaults, the last two are passed as null
        val ads = homeFeedApi.getHomescreenAds(offset = null, limit = null).ads
        requireNotNull(ads).map { it.toChatAd() }
    }

    override suspend fun getUserProfiles(ids: Array<String>): Result<List<ChatUser>> = runCatching {
        requireNotNull(profileApi.getUserProfiles(ids).data).map { UserProfileMapper.toUserProfile(it).toChatUser() }
    }

    override suspend fun getOwnProfile(): Result<ChatUser> = runCatching {
        UserProfileMapper.toUserProfile(profileApi.getMyProfile().data).toChatUser()
    }

    /**
     * A null id or name throws here. In list calls one such profile fails the entire Result.
     */
    private fun UserProfile.toChatUser() = ChatUser(
        id = requireNotNull(id),
        uuid = uuid,
        displayName = requireNotNull(name),
        avatarUrl = profileUrl,
        isOnline = isOnline,
        lastSeenAt = lastSeen?.toInstant()?.let { OffsetDateTime.ofInstant(it, ZoneId.systemDefault()) },
        hasBusinessData = hasBusinessData
    )

    /**
     * Job ads put a salary label in the price field. Other ads use the raw price value, or a price
     * label when that is null.
     */
    private fun getDisplayTitle(ad: Ad, context: Context): String = if (AdStatusChecker.isJob(ad)) {
            AdStatusChecker.getSalaryLabel(ad, context)
        }
        else {
            AdLabels.getPriceValue(ad) ?: AdStatusChecker.getPriceLabel(ad, context)
        }

    private fun Ad.toChatAd() = ChatAd(
        id = id,
        userId = user.id,
        title = title,
        price = getDisplayTitle(this, context),
        thumbnailUrl = getPhotoUrl(this, PhotoSize.create(context, PhotoSize.Scale.SMALL)),
        categoryType = category?.type,
        categoryId = category?.id,
        categoryLevel2Name = category?.id
            ?.let { categoryProvider.getCategory(it) }
            ?.childIds
            ?.firstOrNull()
            ?.let { categoryProvider.getCategory(it) }
            ?.name,
        isPromoted = AdStatusChecker.isPromoted(this),
        isCommercial = AdStatusChecker.isBusinessAd(this)
    )
}
