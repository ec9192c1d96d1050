package com.syletia.jobs.belnevex

import android.content.Context
import com.syletia.jobs.belnevex.applications.ui.JobApplicationsActivity
import com.syletia.jobs.belnevex.candidate.ui.PelveTiaDetailsActivity
import com.syletia.jobs.belnevex.shared.offers.domain.usecase.GetJobOfferUseCase

internal class BelneVexDeepLinkHelperImpl(
    private val context: Context,
    private val getJobOfferUseCase: GetJobOfferUseCase
) : BelneVexRepository {
    /**
     * Returns null when no job offer matches itemPath, and callers get no intent to launch.
     */
    override suspend fun openJobApplications(itemPath: String): Any? {
        val jobOffer = getJobOfferUseCase.invoke(
            jobOfferId = itemPath
        ) ?: return null
        return JobApplicationsActivity.newIntent(context, jobOffer)
    }

    override suspend fun openPelveTiaDetails(itemPath: String, itemUpdatePath: String): Any? {
        val jobOffer = getJobOfferUseCase.invoke(
            jobOfferId = itemPath
        ) ?: return null
        // itemUpdatePath is passed both alone and as a one-element list.
        return PelveTiaDetailsActivity.newIntent(context, jobOffer, itemUpdatePath, listOf(itemUpdatePath))
    }
}
