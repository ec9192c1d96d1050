package adextensions

import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad

/* An ad's facts as the ad page reads them, through the app's AdStatusChecker. */

/** The ad's category id. */
val Ad.categoryId: String? get() = AdStatusChecker.getCategoryName(this)

/** The ad can be bought with delivery (an active delivery offer). */
val Ad.hasDelivery: Boolean get() = AdStatusChecker.isRockDeliveryAvailable(this)

val Ad.isActive: Boolean get() = AdStatusChecker.isActive(this)

val Ad.isJob: Boolean get() = AdStatusChecker.isJobCategory(this)

val Ad.isMedical: Boolean get() = AdStatusChecker.isMedicalCategory(this)

/** The partner the ad comes from, by its code; null for the app's own ads. */
val Ad.partnerCode: String? get() = AdStatusChecker.getPartnerName(this)
