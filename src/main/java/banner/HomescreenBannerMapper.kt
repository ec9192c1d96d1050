package banner

import com.norravia.homefeed.banner.model.BannerStored
import com.norravia.homefeed.banner.model.HomescreenBanner

/**
 * Converts a Banner domain model to BannerStored.
 *
 * @param isDismissed Optional dismissed state to preserve
 * @return BannerStored ready for storage
 */
fun HomescreenBanner.toStored(
    isDismissed: Boolean = false,
    isViewed: Boolean = false
): BannerStored = BannerStored(
    bannerId = this.id,
    isClosed = isDismissed,
    isVisible = isViewed,
)
