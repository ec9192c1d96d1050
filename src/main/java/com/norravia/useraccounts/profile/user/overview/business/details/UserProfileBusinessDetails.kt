/*
 * Draws the business-details card of a user profile in Jetpack Compose from data that is already
 * resolved, and keeps no state of its own. The public section decides which rows to show from
 * three inputs: whether a tax id is present, the showBusinessType flag and the verification
 * status. Private helpers turn enum values into string resource ids and draw the header status,
 * the action button and the disclaimer. Wherever the resource model returns a null id, the
 * matching label becomes empty or the matching element is left out. Clicks are only passed up to
 * the caller's callbacks.
 */
package com.norravia.useraccounts.profile.user.overview.business.details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.components.bigTertiaryButton
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.body
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.semiBold
import com.norravia.design.core.compose.typography.title
import com.norravia.useraccounts.profile.data.model.BusinessDataModel
import com.norravia.useraccounts.profile.data.model.BusinessLegalType
import com.norravia.useraccounts.profile.data.model.BusinessVatStatus
import com.norravia.useraccounts.profile.data.model.BusinessVerificationStatus
import com.norravia.useraccounts.profile.user.overview.business.details.model.UserProfileBusinessDetailsResourceModel
import com.norravia.useraccounts.profile.user.ui.UserProfileDivider
import com.norravia.useraccounts.profile.user.ui.UserProfileLabelAndValue
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionBackground
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionEditIcon
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionHeader
import com.norravia.useraccounts.profile.user.ui.UserProfileSmallSpacer

/**
 * One size shared by the warning icon and the check icon in the status row, so the two stay the
 * same size.
 */
private val IconSize = 14.dp

/**
 * Whether taxId is present switches the wording between a person and a company. For example, with
 * taxId null the tax id row is left out, the name is labelled as first and last name, and the
 * address is labelled as your address.
 */
@Composable
fun UserProfileBusinessDetailsSection(
    modifier: Modifier = Modifier,
    name: String,
    taxId: String?,
    legalType: BusinessLegalType?,
    specifics: BusinessDataModel.UASpecifics?,
    showBusinessType: Boolean,
    isVatRegistered: Boolean,
    addressLines: List<String>,
    status: BusinessVerificationStatus?,
    resourcesData: UserProfileBusinessDetailsResourceModel,
    onTooltipClick: () -> Unit,
    onEditClick: () -> Unit,
    onCTAClick: (BusinessVerificationStatus) -> Unit,
    onContactClick: () -> Unit
) {
    val isVerified = status == BusinessVerificationStatus.VERIFIED
    // A null status gives false here, because the comparison is against true, so a profile with no
    // status gets no border.
    val isAttentionNeeded = status?.needsAttention() == true

    UserProfileSectionBackground(modifier = modifier, bordered = isAttentionNeeded) {
        // The tooltip content puts either a verification status label or the edit icon next to the
        // header text.
        UserProfileSectionHeader(
            text = stringResource(id = StringResources.uacc_user_profile_business_details),
            modifier = Modifier.testTag("CompanyDetailsSection"),
            visibility = resourcesData.visibility(),
            onTooltipClick = onTooltipClick,
            tooltipContent = { SectionHeaderContent(status, onEditClick) },
        )

        // When the resource model gives no label id, the label falls back to an empty string. With
        // no tooltip id the hint is null.
        if (taxId != null) {
            UserProfileLabelAndValue(
                modifier = Modifier.testTag("CompanyDetailsTaxId"),
                label = resourcesData.taxIdLabelId()?.let { stringResource(it) }.orEmpty(),
                value = taxId,
                hint = resourcesData.taxIdTooltipId()?.let { stringResource(id = it) }
            )
        }

        UserProfileLabelAndValue(
            modifier = Modifier.testTag("CompanyDetailsName"),
            label = if (taxId == null)
                stringResource(id = StringResources.uacc_user_profile_business_details_first_and_last_name)
            else
                stringResource(id = StringResources.uacc_user_profile_business_details_company_name),
            value = name
        )

        // The flag controls three rows together. If the legal type, the VAT status or the
        // specifics are missing, those rows still appear, just with empty values.
        if (showBusinessType) {
            UserProfileLabelAndValue(
                modifier = Modifier.testTag("CompanyDetailsBusinessType"),
                label = stringResource(id = StringResources.uacc_user_profile_business_details_business_type),
                value = getBusinessTypeTextId(legalType)?.let { stringResource(id = it) }.orEmpty()
            )
            UserProfileLabelAndValue(
                modifier = Modifier.testTag("CompanyDetailsVatStatus"),
                label = stringResource(id = StringResources.uacc_user_profile_business_details_vat_status),
                value = getVatStatusTextId(specifics?.vatStatus)?.let { stringResource(id = it) }.orEmpty()
            )
            UserProfileLabelAndValue(
                modifier = Modifier.testTag("CompanyDetailsVatNumber"),
                label = stringResource(id = StringResources.uacc_user_profile_business_details_vat_number),
                value = specifics?.vatNumber.orEmpty()
            )
        }
        // The address lines are joined with newlines, so ["Main St 1", "Kyiv"] shows as two lines.
        // The mismatch hint is built every time but kept only when status is DATA_MISMATCH.
        // isVatRegistered chooses between the VAT and the TIN mismatch wording.
        UserProfileLabelAndValue(
            modifier = Modifier.testTag("CompanyDetailsAddress"),
            label = if (taxId == null)
                stringResource(id = StringResources.uacc_user_profile_business_details_your_address)
            else
                stringResource(id = StringResources.uacc_user_profile_business_details_company_address),
            value = addressLines.joinToString(separator = "\n"),
            hint = stringResource(
                id = if (isVatRegistered)
                    StringResources.uacc_user_profile_business_details_data_mismatch_vat
                else
                    StringResources.uacc_user_profile_business_details_data_mismatch_tin
            ).takeIf { status == BusinessVerificationStatus.DATA_MISMATCH },
        )
        // Both elements need a non-null status. Each one also leaves itself out when its own text
        // id from the resource model is null.
        if (status != null) {
            BusinessVerificationActionButton(
                status = status,
                actionTextId = resourcesData.verificationActionTextId(),
                onActionClick = onCTAClick,
            )
            Disclaimer(
                textId = resourcesData.disclaimerTextId(),
                tappableTextId = resourcesData.disclaimerLinkTextId(),
                onClick = onContactClick,
            )
        }
    }
}

