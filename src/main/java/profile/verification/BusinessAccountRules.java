/*
 * Supplies the string resources, visibilities and phone-input regex for the business verification
 * profile in its VAT/TIN form. Each method is stateless and independent, so callers may query them
 * in any order. The vat flag picks the VAT or the TIN variant of the same text, and the
 * status-dependent methods branch on BusinessVerificationStatus first. Both the header and the
 * section report VISIBLE.
 */
package profile.verification;

import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus;
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionVisibility;

import java.util.List;

import static app.drawable.StringResources.*;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class BusinessAccountRules implements BusinessVerificationRules {

    @Override
    public int getAccountInfoRes(boolean vat) {
        return vat ? uacc_user_profile_business_account_info : uacc_user_profile_private_account_info;
    }

    @Override
    public Regex getPhoneCharsRegex( ) {
        // Matches any single character other than '+' or a digit; replacing matches with "" turns
        // "+12 (34)" into "+1234".
        return new Regex("[^+0-9]");
    }

    @Override
    public Integer getHintRes( ) {
        // Returns null, so this rule set gives no phone hint, unlike the EDRPOU rules.
        return null;
    }

    @Override
    public int getAccountsInfoLinkRes(boolean vat) {
        return vat ? uacc_user_profile_accounts_info_learn_more : uacc_user_profile_change_to_business;
    }

    @Override
    public List<Integer> getBoldStyleResList(boolean vat) {
        // The two bold strings pair with the private account info text that
        // getAccountInfoRes(false) returns; with vat there is nothing to bold.
        return vat ? CollectionsKt.emptyList() : CollectionsKt.listOf(uacc_user_profile_private_account_info_bold, uacc_user_profile_private_account_info_bold_note);
    }

    @Override
    public int getInvalidHeaderRes(boolean vat) {
        return vat ? uacc_user_profile_business_account_header_invalid_vat : uacc_user_profile_business_account_header_invalid_tin;
    }

    @Override
    public int getDetailsTitleRes(boolean vat) {
        return vat ? uacc_user_profile_business_details_vat : uacc_user_profile_business_details_tin;
    }

    @Override
    public UserProfileSectionVisibility getHeaderVisibility( ) {
        return UserProfileSectionVisibility.VISIBLE;
    }

    @Override
    public Integer getCtaRes(BusinessVerificationStatus status, boolean vat) {
        // Only INVALID splits by vat; each of the other handled statuses has one shared CTA.
        if (status == BusinessVerificationStatus.INVALID) {
            return vat ? uacc_user_profile_business_account_status_invalid_vat_cta : uacc_user_profile_business_account_status_invalid_tin_cta;
        }
        if (status == BusinessVerificationStatus.DATA_MISMATCH) {
            return uacc_user_profile_business_account_status_data_mismatch_cta;
        }
        if (status == BusinessVerificationStatus.VERIFIED) {
            return uacc_user_profile_business_account_status_verified_cta;
        }
        if (status == BusinessVerificationStatus.CONFIRMED) {
            return uacc_user_profile_business_account_status_confirmed_cta;
        }
        // Any other status, NOT_NEEDED and null included, falls through every == check and has no
        // CTA.
        return null;
    }

    @Override
    public Integer getNotFoundErrorRes(BusinessVerificationStatus status, boolean vat) {
        // Only INVALID yields a not-found error; every other status, null included, gives null.
        return status != BusinessVerificationStatus.INVALID ? null : vat ? uacc_user_profile_business_details_vat_not_found : uacc_user_profile_business_details_tin_not_found;
    }

    @Override
    public Integer getUnderlineDisclaimerTextRes(BusinessVerificationStatus status, boolean vat) {
        if (status == BusinessVerificationStatus.INVALID) {
            return vat ? uacc_user_profile_business_account_status_invalid_vat_disclaimer_underline : uacc_user_profile_business_account_status_invalid_tin_disclaimer_underline;
        }
        if (status == BusinessVerificationStatus.DATA_MISMATCH) {
            return vat ? uacc_user_profile_business_account_status_mismatch_vat_disclaimer_underline : uacc_user_profile_business_account_status_mismatch_tin_disclaimer_underline;
        }
        // Every other status, NOT_NEEDED included, falls back to the general details text, so this
        // method never returns null.
        return vat ? uacc_user_profile_business_details_vat_disclaimer_underline : uacc_user_profile_business_details_tin_disclaimer_underline;
    }

    @Override
    public Integer getDisclaimerTextRes(BusinessVerificationStatus status, boolean vat) {
        if (status == BusinessVerificationStatus.INVALID) {
            return vat ? uacc_user_profile_business_account_status_invalid_vat_disclaimer : uacc_user_profile_business_account_status_invalid_tin_disclaimer;
        }
        if (status == BusinessVerificationStatus.DATA_MISMATCH) {
            return vat ? uacc_user_profile_business_account_status_mismatch_vat_disclaimer : uacc_user_profile_business_account_status_mismatch_tin_disclaimer;
        }
        // Unlike getUnderlineDisclaimerTextRes, NOT_NEEDED gives null here rather than the
        // fallback.
        if (status == BusinessVerificationStatus.NOT_NEEDED) {
            return null;
        }
        // For example, VERIFIED with vat=false reaches this line and gives the TIN details
        // disclaimer.
        return vat ? uacc_user_profile_business_details_vat_disclaimer : uacc_user_profile_business_details_tin_disclaimer;
    }

    @Override
    public UserProfileSectionVisibility getSectionVisibility( ) {
        return UserProfileSectionVisibility.VISIBLE;
    }

}
