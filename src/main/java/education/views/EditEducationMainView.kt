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
import com.syletia.jobs.candidateprofile.impl.edit.education.ui.EducationActions
import com.syletia.jobs.design.editField
import com.syletia.jobs.design.showLabelSpinner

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

    // The background colour is set both on the modifier and as backgroundColor, so the whole
    // scaffold uses surfaceSecondary behind the bars and the content.
    Scaffold(
        modifier = Modifier
            .background(tokens.colors.surfaceSecondary),
        topBar = {
            if (educationDetails.isEditing) {
                DefaultDeleteItemTopBar(
                    null,
                    onNavigationClick = actions.onBackClick,
                    onMenuClick = actions.onDeleteClick
                )
            } else {
                DefaultTopBar(
                    null,
                    onNavigationClick = actions.onBackClick
                )
            }
        },
        bottomBar = {
            DefaultCancelSaveBottomBar(
                false,
                educationDetails.isLoading,
                actions.onBackClick,
                actions.onSaveClick,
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
    // Scaffold padding is applied first so the content clears both bars, then the 16dp horizontal
    // margin is added.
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

        editField(
            title = stringResource(ResourcesR.string.cp_profile_education_school_name),
            errorTitle = stringResource(ResourcesR.string.cp_profile_education_school_error),
            content = educationDetail.cpEducationData.schoolName,
            showError = educationDetail.shouldShowSecondError(),
            singleLine = true,
            onValueChanged = { actions.onSchoolNameChanged(it) },
            onFocusChanged = { }
        )

        // Specialization is nullable and shown as empty when absent. It never shows an error.
        editField(
            title = stringResource(ResourcesR.string.cp_profile_education_spec),
            showError = false,
            content = educationDetail.cpEducationData.specialization ?: "",
            singleLine = true,
            onValueChanged = { actions.onSpecChanged(it) },
            onFocusChanged = { }
        )

        // The start-year spinner shows one message for two cases: when the first check fails it
        // reports a start later than the end, otherwise it falls back to the wrong-start-year
        // text. The message only appears when hasStartOrEndIssue() is true.
        val errorMessageForStartDate =
            when {
                educationDetail.shouldShowFirstError() -> {
                    stringResource(ResourcesR.string.date_of_start_earlier_that_end)
                }
                else -> stringResource(ResourcesR.string.cp_profile_education_wrong_start_year)
            }

        showLabelSpinner(
            title = stringResource(ResourcesR.string.cp_profile_education_start_year),
            content = educationDetail.cpEducationData.startYear,
            values = educationDetail.yearsList,
            errorMessage = errorMessageForStartDate,
            showError = educationDetail.hasStartOrEndIssue(),
            valueChangedListener = { actions.onStartYearChanged(it) }
        )

        // The end year is nullable, so null becomes an empty string. The spinner is hidden while
        // the entry is marked ongoing, so an ongoing entry never shows an end year or its error.
        showLabelSpinner(
            title = stringResource(ResourcesR.string.cp_profile_education_end_year),
            content = educationDetail.cpEducationData.endYear?.toString() ?: "",
            values = educationDetail.yearsList,
            errorMessage = stringResource(ResourcesR.string.cp_profile_education_wrong_end_year),
            showError = educationDetail.shouldShowThirdError(),
            valueChangedListener = { actions.onEndYearChanged(it) },
            showLabelSpinner = !educationDetail.cpEducationData.isOngoing,
        )
        // Toggling ongoing here is what hides or shows the end-year spinner above, through
        // isOngoing.
        CpOngoingRow(
            ResourcesR.string.cp_profile_education_ongoing_edit,
            educationDetail.cpEducationData.isOngoing,
            actions.onOngoingChanged
        )

    }
}
