package com.norravia.bratevo.impl.data

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.navigation.IntentFactory
import candidateprofile.CandidateProfileHelper
import com.syletia.jobs.candidateprofile.impl.profile.ui.CandidateProfileAdapter.CandidateProfileTabs
import com.syletia.jobs.candidateprofile.impl.network.models.EmployerStatusResponse
import retrofit2.http.GET

/** The jobs service's employer status of the signed-in user (CandidateListingApi's member, whose other responses are nowhere). */
internal interface EmployerStatusApi {
    @GET("employer-status")
    suspend fun getEmployerStatus(): EmployerStatusResponse
}

/**
 * The account menu's jobs helper, with the members CandidateProfileHelperImpl gives them (that
 * file needs the candidate profile's screens, which are not in). A tab intent opens the profile at
 * that tab (CandidateProfileAdapter.CandidateProfileTabs, as CandidateProfileHelperImpl does).
 */
internal class AccountCandidateProfileHelper(private val restApi: EmployerStatusApi) : CandidateProfileHelper {

    override suspend fun isUserEmployer(): Boolean =
        // A failed status call is treated as not an employer.
        runCatching { restApi.getEmployerStatus().isEmployer }.getOrDefault(false)

    override fun getCandidateProfileTabIntent(context: Context, tabName: String, isAttachmentEnabled: Boolean): Intent =
        IntentFactory.createCandidateProfileTabIntent(context, CandidateProfileTabs.valueOf(tabName).ordinal, isAttachmentEnabled)

    override fun createDashboardIntent(context: Context): Intent? = IntentFactory.createCandidateProfileIntent(context)

    /** The employer panel's (isMainUrl) or an outside apply's sheet for [url]. */
    override fun createDialog(url: String, isMainUrl: Boolean): DialogFragment? =
        com.syletia.jobs.candidateprofile.impl.applyform.ui.popup.ApplyOutsideOlxDialogFragment.newInstance(url, isMainUrl, null)
}
