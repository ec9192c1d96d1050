/*
 * Implements the candidate-profile helper on top of a GraphQL client, a REST listing API, a
 * job-seeker data store, a tracker session and an experiment helper, turning their results into
 * booleans, intents, dialog fragments, apply-form data and recommendation lists. Most remote and
 * store calls run inside runCatching, so a thrown error becomes a fallback value (false, null or
 * an empty list) instead of reaching the caller. Recommendations are fetched in a fixed order: the
 * user id is used to fetch an experiment alias, the alias is resolved to a variant, and the
 * variant fetches the listings. Beyond the injected dependencies, the class keeps no state of its
 * own.
 */
package com.syletia.jobs.candidateprofile.impl

import android.content.Context
import android.content.Intent
import com.apollographql.apollo3.ApolloClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyOutsideOlxDialogFragment
import com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyValidationDialogFragment
import com.syletia.jobs.candidateprofile.impl.datastores.JobSeekerDataStore
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.ContractType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.WorkingHoursType
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter
import com.syletia.jobs.candidateprofile.impl.utils.ApplyValidationErrors
import com.syletia.jobs.candidateprofile.impl.utils.ErrorMatcher
import com.syletia.jobs.common.jobad.models.JobsAdRecommendation
import candidateprofile.network.CandidateListingApi
import core.util.ExperimentHelper
import app.navigation.IntentFactory
import candidateprofile.CandidateProfileHelper
import tracking.TrackerSession
import core.util.UserSession
import applyform.ApplyFormData

internal class CandidateProfileHelperImpl(
    private val context: Context,
    private val service: ApolloClient,
    private val restApi: CandidateListingApi,
    private val jobsSeekerDataStore: JobSeekerDataStore,
    private val trackerSession: TrackerSession<UserSession>,
    private val experimentHelper: ExperimentHelper
) : CandidateProfileHelper {

    /**
     * Yields true only when completeness is exactly 0. A null anywhere in the response chain
     * compares unequal to 0, so an empty or partial response gives false, and so does any thrown
     * error.
     */
    suspend fun isCandidateProfileEmpty(): Boolean {
        return runCatching {
            val response = service.query(IsCandidateProfileEmptyQuery()).execute()
            response.data?.candidateProfile?.profile?.completeness == 0
        }.getOrDefault(false)
    }

    override fun getApplyFormFragment(listingId: String?, hasEnhancedDetails: Boolean): ApplyFormData? {
        // Apply form data is only offered while the experiment is enabled
        return if (experimentHelper.isEnabled("OEU2U-500")) {
            ApplyFormData(listingId, hasEnhancedDetails)
        } else {
            null
        }
    }

    override fun getCandidateProfileTabIntent(
        context: Context,
        tabName: String,
        isAttachmentEnabled: Boolean
    ): Intent {
        // valueOf throws if tabName does not exactly match a constant name. The tab is passed by
        // ordinal, so reordering the enum changes which tab opens.
        return IntentFactory.createCandidateProfileTabIntent(
            context, CandidateProfileAdapter.CandidateProfileTabs.valueOf(tabName).ordinal, isAttachmentEnabled
        )
    }

    override fun getCandidateProfileIntent(context: Context): Intent {
        return IntentFactory.createCandidateProfileIntent(context)
    }

    /**
     * A null listingId makes the !! throw, which runCatching turns into null. The dialog is built
     * first but returned only when the response errors match the ad error codes; no errors or
     * unmatched errors give null.
     */
    suspend fun getApplyValidationDialog(listingId: String?): ApplyValidationDialogFragment? {
        return runCatching {
            val response = service.query(ApplyValidationMutation(listingId!!)).execute()
            val errors = response.errors?.map { it.message } ?: emptyList()
            val dialogFragment = ApplyValidationDialogFragment.newInstance(errors)

            val responseErrors = response.errors
            if (responseErrors != null && ErrorMatcher.matches(responseErrors, ApplyValidationErrors.adErrorCodes)) {
                dialogFragment
            } else {
                null
            }
        }.getOrNull()
    }

    override fun createApplyOutsideOlxDialog(
        externalUrl: String,
        hasEnhancedDetails: Boolean,
        author: String?
    ): BottomSheetDialogFragment {
        return ApplyOutsideOlxDialogFragment.newInstance(externalUrl, hasEnhancedDetails, author)
    }

    suspend fun isUserJobSeekerAndNotSeenPopup(): Boolean {
        return runCatching {
            // Because of short-circuiting, the seeker status is read only if the dialog has not
            // been shown. Any store failure gives false.
            !jobsSeekerDataStore.getJobSeekerDialogShown() && jobsSeekerDataStore.getJobSeekerStatus()
        }.getOrDefault(false)
    }

    suspend fun setJobSeekerDialogShown() {
        // Unlike the other store reads, this write is not wrapped, so its failures propagate to
        // the caller.
        jobsSeekerDataStore.setJobSeekerDialogShown()
    }

    override suspend fun isUserEmployer(): Boolean {
        // A failed request counts as not an employer.
        return runCatching { restApi.getEmployerStatus().isEmployer }.getOrDefault(false)
    }

    override suspend fun getRecommendedAdsListing(): List<JobsAdRecommendation> {
        return runCatching {
            val candidateId = trackerSession.get().getUserId()
            val experiment = restApi.getListingExperiment(candidateId).data.alias
            val variant = experimentHelper.getExperimentValue(experiment)
            val recommendationsResponse =
                restApi.getRecommendedListings(trackerSession.get().getUserId(), variant)

            // onEach updates each recommendation in place and returns the same list. A null raw
            // value leaves the matching parsed field untouched.
            recommendationsResponse.recommendations.onEach {
                it.workingHoursRaw?.let { hours ->
                    it.workingHours = WorkingHoursType.parse(context, hours)
                }

                it.contractTypeRaw?.let { type ->
                    it.contractType = ContractType.parse(context, type)
                }
            }
        }.getOrElse { emptyList() }
    }

    suspend fun hasAdLessThanFiveApplications(adId: String?): Boolean {
        return runCatching {
            val candidateId = trackerSession.get().getUserId()
            // A null adId throws and yields false, the same result as having five or more
            // applications or a network failure.
            restApi.getAdApplyCount(candidateId, adId!!).data.lessThanFive
        }.getOrDefault(false)
    }
}
