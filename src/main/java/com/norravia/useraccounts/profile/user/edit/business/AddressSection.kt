/*
 * Lays out a business address form as a column of seven validated text fields under a sub-header
 * whose title depends on whether the account is a company. The composable keeps no state of its
 * own. Each field shows the value and validation state from its ValidatableString and sends every
 * edit to its own callback, so the caller must update the strings and recompose for typed text to
 * appear. Each field carries a fixed test tag so UI tests can find it.
 */
package com.norravia.useraccounts.profile.user.edit.business

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.norravia.useraccounts.profile.user.ui.EditUserProfileSectionSubHeader
import com.norravia.useraccounts.profile.user.ui.UserProfileMediumSpacer
import com.norravia.useraccounts.validation.ValidatableString
import com.fixeads.olxportugal.R
import validation.ValidatableTextField

/**
 * The parameters pair up field by field, so a callback wired to the wrong field would write one
 * value into another field's state without any compile error, since all callbacks share the same
 * String type.
 */
@Composable
internal fun EditUserBusinessDataAddressSection(
    modifier: Modifier = Modifier,
    street: ValidatableString,
    streetNumber: ValidatableString,
    apartmentNumber: ValidatableString,
    zipCode: ValidatableString,
    city: ValidatableString,
    county: ValidatableString,
    country: ValidatableString,
    isCompany: Boolean,
    onStreetChanged: (String) -> Unit,
    onStreetNumberChanged: (String) -> Unit,
    onApartmentNumberChanged: (String) -> Unit,
    onZipCodeChanged: (String) -> Unit,
    onCityChanged: (String) -> Unit,
    onCountyChanged: (String) -> Unit,
    onCountryChanged: (String) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        EditUserProfileSectionSubHeader(
            stringResource(
                if (isCompany) {
                    R.string.uacc_user_profile_business_details_company_address
                } else {
                    R.string.uacc_user_profile_business_details_your_address
                }
            ),
        )
        // A medium spacer sits between every pair of vertically stacked fields, so their spacing
        // stays even.
        UserProfileMediumSpacer()
        ValidatableTextField(
            validatableString = street,
            labelId = R.string.uacc_user_profile_business_details_street,
            onValueChange = onStreetChanged,
            modifier = Modifier.testTag("CompanyDetailsAddressStreet"),
        )
        UserProfileMediumSpacer()
        // The street number and apartment number share one row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both fields in the row use weight(1f), so they split the row width equally after the
            // 8 dp spacer takes its share. For example, a 328 dp row gives each field 160 dp.
            ValidatableTextField(
                validatableString = streetNumber,
                labelId = R.string.uacc_user_profile_business_details_street_number,
                onValueChange = onStreetNumberChanged,
                modifier = Modifier
                    .weight(1f)
                    .testTag("CompanyDetailsAddressStreetNumber"),
            )
            Spacer(Modifier.width(8.dp))
            ValidatableTextField(
                validatableString = apartmentNumber,
                labelId = R.string.uacc_user_profile_business_details_apartment_number,
                onValueChange = onApartmentNumberChanged,
                modifier = Modifier
                    .weight(1f)
                    .testTag("CompanyDetailsAddressApartmentNumber"),
            )
        }
        UserProfileMediumSpacer()
        ValidatableTextField(
            validatableString = zipCode,
            labelId = R.string.uacc_user_profile_business_details_zip_code,
            onValueChange = onZipCodeChanged,
            modifier = Modifier.testTag("CompanyDetailsAddressZipCode"),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
        )
        UserProfileMediumSpacer()
        ValidatableTextField(
            validatableString = city,
            labelId = R.string.uacc_user_profile_business_details_city,
            onValueChange = onCityChanged,
            modifier = Modifier.testTag("CompanyDetailsAddressCity"),
        )
        UserProfileMediumSpacer()
        ValidatableTextField(
            validatableString = county,
            labelId = R.string.uacc_user_profile_business_details_county,
            onValueChange = onCountyChanged,
            modifier = Modifier.testTag("CompanyDetailsAddressCounty"),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
            ),
        )
        UserProfileMediumSpacer()
        ValidatableTextField(
            validatableString = country,
            labelId = R.string.uacc_user_profile_business_details_country,
            onValueChange = onCountryChanged,
            modifier = Modifier.testTag("CompanyDetailsAddressCountry"),
            enabled = false,
        )
    }
}
