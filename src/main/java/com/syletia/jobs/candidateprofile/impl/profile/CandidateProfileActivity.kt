/*
 * Hosts the candidate profile screen: a tabbed ViewPager2 driven by three activity-scoped view
 * models, whose state and event streams it turns into snackbars, dialogs, navigation and tracking
 * calls. onCreate inflates the binding, and bindLayout sets up the pager and assigns the container
 * and app bar views before setObservers starts any collector, so snackbar calls never reach an
 * unset lateinit view. The location picker is a round trip: an OpenLocationChooser event from
 * preferencesViewModel launches the picker, and a returned Location goes back to that view model
 * through openPreferredLocationEditDialog. EditPreferredLocation events from the same flow open
 * the edit dialog.
 */
package com.syletia.jobs.candidateprofile.impl.profile

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norravia.common.data.openapi.JobsAdTrackingParams
import com.norravia.common.location.Location
import com.syletia.jobs.candidateprofile.impl.ViewIds
import candidateprofile.binding.ActivityCandidateProfileBinding
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.NotificationsViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.NotificationsRedirectDialog
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.settings.VisibilitySettingsFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.popup.CompletedProfileDialogFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.edit.PreferredLocationEditFragment
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileTracker
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import app.navigation.IntentFactory
import app.drawable.StringResources
import extensions.setContentViewDataBinding

@AndroidEntryPoint
class CandidateProfileActivity : HiltCandidateProfileActivity() {

    /**
     * Each delegate creates its view model lazily on first access, scoped to this activity so it
     * survives configuration changes.
     */
    private val candidateViewModel: CandidateProfileViewModel by viewModels()
    private val preferencesViewModel: PreferencesViewModel by viewModels()
    private val notificationsViewModel: NotificationsViewModel by viewModels()

    @Inject lateinit var tracker: CandidateProfileTracker

    /**
     * Held only in memory and not in saved state, so a recreated activity starts again at false.
     */
    private var tabRestored = false

    /**
     * Extras are read again on every access; the as String? cast throws ClassCastException if the
     * extra holds another type.
     */
    private val touchPointButton: String? get() = intent.extras?.get("touch_point_button") as String?

    private val initialTab: Int get() =
        intent.extras?.get("tabChoosen") as Int? ?: 0

    /**
     * A missing extra, or missing extras altogether, gives false.
     */
    private val shouldScrollToBottom: Boolean get() =
        intent.extras?.get("scrollToBottom") as Boolean? ?: false

    private lateinit var mainContainerView: View
    private lateinit var appBar: AppBarLayout

    /**
     * registerForActivityResult must be called before the activity reaches STARTED; a property
     * initializer runs at construction, which meets that.
     */
    private val locationPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleLocationResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindLayout runs inside the inflate callback, before setObservers below, so
        // mainContainerView and appBar are assigned before any observer can use them.
        setContentViewDataBinding(ActivityCandidateProfileBinding::inflate) {
            bindLayout(this)
        }

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(StringResources.my_olx_jobs_section)

