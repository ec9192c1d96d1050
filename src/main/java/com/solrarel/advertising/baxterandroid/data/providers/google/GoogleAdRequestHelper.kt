package com.solrarel.advertising.baxterandroid.data.providers.google

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import com.solrarel.advertising.baxterandroid.data.config.GoogleProviderSettings
import com.solrarel.advertising.baxterandroid.data.config.TargetingObject
import com.solrarel.advertising.baxterandroid.data.config.decodeSlotConfig

/**
 * Builds the parts of a Google ad request from the Baxter slot configuration: the ad unit id, the
 * ad sizes and the key-value targeting.
 */
internal object GoogleAdRequestHelper {

    /** Matches the "{name}" placeholders of an ad unit path pattern. */
    private val placeholder = Regex("\\{([^}]+)\\}")

    /**
     * The slot's path pattern (providerSettings.googleads.path) with each "{name}" replaced by the
     * client param of that name, "{accountId}" by the Google account id; an unknown name becomes
     * empty. A pattern that does not start with "/" is placed under "/accountId/".
     */
    fun getAdUnitId(
        config: AdvertisingConfig,
        pageId: String,
        containerId: String,
        params: Map<String, String>
    ): String {
        val accountId = config.providers.googleads?.settings?.accountId.orEmpty()
        val pattern = config.slots.providerSettings.googleads.path.decodeSlotConfig(
            config, pageId, containerId, params, GoogleProviderSettings.Path.serializer()
        )?.pattern.orEmpty()
        val path = placeholder.replace(pattern) { match ->
            val name = match.groupValues[1]
            if (name == "accountId") accountId else params[name].orEmpty()
        }
        return if (path.startsWith("/")) path else "/$accountId/$path"
    }

    /**
     * "300x250" gives a 300 by 250 size and "FLUID" the fluid size; "NATIVE" (handled by the
     * native loader) and anything unreadable are skipped.
     */
    fun buildAdSizes(sizes: List<String>): Array<AdSize> =
        sizes.mapNotNull { size ->
            when {
                size.equals("FLUID", ignoreCase = true) -> AdSize.FLUID
                else -> size.lowercase().split("x").takeIf { it.size == 2 }?.let { (w, h) ->
                    val width = w.trim().toIntOrNull()
                    val height = h.trim().toIntOrNull()
                    if (width != null && height != null) AdSize(width, height) else null
                }
            }
        }.toTypedArray()

    fun addCustomTargeting(builder: AdManagerAdRequest.Builder, values: Map<String, String>) {
        values.forEach { (key, value) -> builder.addCustomTargeting(key, value) }
    }

    fun addMultiValueTargeting(builder: AdManagerAdRequest.Builder, values: Map<String, List<String>>) {
        values.forEach { (key, value) -> builder.addCustomTargeting(key, value) }
    }

    /**
     * A targeting object of type "param" sends the client param named by its value (left out when
     * the client did not give it); any other type sends its value as it is. A value with commas
     * goes out as a multi-value key.
     */
    fun addSegments(
        builder: AdManagerAdRequest.Builder,
        targetingObjects: List<TargetingObject>,
        params: Map<String, String>
    ) {
        targetingObjects.forEach { target ->
            val value = if (target.type == "param") params[target.value] else target.value
            if (value != null) {
                if (value.contains(",")) {
                    builder.addCustomTargeting(target.key, value.split(",").map { it.trim() })
                } else {
                    builder.addCustomTargeting(target.key, value)
                }
            }
        }
    }
}
