package jobdetails

import com.norravia.ad.phone.ContactDialogFragment
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.JobsAdTrackingParams

/** What the job screens ask of the app around a job ad (written from JobsAdDetailsHelperImpl's overrides). */
interface JobAdDetailsHelper {
    suspend fun onFavoriteButtonPressed(ad: Ad)

    suspend fun fetchAdsFromListing(ids: Array<String>): List<Ad>

    fun getCategoryId(): String?

    fun showContactDialog(
        phoneNumbers: List<String>,
        ad: Ad,
        position: Int,
        params: JobsAdTrackingParams?,
        integer: Int?
    ): ContactDialogFragment

    fun getTargetingParams(): Map<String, Any?>

    /** The job ad the candidate last chose to apply to (recorded by the job ad page); null before any. */
    fun getLastSelectedJobId(): String?

    fun setLastSelectedJobId(jobId: String)
}
