/*
 * Renders a full-screen form for creating or editing one work experience entry and hands the
 * result to callbacks. CpExperiencesEditView starts the form from the given experience or from an
 * empty ExperienceDetailsInput. Each field change replaces that input with a copy. Field errors
 * appear only after the first press of save. CpExperienceHeader supplies the back arrow, the title
 * texts and, when editing, a delete link that opens a confirmation dialog. CpExperienceOngoingRow
 * toggles the ongoing flag, which disables the end-date row.
 */
package cards.experience

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.components.OlxDialog
import com.norravia.design.components.OlxLabeledTextField as OlxLabeledTextFieldContent
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.design.CancelSaveButtonsRow
import com.syletia.jobs.design.LimitedTextField as LimitedTextFieldContent
import icons.DeliveryIconResources
import icons.navigation.ChevronLeft
import app.jobs.model.ExperienceDetails
import app.jobs.model.ExperienceDetailsInput

/**
 * A non-null experience means edit mode: it enables the delete link and sends saves to
 * onEditExperienceAction instead of onSaveExperienceAction. The form state is remembered without a
 * key, so a different experience passed on a later recomposition does not reset what the user has
 * typed.
 */
@Composable
fun CpExperiencesEditView(
    experience: ExperienceDetails?,
    yearsList: List<String>,
    monthsList: List<String>,
    onCloseAction: () -> Unit,
    onSaveExperienceAction: (experience: ExperienceDetails) -> Unit,
    onEditExperienceAction: (experience: ExperienceDetails) -> Unit,
    deleteViewDisplayedAction: () -> Unit,
    onDeleteExperienceAction: (experience: ExperienceDetails) -> Unit,
    onCancelDeleteExperienceAction: () -> Unit,
) {
    // Internal state
    val showDeletionDialog = remember { mutableStateOf(false) }
    // Every field reads from this one value. Each edit assigns a fresh copy, and that assignment
    // is what makes Compose recompose the fields with the new text.
    var formState by remember {
        mutableStateOf(
            if (experience != null) {
                ExperienceDetailsInput.fromExperienceDetails(experience)
            } else {
                ExperienceDetailsInput.empty()
            }
        )
    }

    // Every error flag below is ANDed with this, so an untouched form shows no errors. After the
    // first save press it stays true, so errors then update live as the user edits.
    var userSubmitted by remember { mutableStateOf(false) }

    // The dialog's visibility is the showDeletionDialog state, which the header's delete link sets
    // to true. Confirming passes the current form converted back to ExperienceDetails, so unsaved
    // edits are included in what is handed to onDeleteExperienceAction. An empty string is passed
    // as the third argument.
    OlxDialog(
        showDeletionDialog,
        stringResource(StringResources.cp_profile_experience_delete_title),
        "",
        cancelButtonLabel = stringResource(StringResources.no),
        confirmButtonLabel = stringResource(StringResources.yes),
        onPositiveClick = { onDeleteExperienceAction(formState.toExperienceDetails()) },
        onNegativeClick = { onCancelDeleteExperienceAction() },
    )

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(getTokens().backgroundColors.primary)
                .padding(16.dp),
        ) {
            CpExperienceHeader(
                isDeletable = experience != null,
                onDeleteAction = { showDeletionDialog.value = true; deleteViewDisplayedAction() },
                onCloseAction = onCloseAction,
            )
            // isBlank treats whitespace-only text as missing, so a title of "  " shows the error
            // once the user has pressed save.
            val titleError = formState.jobTitle.isBlank() && userSubmitted
            OlxLabeledTextFieldContent(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(StringResources.cp_profile_experience_job_title),
                value = formState.jobTitle,
                onValueChange = { formState = formState.copy(jobTitle = it) },
                isError = titleError,
                errorText = stringResource(StringResources.cp_profile_experience_job_title_error),
            )
            // employerName is nullable and is shown as empty text when null. Blank input is stored
            // back as null, so typing a single space stores null and the field then displays "".
            val companyValue = formState.employerName ?: ""
            OlxLabeledTextFieldContent(
                modifier = Modifier.padding(top = 4.dp),
                label = stringResource(StringResources.cp_profile_experience_company),
                value = companyValue,
                onValueChange = {
                    formState = formState.copy(employerName = it.ifBlank { null })
                },
            )
            // Start date
            CpExperienceDatesRow(
                startingDatePromptRes = StringResources.cp_profile_experience_start_date,
                startingMonth = formState.startMonth.takeIf { it >= 0 },
                startingYear = formState.startYear.takeIf { it >= 0 },
                monthsList = monthsList,
                yearsList = yearsList,
                isStartDate = true,
                isEndYearInvalid = false,
                isMonthMissing = !formState.hasStartMonth() && userSubmitted,
                isYearMissing = !formState.hasStartYear() && userSubmitted,
                onChangeMonth = { formState = formState.copy(startMonth = it) },
                onChangeYear = { formState = formState.copy(startYear = it) },
            )
            // End date
            CpExperienceDatesRow(
                startingDatePromptRes = StringResources.cp_profile_experience_end_date,
                startingMonth = formState.endMonth,
                startingYear = formState.endYear,
                monthsList = monthsList,
                yearsList = yearsList,
                isStartDate = false,
                isEndYearInvalid = formState.isDateRangeInvalid() && userSubmitted,
                isEnabled = !formState.ongoing,
                isMonthMissing = !formState.hasEndMonthOrOngoing() && userSubmitted,
                isYearMissing = !formState.hasEndYearOrOngoing() && userSubmitted,
                onChangeMonth = { formState = formState.copy(endMonth = it) },
                onChangeYear = { formState = formState.copy(endYear = it) },
            )
            // Still working row
            CpExperienceOngoingRow(
                experienceDetailsInput = formState,
                onExperienceDetailsOngoingChange = { isChecked ->
                    formState = formState.copy(ongoing = isChecked)
                },
            )
            // A null description is shown as empty text. Unlike the company field, input is stored
            // as typed, so clearing the field leaves "" rather than null. The field is capped at
            // 1500 characters.
            val dutiesValue = formState.description ?: ""
            LimitedTextFieldContent(
                modifier = Modifier.padding(top = 8.dp),
                label = stringResource(StringResources.cp_profile_experience_duties),
                value = dutiesValue,
                maxLength = 1500,
                onValueChange = { formState = formState.copy(description = it) },
            )
            // The button's enabled state comes from isValid(), while the click checks isSaveable()
            // separately. userSubmitted is set before that check, so pressing save reveals the
            // missing-field errors even when nothing is saved. Nothing here closes the form after
            // a save; that is left to the callbacks.
            CancelSaveButtonsRow(
                saveEnabled = formState.isValid(),
                cancelAction = { onCloseAction() },
                saveAction = {
                    userSubmitted = true
                    if (formState.isSaveable()) {
                        // The save callback is chosen by whether an experience was passed in, not
                        // by anything in the form contents.
                        if (experience != null) {
                            onEditExperienceAction(formState.toExperienceDetails())
                        } else {
                            onSaveExperienceAction(formState.toExperienceDetails())
                        }
                    }
                },
            )
        }
    }
}

