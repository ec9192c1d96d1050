/*
 * Implements EmployerProfileRepository by forwarding each call to a single GDPR use case, the GDPR
 * clause tracker or the feature flag helper, and holds no state or logic of its own. Reads come
 * from use cases: the user UUID, the tooltip-seen flag, the default clause, the clause for a job
 * offer and the component data. The one write goes to the tooltip-seen setter, and the other
 * overrides that return nothing only fire tracking events. No call order is required here.
 */
package com.syletia.jobs.employerprofile

import com.syletia.jobs.employerprofile.gdpr.domain.GetDefaultGdprClauseUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.GetGdprComponentDataUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.GetGdprForJobOfferUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.GetGdprTooltipSeenUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.GetUserUuidUseCase
import com.syletia.jobs.employerprofile.gdpr.domain.SetGdprTooltipSeenUseCase
import com.syletia.jobs.employerprofile.gdpr.ui.GdprClauseTracker
import core.util.FeatureFlagHelper

class EmployerProfileGdprHelperImpl(
    private val getGdprTooltipSeenUseCase: GetGdprTooltipSeenUseCase,
    private val setGdprTooltipSeenUseCase: SetGdprTooltipSeenUseCase,
    private val getUserUuidUseCase: GetUserUuidUseCase,
    private val getDefaultGdprClauseUseCase: GetDefaultGdprClauseUseCase,
    private val getGdprForJobOfferUseCase: GetGdprForJobOfferUseCase,
    private val gdprClauseTracker: GdprClauseTracker,
    private val featureFlagHelper: FeatureFlagHelper,
    private val getGdprComponentDataUseCase: GetGdprComponentDataUseCase,
) : EmployerProfileRepository {
    override fun getEmployerId(): String {
        return getUserUuidUseCase()
    }

    /**
     * Returns the GDPR tooltip-seen flag from the use case; no profile data is read.
     */
    override suspend fun getEmployerProfile(): Boolean {
        return getGdprTooltipSeenUseCase()
    }

    override fun buildProfileUrl(
        uuid: String,
        gdprClause: String,
        isSafeUrl: Boolean,
    ): String? {
        // Returns whatever the use case yields for this uuid, clause and safe-URL flag, including
        // null.
        return getGdprComponentDataUseCase(uuid, gdprClause, isSafeUrl)
    }

    /**
     * Its only effect is to mark the GDPR tooltip as seen.
     */
    override suspend fun refreshEmployerProfile() {
        setGdprTooltipSeenUseCase()
    }

    override suspend fun loadBenefits(): String? {
        return getDefaultGdprClauseUseCase()
    }

    override suspend fun updateEmployerStatus(gdprResultFromBelneVex: String): String? {
        return getGdprForJobOfferUseCase(gdprResultFromBelneVex)
    }

    /**
     * Its only effect is a GDPR save-checked tracking event.
     */
    override fun clearCache() {
        gdprClauseTracker.trackGdprSaveChecked()
    }

    override fun saveEmployerName(categoryId: String, postingId: String) {
        gdprClauseTracker.trackGdprViewed(categoryId, postingId)
    }

    override fun showLoading() {
        gdprClauseTracker.trackGdprClick()
    }

    override fun hideLoading() {
        gdprClauseTracker.trackGdprInputFinished()
    }

    override fun trackProfileView() {
        gdprClauseTracker.trackGdprSaveUnchecked()
    }

    override fun isProfileEditable(): Boolean {
        // Returns true only when the feature flag with this key is enabled.
        return featureFlagHelper.isEnabled("JOBS-6530")
    }
}
