/*
 * Draws the business contact details block of a user profile. A header with visibility and tooltip
 * handling comes first, then rows for the email and the contact number. Each element carries a tag
 * for UI tests.
 */
package userprofile.businesscontact

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.drawable.StringResources
import com.norravia.useraccounts.profile.user.ui.UserProfileLabelAndValue
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionBackground
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionEditIcon
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionHeader
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionVisibility

@Composable
fun UserProfileBusinessContactDataSection(
    modifier: Modifier = Modifier,
    email: String,
    contactNumber: String,
    sectionVisibility: UserProfileSectionVisibility,
    onTooltipClick: () -> Unit,
    onEditClick: (() -> Unit)? = null
) {
    UserProfileSectionBackground(modifier = modifier) {
        // The edit icon becomes tooltip content only when an edit callback is given. With a null
        // onEditClick, the header gets null content and no edit icon is built.
        UserProfileSectionHeader(
            text = stringResource(id = StringResources.uacc_user_profile_business_details_contact_details),
            modifier = Modifier.testTag("CompanyContactDetailsSection"),
            visibility = sectionVisibility,
            onTooltipClick = onTooltipClick,
            tooltipContent = onEditClick?.let { onEditClick: () -> Unit ->
                { UserProfileSectionEditIcon(onEditClick = onEditClick) }
            }
        )

        // The header and both rows use fixed test tag strings that UI tests look up, so renaming a
        // tag changes what those tests find.
        UserProfileLabelAndValue(
            modifier = Modifier.testTag("CompanyContactDetailsEmail"),
            label = stringResource(id = StringResources.uacc_user_profile_business_details_email),
            value = email
        )

        // The last row passes trailingSpacing as null, while the email row keeps the parameter's
        // default.
        UserProfileLabelAndValue(
            modifier = Modifier.testTag("CompanyContactDetailsContactNumber"),
            label = stringResource(id = StringResources.uacc_user_profile_business_details_contact_number),
            value = contactNumber,
            trailingSpacing = null
        )
    }
}
