package com.syletia.jobs.candidateprofile.impl.profile.ui

/**
 * The candidate profile's tab pager (written from its callers: CandidateProfileTracker names the tabs by
 * their positions, in the account menu's order: dashboard, profile, preferences, applications).
 */
class CandidateProfileAdapter {
    enum class CandidateProfileTabs { DASHBOARD_TAB, PROFILE_TAB, PREFERENCES_TAB, APPLICATIONS_TAB }
}
