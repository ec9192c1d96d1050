/*
 * Shows job preferences in a data-bound layout and opens an edit or delete dialog for each dialog
 * event that the view model emits. onCreateView inflates the binding, gives it the view model and
 * the country code, and attaches three lazily built list adapters. Each adapter reports back to
 * the same view model through its own PreferencesCallback. onViewCreated then collects the view
 * model's dialog flow on the view lifecycle, and handleEvent turns each event into a tracking call
 * followed by a dialog.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences

import app.preferences.ui.PlainTextAdapter
import app.preferences.ui.PreferencesCallback
import app.preferences.ui.TagListAdapter
import app.preferences.ui.TextListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.DeletePreferencesDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredContractTypeEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredJobEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredSalaryEditFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredWorkingHoursEditFragment
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import dagger.hilt.android.AndroidEntryPoint
import candidateprofile.binding.FragmentPreferencesBinding
import javax.inject.Inject
import javax.inject.Named
import bindings.buildViewDataBinding

@AndroidEntryPoint
internal class PreferencesFragment : HiltPreferencesFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws IllegalArgumentException if
     * read outside that window.
     */
    private var _binding: FragmentPreferencesBinding? = null

    val binding: FragmentPreferencesBinding
        get() = requireNotNull(_binding)

    /**
     * Scoped to the host activity, so the same PreferencesViewModel instance outlives this
     * fragment's view and is shared with other fragments of the activity that ask for this type.
     */
    private val viewModelDelegate = activityViewModels<PreferencesViewModel>()

    @Inject
    lateinit var tracker: CandidateProfileTracker

    @Inject
    @Named("country_code")
    lateinit var countryCode: String

    private val viewModel: PreferencesViewModel by viewModelDelegate

    /**
     * Lazy so the activity-scoped view model is first read in onCreateView, after attach; the
     * adapters then live as long as the fragment instance and are reused when the view is
     * recreated.
     */
    val jobsAdapter: TextListAdapter by lazy { TextListAdapter(PreferencesCallback(viewModel)) }
    val workingHoursAdapter: PlainTextAdapter by lazy { PlainTextAdapter(PreferencesCallback(viewModel)) }
    val contractTypeAdapter: TagListAdapter by lazy { TagListAdapter(PreferencesCallback(viewModel)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = buildViewDataBinding(FragmentPreferencesBinding::inflateView, container) {
            viewModel = this@PreferencesFragment.viewModel
            // The injected country code string is bound as the layout's hint variable.
            hint = countryCode

            // The three adapters are set on the lists that each card binding exposes.
            jobCard.jobsList.adapter = jobsAdapter
            workingHoursCard.list.adapter = workingHoursAdapter
            contractTypeCard.list.adapter = contractTypeAdapter
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here rather than in onCreateView because viewLifecycleOwner is only available
        // once a view has been created.
        setObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the fragment from holding destroyed views while it stays on
        // the back stack.
        _binding = null
    }

    private fun setObservers() {
        with(viewModel) {
            // launchWhenStarted suspends collection while the fragment is below STARTED, so an
            // edit dialog is never shown while the fragment is stopped. The coroutine ends when
            // the fragment's view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // The lambda does not suspend, so each event is fully handled before the next one
                // is collected.
                dialogFlow.collect { handleEvent(it) }
            }
        }
    }

    fun handleEvent(event: PreferencesViewModel.DialogEvent) {
        // The results events are the Compose tab's snackbars. Each open branch records the tracking event first,
        // then shows its dialog on parentFragmentManager with no tag, so repeated events can stack
        // duplicate dialogs.
        when (event) {
            is PreferencesViewModel.DialogEvent.OpenDeletePreferencesDialog -> {
                tracker.trackEventByName("jobs_delete_preferences")
                DeletePreferencesDialogFragment().show(parentFragmentManager, null)
            }
            is PreferencesViewModel.DialogEvent.OpenJobEdit -> {
                // The event's isFromEdit flag is passed through to the tracker; the same pattern
                // holds for the time, contract and salary branches.
                tracker.trackPreferredPosition(event.isFromEdit)
                PreferredJobEditFragment.newInstance(true).show(parentFragmentManager, null)
            }
            is PreferencesViewModel.DialogEvent.OpenWorkingHoursEdit -> {
                tracker.trackPreferredTime(event.isFromEdit)
                PreferredWorkingHoursEditFragment().show(parentFragmentManager, null)
            }
            is PreferencesViewModel.DialogEvent.OpenContractTypesEdit -> {
                tracker.trackPreferredContract(event.isFromEdit)
                PreferredContractTypeEditFragment().show(parentFragmentManager, null)
            }
            is PreferencesViewModel.DialogEvent.OpenSalaryEdit -> {
                tracker.trackPreferredSalary(event.isFromEdit)
                PreferredSalaryEditFragment().show(parentFragmentManager, null)
            }
            else -> {}
        }
    }

    companion object
}