/**
 * Both the checkbox and its label toggle the ongoing flag. The label sends the inverse of
 * experienceDetailsInput.ongoing, so it depends on the caller passing the latest form state.
 * Passing a stale value would make a label tap repeat the old toggle instead of flipping the
 * current one.
 */
@Composable
internal fun CpExperienceOngoingRow(
    experienceDetailsInput: ExperienceDetailsInput,
    onExperienceDetailsOngoingChange: (value: Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OlxCheckbox(
            checked = experienceDetailsInput.ongoing,
            onCheckedChange = { onExperienceDetailsOngoingChange(it) },
        )
        Text(
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable { onExperienceDetailsOngoingChange(!experienceDetailsInput.ongoing) },
            text = stringResource(StringResources.cp_profile_experience_still_working),
            style = OlxTypography.body(),
        )
    }
}

/**
 * Emits a row and then two texts without a container of its own, so in the caller's Column they
 * stack below each other. The delete link exists only when isDeletable is true.
 */
@Composable
internal fun CpExperienceHeader(
    isDeletable: Boolean,
    onDeleteAction: () -> Unit,
    onCloseAction: () -> Unit,
) {
    Row {
        // With a null contentDescription, accessibility services do not announce the back icon.
        Image(
            painter = rememberVectorPainter(image = DeliveryIconResources.ChevronLeft),
            modifier = Modifier
                .size(30.dp)
                .clickable { onCloseAction() },
            contentDescription = null,
            colorFilter = ColorFilter.tint(getTokens().iconColors.primary),
        )
        // The spacer's weight of 2 against the delete text's weight of 1 caps the text at a third
        // of the width left beside the icon. Because the text uses fill = false, it keeps only the
        // width it needs within that cap and wraps to at most two lines. When the link is hidden,
        // the spacer takes all the remaining width.
        Spacer(modifier = Modifier.weight(2f))
        if (isDeletable) {
            Text(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clickable { onDeleteAction() },
                text = stringResource(StringResources.cp_profile_delete_position),
                style = TypographyStyles.action(OlxTypography.label()),
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
        }
    }
    // The title and the hint below it are emitted after the Row, so they appear underneath the
    // icon and delete link in the caller's Column.
    Text(
        text = stringResource(StringResources.cp_basic_experience),
        style = HeadingStyles.title(),
    )
    Text(
        modifier = Modifier.padding(top = 8.dp),
        text = stringResource(StringResources.cp_profile_experience_hint_first),
        style = OlxTypography.hint(),
    )
}
