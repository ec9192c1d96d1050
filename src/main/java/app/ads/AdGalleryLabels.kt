package app.ads

import com.norravia.common.data.openapi.Ad

/* The ad page's photo section reads these (nowhere in the tree; written from its calls). */

/** How many photos the ad has. */
val Ad.photoCount: Int get() = AdStatusChecker.getPhotoCount(this)

/** The category flag that shows a salary instead of a price and no photo gallery: a job ad. */
val Ad.isCategoryFlagOne: Boolean get() = AdStatusChecker.isJobCategory(this)
