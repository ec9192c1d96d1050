/*
 * Lets the user edit their preferred occupations through a Compose auto-suggest screen hosted in a
 * fragment built on OccupancyEditFragmentBase. The base class supplies the view models, tracker,
 * experiment helper and the add, remove and dismiss helpers. The suggestion search state comes
 * from viewModel, and the current occupations come from the profile LiveData of
 * preferencesViewModel. Typing, picking and removing are routed back to them. saveItems is the
 * hook that sends a list to the profile update, and a ShowResults event on resultsFlow is shown as
 * a snackbar.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.type.suggestionType
import resources.R
import app.ui.hideKeyboard

class PreferencesOccupancyEditFragment : OccupancyEditFragmentBase() {
    override val titleRes: Int = R.string.cp_preferences_profession_title
    override val placeholderRes: Int = R.string.cp_occupations_searchbar_hint
    override val hintRes: Int = R.string.cp_occupations_limit
    override val duplicateErrorRes: Int = R.string.cp_occupations_already_added

    override val trackingSource = "jobs_select_preferred_position"
    override val preferenceKey = "jobs_delete_preferred_position"

    /**
     * super runs first so the base's own event handling is kept. This override only adds a
     * snackbar for ShowResults and ignores every other event.
     */
    override fun observeUiEvents(snackbarHostState: SnackbarHostState) {
        super.observeUiEvents(snackbarHostState)
        collectLatestLifecycleFlow(preferencesViewModel.resultsFlow) {
            when (it) {
                is PreferencesViewModel.DialogEvent.ShowResults -> {
                    snackbarHostState.showSnackbar(
                        getString(R.string.changes_saved)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * This is the override point for saving, where the list becomes the job titles in the
     * candidate profile update.
     */
    override fun saveItems(items: MutableList<String>) {
        preferencesViewModel.sendJobTitlesUpdateCandidateProfile(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the view tree's lifecycle, so it is disposed when the
            // fragment's view is destroyed rather than when the fragment is.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // containerView is reassigned whenever this content recomposes, pointing the base
                // at this ComposeView.
                containerView = this
                val state = viewModel.state.collectAsStateWithLifecycle()
                // The value stays null until the profile LiveData emits, and while it is null the
                // screen shows an empty occupation list.
                val jobs = preferencesViewModel.profile.observeAsState(initial = null)
                // Both add and remove copy the current occupations with toMutableList, so the base
                // works on a fresh list, and with no profile loaded they start from an empty one.
                // The experiment flag is read again on every search input.
                AutoSuggestView(
                    suggestionSearchState = state.value,
                    items = jobs.value?.occupations ?: mutableListOf(),
                    onSearchInputChanged = { text ->
                        viewModel.fetchSuggestions(
                            text,
                            experimentHelper.isEnabled("JOBS-3828"),
                            suggestionType.occupation
                        )
                    },
                    onSuggestionClickAction = { item, allSuggestions ->
                        view?.hideKeyboard()
                        addNewItem(
                            items = jobs.value?.occupations?.toMutableList() ?: mutableListOf(),
                            item,
                            allSuggestions
                        )
                    },
                    onRemoveItemClickAction = { item ->
                        view?.hideKeyboard()
                        removeItem(
                            items = jobs.value?.occupations?.toMutableList() ?: mutableListOf(),
                            item
                        )
                    },
                    onCloseAction = {
                        tracker.trackEvent("jobs_cancel_preferred_position")
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * The factory takes no arguments because the fragment reads all of its data from its view
     * models.
     */
    companion object {
        fun createFragment(): PreferencesOccupancyEditFragment {
            return PreferencesOccupancyEditFragment()
        }
    }
}
