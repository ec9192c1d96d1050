/*
 * Draws the DAC7 user details section inside a DAC7Section built from the given section info. The
 * section holds first and last name fields, a date of birth entered as separate day, month and
 * year boxes, and a required-fields note. Every shown value is read from the UserDetailsState
 * argument, using its derived dayText, monthText and yearText rather than the LocalDate itself.
 * The date boxes use the number keyboard and centred text, and share the row width equally.
 * sampleUserDetails is a fixed example state built with the same UserDetailsState type.
 */
package app.userdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.drawable.StringResources
import com.norravia.design.components.defaultLabelTextStyle
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.useraccounts.dac7.form.DAC7Section
import com.norravia.useraccounts.dac7.form.Dac7FormSection
import com.norravia.useraccounts.dac7.form.FormInputField
import com.norravia.useraccounts.dac7.form.FormInputFieldState
import com.norravia.useraccounts.dac7.form.FormLabeledInputField
import com.norravia.useraccounts.dac7.form.RequiredFieldsText
import kotlinx.datetime.LocalDate

// Sample user details state for DAC7 User Details Section
val sampleUserDetails = UserDetailsState(
    firstName = "John",
    lastName = "Doe",
    dateOfBirth = LocalDate(1994, 9, 6),
)

/**
 * Takes all shown text from userDetailsState, while sectionInfo and modifier go straight to
 * DAC7Section, which wraps every field below as its content.
 */
@Composable
fun UserDetailsSection(
    sectionInfo: Dac7FormSection,
    userDetailsState: UserDetailsState,
    modifier: Modifier = Modifier
) {
    DAC7Section(sectionInfo = sectionInfo, modifier = modifier) {
        // Each FormInputFieldState is constructed with the current state value on every
        // composition, with no remember around it.
        FormLabeledInputField(
            state = FormInputFieldState(userDetailsState.firstName),
            onValueChange = {},
            label = stringResource(StringResources.dac7_first_name)
        )
        FormLabeledInputField(
            state = FormInputFieldState(userDetailsState.lastName),
            onValueChange = {},
            label = stringResource(StringResources.dac7_last_name)
        )
        // Date of birth has one label above a row of three number boxes in day, month, year order;
        // for day 6 and month 9 the first two boxes show 06 and 09.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(StringResources.dac7_date_of_birth),
                style = defaultLabelTextStyle()
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // weight(1f) on all three boxes splits the row width left after the two padded
                // separators equally, so each box gets one third of it.
                FormInputField(
                    state = FormInputFieldState(userDetailsState.dayText),
                    onValueChange = {},
                    modifier = Modifier.weight(1f),
                    textStyle = OlxTypography.inputTextStyle().copy(textAlign = TextAlign.Center),
                    keyboardType = KeyboardType.Number
                )
                // Each separator keeps 16 dp on both sides, and these fixed widths are taken out
                // before the weighted boxes are sized.
                Text(
                    text = "/",
                    style = OlxTypography.separatorTextStyle().copy(color = getTokens().textColors().separatorColor()),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                FormInputField(
                    state = FormInputFieldState(userDetailsState.monthText),
                    onValueChange = {},
                    modifier = Modifier.weight(1f),
                    textStyle = OlxTypography.inputTextStyle().copy(textAlign = TextAlign.Center),
                    keyboardType = KeyboardType.Number
                )
                Text(
                    text = "/",
                    style = OlxTypography.separatorTextStyle().copy(color = getTokens().textColors().separatorColor()),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                FormInputField(
                    state = FormInputFieldState(userDetailsState.yearText),
                    onValueChange = {},
                    modifier = Modifier.weight(1f),
                    textStyle = OlxTypography.inputTextStyle().copy(textAlign = TextAlign.Center),
                    keyboardType = KeyboardType.Number
                )
            }
        }
        RequiredFieldsText()
    }
}