        setObservers()
    }

    /**
     * Only the home (up) item is handled, and it simply finishes this activity; other items return
     * false so default menu handling continues.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> false
        }
    }

    private fun bindLayout(binding: ActivityCandidateProfileBinding) {
        binding.viewModel = candidateViewModel
        setupPager(binding.pager, binding.tabs)
        mainContainerView = binding.container
        appBar = binding.appBar
    }

    /**
     * Animates the change; appBar is lateinit, so calling this before onCreate has bound the
     * layout throws.
     */
    fun expandAppBar(expand: Boolean) {
        appBar.setExpanded(expand, true)
    }

    private fun setObservers() {
        // Each launchWhenStarted block runs only while the lifecycle is at least STARTED, is
        // suspended below that, and is cancelled when the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            collectCandidateEvents()
        }
        // LiveData delivers the current value again whenever the observer becomes active, so
        // onState can see the same Idle state more than once.
        candidateViewModel.viewState.observe(this, ::onState)
        lifecycleScope.launchWhenStarted {
            // collectLatest cancels handling of a state when a newer one arrives; only Success
            // shows a snackbar, and other states are ignored.
            notificationsViewModel.uiState.collectLatest { state ->
                if (state == NotificationsViewModel.NotificationsUiState.Success) {
                    ViewsUtils.showSnackbar(mainContainerView, getString(StringResources.jobs_notification_popup))
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            collectPreferenceEvents()
        }
    }

    private suspend fun collectCandidateEvents() {
        candidateViewModel.navigationFlow.collect { event ->
            when (event) {
                is CandidateProfileViewModel.NavigationEvent.OpenAd -> {
                    tracker.trackAdClick(event.adId, event.source)
                    // The source is prefixed for the ad page, e.g. source "dashboard" becomes
                    // "cp|dashboard".
                    openAdPage(event.adId, "cp|${event.source}")
                }
                is CandidateProfileViewModel.NavigationEvent.NotificationsSettings2 -> {
                    tracker.trackEventByName("jobs_preferred_notifications_click")
                    NotificationsRedirectDialog().show(supportFragmentManager, null)
                }
                is CandidateProfileViewModel.NavigationEvent.VisibilitySettings -> {
                    tracker.trackEventByName("jobs_cp_visibility_click")
                    VisibilitySettingsFragment().show(supportFragmentManager, null)
                }
                is CandidateProfileViewModel.NavigationEvent.ShowResults -> {
                    ViewsUtils.showSnackbar(mainContainerView, getString(StringResources.changes_saved))
                }
                is CandidateProfileViewModel.NavigationEvent.ProfileDeleted -> {
                    ViewsUtils.showSnackbar(mainContainerView, getString(StringResources.cp_profile_deleted))
                }
                is CandidateProfileViewModel.NavigationEvent.CompletedProfileDialog -> {
                    CompletedProfileDialogFragment().show(supportFragmentManager, null)
                }
                is CandidateProfileViewModel.NavigationEvent.CheckCompletedProfile -> {
                    tracker.trackEvent("jobs_cp_created", "jobs_cp")
                }
            }
        }
    }

    private fun startLocationPicker() {
        // The isAdding extra is set on the chooser intent before launch; the result arrives in
        // handleLocationResult.
        val intent = IntentFactory.createLocationChooserIntent(this).apply {
            putExtra("isAdding", true)
        }
        locationPickerLauncher.launch(intent)
    }

    private fun handleLocationResult(result: ActivityResult) {
        when {
            // Both RESULT_OK and non-null data are required; a result with no "location" extra
            // does nothing.
            result.resultCode == Activity.RESULT_OK && result.data != null -> {
                val location = result.data?.getParcelableExtra<Location>("location")
                if (location != null) {
                    preferencesViewModel.openPreferredLocationEditDialog(location)
                }
            }

            // Cancellation is only tracked; any other result code falls through both branches and
            // is ignored.
            result.resultCode == Activity.RESULT_CANCELED -> {
                tracker.trackEventByName("jobs_cancel_preferred_location")
            }
        }
    }

    private fun openAdPage(adId: String, source: String) {
        // The ids are joined by List.toString, e.g. ids a1 and a2 give "[a1, a2]"; if
        // recommendations has no value, the safe call yields null and toString gives the text
        // "null".
        val onlyIds = candidateViewModel.recommendations.value?.map { it.adId }.toString()
        val intent = IntentFactory.createAdIntent(
            context = this,
            adId = adId,
            source = source,
            jobsAd = JobsAdTrackingParams(similarAds = onlyIds)
        )
        startActivity(intent)
    }

    private suspend fun collectPreferenceEvents() {
        // collect handles events one at a time, so showing a dialog or launching the picker
        // happens in emission order.
        preferencesViewModel.locationFlow.collect { event ->
            when (event) {
                is PreferencesViewModel.LocationChooserEvent.EditPreferredLocation -> {
                    PreferredLocationEditFragment.newInstance(event.location, true).show(
                        supportFragmentManager,
                        null
                    )
                }

                is PreferencesViewModel.LocationChooserEvent.OpenLocationChooser -> {
                    when {
                        // The branches are checked in order, so when fromDashboard is true the
                        // trackEvent tracking is skipped.
                        event.fromDashboard -> tracker.trackEvent(
                            "jobs_add_preferred_location",
                            "jobs_dashboard"
                        )

                        event.trackEvent -> tracker.trackPreferredLocation(event.isFromEdit)
                    }
                    // The picker opens for every OpenLocationChooser event, even when neither
                    // fromDashboard nor trackEvent is true and nothing is tracked.
                    startLocationPicker()
                }
            }
        }
    }

    /**
     * For Idle, the intent's tab is applied once: with initialTab 2, the first Idle tracks and
     * selects tab 2 and sets tabRestored, and later Idle states do nothing. With initialTab 0,
     * tabRestored is never set, so every Idle tracks the dashboard page again; a negative value
     * matches neither branch.
     */
    private fun onState(state: CandidateProfileViewModel.ViewState) {
        when(state) {
            is CandidateProfileViewModel.ViewState.Idle -> {
                when {
                    initialTab > 0 && !tabRestored -> {
                        tracker.trackTabSelected(initialTab, false)
                        candidateViewModel.selectTab(initialTab)
                        tabRestored = true
                    }

                    initialTab == 0 && !tabRestored -> {
                        tracker.trackPageWithTouchPoint("jobs_dashboard", touchPointButton)
                    }
                }
            }
            is CandidateProfileViewModel.ViewState.NetworkError -> {
                ViewsUtils.showSnackbar(mainContainerView, getString(StringResources.error_title_no_internet))
            }
            is CandidateProfileViewModel.ViewState.ErrorMessage -> {
                // A null message falls back to the generic error text.
                ViewsUtils.showSnackbar(mainContainerView, state.message?: getString(StringResources.something_went_wrong))
            }
            is CandidateProfileViewModel.ViewState.Error -> {
                // Uses the throwable's localized message, falling back to the generic error text
                // when it is null.
                ViewsUtils.showSnackbar(mainContainerView, state.error.localizedMessage?: getString(StringResources.something_went_wrong))
            }
            else -> {}
        }
    }

    private fun setupPager(pager: ViewPager2, tabs: TabLayout) {
        // The scroll-to-bottom flag from the intent is handed to the adapter once, when the pager
        // is built.
        val adapter = CandidateProfileAdapter(this, shouldScrollToBottom)
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // tabIndex is read before selectTab(position) runs below, so tracking gets the
                // value held before this page change is passed to the view model.
                tracker.trackTabChange(candidateViewModel.tabIndex.value, position, true, touchPointButton)
                // The page is matched by the enum ordinal of DASHBOARD_TAB, so only that position
                // also tracks the current profile and recommendations.
                if (position == CandidateProfileAdapter.CandidateProfileTabs.DASHBOARD_TAB.ordinal) {
                    tracker.trackRecommendations(candidateViewModel.profile.value, candidateViewModel.recommendations.value)
                }
                candidateViewModel.selectTab(position)
            }
        })
        // attach links the TabLayout to the pager so tab taps and swipes stay in sync, taking each
        // tab title from the adapter by position.
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.setText(adapter.getTabTitle(position))
        }.attach()
    }

    companion object
}
