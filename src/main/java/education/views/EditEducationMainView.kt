/*
 * Renders the form for adding or editing one education entry. A Scaffold wraps a form column, and
 * both read a single EditEducationDetails snapshot and send every user event back through the
 * EducationActions callbacks. EditEducationMainView picks the top bar and wires cancel and save,
 * while EditEducationColumn lays out the school name, specialty, start and end year pickers and
 * the ongoing toggle. Neither function keeps state of its own, so an edit only appears once the
 * caller passes new details and the screen recomposes.
 */
package education.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.h1
import com.norravia.design.core.compose.typography.toTextStyle
import com.syletia.jobs.candidateprofile.impl.edit.education.ui.EditEducationActions as EducationActions
import com.syletia.jobs.design.EditField
import com.syletia.jobs.design.LabelSpinnerView

import jobs.design.bars.DefaultCancelSaveBottomBar
import jobs.design.bars.DefaultDeleteItemTopBar
import jobs.design.bars.DefaultTopBar

import design.cp.cards.CpOngoingRow

import education.details.EditEducationDetails

import app.drawable.R as ResourcesR

@Composable
fun EditEducationMainView(
    educationDetails: EditEducationDetails,
    actions: EducationActions
) {

    // The back arrow and the cancel button both use getOnCloseClick, so closing works the same
    // from either bar.
    Scaffold(
        modifier = Modifier
            .background(tokens.colors.surfaceSecondary),
        topBar = {
            if (educationDetails.isEditing) {
                // Only an entry that is being edited gets a delete action; when isEditing is false
                // the plain top bar offers back only.
                DefaultDeleteItemTopBar(
                    null,
                    onBackPressAction = actions.getOnCloseClick(),
                    onDeleteAction = actions.getOnDeleteClick()
                )
            } else {
                DefaultTopBar(
                    null,
                    onBackPressAction = actions.getOnCloseClick()
                )
            }
        },
        bottomBar = {
            DefaultCancelSaveBottomBar(
                false,
                educationDetails.isValidWhenChecked,
                actions.getOnCloseClick(),
                actions.getOnSaveClick(),
            )
        },
        backgroundColor = tokens.colors.surfaceSecondary,
        content = { paddingValues ->
            EditEducationColumn(
                paddingValues,
                educationDetails,
                actions,
            )
        }
    )
}

@Composable
fun EditEducationColumn(
    paddingValues: PaddingValues,
    educationDetail: EditEducationDetails,
    actions: EducationActions
) {
    // The Scaffold padding comes first so the fields stay clear of both bars, and the 16dp
    // horizontal inset is added inside it.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(ResourcesR.string.cp_basic_education),
            modifier = Modifier
                .padding(top = 8.dp),
            style = h1.toTextStyle()
        )

        // The school name field turns red on shouldShowSecondError, not on a check of the text
        // here, and focus changes are ignored.
        EditField(
            labelText = stringResource(ResourcesR.string.cp_profile_education_school_name),
            supportingText = stringResource(ResourcesR.string.cp_profile_education_school_error),
            text = educationDetail.cpEducationData.name,
            isError = educationDetail.shouldShowSecondError,
            onValueChangeAction = { actions.getOnSetSchoolName()(it) },
            onFocusChangeAction = { }
        )

        // A null specialty shows as an empty field, and this field is never marked as an error.
        EditField(
            labelText = stringResource(ResourcesR.string.cp_profile_education_spec),
            isError = false,
            text = educationDetail.cpEducationData.specialty ?: "",
            onValueChangeAction = { actions.getOnSetSpecialization()(it) },
            onFocusChangeAction = { }
        )

        // The start picker has two possible messages: an ordering message when
        // shouldShowFirstError is set, and the generic wrong-start-year text otherwise.
        val errorMessageForStartDate =
            when {
                educationDetail.shouldShowFirstError -> {
                    // Either message shows only while hasStartOrEndIssue is true.
                    stringResource(ResourcesR.string.date_of_start_earlier_that_end)
                }
                else -> stringResource(ResourcesR.string.cp_profile_education_wrong_start_year)
            }

        // A start year of zero or below counts as unset, so 0 shows an empty selection and 2015
        // shows "2015"; the year list is turned into strings for the spinner.
        LabelSpinnerView(
            label = stringResource(ResourcesR.string.cp_profile_education_start_year),
            selectedText = educationDetail.cpEducationData.startYear.takeIf { it > 0 }?.toString() ?: "",
            allStringList = educationDetail.yearsList.map { it.toString() },
            errorText = errorMessageForStartDate,
            hasError = educationDetail.hasStartOrEndIssue,
            onChosenItemAction = { actions.getOnSetStartYear()(it) }
        )

        // The end year picker is left out entirely while the entry is ongoing, and a null endYear
        // shows as empty.
        if (!educationDetail.cpEducationData.ongoing) LabelSpinnerView(
            label = stringResource(ResourcesR.string.cp_profile_education_end_year),
            selectedText = educationDetail.cpEducationData.endYear?.toString() ?: "",
            allStringList = educationDetail.yearsList.map { it.toString() },
            errorText = stringResource(ResourcesR.string.cp_profile_education_wrong_end_year),
            hasError = educationDetail.shouldShowThirdError,
            onChosenItemAction = { actions.getOnSetEndYear()(it) },
        )
        // The toggle gets the ongoing callback as is, so switching it on hides the end year picker
        // on the next recomposition.
        CpOngoingRow(
            ResourcesR.string.cp_profile_education_ongoing_edit,
            educationDetail.cpEducationData.ongoing,
            actions.getOnSetOngoing()
        )

    }
}
