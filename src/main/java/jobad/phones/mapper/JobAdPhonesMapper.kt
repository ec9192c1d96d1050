/*
 * Turns a phones response into JobAdPhonesInfo and copies its phone list across.
 */
package jobad.phones.mapper

import phones.JobAdPhonesInfo
import com.syletia.jobs.ad.impl.jobad.data.phones.model.JobAdPhonesResponseDetails

class JobAdPhonesMapper {
    fun map(jobAdPhonesResponseDetails: JobAdPhonesResponseDetails): JobAdPhonesInfo {
        return JobAdPhonesInfo(
            phones = jobAdPhonesResponseDetails.phones ?: arrayListOf()
        )
    }
}
