/*
 * Business verification rules in the EDRPOU form. Most texts ignore the vat flag and use fixed
 * EDRPOU resources, and both the header and the section report HIDDEN. Phone input keeps digits
 * only, and a hint resource is supplied. The status-dependent texts cover fewer statuses than the
 * VAT/TIN rules: there is no data-mismatch branch and no underline disclaimer.
 */
package profile.verification;

import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus;
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionVisibility;

import java.util.List;

import static app.drawable.StringResources.*;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class EdrpouAccountRules implements BusinessVerificationRules {

    @Override
    public int getAccountInfoRes(boolean vat) {
        return vat ? uacc_user_profile_business_account_info : uacc_user_profile_private_account_info;
    }

    @Override
    public Regex getPhoneCharsRegex( ) {
        // Matches any non-digit, '+' included, so replacing matches with "" turns "+12 34" into
        // "1234".
        return new Regex("[^0-9]");
    }

    @Override
    public Integer getHintRes( ) {
        return uacc_data_phone_number_hint;
    }

    @Override
    public int getAccountsInfoLinkRes(boolean vat) {
        return vat ? uacc_user_profile_accounts_info_learn_more : uacc_user_profile_change_to_business;
    }

    @Override
    public List<Integer> getBoldStyleResList(boolean vat) {
        return vat ? CollectionsKt.emptyList() : CollectionsKt.listOf(uacc_user_profile_private_account_info_bold, uacc_user_profile_private_account_info_bold_note);
    }

    @Override
    public int getInvalidHeaderRes(boolean vat) {
        // vat is ignored, so both values get the same EDRPOU header.
        return uacc_user_profile_business_account_header_invalid_edrpou;
    }

    @Override
    public int getDetailsTitleRes(boolean vat) {
        // vat is ignored here as well, so the details title is always the EDRPOU one.
        return uacc_user_profile_business_details_edrpou;
    }

    @Override
    public UserProfileSectionVisibility getHeaderVisibility( ) {
        // The header is HIDDEN for this rule set, whatever the status.
        return UserProfileSectionVisibility.HIDDEN;
    }

    @Override
    public Integer getCtaRes(BusinessVerificationStatus status, boolean vat) {
        // Only INVALID and VERIFIED have a CTA; DATA_MISMATCH, CONFIRMED, null and any other
        // status give null.
        if (status == BusinessVerificationStatus.INVALID) {
            return uacc_user_profile_business_account_status_invalid_edrpou_cta;
        }
        if (status == BusinessVerificationStatus.VERIFIED) {
            return uacc_user_profile_business_account_status_verified_cta;
        }
        return null;
    }

    @Override
    public Integer getNotFoundErrorRes(BusinessVerificationStatus status, boolean vat) {
        // vat is ignored; only INVALID yields the EDRPOU not-found error.
        return status != BusinessVerificationStatus.INVALID ? null : uacc_user_profile_business_details_edrpou_not_found;
    }

    @Override
    public Integer getUnderlineDisclaimerTextRes(BusinessVerificationStatus status, boolean vat) {
        // Returns null for every status and vat value.
        return null;
    }

    @Override
    public Integer getDisclaimerTextRes(BusinessVerificationStatus status, boolean vat) {
        if (status == BusinessVerificationStatus.INVALID) {
            return uacc_user_profile_business_account_status_invalid_edrpou_disclaimer;
        }
        // DATA_MISMATCH has no branch of its own, so it reaches the general EDRPOU details
        // disclaimer below.
        if (status == BusinessVerificationStatus.NOT_NEEDED) {
            return null;
        }
        return uacc_user_profile_business_details_edrpou_disclaimer;
    }

    @Override
    public UserProfileSectionVisibility getSectionVisibility( ) {
        // The section is HIDDEN as well, matching getHeaderVisibility.
        return UserProfileSectionVisibility.HIDDEN;
    }

}
