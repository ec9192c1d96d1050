/*
 * Renders the contact part of the business-details edit form: a small top gap, an email field, a
 * medium spacer, then a phone field. The composable keeps no state of its own. Each field shows
 * the ValidatableString the caller passes in and sends raw text edits back through onEmailChanged
 * or onPhoneChanged. The caller updates its state, and the next recomposition shows the new value.
 */
package com.norravia.useraccounts.profile.user.edit.business

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.useraccounts.profile.user.ui.UserProfileMediumSpacer
import com.norravia.useraccounts.validation.ValidatableString
import validation.ValidatableTextField
import kotlin.text.Regex

@Composable
internal fun ContactSection(
    modifier: Modifier = Modifier,
    phone: ValidatableString,
    email: ValidatableString,
    phoneNumberReplacementRegex: Regex,
    phoneSupportingTextRes: Int?,
    onPhoneChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit
) {
    Column(modifier = modifier) {
        Spacer(modifier = Modifier.height(4.dp))

        // Email comes first and its keyboard shows a Next key, while the phone field below shows
        // Done.
        ValidatableTextField(
            validatableString = email,
            labelId = StringResources.uacc_user_profile_business_details_email,
            onValueChange = onEmailChanged,
            modifier = Modifier.testTag("CompanyDetailsEmail"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
        )

        UserProfileMediumSpacer()

        // The test tags here and on the email field are the handles UI tests use to find these
        // fields.
        ValidatableTextField(
            validatableString = phone,
            labelId = StringResources.uacc_user_profile_business_details_contact_number,
            onValueChange = onPhoneChanged,
            modifier = Modifier.testTag("CompanyDetailsContactNumber"),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            supportingText = {
                phoneSupportingTextRes?.let {
                    Text(text = stringResource(id = phoneSupportingTextRes))
                }
            },
            filterRegex = phoneNumberReplacementRegex
        )
    }
}
