package adstatus

import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad

/** The ad was removed by its owner or has run out (AdStatusChecker's rule, as the ad page's tracker reads it). */
val Ad.isRemovedOrOutdated: Boolean get() = AdStatusChecker.isRemovedOrOutdated(this)
