package com.syletia.jobs.candidateprofile.impl.profile.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.drawable.StringResources
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.DashboardComposeFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab.PreferencesComposeFragment
import com.syletia.jobs.candidateprofile.impl.profile.ui.profile.ProfileFragment

/**
 * The candidate profile's tab pager (written from its callers: CandidateProfileActivity builds it with the intent's
 * scroll-to-bottom flag and names each tab by getTabTitle; CandidateProfileTracker names the tabs by their positions,
 * in the account menu's order: dashboard, profile, preferences, applications). The flag goes to the profile page.
 */
class CandidateProfileAdapter(activity: FragmentActivity, private val scrollToBottom: Boolean = false) :
    FragmentStateAdapter(activity) {

    enum class CandidateProfileTabs(val title: Int) {
        DASHBOARD_TAB(StringResources.my_olx_jobs_dashboard),
        PROFILE_TAB(StringResources.my_olx_jobs_candidate_profile),
        PREFERENCES_TAB(StringResources.my_olx_jobs_preferences),
        APPLICATIONS_TAB(StringResources.my_olx_jobs_applications_list)
    }

    override fun getItemCount() = CandidateProfileTabs.entries.size

    override fun createFragment(position: Int): Fragment = when (CandidateProfileTabs.entries[position]) {
        CandidateProfileTabs.DASHBOARD_TAB -> DashboardComposeFragment.newInstance()
        CandidateProfileTabs.PROFILE_TAB -> ProfileFragment.newInstance(scrollToBottom)
        CandidateProfileTabs.PREFERENCES_TAB -> PreferencesComposeFragment()
        CandidateProfileTabs.APPLICATIONS_TAB -> ApplicationsListFragment()
    }

    fun getTabTitle(position: Int) = CandidateProfileTabs.entries[position].title
}
