package app.discount

import com.norravia.common.models.profile.ExtendedProfile

/** The discount banner over the user's ads (DiscountHelperImpl): fetched from the profile, hidden once closed. */
interface DiscountBannerProvider {
    fun updateBannerHash(hash: Int)

    suspend fun fetchDiscountBanner(): ExtendedProfile.DiscountBanner?
}