@Composable
private fun SectionHeaderContent(
    status: BusinessVerificationStatus?,
    onEditClick: () -> Unit,
) {
    // Shows the verification status when it has a label, otherwise the edit icon
    status?.let {
        // getVerificationStatusTextId returns null only for NOT_NEEDED. So NOT_NEEDED, like a null
        // status, falls back to the edit icon, and every other status replaces the edit icon with
        // its label.
        val statusTextId = getVerificationStatusTextId(status = it)
        val showVerificationStatus = statusTextId != null
        if (showVerificationStatus) {
            UserProfileBusinessVerificationStatus(statusTextId, it)
        } else {
            UserProfileSectionEditIcon(onEditClick)
        }
    } ?: UserProfileSectionEditIcon(onEditClick)
}

/**
 * Draws an optional icon, a 4dp gap and a semi-bold label in one row. The caller supplies the
 * label id; here it comes from getVerificationStatusTextId.
 */
@Composable
fun UserProfileBusinessVerificationStatus(
    statusTextId: Int, status: BusinessVerificationStatus
) {
    Row(
        modifier = Modifier.testTag("CompanyDetailsVerificationState"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // INVALID and DATA_MISMATCH get a warning icon, and CONFIRMED and MANUALLY_CONFIRMED get a
        // check icon. Other statuses get no icon, but the 4dp spacer is still drawn before the
        // text.
        when (status) {
            BusinessVerificationStatus.INVALID, BusinessVerificationStatus.DATA_MISMATCH -> {
                Icon(
                    painter = painterResource(id = DrawableIds.olx_ic_warning_thick),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                    tint = getTokens().icons.secondary,
                )
            }

            BusinessVerificationStatus.CONFIRMED, BusinessVerificationStatus.MANUALLY_CONFIRMED -> {
                Icon(
                    painter = painterResource(id = DrawableIds.olx_ic_check_filled),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                    tint = LocalOlxColors.current.grey.shade7,
                )
            }

            else -> {}
        }
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(statusTextId),
            color = when (status) {
                // The error colour goes to the same two statuses that get the warning icon, so the
                // icon and the text stay in step.
                BusinessVerificationStatus.INVALID, BusinessVerificationStatus.DATA_MISMATCH -> getTokens().text.error
                else -> getTokens().text.secondary
            },
            style = semiBold(title),
        )
    }
}


