package com.solrarel.advertising.baxterandroid.common

import com.solrarel.advertising.baxterandroid.Baxter
import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import com.solrarel.advertising.baxterandroid.data.config.decode
import com.solrarel.advertising.baxterandroid.data.config.findMatchingSlot
import com.solrarel.advertising.baxterandroid.data.config.resolveSlotElement
import com.solrarel.advertising.baxterandroid.data.entities.SlotInterval

/**
 * Calculate the index in the slot interval that the given item should map to
 *
 * @param index The current index of the item (0-based)
 * @return the index of the mapping slot, or -1 if there's no slot.
 */
@JvmSynthetic
@Suppress(
    // we want to exit as soon as we decide if we fit in the interval or not
    "ReturnCount"
)
internal fun SlotInterval.getSlotIndex(index: Int): Int {
    // A missing startAt counts from position 0.
    val adjustedIndex = index - (startAt ?: 0)
    // index can't be negative (before  the starting item)
    return if (adjustedIndex >= 0) {
        // frequency must be set and larger than 0
        if (frequency != null && frequency > 0 && adjustedIndex % frequency == 0) {
            // Example: with startAt 2, frequency 3 and endAt 9, index 8 gives slot 2 because 3*3
            // <= 9, while index 11 gives -1 because 12 > 9.
            val slotIndex = adjustedIndex / frequency
            if (endAt == null || frequency * (slotIndex + 1) <= endAt) slotIndex else -1
        } else {
            // if nothing else, the first item slot matches exactly
            if (adjustedIndex == 0) 0 else -1
        }
    } else -1
}

/**
 * Fill some slots in the given list from the current [Baxter.advertisingConfig]
 * If [Baxter.advertisingConfig] is `null`, this call is ignored
 *
 * @param pagePath The path to fill slots from
 * @param callback Creates the item to insert for the matching containers
 */
@JvmSynthetic
public fun <T> Baxter.fillSlots(
    pagePath: String,
    list: MutableList<T>,
    offset: Int,
    callback: (Collection<String>) -> T
): Unit? = this.advertisingConfig?.fillSlotsFromConfig(pagePath, list, offset, callback)

/**
 * Main buffer method to create the slots and shift the [list] elements
 */
@JvmSynthetic
@Suppress(
    // too many variables needed to decide if to shift or not
    "LongMethod"
)
private fun <T> AdvertisingConfig.fillSlotsFromConfig(
    pagePath: String,
    list: MutableList<T>,
    offset: Int,
    callback: (Collection<String>) -> T
) {
    // page containers: map of container name to its advert types
    val pageContainers = getPageContainers(pagePath)
    // config json holding the slot intervals
    val experiment = slots.settings.intervals

    // the buffer we will be writing the shifted elements in
    val resultBuffer = mutableListOf<T>()
    // the number of shifted items so far
    var shift = 0

    // consume the list until it is empty, using offset + shift as the current position
    while (list.isNotEmpty()) {
        // A set keeps a container listed once even when several of its advert types match.
        val containers = hashSetOf<String>()

        pageContainers.forEach { (containerName, containerTypes) ->
            // advertType: one of the advert types registered for the container
            containerTypes.forEach advert@{ advertType ->
                val config = experiment.resolveSlotElement(pagePath, containerName, advertType) ?: return@advert
                // Advert types without a config, or whose config does not decode as a
                // SlotInterval, are skipped.
                val slotInterval = runCatching { config.decode(SlotInterval.serializer()) }.getOrNull() ?: return@advert
                // collect the container if its slot interval matches the current position
                if (slotInterval.getSlotIndex(offset + shift) != -1) {
                    containers += containerName
                }
            }
        }

        // insert a slot item only if some container matched
        if (containers.isNotEmpty()) {
            resultBuffer += callback(containers.toList())
            shift++
        }

        // then move the next list item over,
        // so this should be shifted as well
        resultBuffer += list.removeAt(0)
        // One list item is moved per iteration, so the loop always ends.
        shift++
    }

    // since all on the list is now on the result buffer, just clear the whole list, and fill all the result in
    list.clear()
    // Refilling the same list in place lets the caller's reference see the slots.
    list.addAll(resultBuffer)
}

/**
 * Checks if the given container per page is configured in the remote config
 */
@JvmSynthetic
public fun Baxter.isContainerConfigured(
    pagePath: String,
    adContainerName: String,
    adUrlParams: Map<String, String>
): Boolean {
    val config = advertisingConfig ?: return false
    config.slots.settings.intervals
    // False when no config is loaded or the container has no matching config.
    return config.findMatchingSlot(pagePath, adContainerName, adUrlParams) != null
}
