package shipping

import android.content.Context
import com.norravia.common.data.openapi.Ad

/**
 * The size class of one item's parcel (1 = smallest), from the ad's "parcel_size" parameter;
 * an ad without it counts as the smallest. Written from the post-office picker's call.
 */
fun parcelSize(ad: Ad, context: Context): Int =
    ad.params.firstOrNull { it.key == "parcel_size" }?.value?.get("key")?.toString()?.toIntOrNull() ?: 1
