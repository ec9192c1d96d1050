/*
 * Renders a profile card with the user's name, location and, optionally, phone number inside a
 * section background. The header carries a tooltip callback. It also shows an edit icon, but only
 * when data exists and an edit callback is given. When all three strings are empty, an empty-state
 * button replaces the rows and sends its click to the same edit callback. Every element gets a
 * test tag so UI tests can locate it.
 */
package com.norravia.useraccounts.profile.user.overview.basic

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionBackground
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionEditIcon
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionEmptyState
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionHeader
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionVisibility
import com.norravia.useraccounts.profile.user.ui.UserProfileLabelAndValue
import app.drawable.R

@Composable
fun UserProfileBasicDataSection(
    modifier: Modifier = Modifier,
    name: String,
    locationName: String,
    phone: String,
    showPhone: Boolean,
    onTooltipClick: () -> Unit,
    onEditClick: (() -> Unit)? = null,
) {
    UserProfileSectionBackground(modifier = modifier) {
        // Emptiness uses isEmpty(), which tests length zero only, so whitespace-only values still
        // count as data and render as rows.
        val isEmpty = name.isEmpty() && locationName.isEmpty() && phone.isEmpty()
        // The header's edit action is only offered when there is data to edit
        val action = onEditClick.takeIf { !isEmpty }
        UserProfileSectionHeader(
            text = stringResource(R.string.uacc_user_profile_basic_information),
            modifier = Modifier.testTag("BasicDataSection"),
            visibility = UserProfileSectionVisibility.VISIBLE,
            onTooltipClick = onTooltipClick,
            tooltipContent = action?.let { { UserProfileSectionEditIcon(onEditClick = it) } }
        )
        if (isEmpty) {
            UserProfileSectionEmptyState(
                buttonText = stringResource(R.string.uacc_user_profile_add_basic_information),
                modifier = Modifier.testTag("BasicDataEmpty"),
                onClick = { onEditClick?.invoke() },
            )
        } else {
            UserProfileLabelAndValue(
                modifier = Modifier.testTag("BasicDataName"),
                label = stringResource(R.string.uacc_user_profile_basic_information_name),
                value = name,
            )
            UserProfileLabelAndValue(
                modifier = Modifier.testTag("BasicDataLocation"),
                label = stringResource(R.string.uacc_user_profile_basic_information_location),
                value = locationName,
            )
            // showPhone only hides this row and does not feed into isEmpty. A non-empty but hidden
            // phone therefore still shows the name and location rows, even if both values are
            // empty.
            if (showPhone) {
                UserProfileLabelAndValue(
                    modifier = Modifier.testTag("BasicDataPhone"),
                    label = stringResource(R.string.uacc_user_profile_basic_information_phone),
                    value = phone,
                )
            }
        }
    }
}
