package ads

import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad

/** Whether the ad is active (AdStatusChecker.isActive), as AdSectionTitleWidget asks it. */
fun Ad.isActive(): Boolean = AdStatusChecker.isActive(this)
