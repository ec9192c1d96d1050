/*
 * Handles the single employer entry by opening an employer panel. A click is tracked with the
 * item's params, and then the panel type picks the route: either a native screen opened by intent,
 * or a dialog that shows an external page. The session flag picks the staging or production URL
 * resource for that page.
 */
package com.norravia.bratevo.impl.ui.handler

import androidx.fragment.app.FragmentActivity
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.EmployerBrateVoMenuContentItem
import com.norravia.bratevo.impl.domain.model.EmployerMenuItemType
import com.norravia.bratevo.impl.R
import candidateprofile.CandidateProfileHelper
import tracking.TrackerSession
import app.navigation.IntentFactory

internal class EmployerMenuClickHandler(
    private val tracker: Tracker2,
    private val isStaging: TrackerSession<Boolean>,
    private val candidateProfileHelper: CandidateProfileHelper
) {

    fun onItemClick(activity: FragmentActivity, item: EmployerBrateVoMenuContentItem) {
        // Only one entry type exists, so every employer item leads to openPanel.
        when (item.itemType) {
            EmployerMenuItemType.EMPLOYER_PANEL -> openPanel(activity, item.panelType, item.params)
        }
    }

    fun openPanel(activity: FragmentActivity, panelType: EmployerBrateVoMenuContentItem.PanelType, params: Map<String, Any>?) {
        // Tracking runs before the branch, so both panel types record the click; the params map
        // may be null and is passed on unchanged.
        tracker.trackAction("amp_offers_click", params, screenName = "jobs_amp_tab")
        when (panelType) {
            EmployerBrateVoMenuContentItem.PanelType.NATIVE -> activity.startActivity(IntentFactory.createBelneVexIntent(activity))
            EmployerBrateVoMenuContentItem.PanelType.DIALOG -> openEmployerDialog(activity)
        }
    }

    /**
     * The dialog is shown through supportFragmentManager with a null tag, which is why this path
     * needs a FragmentActivity and not a plain Activity.
     */
    fun openEmployerDialog(activity: FragmentActivity) {
        with(candidateProfileHelper) {
            // The dialog URL comes from a string resource chosen by the session flag.
            createApplyOutsideOlxDialog(
                externalUrl = activity.getString(if (isStaging.get()) R.string.jobs_stg_employer_panel_url else R.string.jobs_employer_panel_url),
                hasEnhancedDetails = true,
                author = null,
            ).show(activity.supportFragmentManager, null)
        }
    }
}
