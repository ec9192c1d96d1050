package com.norravia.listing.userads

import com.norravia.listing.userads.response.UserProfile
import pl.velvolin.data.net.responses.openapi.UserProfileResponse

/** The seller's profile that the user-ads screen shows, from the users/{id}/ answer (UserAdsViewModel). */
internal val UserProfileResponse.profile: UserProfile
    get() = UserProfile(
        loginProvider = data.socialAccountType,
        id = data.id.orEmpty(),
        name = data.name,
        profileUrl = data.profileUrl,
        isBusiness = data.business,
    )
