/*
 * Contract for a set of business verification rules that the profile UI queries for resource ids,
 * visibilities and a phone character regex. Resource choices depend on the vat flag and, for the
 * status texts, on BusinessVerificationStatus. Methods returning Integer may return null to mean
 * no text, while those returning int must always give a resource.
 */
package profile.verification;

import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus;
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionVisibility;

import java.util.List;

import kotlin.text.Regex;

public interface BusinessVerificationRules {

    UserProfileSectionVisibility getHeaderVisibility( );

    Integer getCtaRes(BusinessVerificationStatus status, boolean vat);

    Integer getNotFoundErrorRes(BusinessVerificationStatus status, boolean vat);

    Integer getUnderlineDisclaimerTextRes(BusinessVerificationStatus status, boolean vat);

    UserProfileSectionVisibility getSectionVisibility( );

    Regex getPhoneCharsRegex( );

    int getAccountsInfoLinkRes(boolean vat);

    Integer getHintRes( );

    List<Integer> getBoldStyleResList(boolean vat);

    int getAccountInfoRes(boolean vat);

    int getInvalidHeaderRes(boolean vat);

    int getDetailsTitleRes(boolean vat);

    Integer getDisclaimerTextRes(BusinessVerificationStatus status, boolean vat);

    // The business details section's texts, as UserProfileBusinessDetailsViewModel asks for them
    // (by business type and registration country); the markets here give only the details title.
    default Integer getSectionTitle( ) { return getDetailsTitleRes(false); }

    /**
     * Gives the same value as getSectionTitle, so an override of getDetailsTitleRes changes both.
     */
    default Integer getDetailsTitle( ) { return getDetailsTitleRes(false); }

    /**
     * Returns null for any country argument unless an implementation overrides it.
     */
    default Integer getPrivatePersonAccountOwnershipLabel(String registrationCountry) { return null; }

    /**
     * This default and the three below return null regardless of the business type and country.
     */
    default Integer getTaxIdTitle(String businessType, String registrationCountry) { return null; }

    default Integer getTaxIdLabel(String businessType, String registrationCountry) { return null; }

    default Integer getRegistrationDateTitle(String businessType, String registrationCountry) { return null; }

    default Integer getRegistrationDateLabel(String businessType, String registrationCountry) { return null; }
}
