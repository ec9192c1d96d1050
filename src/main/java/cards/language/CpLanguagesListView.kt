/*
 * Shows each language and proficiency pair as a row that switches between a read-only line with an
 * edit icon and an editing form passed to Content. Each row keeps its own remembered flag for
 * editing mode, and every user action flips that flag and forwards the row index to the caller's
 * callbacks. The caller owns the list; this code only reads it and reports changes.
 */
package cards.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.design.DrawableResources

@Composable
fun CpLanguagesListView(
    languages: List<Pair<String, String>>?,
    allLanguages: List<String>,
    allLanguagesProficiencies: List<String>,
    openAddingLanguageAction: (Int) -> Unit,
    addingLanguageAction: (language: String, proficiency: String, position: Int) -> Unit,
    cancelAddingLanguageAction: () -> Unit,
    removeLanguageAction: (Int) -> Unit,
    deleteLanguageViewDisplayedAction: () -> Unit,
    deleteLanguageViewAction: (Boolean) -> Unit
) {
    // A null list draws no rows. Each flag is remembered by its position in the loop, so it
    // follows the index rather than the pair.
    languages?.forEachIndexed { index, item ->
        val addingState = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the edit icon sets the flag first, so the row switches to the form on the
            // next recomposition, then reports its index.
            when (addingState.isAddingLanguage()) {
                false -> LanguageItemView(item, index) {
                    addingState.setAddingLanguage(true)
                    openAddingLanguageAction(it)
                }

                // For pairs English/B2 and German/A1 with options English, German and French, row
                // 0 offers English and French.
                true ->
                    Content(
                        item.first,
                        item.second,
                        // the item's own language stays selectable, languages used by other items do not
                        allLanguages.filter {
                            (it == item.first) || (it !in languages.map { item -> item.first })
                        },
                        allLanguagesProficiencies,
                        { language, proficiency ->
                            addingState.setAddingLanguage(false)
                            // The flag is cleared before the save callback, so the row shows its
                            // read-only view whatever the callback does.
                            addingLanguageAction(language, proficiency, index)
                        },
                        {
                            // The cancel callback runs before the flag is cleared.
                            cancelAddingLanguageAction()
                            addingState.setAddingLanguage(false)
                        },
                        {
                            // Deleting leaves editing mode, reports true to
                            // deleteLanguageViewAction, and only then removes the entry at this
                            // index.
                            addingState.setAddingLanguage(false)
                            deleteLanguageViewAction(true)
                            removeLanguageAction(index)
                        },
                        deleteLanguageViewDisplayedAction,
                        { deleteLanguageViewAction(false) }
                    )
            }
        }
    }
}

/**
 * Reads and writes the remembered flag, keeping the row logic free of raw value access.
 */
private fun MutableState<Boolean>.isAddingLanguage() = value

private fun MutableState<Boolean>.setAddingLanguage(value: Boolean) {
    this@setAddingLanguage.value = value
}

@Composable
fun LanguageItemView(
    item: Pair<String, String>,
    index: Int,
    openAddingLanguageAction: (Int) -> Unit
) {
    // These children sit directly in the caller's Row: name, then proficiency in the secondary
    // text colour.
    Text(
        text = item.first,
        style = OlxTypography.textStyle()
    )
    Text(
        modifier = Modifier
            .padding(start = 8.dp),
        text = item.second,
        style = OlxTypography.textStyle().copy(
            color = getTokens().colors().textSecondary()
        )
    )
    // In a Row, fillMaxWidth takes the width left after the two texts, so the icon sits at the far
    // end.
    Box(modifier = Modifier
        .fillMaxWidth(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = DrawableResources.ic_edit_button),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(start = 7.dp)
                .align(Alignment.CenterEnd)
                .clickable {
                    openAddingLanguageAction(index)
                }
        )
    }
}
