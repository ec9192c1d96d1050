/*
 * Shows a Compose card in a fragment that either asks the candidate to fill in missing preferences
 * or confirms that they were saved. It shares PreferencesViewModel with the host activity: the
 * card reads the view model's state LiveData during composition, and a coroutine collects its
 * one-off events once the fragment is started. Edit events open a location edit dialog, and Add
 * events are tracked and then open the location picker. The picker's result comes back through an
 * activity result launcher, which passes the chosen Location to the view model or tracks a cancel.
 * The saved card's button starts the recommendations intent supplied by the helper.
 */
package com.syletia.jobs.candidateprofile.impl.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.norravia.common.location.Location
import com.norravia.design.components.secondaryButton
import com.norravia.design.core.compose.LocalColorScheme
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.bodyStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.titleStyle
import com.syletia.jobs.candidateprofile.impl.R
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.recommendations.fillUpPreferencesCardEntry
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredLocationEditFragment
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import helpers.CandidateProfileHelper
import javax.inject.Inject
import app.navigation.IntentFactory
import preferences.PreferencesUiState
import translations.R as TranslationsR

/**
 * Card displaying candidate profile preferences for a job ad.
 */
internal class JobAdCpPreferencesFragment : HiltJobAdCpPreferencesFragment() {

    @Inject
    lateinit var tracker: CandidateProfileTracker

    @Inject
    lateinit var candidateProfileHelper: CandidateProfileHelper

    /**
     * Scoped to the host activity, so this fragment and any other fragment of that activity using
     * activityViewModels get the same state, events and saved flag.
     */
    private val viewModel: PreferencesViewModel by activityViewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; launching happens later in openAddLocation.
     */
    private val locationPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> result.handleLocationResult() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, tying
            // the UI to the fragment's view rather than to the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The value is null until the LiveData emits, and both checks below then yield
                // false. For example, a header text of "" gives true, and so does an empty
                // locations list.
                val uiState by viewModel.state.observeAsState()
                // Preferences are incomplete when the text is blank or no locations were chosen
                val hasMissingPreferences =
                    uiState?.header?.text?.isBlank() == true || uiState?.locations?.isEmpty() == true
                val preferencesSaved = viewModel.preferencesSaved
                OlxTheme {
                    JobAdCpPreferencesCard(
                        hasMissingPreferences = hasMissingPreferences,
                        state = uiState,
                        preferencesSaved = preferencesSaved.value,
                        onRecommendations = { openRecommendations() },
                        onAdd = { openAddLocation() },
                        onRetry = { viewModel.onRetry() }
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    private fun openAddLocation() {
        val intent = IntentFactory.createAddLocationIntent(requireContext())
        // The extra marks the launch as an add; whatever the picker returns is handled by
        // handleLocationResult.
        intent.putExtra("isAdding", true)
        locationPickerLauncher.launch(intent)
    }

    private suspend fun collectState() {
        // Runs until its coroutine is cancelled and handles each event as it arrives.
        viewModel.events.collect { state ->
            when (state) {
                is PreferencesViewModel.State.Edit -> {
                    // Shown with a null tag, so repeated Edit events each add another dialog
                    // instance.
                    PreferredLocationEditFragment.create(state.location, false)
                        .show(parentFragmentManager, null)
                }

                is PreferencesViewModel.State.Add -> {
                    // This when has no else, so if neither flag is set nothing is tracked. If both
                    // are set, only the add is tracked. The picker opens in every case.
                    when {
                        state.isAdding -> tracker.trackAddPreferences("jobs_add_preferred_location")
                        state.isRemoving -> tracker.trackRemovePreferences(state.id)
                    }
                    openAddLocation()
                }
            }
        }
    }

    private fun openRecommendations() {
        tracker.trackAddPreferences("jobs_recommendations_click")
        val intent = candidateProfileHelper.getRecommendationsIntent(requireContext())
        // If the helper returns null, or the fragment is detached so that context is null, nothing
        // is started.
        intent?.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }?.let { context?.startActivity(it) }
    }

    @Composable
    private fun CpPreferencesFilledCard(onCheckRecommendations: () -> Unit) {
        Card(
            modifier = Modifier.fillMaxWidth().padding(top = DEFAULT_SPACING.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = LocalColorScheme.current.cardBackground
        ) {
            Column(
                modifier = Modifier.padding(DEFAULT_SPACING.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Box stacks its children, so the 78dp badge sits centered on top of the
                // full-width confetti image.
                Box {
                    Image(
                        painter = painterResource(R.drawable.confetti_background),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_apply_form_badge),
                        contentDescription = null,
                        modifier = Modifier.size(78.dp).align(Alignment.Center)
                    )
                }
                // fillMaxWidth(0.5f) limits the centered title to half the card width, so long
                // translations wrap.
                Text(
                    text = stringResource(TranslationsR.string.cp_preferences_saved),
                    modifier = Modifier.fillMaxWidth(0.5f),
                    textAlign = TextAlign.Center,
                    style = emphasized(titleStyle).copy(color = LocalColorScheme.current.textPrimary)
                )
                Text(
                    text = stringResource(TranslationsR.string.cp_preferences_saved_subtitle),
                    modifier = Modifier.fillMaxWidth(0.5f).padding(top = DEFAULT_SPACING.dp),
                    textAlign = TextAlign.Center,
                    style = bodyStyle.copy(color = LocalColorScheme.current.textPrimary)
                )
                secondaryButton(
                    Modifier.fillMaxWidth().padding(top = 12.dp),
                    Modifier.padding(horizontal = 2.dp),
                    stringResource(TranslationsR.string.cp_preferences_check)
                ) { onCheckRecommendations() }
            }
        }
    }

    private fun ActivityResult.handleLocationResult() {
        // An OK result with no data, or without a "location" extra, changes nothing. Result codes
        // other than OK and CANCELED are ignored entirely.
        if (resultCode == Activity.RESULT_OK && data != null) {
            data?.getParcelableExtra<Location>("location")?.let { location ->
                viewModel.addPreferredLocation(location)
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            tracker.trackAddPreferences("jobs_cancel_preferred_location")
        }
    }

    private fun setObservers() {
        // launchWhenStarted pauses collection while the fragment is below STARTED and resumes it
        // afterwards. The coroutine uses the fragment's lifecycleScope, not the view's, so it
        // lives as long as the fragment.
        lifecycleScope.launchWhenStarted { collectState() }
    }

    @Composable
    private fun JobAdCpPreferencesCard(
        hasMissingPreferences: Boolean,
        state: PreferencesUiState?,
        preferencesSaved: Boolean?,
        onRecommendations: () -> Unit,
        onAdd: () -> Unit,
        onRetry: () -> Unit
    ) = when {
        // Missing preferences take priority: if preferencesSaved is true but locations is empty,
        // the fill-up card is still shown.
        hasMissingPreferences -> {
            fillUpPreferencesCardEntry(
                state?.header,
                state?.count,
                state?.locations ?: emptyList(),
                true,
                true,
                true,
                true,
                hasMissingPreferences,
                onAdd,
                onRetry
            )
        }

        // A saved flag of null or false with complete preferences renders nothing, so the
        // fragment's view stays empty.
        preferencesSaved == true -> CpPreferencesFilledCard(onCheckRecommendations = onRecommendations)
        else -> Unit
    }

    companion object {
        /**
         * Value in dp, used for the card's top padding, the column padding and the subtitle's top
         * padding.
         */
        private const val DEFAULT_SPACING = 8
    }
}
