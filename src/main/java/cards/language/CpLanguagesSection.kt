/*
 * Renders the profile languages section, treating the language list as three states: null shows a
 * prompt with a tap action, an empty list shows an empty message, and a non-empty list goes to a
 * list view that can edit or delete entries. Two remembered flags decide which controls appear.
 * Every edit, removal or addition builds a new list from the current one and passes it whole to
 * the matching callback, leaving the passed-in list unchanged.
 */
package cards.language

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import textformat.toAnnotatedString

/**
 * The section only renders the languages it is given, so the caller must pass the updated list
 * back in for a save or removal to show.
 */
@Composable
public fun CpLanguagesSection(
    languages: List<Pair<String, String>>?,
    allLanguages: List<String>,
    allLanguagesProficiencies: List<String>,
    noLanguagesKnownAction: () -> Unit,
    addingLanguageAction: (Boolean) -> Unit,
    cancelAddingLanguageAction: () -> Unit,
    saveLanguageAction: (List<Pair<String, String>>) -> Unit,
    removeLanguageAction: (List<Pair<String, String>>) -> Unit,
    deleteLanguageViewDisplayedAction: () -> Unit,
    deleteLanguageViewAction: (Boolean) -> Unit,
) {
    // True while the add form is shown; the add button sets it and both outcomes of the form clear
    // it.
    val isLanguageFormVisible = remember { mutableStateOf(false) }
    // Set when an entry is opened from the list view and cleared by that entry's save, cancel or
    // remove; while it is true, the add button and the null prompt stay hidden.
    val isDeleteViewVisible = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = stringResource(id = StringResources.cp_profile_languages).uppercase(),
            style = SmallCapsStyles.captionSmall
        )

        // isNullOrEmpty smart-casts languages to non-null in this branch, so the lambdas below
        // copy it without null checks.
        if (!languages.isNullOrEmpty()) {
            CpLanguagesListView(
                languages = languages,
                allLanguages = allLanguages,
                allLanguagesProficiencies = allLanguagesProficiencies,
                openAddingLanguageAction = { index ->
                    isDeleteViewVisible.value = true
                    addingLanguageAction(true)
                },
                addingLanguageAction = { language, proficiency, index ->
                    isDeleteViewVisible.value = false
                    val newLanguages = languages.toMutableList().apply {
                        // Replaces the entry in place so its position is kept: editing index 1 of
                        // [(English, Fluent), (French, Basic)] to (French, Fluent) gives
                        // [(English, Fluent), (French, Fluent)]. index must be a valid position or
                        // removeAt throws.
                        removeAt(index)
                        add(index, language to proficiency)
                    }
                    saveLanguageAction(newLanguages)
                },
                cancelAddingLanguageAction = {
                    isDeleteViewVisible.value = false
                    cancelAddingLanguageAction()
                },
                removeLanguageAction = { index ->
                    isDeleteViewVisible.value = false
                    val newLanguages = languages.toMutableList().apply {
                        // Drops only that entry and keeps the rest in order, so removing index 0
                        // from the list above leaves [(French, Basic)].
                        removeAt(index)
                    }
                    removeLanguageAction(newLanguages)
                },
                deleteLanguageViewDisplayedAction = deleteLanguageViewDisplayedAction,
                deleteLanguageViewAction = deleteLanguageViewAction
            )
        } else if (languages?.isEmpty() == true) {
            // Reached only for a non-null empty list; a null list skips this and is handled by the
            // prompt at the end.
            Text(
                stringResource(id = StringResources.cp_profile_empty),
                style = OlxTypography.defaultStyle()
            )
        }

        if (isLanguageFormVisible.value) {
            // Removes every language that already appears as the first element of a pair, so an
            // existing language is not offered again; with a null list every language is offered.
            val filteredLanguages = allLanguages.filter {
                // If the languages list is not null, check to see if the language is in the list
                if (languages != null) {
                    !languages.map { it.first }.contains(it)
                } else {
                    true
                }
            }
            // Closes the form before saving; the new pair is appended after existing entries, or
            // becomes the only entry when the list was null.
            Content(
                allLanguages = filteredLanguages,
                allLanguagesProficiencies = allLanguagesProficiencies,
                addingLanguageAction = { language, proficiency ->
                    isLanguageFormVisible.value = false

                    // If there are already languages in the user's list, add the new ones to the existing as opposed to replacing
                    val newLanguages = languages?.plus(language to proficiency) ?: listOf(language to proficiency)

                    saveLanguageAction(newLanguages)
                },
                cancelAction = {
                    isLanguageFormVisible.value = false
                }
            )
        } else if (!isDeleteViewVisible.value) {
            // It passes false to addingLanguageAction, whereas opening an entry from the list
            // passes true.
            OlxButtons.tertiaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = StringResources.cp_profile_add_language).toAnnotatedString().toString(),
                contentModifier = Modifier.padding(horizontal = 2.dp),
                contentPadding = PaddingValues(0.dp),
                onClick = {
                    isLanguageFormVisible.value = true
                    addingLanguageAction(false)
                },
            )
        }

        // Only a null list shows the prompt, and not while the form or an opened entry is on
        // screen, so an empty list never shows it.
        if (languages == null && !isLanguageFormVisible.value && !isDeleteViewVisible.value) {
            NoLanguagesSection(noLanguagesKnownAction)
        }
    }
}

/**
 * Shows a message and an inline button that forwards taps to noLanguagesKnownAction, in a row
 * fixed at 20 dp and centred vertically.
 */
@Composable
public fun NoLanguagesSection(
    noLanguagesKnownAction: () -> Unit,
) {
    Row(
        Modifier.height(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(id = StringResources.cp_no_languages), style = OlxTypography.defaultStyle())
        OlxButtons.tertiaryButton(
            modifier = Modifier.padding(start = 4.dp),
            text = stringResource(id = StringResources.cp_profile_click_here),
            textStyle = OlxTypography.defaultStyle().copy(color = tokens.colors.action),
            contentPadding = PaddingValues(0.dp),
            onClick = { noLanguagesKnownAction() }
        )
    }
}
