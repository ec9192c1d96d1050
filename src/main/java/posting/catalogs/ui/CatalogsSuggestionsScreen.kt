/*
 * Shows a scrollable list of catalog suggestions, lets the user pick one, and lists the picked
 * suggestion's completed parameters. The pick lives in saveable local state seeded from
 * selectedField. Each tap updates that state and reports the item's index and model through
 * onModelSelected. The confirm button and the system back action both end the screen the same way,
 * by passing the current pick, which may be null, to onFinished.
 */
package posting.catalogs.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.OlxThemeProperties
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxButton
import com.syletia.olx.posting.models.SuggestionField
import com.fixeads.olxportugal.R

import java.util.ArrayList

@Composable
fun CatalogsSuggestionsScreen(
    modifier: Modifier,
    suggestions: ArrayList<SuggestionField>,
    selectedField: SuggestionField?,
    onModelSelected: (Int, Any?) -> Unit,
    onFinished: (SuggestionField?) -> Unit,
) {
    // selectedField is read only on the first composition, so a later change to that argument does
    // not reset a pick the user has already made here.
    val currentSelectedField = rememberSaveable { mutableStateOf(selectedField) }
    
    // Back does not discard the pick: it reports the same value the confirm button would.
    BackHandler {
        onFinished(currentSelectedField.value)
    }

    Scaffold(
        modifier = modifier,
        topBar = { CatalogsTopBar() },
        bottomBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = OlxThemeProperties().background.primarySecondary,
                elevation = 8.dp,
                content = {
                    OlxButton(
                        modifier = Modifier
                            .navigationBarsPadding()
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .fillMaxWidth(),
                        text = stringResource(R.string.confirm),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        buttonsVariant = ButtonVariant.BIG,
                        onClick = {
                            onFinished(currentSelectedField.value)
                        }
                    )
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = paddingValues.calculateBottomPadding())
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.catalogs_our_suggestions),
                style = HeadingStyles.pageTitle(),
                modifier = Modifier.padding(top = 16.dp))
            Text(
                text = stringResource(R.string.catalogs_instruction),
                style = OlxTypography.body(),
                modifier = Modifier.padding(top = 16.dp))

            // The index given to onModelSelected is the suggestion's position in this list.
            suggestions.forEachIndexed { index, suggestionField ->
                Spacer(modifier = Modifier.padding(vertical = 2.dp))
                // Items are matched by id, not by instance, so a selectedField from outside still
                // highlights the equal entry in suggestions. The callback's argument may be null,
                // so the stored pick and the reported model can both become null.
                CategoryCheckItem(
                    category = suggestionField,
                    isSelected = currentSelectedField.value?.id == suggestionField.id,
                    onItemSelected = {
                        currentSelectedField.value = it
                        onModelSelected(index, it?.model)
                    }
                )
            }

            // Only parameters with both a label and a value count as completed
            val completedParameters = currentSelectedField.value?.parameters?.filter {
                // isNullOrEmpty treats null and "" alike, but a whitespace-only label or value
                // still counts as filled in.
                !(it.label.isNullOrEmpty() || it.value.isNullOrEmpty())
            }

            // With no pick, completedParameters is null and the heading shows 0. A pick with three
            // parameters, one of which has an empty value, shows 2.
            Text(
                text = stringResource(R.string.catalogs_params_completed, completedParameters?.size ?: 0),
                style = HeadingStyles.sectionTitle(),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp))

            // A null pick renders no rows, only the heading above.
            completedParameters?.forEach {
                // Each row reads as label and value joined by a colon, for example "Brand: Acme".
                CompletedParameterItem(
                    label = "${it.label}: ${it.value}"
                )
                // The spacer follows every row, including the last.
                Spacer(modifier = Modifier.padding(vertical = 8.dp))
            }
        }
    }
}
