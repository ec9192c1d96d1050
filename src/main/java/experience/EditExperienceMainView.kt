/*
 * Draws the experience editor as a Compose screen: a scrolling column of fields whose values come
 * from details.cpExperienceData and whose edits go out through the matching callback of
 * actions.experienceDetailsActions. The screen keeps no state of its own, so a change is seen only
 * when the caller passes updated details back in on the next composition. Each field's error flag
 * comes from the matching error check on details. The top bar offers delete only while an existing
 * entry is edited, and the bottom bar's cancel and save go straight to the actions.
 */
package experience

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.candidateprofile.experience.EditExperienceDetails
import app.drawable.StringResources
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.h1
import com.norravia.design.core.compose.typography.toTextStyle
import com.syletia.jobs.candidateprofile.impl.edit.experience.ui.EditExperienceActions
import com.syletia.jobs.design.EditField
import com.syletia.jobs.design.LabelSpinnerView
import design.cp.cards.CpOngoingRow
import jobs.design.bars.DefaultCancelSaveBottomBar
import jobs.design.bars.DefaultDeleteItemTopBar
import jobs.design.bars.DefaultTopBar

/**
 * The experience editor's screen (written from EditExperienceActivity, its caller, in the style of the
 * education editor's view): job title, company, start and end month and year, "still working here"
 * (which hides the end date) and duties. Save stays enabled: the activity checks the entry and asks
 * for the errors to be shown.
 */
@Composable
fun editExperienceMainView(details: EditExperienceDetails, actions: EditExperienceActions) {
    // Short names for the entry's values and for the setter each field reports to, both read from
    // the parameters, so nothing here is remembered between compositions.
    val data = details.cpExperienceData
    val fields = actions.experienceDetailsActions
    Scaffold(
        modifier = Modifier.background(tokens.colors.surfaceSecondary),
        topBar = {
            if (details.isEditing) {
                // Editing an existing entry adds a delete action to the bar. Both bars close
                // through the same onCloseClick.
                DefaultDeleteItemTopBar(null, onBackPressAction = actions.onCloseClick, onDeleteAction = actions.onDeleteClick)
            } else {
                // A new entry has nothing to delete, so only the back action is shown.
                DefaultTopBar(null, onBackPressAction = actions.onCloseClick)
            }
        },
        bottomBar = { DefaultCancelSaveBottomBar(false, true, actions.onCancelClick, actions.onSaveClick) },
        backgroundColor = tokens.colors.surfaceSecondary,
    ) { paddingValues ->
        Column(Modifier.padding(paddingValues).padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
            Text(stringResource(StringResources.cp_basic_experience), Modifier.padding(top = 8.dp), style = h1.toTextStyle())
            // Focus changes are ignored here and in the other text fields, so only value changes
            // reach the setters.
            EditField(
                labelText = stringResource(StringResources.cp_profile_experience_job_title),
                supportingText = stringResource(StringResources.cp_profile_experience_job_title_error),
                text = data.jobTitle,
                isError = details.hasJobTitleError(),
                onValueChangeAction = fields.onSetJobTitle,
                onFocusChangeAction = { },
            )
            // A null employer name shows as an empty field.
            EditField(
                labelText = stringResource(StringResources.cp_profile_experience_company),
                text = data.employerName ?: "",
                isError = details.hasCompanyNameError(),
                onValueChangeAction = fields.onSetCompany,
                onFocusChangeAction = { },
            )
            // The start date is two spinners. The month shows details.startMonthLabel and the year
            // shows the number itself. Both choose from lists that details supplies.
            LabelSpinnerView(
                label = stringResource(StringResources.cp_profile_experience_start_date),
                selectedText = details.startMonthLabel,
                allStringList = details.monthsList,
                hasError = details.hasStartMonthError(),
                errorText = stringResource(StringResources.cp_profile_experience_choose_month_start),
                onChosenItemAction = fields.onSetStartMonth,
            )
            // The year spinner has no label of its own and sits under the month's. A start year of
            // 0 or less counts as not chosen and shows empty: startYear 0 gives "" and 2019 gives
            // "2019". Its error text is date_of_start_earlier_that_end.
            LabelSpinnerView(
                label = "",
                selectedText = data.startYear.takeIf { it > 0 }?.toString() ?: "",
                allStringList = details.yearsList,
                hasError = details.hasStartYearError(),
                errorText = stringResource(StringResources.date_of_start_earlier_that_end),
                onChosenItemAction = fields.onSetStartYear,
            )
            // While the entry is ongoing, the end month and year are not drawn at all, so their
            // errors cannot show either.
            if (!data.ongoing) {
                LabelSpinnerView(
                    label = stringResource(StringResources.cp_profile_experience_end_date),
                    selectedText = details.endMonthLabel,
                    allStringList = details.monthsList,
                    hasError = details.hasEndMonthError(),
                    errorText = stringResource(StringResources.cp_profile_experience_choose_end_month),
                    onChosenItemAction = fields.onSetEndMonth,
                )
                // A null end year shows empty. Unlike the start year, a value of 0 is not treated
                // as unset here.
                LabelSpinnerView(
                    label = "",
                    selectedText = data.endYear?.toString() ?: "",
                    allStringList = details.yearsList,
                    hasError = details.hasEndYearError(),
                    errorText = stringResource(StringResources.date_of_start_earlier_that_end),
                    onChosenItemAction = fields.onSetEndYear,
                )
            }
            // Toggles ongoing through onSetOngoing, and the end-date spinners above appear or
            // vanish on the next composition.
            CpOngoingRow(StringResources.cp_profile_experience_still_working, data.ongoing, fields.onSetOngoing)
            // Duties are optional and never marked as an error. A null description shows as empty.
            EditField(
                labelText = stringResource(StringResources.cp_profile_experience_duties),
                text = data.description ?: "",
                isError = false,
                isOptional = true,
                onValueChangeAction = fields.onSetDescription,
                onFocusChangeAction = { },
            )
        }
    }
}
