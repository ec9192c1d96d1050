package jobs

import com.norravia.common.data.openapi.Ad

/** Whether the ad is a job offer (its category's type is "job"). */
fun Ad.isJobAd(): Boolean = category?.isJob() == true
