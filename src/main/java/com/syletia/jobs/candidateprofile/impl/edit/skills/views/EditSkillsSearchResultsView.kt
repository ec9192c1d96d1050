/*
 * Renders the autocomplete area of the skills editor as lazy list entries. addEditSkillsItems
 * picks at most one state by checking conditions in a fixed order: skill limit, fetch error,
 * suggestions, then loading. The suggestion state expands through autoSuggestView into one row per
 * suggestion. Each row passes its text to actions.onSuggestionClick and draws a divider below
 * every row except the last.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.candidateprofile.impl.edit.skills.ui.EditSkillsActions
import candidate.skills.CandidateProfileState

/**
 * Shows the generic parsing-error string when suggestions cannot be shown. It uses the same
 * subdued color and top padding as the limit message.
 */
@Composable
private fun AutoSuggestFetchFailureView() {
    Text(
        text = stringResource(id = StringResources.error_json_parsing),
        modifier = Modifier.padding(top = 16.dp),
        style = OlxTypography.bodyStyle().copy(color = getTokens().textColors.subdued)
    )
}

@Composable
private fun AutoSuggestOverLimitView() {
    Text(
        text = stringResource(id = StringResources.cp_skills_limit),
        modifier = Modifier.padding(top = 16.dp),
        style = OlxTypography.bodyStyle().copy(color = getTokens().textColors.subdued)
    )
}

/**
 * Unlike its siblings, this is public. It fills the width with a minimum height of 56 dp and
 * centers the ellipsis indicator inside.
 */
@Composable
fun AutoSuggestLoadingView() {
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .defaultMinSize(minHeight = 56.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        EllipsisProgressIndicator()
    }
}

@Composable
private fun AutoSuggestedItem(text: String, index: Int, lastIndex: Int, onClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .defaultMinSize(minHeight = 48.dp)
            .clickable {
                // Reports the suggestion's text, not its index. Because clickable comes before
                // padding in the chain, the horizontal padding is also part of the tap area.
                onClick(text)
            }
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = text)
        }
    }

    // Adds a divider after every item except the last. For example, with three suggestions
    // lastIndex is 2, so items 0 and 1 get a divider and item 2 does not.
    if (index < lastIndex) {
        Divider(
            color = getTokens().borderColors.divider
        )
    }
}

/**
 * Show auto suggest list
 * */
private fun autoSuggestView(
    scope: LazyListScope,
    editSkillsDetails: CandidateProfileState,
    actions: EditSkillsActions
) {
    // lastIndex is read from the same list for every item. This lets AutoSuggestedItem decide on
    // its divider without seeing the whole list.
    scope.itemsIndexed(editSkillsDetails.suggestions) { index, item ->
        AutoSuggestedItem(
            text = item,
            index = index,
            lastIndex = editSkillsDetails.suggestions.lastIndex,
            onClick = actions.onSuggestionClick
        )
    }
}

/**
 * This handles showing autocomplete section & different states within the section.
 * */
@Suppress("LongMethod")
fun LazyListScope.addEditSkillsItems(
    editSkillsDetails: CandidateProfileState,
    actions: EditSkillsActions
) {
    // Branches are tried in order, and only the first match adds items. If none match, for example
    // empty input while not loading, nothing is added.
    when {
        // The limit of 15 selected skills takes precedence over errors, suggestions and loading,
        // so no suggestions can be picked at or above it.
        editSkillsDetails.selectedSkills.size >= 15 -> {
            item {
                AutoSuggestOverLimitView()
            }
        }

        editSkillsDetails.hasError -> {
            item {
                AutoSuggestFetchFailureView()
            }
        }

        // This branch still matches when the suggestions list is empty, in which case it adds no
        // items at all.
        editSkillsDetails.searchInput.isNotEmpty() && editSkillsDetails.isLoading.not() ->
            autoSuggestView(this, editSkillsDetails, actions)

        // Reached only while loading, whether or not the input is empty, because the branch above
        // excludes loading.
        editSkillsDetails.isLoading -> {
            item {
                AutoSuggestLoadingView()
            }
        }
    }
}
