package com.syletia.jobs.belnevex

import android.content.Context
import android.content.Intent
import com.syletia.jobs.belnevex.applications.ui.JobApplicationsActivity
import com.syletia.jobs.belnevex.shared.offers.domain.usecase.GetJobOfferUseCase

internal class BelneVexDeepLinkHelperImpl(
    private val context: Context,
    private val getJobOfferUseCase: GetJobOfferUseCase
) : BelneVexRepository {
    /**
     * Returns null when no job offer matches itemPath, and callers get no intent to launch.
     */
    override suspend fun loadItem(itemPath: String): Intent? {
        val jobOffer = getJobOfferUseCase.invoke(
            id = itemPath
        ) ?: return null
        return JobApplicationsActivity.createIntent(context, jobOffer)
    }

    override suspend fun updateItem(itemPath: String, itemUpdatePath: String): Intent? {
        val jobOffer = getJobOfferUseCase.invoke(
            id = itemPath
        ) ?: return null
        // itemUpdatePath is passed both alone and as a one-element list. The details screen is not in
        // the build yet: opened by class name with its createIntent's extras.
        return Intent().setClassName(context, "com.syletia.jobs.belnevex.candidate.ui.PelveTiaDetailsActivity")
            .putExtra("JobOffer", jobOffer)
            .putExtra("JobApplicationId", itemUpdatePath)
            .putStringArrayListExtra("JobApplicationsIds", arrayListOf(itemUpdatePath))
    }
}
