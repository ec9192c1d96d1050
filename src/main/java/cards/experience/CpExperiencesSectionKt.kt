/*
 * Renders the experience section of a profile card: a caption, then either a list of entries, a
 * first-job message or nothing, always an add button, and a "no experience" prompt when the list
 * is null. Two remembered states, the selected entry and a dialog flag, drive one dialog that
 * serves add, edit and delete. Tapping an entry or the add button sets both states and opens the
 * dialog. The dialog callbacks build a new list from the current one and pass it up, so the caller
 * owns the list and must feed back the result.
 */
package cards.experience

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.drawable.StringResources
import app.jobs.model.ExperienceDetails
import formatting.toAnnotatedString as annotatedStringOf
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles

@Composable
fun CpExperiencesSection
(
  experiences: List<ExperienceDetails>?,
  monthsList:List<String>,
  yearsList:List<String>,
  noExperiencesKnownAction: () -> Unit,
  addingExperienceAction:(Boolean) -> Unit,
  cancelAddingExperienceAction: () -> Unit,
  saveExperienceAction:(List<ExperienceDetails>) -> Unit,
  removeExperienceAction: (List<ExperienceDetails>) -> Unit,
  deleteExperienceViewDisplayedAction:() -> Unit,
  deleteExperienceViewAction: (Boolean) -> Unit,
)
{
  // The entry being edited; null means the dialog opens as an empty add form. It is kept with
  // remember, so it lasts across recompositions of this call.
  val selectedExperience = remember { mutableStateOf<ExperienceDetails?>(null) }
  // Set to true only by the two open helpers below and set back to false by every dialog outcome.
  val showDialog = remember { mutableStateOf(false) }

  // The dialog is shown only while this flag is true; the callbacks in the edit view and a dismiss
  // request set it back to false.
  if (showDialog.value)
  {
    // Dismissing clears the selection and closes the dialog.
    Dialog(
      onDismissRequest = {
        clearSelection(selectedExperience)
        showDialog.value = false
      },
      properties = DialogProperties(dismissOnBackPress = true, usePlatformDefaultWidth = false)
    ) {
      // Save appends the new entry, or makes a one-item list when experiences is null. Edit
      // removes the selected entry and appends the edited one at the end, so the entry moves: [A,
      // B, C] with B edited to B2 gives [A, C, B2]. Delete passes the list without the selected
      // entry. Save, edit and delete each close the dialog and clear the selection.
      CpExperiencesEditView(
        selectedExperience.value,
        yearsList,
        monthsList,
        onCloseAction = {
          cancelAddingExperienceAction()
          showDialog.value = false
        },
        onSaveExperienceAction = { exp ->
          val newList = experiences?.plus(exp) ?: listOf(exp)
          saveExperienceAction(newList)
          showDialog.value = false
          selectedExperience.value = null
        },
        onEditExperienceAction = { exp ->
          // the edited entry replaces the currently selected one
          val updatedList = experiences
            ?.let { withoutSelected(it, selectedExperience.value) }
            ?.plus(exp) ?: listOf(exp)
          saveExperienceAction(updatedList)
          showDialog.value = false
          selectedExperience.value = null
        },
        deleteViewDisplayedAction = deleteExperienceViewDisplayedAction,
        onDeleteExperienceAction = { exp ->
          deleteExperienceViewAction(true)
          val updatedList = experiences
            ?.let { withoutSelected(it, selectedExperience.value) } ?: listOf(exp)
          removeExperienceAction(updatedList)
          showDialog.value = false
          selectedExperience.value = null
        },
        onCancelDeleteExperienceAction = { deleteExperienceViewAction(false) }

      )
    }
  }
  Column(
    modifier = Modifier
      .padding(16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  )
  {
    Text(
      text = stringResource(StringResources.cp_basic_experience).uppercase(),
      style = SmallCapsStyles.captionSmall,
      modifier = Modifier.padding(bottom = 4.dp)
    )
    // A null list and an empty list differ here: an empty list shows the first-job text, while
    // null shows neither branch and falls through to NoExperiencesSection below.
    if (!experiences.isNullOrEmpty())
    {
      CpExperiencesListView(experiences)
      {
        // Tapping an entry opens the dialog prefilled with that entry.
        selectExperience(addingExperienceAction, selectedExperience, showDialog, it)
      }
    }
    else if (experiences != null && experiences.isEmpty())
    {
        Text(
          text = stringResource(StringResources.cp_profile_first_job),
          style = OlxTypography.body,
        )
    }
    // The add button is drawn whatever the state of the list.
    OlxButtons.tertiaryButton(
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.CenterHorizontally),
      contentModifier = Modifier.padding(horizontal = 2.dp),
      text = annotatedStringOf(stringResource(StringResources.cp_profile_add_position)).toString(),
      contentPadding = PaddingValues(0.dp)
    )
    {
      openAddExperienceForm(addingExperienceAction, selectedExperience, showDialog)
    }
    if (experiences == null)
    {
      // Null is read as "experience not yet stated" and offers the prompt instead.
      NoExperiencesSection(noExperiencesKnownAction)
    }
  }
}

private fun clearSelection(selectedExperience: MutableState<ExperienceDetails?>) {
  selectedExperience.value = null
}

/**
 * Removes only the first element equal to selected and keeps the order of the rest.
 */
private fun withoutSelected(
  experiences: List<ExperienceDetails>,
  selected: ExperienceDetails?
): List<ExperienceDetails> {
  // With no match, including a null selected, the index is -1 and every element is kept.
  val index = experiences.indexOfFirst { it == selected }
  // Example: [A, B, A] with selected A gives [B, A], because only index 0 is skipped.
  return experiences.filterIndexed { i, _ -> i != index }
}

/**
 * Used when an existing entry is tapped; the callback receives true.
 */
private fun selectExperience(
  addingExperienceAction: (Boolean) -> Unit,
  selectedExperience: MutableState<ExperienceDetails?>,
  showDialog: MutableState<Boolean>,
  experience: ExperienceDetails
)
{
  addingExperienceAction(true)
  selectedExperience.value = experience
  // The flag is set last, so the dialog opens with the selection already in place.
  showDialog.value = true
}

/**
 * Used by the add button; the callback receives false.
 */
private fun openAddExperienceForm(
  addingExperienceAction: (Boolean) -> Unit,
  selectedExperience: MutableState<ExperienceDetails?>,
  showDialog: MutableState<Boolean>
)
{
  addingExperienceAction(false)
  // Clearing the selection makes the edit view open empty, even after an earlier edit.
  selectedExperience.value = null
  showDialog.value = true
}

/**
 * Shows a fixed-height row of a message and a link-styled button that calls the given action.
 */
@Composable
fun NoExperiencesSection(noExperiencesKnownAction:() -> Unit) {
  Row(
    modifier = Modifier
      .height(20.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  )
  {
    Text(
      text = stringResource(StringResources.cp_no_experience),
      style = OlxTypography.body,
    )
    OlxButtons.tertiaryButton(
      text = stringResource(StringResources.cp_profile_click_here),
      modifier = Modifier.padding(start = 4.dp),
      textStyle = OlxTypography.body.copy(color = tokens.colors.textSecondary),
      contentPadding = PaddingValues(0.dp),
      iconTint = tokens.colors.textSecondary
    ) {
      noExperiencesKnownAction()
    }
  }
}
