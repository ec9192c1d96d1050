/*
 * Edits the candidate's skill list through an auto-suggest Compose screen, filling the base
 * fragment's abstract resources and keys with skill-specific values. The screen reads suggestion
 * state from viewModel and the stored skills from candidateProfileViewModel.profile. Adds and
 * removes act on a copy of those skills, and saveItems sends the resulting list to
 * candidateProfileViewModel. A ShowResults event on resultsFlow then shows a saved-changes
 * snackbar.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.profile.compose.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.drawable.StringResources
import app.ui.hideKeyboard
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.type.suggestionType

internal class ProfileSkillsComposeEditFragment : ProfileSkillsComposeEditFragmentBase() {
    private val titleLabelRes: Int = StringResources.cp_skills_title_label
    private val searchHintRes: Int = StringResources.cp_skills_searchbar_hint
    private val limitRes: Int = StringResources.cp_skills_limit
    private val alreadyAddedRes: Int = StringResources.cp_skills_already_added
    private val selectOtherKey: String = "jobs_select_other"
    private val deleteOtherKey: String = "jobs_delete_other"

    override val preferenceKey: String get() = deleteOtherKey
    override val duplicateErrorRes: Int get() = alreadyAddedRes
    override val placeholderRes: Int get() = searchHintRes
    override val hintRes: Int get() = limitRes
    override val trackingSource: String get() = selectOtherKey
    override val titleRes: Int get() = titleLabelRes
    /**
     * Calls super first so the base event handling keeps running alongside the skills snackbar.
     */
    override fun observeUiEvents(snackbarHostState: SnackbarHostState) {
        super.observeUiEvents(snackbarHostState)

        // Latest-value collection cancels a snackbar still showing when a newer event arrives.
        collectLatestLifecycleFlow(candidateProfileViewModel.resultsFlow) { event ->
            when (event) {
                is CandidateProfileViewModel.NavigationEvent.ShowResults -> {
                    snackbarHostState.showSnackbar(message = getString(StringResources.changes_saved))
                }
                else -> Unit
            }
        }
    }

    /**
     * Forwards the whole edited list, not a single change, to sendSkillsUpdateCandidateProfile.
     */
    override fun saveItems(items: MutableList<String>) {
        candidateProfileViewModel.sendSkillsUpdateCandidateProfile(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // window detaches.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Runs again on every recomposition of this content, so containerView always holds
            // this ComposeView.
            containerView = this@apply
            val uiState by viewModel.state.collectAsStateWithLifecycle()
            // Stays null until the LiveData emits, so the code below falls back to an empty list.
            val profile by candidateProfileViewModel.profile.observeAsState()

            AutoSuggestView(
                uiState,
                profile?.skills ?: ArrayList(),
                { phrase ->
                    viewModel.fetchSuggestions(
                        phrase,
                        experimentHelper.isEnabled("JOBS-3908"),
                        suggestionType.skill
                    )
                },
                { skill, allSkills ->
                    view?.hideKeyboard()
                    // Work on a copy of the skills currently stored in the profile
                    addNewItem(profile?.skills?.toMutableList() ?: ArrayList(), skill, allSkills)
                },
                { skill ->
                    view?.hideKeyboard()
                    // Removes from a copy so the profile's own list stays unchanged until the
                    // save.
                    removeItem(profile?.skills?.toMutableList() ?: ArrayList(), skill)
                },
                {
                    // Records the cancel before dismissing the fragment.
                    tracker.trackEvent("jobs_cancel_other")
                    dismiss()
                }
            )
        }
    }

    companion object
}
