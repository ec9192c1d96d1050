/*
 * Builds ad targeting key-values for a listing screen. Two maps hold parameters converted to
 * strings: setTrackingParams replaces the search map and setBaseParams replaces the list map.
 * clearTargetingParams empties only the list map. getTargetingParams merges both maps, adds the
 * current view type and a phone or tablet label, and, when an ad is given, adds its title, first
 * photo, formatted price, VIN and category id.
 */
package com.norravia.listing

import analytics.putIfNotNull
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import app.ads.AdStatusChecker
import com.norravia.common.data.openapi.Ad
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap

class ListingAdTargeting(private val context: Context, private val viewTypeManager: ViewTypeStore) : TargetingProvider {

    private val searchTargeting = ConcurrentHashMap<String, String>()
    private val listTargeting = ConcurrentHashMap<String, String>()
    /**
     * The format keeps up to two decimals and drops trailing zeros, so 12.0 becomes 12 and
     * 1234.567 becomes 1234.57. It uses the default locale's decimal separator.
     */
    private val priceFormat = DecimalFormat("###.##")

    /**
     * The device type is computed lazily, so the screen configuration and display are read once,
     * on the first targeting request.
     */
    private val deviceTypeLazy = lazy { computeDeviceType() }
    private val deviceType: String
        get() = deviceTypeLazy.value

    override fun setBaseParams(params: Map<String, Any?>) {
        listTargeting.copyTargeting(params)
    }

    override fun getTargetingParams(ad: Ad?): Map<String, Any> {
        val targeting = hashMapOf<String, Any>()
        // plus builds a new map in which listTargeting values override searchTargeting values on
        // shared keys. The fixed keys written after it override both maps.
        targeting.putAll(searchTargeting + listTargeting)
        targeting["listViewType"] = viewTypeManager.viewType.key
        targeting["device"] = deviceType
        ad?.let { extractAdData(it, targeting) }

        return targeting
    }

    private fun extractAdData(ad: Ad, target: MutableMap<String, Any>) = target.apply {
        put("ad_title", ad.title)
        put("ad_photo", ad.photos?.firstOrNull()?.url.orEmpty())
        // If the price lookup or formatting throws IllegalArgumentException, ad_price is an empty
        // string instead of the whole call failing.
        this["ad_price"] = try {
            priceFormat.format(AdStatusChecker.getPriceFloat(ad, context))
        } catch (e: IllegalArgumentException) {
            ""
        }
        putIfNotNull("ad_vin", findVin(ad))
        putIfNotNull("ad_category_id", ad.category?.id)
    }

    override fun setTrackingParams(params: Map<String, Any?>) {
        searchTargeting.copyTargeting(params)
    }

    override fun clearTargetingParams() {
        listTargeting.clear()
    }

    private fun computeDeviceType() = if (isTablet()) DEVICE_TYPE_TABLET else DEVICE_TYPE_PHONE

    // Only extra-large screens with one of the listed densities count as tablets.
    private fun isTablet(): Boolean {
        val isLargeScreen = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK == Configuration.SCREENLAYOUT_SIZE_XLARGE
        if (!isLargeScreen) {
            return false
        }
        // Densities not in tabletDensities, such as xxhigh, make even an xlarge screen count as a
        // phone.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)

        return metrics.densityDpi in tabletDensities
    }

    private fun MutableMap<String, String>.copyTargeting(params: Map<String, Any?>) {
        clear()
        // Lists become comma-joined strings and every other value uses toString, so a null value
        // is stored as the text null.
        putAll(params.map { it.key to if (it.value is List<*>) (it.value as List<*>).joinToString(",") else it.value.toString() })
    }

    companion object {
        private val tabletDensities = intArrayOf(
            DisplayMetrics.DENSITY_MEDIUM,
            DisplayMetrics.DENSITY_HIGH,
            DisplayMetrics.DENSITY_TV,
            DisplayMetrics.DENSITY_XHIGH,
        )

        private const val DEVICE_TYPE_PHONE = "phone"
        private const val DEVICE_TYPE_TABLET = "tablet"

        private fun findVin(ad: Ad): String? {
            // The VIN is taken from the first param keyed vin, from the key entry of its value
            // map, and only if that entry is a String.
            return ad.params.firstOrNull { it.key == "vin" }?.value?.get("key") as? String
        }
    }
}
