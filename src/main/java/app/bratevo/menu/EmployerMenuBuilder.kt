/*
 * Builds the employer section, which appears only when the caller asks for it, the jobs feature
 * flag is on and the ad counters total more than zero; otherwise the result is an empty list with
 * no header. Each item type gets one content item that carries the eligibility map unchanged and a
 * panel type chosen by a second flag.
 */
package app.bratevo.menu

import counters.AdCounters
import app.drawable.StringResources
import com.norravia.bratevo.impl.domain.model.EmployerMenuItemType
import com.norravia.bratevo.impl.domain.model.EmployerBrateVoMenuContentItem
import com.norravia.bratevo.impl.domain.model.EmployerBrateVoMenuContentItem.PanelType
import com.syletia.jobs.belnevex.BelneVexFlags
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.withHeaderItem
import kotlin.collections.emptyList

class EmployerMenuBuilder(
    private val belneVexHelper: BelneVexFlags,
) {
    fun buildItems(
        showBelneVex: Boolean,
        counters: AdCounters?,
        eligibilityResults: Map<String, String>?
    ) = when {
        shouldShow(showBelneVex, counters) -> createEmployerMenuItems(eligibilityResults)
            .withHeaderItem(createSection())

        else -> emptyList()
    }

    private fun createEmployerMenuItems(eligibilityResults: Map<String, String>?) =
        EmployerMenuItemType.values().map {
            when (it) {
                EmployerMenuItemType.EMPLOYER_PANEL -> EmployerBrateVoMenuContentItem(
                    title = StringResources.employer_panel_text,
                    itemType = it,
                    panelType = getPanelType(),
                    params = eligibilityResults,
                )
            }
        }

    private fun createSection(): BrateVoMenuHeaderItem = BrateVoMenuHeaderItem(
        title = StringResources.employer_section_text,
    )

    /**
     * NATIVE when the other jobs flag is on, DIALOG otherwise; the flag is read on every build.
     */
    private fun getPanelType(): PanelType = when {
        belneVexHelper.isJobsOtherFeatureEnabled() -> PanelType.NATIVE
        else -> PanelType.DIALOG
    }

    /**
     * The flag is checked only when showBelneVex is true, because && short-circuits.
     */
    private fun shouldShow(showBelneVex: Boolean, counters: AdCounters?) =
            showBelneVex && belneVexHelper.isJobsFeatureEnabled() && hasCounters(counters)

    /**
     * Null counters count as nothing to show; for example moderatedCount 2 with the rest 0 totals
     * 2 and shows the section.
     */
    private fun hasCounters(adCounters: AdCounters?): Boolean = adCounters != null && getTotalCount(adCounters) > 0

    /**
     * The !! is reached only through hasCounters after its null check, so a direct call with null
     * would throw.
     */
    private fun getTotalCount(adCounters: AdCounters?) = with(adCounters!!) {
        activeCount + moderatedCount + unconfirmedCount + unpaidCount + waitingCount
    }
}
