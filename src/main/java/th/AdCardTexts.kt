package th

import android.content.Context
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.ui.mapToIcon

/* The compact card's texts (written from AdCompactCard's calls). */

/** The ad's description, shown only on a secondary card; "" otherwise or without one. */
fun adDescription(ad: Ad, isSecondary: Boolean): String =
    if (isSecondary) ad.description.orEmpty() else ""

/** The keys of the ad's other params that the card draws with an icon (year, engine, area, size, ...). */
fun adExtraParams(ad: Ad, context: Context): List<String> =
    ad.params.map { it.key }.filter { it !in ad.keyParams && it.mapToIcon() != 0 }
