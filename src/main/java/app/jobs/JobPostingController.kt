/*
 * Adapts the ad-posting form for job categories. updateJobCategory switches the contact layout
 * only when the job or non-job state changes, then hides the item section and reports the
 * selection for job categories. bindJobPosting runs that update and then refreshes the GDPR view,
 * which counts as a job view only when the experiment is also on.
 */
package app.jobs

import android.view.View
import common.resources.StringProvider
import com.norravia.category.Categories
import core.util.ExperimentHelper
import core.util.FeatureFlagHelper
import pl.velvolin.fragments.postad.viewmodel.PostJobAdWithGdprViewModel
import pl.velvolin.logic.post.controller.PostAdFormController
import jobposting.BioAuthJobPostingGateway
import resources.StringResources

class JobPostingController(
    private val experimentHelper: ExperimentHelper,
    private val featureFlagHelper: FeatureFlagHelper,
    private val categories: Categories,
    private val stringProvider: StringProvider,
    private val jobsPostingHelper: BioAuthJobPostingGateway
) {
    /**
     * Lazy, so the experiment is checked once on first use and cached for the controller's
     * lifetime. The feature flag below works the same way.
     */
    private val experimentEnabled: Boolean by lazy {
        experimentHelper.isEnabled(
            "JOBS-7135"
        )
    }

    private val featureFlagEnabled: Boolean by lazy {
        featureFlagHelper.isEnabled("JOBS-7515")
    }

    /**
     * Starts false, so the first call with a non-job category leaves the contact layout untouched.
     */
    private var lastJobCategory: Boolean = false

    fun getLocationTitle(isCategoryJob: Boolean): String {
        return if (isCategoryJob) {
            stringProvider.getString(StringResources.jobs_posting_location_title)
        } else {
            stringProvider.getString(StringResources.location)
        }
    }

    fun isExperimentEnabled(): Boolean {
        return experimentEnabled
    }

    fun isFeatureFlagEnabled(): Boolean {
        return featureFlagEnabled
    }

    /**
     * An unknown category ID returns false.
     */
    fun isJobCategory(categoryId: String): Boolean {
        return categories.getCategory(categoryId)?.let {
            it.isJobCategory
        } ?: false
    }

    fun updateJobCategory(categoryId: String, postingId: String?, formController: PostAdFormController) {
        val isJobCategory = isJobCategory(categoryId)

        // The contact layout is reset only on a change between job and non-job. The first argument
        // also requires the feature flag.
        if (lastJobCategory != isJobCategory) {
            formController.setContactLayout(isJobCategory && isFeatureFlagEnabled(), isJobCategory)
            lastJobCategory = isJobCategory
        }

        // Runs on every call with a job category, so repeated calls hide the section again and
        // report the selection again.
        if (isJobCategory) {
            formController.itemSection.visibility = View.GONE
            trackJobCategory(categoryId, postingId)
        }
    }

    fun bindJobPosting(
        formController: PostAdFormController,
        categoryId: String?,
        postingId: String,
        jobAdWithGdprViewModel: PostJobAdWithGdprViewModel,
        rootLayout: View,
        updateFinalPrice: Boolean
    ) {
        if (categoryId == null) return
        // Computed before updateJobCategory runs. The GDPR view treats the ad as a job only when
        // the experiment is on as well.
        val category = isJobCategory(categoryId) && isExperimentEnabled()
        updateJobCategory(categoryId, postingId, formController)
        formController.updateGdprView(jobAdWithGdprViewModel, category, updateFinalPrice, rootLayout)
    }

    fun trackJobCategory(categoryId: String, postingId: String?) {
        jobsPostingHelper.onJobCategorySelected(categoryId, postingId)
    }
}
