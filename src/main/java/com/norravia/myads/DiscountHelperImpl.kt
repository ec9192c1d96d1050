/*
 * Supplies the current user's discount banner. It reads the stored user id, fetches the extended
 * profile and returns its banner only when the banner's hash differs from the saved hash. Calling
 * updateBannerHash with a banner's hashCode makes later fetches return null for that same banner.
 */
package com.norravia.myads

import com.norravia.common.models.profile.ExtendedProfile
import app.discount.DiscountBannerProvider
import pl.velvolin.settings.wallet.ExtendedProfileUseCase
import app.session.UserNameProvider

class DiscountHelperImpl(
    private val extendedProfileUseCase: ExtendedProfileUseCase,
    private val userNameProvider: UserNameProvider,
) : DiscountBannerProvider {
    override fun updateBannerHash(hash: Int) {
        userNameProvider.saveDiscountBannerHash(hash)
    }

    override suspend fun fetchDiscountBanner(): ExtendedProfile.DiscountBanner? {
        // An empty id skips the profile fetch and returns null.
        val userName = userNameProvider.getUserId()
        if (userName.isNotEmpty()) {
            val profile = extendedProfileUseCase.fetchProfile(
                ExtendedProfileUseCase.ProfileRequest(userName)
            ).getOrNull()

            if (profile != null) {
                val discountBanner = profile.banner
                // The banner is only shown again when it differs from the last one stored
                if (userNameProvider.discountBannerHash() != (discountBanner?.hashCode() ?: 0)) {
                    // Example: with a stored hash of 0 and a banner hashCode of 42, the banner is
                    // returned; after updateBannerHash(42), the same banner yields null.
                    return discountBanner
                }
            }
        }
        return null
    }
}
