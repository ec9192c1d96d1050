/*
 * Maps an extended profile response to the domain model, copying the discount banner field by
 * field; a missing data block or a missing banner gives a null banner.
 */
package app.profile.mapping

import com.norravia.common.models.profile.ExtendedProfile
import com.norravia.common.models.profile.ExtendedProfileResponse

internal fun ExtendedProfileResponse.toExtendedProfile() = ExtendedProfile(
    banner = data?.discountBanner?.let {
        ExtendedProfile.DiscountBanner(
            title = it.title,
            subtitle = it.subtitle,
            imageUrl = it.imageUrl,
            discountValue = it.discountValue,
            validUntil = it.validUntil,
        )
    }
)
