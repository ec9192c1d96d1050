package tracking

import com.norravia.common.data.openapi.Ad

/* Event parameters that the candidate profile's tracker adds (written from its calls). */

/** The ad's parameters, when there is an ad. */
fun TrackingScope.addAd(ad: Ad?) {
    if (ad != null) setAdData(ad)
}

/** Whether the user is a candidate or an employer, when known. */
fun TrackingScope.addJobsUserStatus(jobsUserStatus: String?) {
    if (jobsUserStatus != null) params["jobs_user_status"] = jobsUserStatus
}
