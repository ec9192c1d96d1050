/*
 * Renders a form for picking a language and a proficiency from two spinners, with Save, Cancel and
 * an optional delete action. Two remembered selections start from the initial values, or from the
 * placeholder text when those are null. Each spinner callback stores its choice and recomputes
 * whether Save is enabled. The delete button appears only when both initial values are given, and
 * tapping it opens a yes/no confirmation dialog whose answers go to the dismiss and confirm
 * callbacks. Save hands the current pair to addingLanguageAction.
 */
package cards.language

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxDialog
import com.norravia.design.components.tertiaryButton as TertiaryButton
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.design.CancelSaveButtonsRow
import com.syletia.jobs.design.SpinnerStringsView
import resources.R

@Composable
fun Content(
    initialLanguage: String? = null,
    initialProficiency: String? = null,
    allLanguages: List<String>,
    allLanguagesProficiencies: List<String>,
    addingLanguageAction: (String, String) -> Unit,
    cancelAction: () -> Unit,
    dismissDeleteAction: (() -> Unit)? = null,
    deleteClickedAction: (() -> Unit)? = null,
    confirmDeleteAction: (() -> Unit)? = null,
) {
    // The placeholder doubles as the "nothing chosen" marker. Selections are compared with it by
    // string equality, so a list entry equal to this text would count as unchosen.
    val chooseText = stringResource(R.string.cp_profile_choose)
    // remember has no keys here, so the selection keeps its first value across recompositions and
    // a later change to initialLanguage does not reset it.
    val selectedLanguage = remember {
        mutableStateOf(initialLanguage ?: chooseText)
    }
    val selectedProficiency = remember {
        mutableStateOf(initialProficiency ?: chooseText)
    }
    // Adding is possible only once both a language and a proficiency have been chosen.
    val addEnabled = remember {
        // This is computed once from the starting selections; for example, when both initial
        // values are given, Save starts enabled. After that, only the spinner callbacks update it.
        mutableStateOf(
            if (selectedLanguage.value == chooseText || selectedProficiency.value == chooseText) {
                false
            } else {
                true
            }
        )
    }

    val deleteDialogVisibilityState = remember {
        mutableStateOf(false)
    }

    // The dialog shows while deleteDialogVisibilityState is true. No routes to dismissDeleteAction
    // and Yes to confirmDeleteAction, and either call is skipped when its callback is null.
    OlxDialog(
        visible = deleteDialogVisibilityState,
        title = stringResource(R.string.cp_profile_language_delete_title),
        description = "",
        cancelButtonLabel = stringResource(R.string.no),
        confirmButtonLabel = stringResource(R.string.yes),
        onNegativeClick = {
            dismissDeleteAction?.invoke()
        },
        onPositiveClick = {
            confirmDeleteAction?.invoke()
        }
    )

    Column(
        Modifier.padding(top = 4.dp)
    ) {
        Text(
            text = stringResource(R.string.cp_profile_language),
            style = OlxTypography.labelStyle()
        )

        // Picking an item stores its text and recomputes addEnabled from both selections. Choosing
        // a language while the proficiency still shows the placeholder therefore keeps Save
        // disabled.
        SpinnerStringsView(
            selectedText = selectedLanguage.value,
            stringsList = allLanguages,
            onChosenItemAction = { text, poistion ->
                selectedLanguage.value = text
                addEnabled.value = if (selectedLanguage.value == chooseText || selectedProficiency.value == chooseText) {
                    false
                } else {
                    true
                }
            }
        )

        Text(
            text = stringResource(R.string.cp_profile_proficiency), Modifier
                .padding(top = 8.dp),
            style = OlxTypography.labelStyle()
        )

        // This spinner mirrors the language spinner, writing selectedProficiency and applying the
        // same addEnabled rule.
        SpinnerStringsView(
            selectedText = selectedProficiency.value,
            stringsList = allLanguagesProficiencies,
            onChosenItemAction = { text, poistion ->
                selectedProficiency.value = text
                addEnabled.value = if (selectedLanguage.value == chooseText || selectedProficiency.value == chooseText) {
                    false
                } else {
                    true
                }
            }
        )

        // The delete option exists only when the form opened with both an existing language and an
        // existing proficiency.
        if (initialLanguage != null && initialProficiency != null) {
            // The label is lowercased, then capitalized for the current locale, so "DELETE
            // POSITION" becomes "Delete position". A click opens the confirmation dialog first,
            // then notifies deleteClickedAction if it is set.
            TertiaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.cp_profile_delete_position).lowercase().capitalize(Locale.current),
                contentPadding = PaddingValues(0.dp),
                contentModifier = Modifier.padding(horizontal = 2.dp),
                onClick = {
                    deleteDialogVisibilityState.value = true
                    deleteClickedAction?.invoke()
                },
            )
        }

        // Save is enabled only while neither selection equals the placeholder, and saveAction
        // passes the current language and proficiency in that order.
        CancelSaveButtonsRow(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            saveEnabled = addEnabled.value,
            cancelAction = cancelAction,
            saveAction = {
                addingLanguageAction(selectedLanguage.value, selectedProficiency.value)
            }
        )
    }
}
