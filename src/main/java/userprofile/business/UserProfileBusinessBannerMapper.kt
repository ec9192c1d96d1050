/*
 * Turns a business account's verification status into a profile header banner, or into no banner
 * at all. buildBanner picks the text, icon, variant and highlight flag for each status and hands
 * them to createBanner, which builds the model and derives its key from the status name. Only
 * INVALID takes its text from the injected BusinessVerificationRules; every other text is fixed
 * here.
 */
package userprofile.business

import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus.CONFIRMED
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus.DATA_MISMATCH
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus.INVALID
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus.MANUALLY_CONFIRMED
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus.NOT_NEEDED
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus.UNVERIFIED
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus.VERIFIED
import com.norravia.useraccounts.profile.user.overview.header.model.UserProfileBannerModel
import com.norravia.useraccounts.profile.user.overview.header.model.UserProfileBannerModel.Variant
import com.norravia.useraccounts.profile.user.overview.header.model.UserProfileBannerModel.Variant.NEGATIVE
import com.norravia.useraccounts.profile.user.overview.header.model.UserProfileBannerModel.Variant.NEUTRAL
import com.norravia.useraccounts.profile.user.overview.header.model.UserProfileBannerModel.Variant.POSITIVE
import app.drawable.DrawableIds
import app.drawable.StringResources
import profile.verification.BusinessVerificationRules

class UserProfileBusinessBannerMapper(
    private val userProfileBusinessResources: BusinessVerificationRules,
) {
    /**
     * Returns null for NOT_NEEDED and a banner for every other status; isVatRequired changes only
     * the INVALID and DATA_MISMATCH texts.
     */
    fun buildBanner(
        businessStatus: BusinessVerificationStatus,
        isVatRequired: Boolean,
    ) =
        when (businessStatus) {
            // The when has no else branch, so a new status needs its own arm here.
            NOT_NEEDED -> null
            UNVERIFIED ->
                createBanner(
                    status = businessStatus,
                    textRes = StringResources.uacc_user_profile_business_account_header_unverified,
                    variant = NEUTRAL,
                )

            // The text id is whatever getInvalidHeaderRes returns for isVatRequired; the icon
            // stays the default info shape.
            INVALID ->
                createBanner(
                    status = businessStatus,
                    textRes = userProfileBusinessResources.getInvalidHeaderRes(isVatRequired),
                    variant = NEGATIVE,
                )

            // For example, DATA_MISMATCH with isVatRequired true gives the VAT text, and with
            // false the TIN text.
            DATA_MISMATCH ->
                createBanner(
                    status = businessStatus,
                    textRes =
                        if (isVatRequired) {
                            StringResources.uacc_user_profile_business_account_header_data_mismatch_vat
                        } else {
                            StringResources.uacc_user_profile_business_account_header_data_mismatch_tin
                        },
                    variant = NEGATIVE,
                )

            VERIFIED ->
                createBanner(
                    status = businessStatus,
                    textRes = StringResources.uacc_user_profile_business_account_header_verified,
                    variant = NEUTRAL,
                )

            // Both confirmed states share the only look with the check icon, POSITIVE variant and
            // highlighting, yet their keys differ because the key uses the status name.
            CONFIRMED,
            MANUALLY_CONFIRMED,
            ->
                createBanner(
                    status = businessStatus,
                    textRes = StringResources.uacc_user_profile_business_account_header_confirmed,
                    iconRes = DrawableIds.olx_ic_check_filled,
                    variant = POSITIVE,
                    isHighlighted = true,
                )
        }

    /**
     * The key is the lowercased status name with a prefix, so MANUALLY_CONFIRMED gives
     * business_status_manually_confirmed; icon defaults to the info shape, highlighting to off.
     */
    fun createBanner(
        status: BusinessVerificationStatus,
        textRes: Int,
        iconRes: Int = DrawableIds.olx_ic_info_shape,
        variant: Variant,
        isHighlighted: Boolean = false,
    ) = UserProfileBannerModel(
        key = "business_status_${status.name.lowercase()}",
        textRes = textRes,
        iconRes = iconRes,
        variant = variant,
        isHighlighted = isHighlighted,
    )

    companion object
}
