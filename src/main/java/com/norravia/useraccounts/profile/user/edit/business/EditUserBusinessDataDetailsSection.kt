/*
 * Renders the business-details block of the profile edit form: a sub-header, an optional tax ID
 * field and a name field. Whether taxId is null picks the layout. When taxId is null, the tax
 * field and its spacer are skipped, isVat has no effect and the name is labelled as first and last
 * name. When taxId is non-null, the tax field is shown above the name, labelled VAT if isVat is
 * true and TIN otherwise, and the name is labelled as a company name.
 */
package com.norravia.useraccounts.profile.user.edit.business

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.useraccounts.profile.user.ui.EditUserProfileSectionSubHeader
import com.norravia.useraccounts.profile.user.ui.UserProfileMediumSpacer
import com.norravia.useraccounts.validation.ValidatableString
import validation.ValidatableTextField

@Composable
internal fun DetailsSection(
    modifier: Modifier = Modifier,
    name: ValidatableString,
    taxId: ValidatableString?,
    isVat: Boolean,
    onNameChanged: (String) -> Unit,
    onTaxIdChanged: (String) -> Unit
) {
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(6.dp))

        EditUserProfileSectionSubHeader(stringResource(StringResources.uacc_user_profile_business_details))

        // A null taxId also means no tax ID text ever reaches onTaxIdChanged from this section.
        if (taxId != null) {
            UserProfileMediumSpacer()

            ValidatableTextField(
                validatableString = taxId,
                labelId = if (isVat) {
                    StringResources.uacc_user_profile_business_details_vat
                } else {
                    StringResources.uacc_user_profile_business_details_tin
                },
                onValueChange = onTaxIdChanged,
                modifier = Modifier.testTag("CompanyDetailsTaxId")
            )
        }

        UserProfileMediumSpacer()

        ValidatableTextField(
            validatableString = name,
            labelId = if (taxId == null) {
                StringResources.uacc_user_profile_business_details_first_and_last_name
            } else {
                StringResources.uacc_user_profile_business_details_company_name
            },
            onValueChange = onNameChanged,
            modifier = Modifier.testTag("CompanyDetailsName")
        )
    }
}
