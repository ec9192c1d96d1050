/*
 * The seller of an ad, read from the ad's JSON and passed between screens as a Parcelable. The
 * JSON never sets accountType because it is @Transient, so it stays NONE unless a constructor
 * caller passes another type; the two getters only re-expose stored fields under other names.
 */
package com.norravia.common.data.openapi

import android.os.Parcelable
import com.norravia.common.data.account.SocialAccountType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The seller of an ad, as the ad carries them. */
@Serializable
@Parcelize
data class User(
    val id: String,
    val name: String? = null,
    @SerialName("other_ads_enabled")
    val otherAdsEnabled: Boolean = false,
    val logo: String? = null,
    @SerialName("logo_ad_page")
    val logoAdPage: String? = null,
    @SerialName("banner_mobile")
    val bannerMobile: String? = null,
    @Transient
    val accountType: SocialAccountType = SocialAccountType.NONE,
    val photo: String? = null,
    val about: String? = null,
    val created: String? = null,
    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("is_business")
    val isBusiness: Boolean = false,
    val phone: String? = null,
    val uuid: String? = null,
    val type: String? = null,
    @SerialName("is_olx_direct")
    val isOlxDirect: Boolean = false,
) : Parcelable {

    /**
     * The backend name of the account type ("facebook", "google" or "apple"); null for NONE.
     */
    val socialNetworkAccountType: String? get() = accountType.value

    /**
     * The "other_ads_enabled" flag, under the name callers read it by.
     */
    val hasOtherAds: Boolean get() = otherAdsEnabled
}
