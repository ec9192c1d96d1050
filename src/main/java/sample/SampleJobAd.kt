package sample

import com.norravia.common.data.openapi.Ad
import com.syletia.jobs.common.jobad.models.JobAd
import com.syletia.jobs.common.jobad.models.JobAdFormattedDetails

/** A job ad for the job ad screen's previews (written from JobAdTopBar's preview). */
object SampleJobAd {
    fun jobAd(): JobAd = JobAd(
        id = "1",
        title = "Warehouse worker",
        jobAdFormattedDetails = JobAdFormattedDetails("", false, null, null, null, null, null),
        ad = Ad(id = "1", title = "Warehouse worker"),
    )
}
