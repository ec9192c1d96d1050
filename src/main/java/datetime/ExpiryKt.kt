package datetime

import java.time.OffsetDateTime

/**
 * Whether a mark made at this time has lapsed at [now]: marks last 30 days (BannerViewModel's stored
 * banners; the period is chosen, the code gives none).
 */
fun OffsetDateTime.isExpiredAt(now: OffsetDateTime): Boolean = plusDays(30).isBefore(now)
