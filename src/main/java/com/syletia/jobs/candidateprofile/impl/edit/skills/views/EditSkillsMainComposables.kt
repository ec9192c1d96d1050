/*
 * Provides ready-made composable lambdas for the edit skills screen. One draws the section heading
 * inside a lazy list item. The others render EditSkillsMainView from one shared fixture state,
 * override a few fields with copy, and pair it with default actions.
 */
package com.syletia.jobs.candidateprofile.impl.edit.skills.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringResources
import com.norravia.design.core.compose.typography.HeadingStyles
import com.syletia.jobs.candidateprofile.impl.edit.skills.ui.EditSkillsActions
import candidate.fixtures.CandidateSkillsFixtures

/**
 *
 * Composable lambdas used by the edit skills main view and its previews.
 *
 * */
object EditSkillsMainComposables {
    /**
     * The receiver is LazyItemScope, so this lambda can only be invoked from inside a lazy list
     * item block.
     */
    val titleLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.cp_skills_title_label),
            modifier = Modifier.padding(top = 16.dp),
            style = HeadingStyles.heading2
        )
    }

    /**
     * Uses the unmodified fixture state, which is the baseline the other lambdas derive from.
     */
    val skillsLambda: @Composable () -> Unit = {
        EditSkillsMainView(
            CandidateSkillsFixtures.defaultState,
            EditSkillsActions.createDefaultActions()
        )
    }

    /**
     * Input is non-empty with isLoading true. Under the branch order in addEditSkillsItems, this
     * shows the loading indicator, provided fewer than 15 skills are selected and there is no
     * error.
     */
    val skillsWithTestLambda: @Composable () -> Unit = {
        EditSkillsMainView(
            CandidateSkillsFixtures.defaultState.copy(
                searchInput = "test",
                isLoading = true
            ),
            EditSkillsActions.createDefaultActions()
        )
    }

    /**
     * Three suggestions with non-empty input and loading off is the combination that
     * addEditSkillsItems turns into the suggestion list.
     */
    val skillsWithListLambda: @Composable () -> Unit = {
        EditSkillsMainView(
            CandidateSkillsFixtures.defaultState.copy(
                suggestions = listOf("test", "tester", "testeeer"),
                searchInput = "test"
            ),
            EditSkillsActions.createDefaultActions()
        )
    }

    /**
     * Same list, but with hasError true. The error branch is checked before the suggestions
     * branch, so the failure text replaces the list.
     */
    val skillsWithListAndLimitLambda: @Composable () -> Unit = {
        EditSkillsMainView(
            CandidateSkillsFixtures.defaultState.copy(
                suggestions = listOf("test", "tester", "testeeer"),
                searchInput = "test",
                hasError = true
            ),
            EditSkillsActions.createDefaultActions()
        )
    }
}
