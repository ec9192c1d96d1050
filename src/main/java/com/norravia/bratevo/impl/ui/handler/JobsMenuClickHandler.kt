/*
 * Opens candidate-profile screens for the jobs menu entries. Every open method first sends a
 * tracking action, then asks CandidateProfileHelper for an intent. It sets that intent's flags to
 * clear top plus new task and starts it. The dashboard uses an intent it treats as non-null. The
 * three tab entries use a nullable tab intent, and when that intent is null they start nothing,
 * even though the click was already tracked.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import android.content.Intent
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.JobsMenuItemType
import candidateprofile.CandidateProfileHelper

internal class JobsMenuClickHandler(
    private val tracker: Tracker2,
    private val candidateProfileHelper: CandidateProfileHelper
) {

    fun onItemClick(activity: Activity, itemType: JobsMenuItemType) {
        when (itemType) {
            JobsMenuItemType.JOBS_DASHBOARD -> openDashboard(activity)
            JobsMenuItemType.JOBS_CANDIDATE_PROFILE -> openCandidateProfile(activity)
            JobsMenuItemType.JOBS_PREFERENCES -> openPreferences(activity)
            JobsMenuItemType.JOBS_APPLICATIONS -> openApplications(activity)
        }
    }

    fun openApplications(activity: Activity) {
        tracker.trackAction("jobs_applications_click")
        // Assigning flags replaces any flags the helper set, rather than adding to them; the tab
        // name string has to match a tab the helper recognises, or the result may be null.
        candidateProfileHelper.getCandidateProfileTabIntent(
            context = activity,
            tabName = "APPLICATIONS_TAB"
        )?.apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }
            ?.let { activity.startActivity(it) }
    }

    /**
     * Same pattern as openApplications, differing only in the tracking action and the tab name.
     */
    fun openCandidateProfile(activity: Activity) {
        tracker.trackAction("jobs_cp_click")
        candidateProfileHelper.getCandidateProfileTabIntent(
            context = activity,
            tabName = "PROFILE_TAB"
        )?.apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }
            ?.let { activity.startActivity(it) }
    }

    fun openDashboard(activity: Activity) {
        tracker.trackAction("jobs_dashboard_click")
        // The dashboard intent is used without a null check, unlike the tab intents, so this path
        // always starts an activity.
        candidateProfileHelper.getCandidateProfileIntent(activity).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }.let { activity.startActivity(it) }
    }

    /**
     * Same pattern as the other tab entries, with PREFERENCES_TAB as the tab name.
     */
    fun openPreferences(activity: Activity) {
        tracker.trackAction("jobs_preferences_click")
        candidateProfileHelper.getCandidateProfileTabIntent(
            context = activity,
            tabName = "PREFERENCES_TAB"
        )?.apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }
            ?.let { activity.startActivity(it) }
    }

    companion object
}
