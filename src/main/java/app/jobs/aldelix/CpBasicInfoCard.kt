/*
 * Renders a candidate's basic details as a card with a header, an optional edit icon and four
 * label/value rows. CpBasicInfoCard builds the rows in a fixed order and passes each field to
 * CPBasicInfoItem. That item shows the label above the value or, when the value is null, falls
 * back to CPNotProvidedRow. The edit icon appears only when isEditable is true, and it hands the
 * same CPBasicInfo back to the caller.
 */
package app.jobs.aldelix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.common.candidateprofile.model.CPBasicInfo
import jobs.design.cp.CpEditIcon

/**
 * label is a string resource id, resolved here with stringResource, not literal text.
 */
@Composable
fun CPBasicInfoItem(label: Int, value: String?) {
    Text(
        text = stringResource(id = label),
        modifier = Modifier.padding(top = 8.dp),
        style = OlxTypography.body.copy(color = getTokens().colors.textPrimary)
    )
    // Text returns Unit, so the let block never yields null and the elvis branch runs only when
    // value is null; an empty string still renders an empty caption rather than the placeholder.
    value?.let {
        Text(
            text = it,
            modifier = Modifier.padding(top = 4.dp),
            style = OlxTypography.caption
        )
    } ?: CPNotProvidedRow()
}

@Composable
fun CPNotProvidedRow() {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon, and only the
        // following text is announced.
        Image(
            painter = painterResource(id = DrawableIds.ic_not_provided),
            contentDescription = null
        )
        Text(
            text = stringResource(StringResources.cp_not_completed),
            modifier = Modifier.padding(start = 8.dp),
            style = OlxTypography.caption
        )
    }
}

/**
 * The card holds no state of its own; it reads cpBasicInfo on each recomposition, and the callback
 * decides what editing does.
 */
@Composable
fun CpBasicInfoCard(
    cpBasicInfo: CPBasicInfo,
    isEditable: Boolean,
    onEditBasicInfoAction: (CPBasicInfo) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = StringResources.cp_basic_info).uppercase(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 4.dp),
                    style = TypographyStyles.smallCaps(SmallCapsStyles.captionSmall)
                        .copy(color = getTokens().colors.textSecondary)
                )
                if (isEditable) {
                    // The lambda captures the cpBasicInfo of this composition, so the caller
                    // receives the values currently shown.
                    CpEditIcon(onIconClickAction = { onEditBasicInfoAction(cpBasicInfo) })
                }
            }
            CPBasicInfoItem(label = StringResources.cp_basic_full_name, value = cpBasicInfo.getFullName())
            CPBasicInfoItem(label = StringResources.phone_number, value = cpBasicInfo.phoneNumber)
            CPBasicInfoItem(
                label = StringResources.cp_basic_email_address,
                value = cpBasicInfo.emailAddress
            )
            CPBasicInfoItem(
                label = StringResources.cp_basic_year_birth,
                value = cpBasicInfo.yearOfBirth?.toString()
            )
        }
    }
}
