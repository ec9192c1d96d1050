/*
 * Draws the candidate's basic information form in a scaffold: a top bar whose back action closes,
 * a cancel/save bottom bar, and a scrolling column with a heading, four text fields and a
 * year-of-birth dropdown. Each field shows its current value from cpBasicInfoInput and hands every
 * edit to the matching EditBasicInfoActions callback, so the screen keeps no state of its own.
 * Error flags and whether save is enabled are read from EditBasicInfoDetails on each
 * recomposition.
 */
package editbasicinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.drawable.R
import app.drawable.StringResources
import candidate.editdetails.EditBasicInfoDetails
import com.norravia.design.components.DropdownSearchMenu
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.candidateprofile.impl.edit.basicinfo.ui.EditBasicInfoActions
import com.syletia.jobs.design.EditField
import jobs.design.bars.DefaultCancelSaveBottomBar
import jobs.design.bars.DefaultTopBar

/**
 * The basic information form (names, e-mail, phone, year of birth) of EditBasicInfoActivity; the
 * details' error flags show once a save of invalid data has turned checking on.
 */
@Composable
fun EditBasicInfoScreen(
    editBasicInfoDetails: EditBasicInfoDetails,
    actions: EditBasicInfoActions,
) {
    // Every field reads from this input, and no callback here changes it, so an edit shows only
    // once the caller passes new details.
    val basicInfo = editBasicInfoDetails.cpBasicInfoInput
    // Save is enabled only while isReadyToSave() is true, and no loading state is ever shown
    // because isLoading is fixed to false; cancel and back go to separate actions, onCancelClick
    // and onCloseClick.
    Scaffold(
        modifier = Modifier.background(OlxThemeTokens.tokens.background.primary),
        topBar = { DefaultTopBar(null, onBackPressAction = { actions.onCloseClick() }) },
        bottomBar = {
            DefaultCancelSaveBottomBar(
                isLoading = false,
                isSaveEnabled = editBasicInfoDetails.isReadyToSave(),
                onCancelAction = { actions.onCancelClick() },
                onSaveAction = actions.onSaveClick,
            )
        },
        backgroundColor = OlxThemeTokens.tokens.background.primary,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading sits 8 dp below the top bar; the 16 dp side padding comes from the
            // column around it.
            Text(
                text = stringResource(StringResources.cp_basic_info),
                modifier = Modifier.padding(top = 8.dp),
                style = TypographyStyles.toTextStyle(HeadingStyles.heading2),
            )
            // Focus changes are ignored in every text field; only value changes reach the actions.
            EditField(
                labelText = stringResource(R.string.jobs_af_first_name),
                text = basicInfo.firstName,
                isError = editBasicInfoDetails.isMissingTitle(),
                onValueChangeAction = actions.onSetFirstName,
                onFocusChangeAction = { },
            )
            EditField(
                labelText = stringResource(R.string.jobs_af_surname),
                text = basicInfo.lastName,
                isError = editBasicInfoDetails.isMissingDescription(),
                onValueChangeAction = actions.onSetLastName,
                onFocusChangeAction = { },
            )
            // E-mail and phone are optional and may be null in the input; orEmpty shows a missing
            // value as an empty field, each with its own keyboard type.
            EditField(
                labelText = stringResource(StringResources.cp_basic_email_address),
                text = basicInfo.emailAddress.orEmpty(),
                keyboardType = KeyboardType.Email,
                isError = editBasicInfoDetails.hasBasicInfoError(),
                isOptional = true,
                onValueChangeAction = actions.onSetEmail,
                onFocusChangeAction = { },
            )
            EditField(
                labelText = stringResource(StringResources.phone_number),
                text = basicInfo.phoneNumber.orEmpty(),
                keyboardType = KeyboardType.Phone,
                isError = editBasicInfoDetails.hasInvalidYears(),
                isOptional = true,
                onValueChangeAction = actions.onSetPhoneNumber,
                onFocusChangeAction = { },
            )
            // Looked up once because the same text serves as both the dropdown's label and its
            // hint.
            val yearOfBirth = stringResource(StringResources.cp_basic_year_birth)
            // Each year is both key and shown text, so yearsList [1990, 1991] gives {"1990":
            // "1990", "1991": "1991"}, and the chosen year reaches onSetBirthYear as text. A null
            // yearOfBirth leaves nothing chosen, and both tracking hooks do nothing.
            DropdownSearchMenu(
                modifier = Modifier.padding(top = 16.dp),
                label = yearOfBirth,
                hintText = yearOfBirth,
                initialValue = basicInfo.yearOfBirth?.toString(),
                data = editBasicInfoDetails.yearsList.associate { it.toString() to it.toString() },
                onChosenItemAction = actions.onSetBirthYear,
                trackStartAction = { },
                trackNoResultAction = { },
            )
        }
    }
}
