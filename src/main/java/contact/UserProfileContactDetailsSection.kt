package contact

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import resources.StringResources
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus
import com.norravia.useraccounts.profile.user.ui.UserProfileLabelAndValue
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionBackground
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionEditIcon
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionHeader
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionVisibility

/**
 * The business's contact details on the user profile (written from the overview's call, in the
 * style of the basic data section): phone and e-mail, flagged while the business's data needs
 * attention, with an edit action.
 */
@Composable
fun UserProfileContactDetailsSection(
    phone: String,
    email: String,
    status: BusinessVerificationStatus?,
    onContactTooltip: () -> Unit,
    onEdit: () -> Unit,
) {
    UserProfileSectionBackground(bordered = status?.needsAttention() == true) {
        UserProfileSectionHeader(
            text = stringResource(StringResources.uacc_user_profile_contact_details),
            modifier = Modifier.testTag("ContactDetailsSection"),
            visibility = UserProfileSectionVisibility.VISIBLE,
            onTooltipClick = onContactTooltip,
            tooltipContent = { UserProfileSectionEditIcon(onEditClick = onEdit) },
        )
        UserProfileLabelAndValue(
            label = stringResource(StringResources.uacc_user_profile_contact_details_phone),
            value = phone,
        )
        UserProfileLabelAndValue(
            label = stringResource(StringResources.uacc_user_profile_contact_details_email),
            value = email,
        )
    }
}
