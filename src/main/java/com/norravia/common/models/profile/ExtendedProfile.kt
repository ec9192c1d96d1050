package com.norravia.common.models.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user's extended profile as the app uses it (app.profile.mapping maps ExtendedProfileResponse to
 * it): the discount banner of the account screen, if any. The banner goes to DiscountDialogFragment
 * as a Parcelable argument.
 */
data class ExtendedProfile(
    val banner: DiscountBanner?,
) {
    @Parcelize
    data class DiscountBanner(
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        /** The discount as shown ("20%"), and when it ends (epoch seconds): DiscountDialogFragment's. */
        val discountValue: String? = null,
        val validUntil: Long = 0,
    ) : Parcelable
}