/**
 * The when has no else branch, so it must cover every constant. A new BusinessVerificationStatus
 * value will not compile until it is mapped here. Returning null hides the label in the header.
 */
@Composable
private fun getVerificationStatusTextId(status: BusinessVerificationStatus): Int? {
    return when (status) {
        BusinessVerificationStatus.INVALID -> StringResources.uacc_user_profile_business_account_status_invalid
        BusinessVerificationStatus.DATA_MISMATCH -> StringResources.uacc_user_profile_business_account_status_data_mismatch
        BusinessVerificationStatus.CONFIRMED -> StringResources.uacc_user_profile_business_account_status_confirmed
        BusinessVerificationStatus.MANUALLY_CONFIRMED -> StringResources.uacc_user_profile_business_account_status_manually_confirmed
        BusinessVerificationStatus.UNVERIFIED -> StringResources.uacc_user_profile_business_account_status_unverified
        BusinessVerificationStatus.VERIFIED -> StringResources.uacc_user_profile_business_account_status_verified
        BusinessVerificationStatus.NOT_NEEDED -> null
    }
}

/**
 * A null or unlisted legal type maps to null, which the section shows as an empty value.
 */
@Composable
private fun getBusinessTypeTextId(legalType: BusinessLegalType?): Int? {
    return when (legalType) {
        BusinessLegalType.COMPANY -> StringResources.uacc_data_business_type_company
        BusinessLegalType.ENTREPRENEUR -> StringResources.uacc_data_business_type_entrepreneur
        else -> null
    }
}

/**
 * Same mapping pattern for VAT status: PAYER and NON_PAYER have wording, and anything else,
 * including a null vatStatus, becomes an empty value.
 */
@Composable
private fun getVatStatusTextId(status: BusinessVatStatus?): Int? {
    return when (status) {
        BusinessVatStatus.PAYER -> StringResources.uacc_data_vat_status_payer
        BusinessVatStatus.NON_PAYER -> StringResources.uacc_data_vat_status_non_payer
        else -> null
    }
}

/**
 * Nothing is drawn when the resource model gives no action text id. The button hands the current
 * status back through onActionClick, so the caller can act on it.
 */
@Composable
private fun BusinessVerificationActionButton(
    status: BusinessVerificationStatus,
    actionTextId: Int?,
    onActionClick: (BusinessVerificationStatus) -> Unit
) {
    if (actionTextId != null) {
        UserProfileSmallSpacer()
        // The click lambda is remembered with status and onActionClick as keys. It is built again
        // only when one of them changes, so it never sends an old status.
        bigTertiaryButton(
            text = stringResource(actionTextId),
            onClick = remember(status, onActionClick) {
                { onActionClick(status) }
            },
            modifier = Modifier.offset(x = (-16).dp),
        )
    }
}

/**
 * Draws nothing when textId is null. Otherwise it separates itself from the rows above with a
 * spacer, a divider and a spacer. It uses plain text when there is no tappable part and clickable
 * spanned text when there is one.
 */
@Composable
private fun Disclaimer(
    textId: Int?,
    tappableTextId: Int?,
    onClick: () -> Unit
) {
    if (textId != null) {
        UserProfileSmallSpacer()
        UserProfileDivider()
        UserProfileSmallSpacer()
        if (tappableTextId == null) {
            Text(
                text = stringResource(id = textId),
                style = body.copy(
                    color = getTokens().text.primary
                )
            )
        } else {
            // The tappable string maps to an empty tag. The remembered action ignores its string
            // argument and simply calls onClick.
            OlxClickableSpannedText(
                text = AnnotatedString(stringResource(id = textId)),
                clickableItems = mapOf(stringResource(id = tappableTextId) to ""),
                style = body.copy(
                    color = getTokens().text.primary
                ),
                linkStyle = bold(body).copy(
                    color = getTokens().text.primary,
                    textAlign = TextAlign.Start
                ),
                action = remember(onClick) {
                    { _: String ->
                        onClick()
                    }
                })
        }
        // This bottom spacing is added only when the disclaimer is shown.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
