/*
 * Converts client slot values into bucket labels from a JSON bucket table. getBucketRanges parses
 * buckets with parseBucketList and splits the slot name into min and max. The two private finders
 * turn those into bucket indices, and it then emits "ltN", "gtN" or "low-high" labels, shifted by
 * the optional BucketOffset. The finders scan left to right and stop at the first larger bucket,
 * so they need ascending lists.
 */
package com.solrarel.advertising.baxterandroid.common

import com.solrarel.advertising.baxterandroid.data.entities.BucketOffset
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

internal fun JsonElement.parseBucketList(): List<Long> {
    val list = mutableListOf<Long>()
    jsonArray.forEach {
        // Elements that are not whole numbers, such as "1.5" or "abc", are dropped rather than
        // failing the parse.
        val num = it.jsonPrimitive.longOrNull?.toLong()
        if (num != null) list.add(num)
    }
    return list
}

/**
 * Maps [slotName] (a number or a "min-max" range) to bucket range labels, using the buckets
 * stored under [keyName] or, if missing, the generic buckets.
 */
@Suppress("ComplexMethod")
internal fun getBucketRanges(
    keyName: String?,
    bucketValues: JsonObject?,
    slotName: String?,
    bucketOffset: BucketOffset?
): List<String>? {
    val ranges = mutableListOf<String>()
    if (keyName != null && slotName != null && bucketValues != null) {
        try {
            // The generic buckets are used only when the key is absent; a key whose values hold no
            // whole numbers yields an empty list.
            val buckets: List<Long>? = bucketValues[keyName]?.parseBucketList()
                ?: bucketValues["generic_buckets"]?.parseBucketList() ?: emptyList()

            // A slot name without a dash is both min and max; text like "5-x" throws
            // NumberFormatException, caught below.
            val min = if (slotName.contains("-")) {
                slotName.substringBefore("-").trim().toString().toLong()
            } else slotName.toLong()

            val max = if (slotName.contains("-")) {
                slotName.substringAfter("-").trim().toString().toLong()
            } else slotName.toLong()

            // For buckets [10, 20, 50, 100] and "15-60", min 15 gives lower index 0 and max 60
            // gives upper index 3.
            val firstIndex = buckets.findLowerBucketIndex(min)
            val lastIndex = buckets.findUpperBucketIndex(max)
            if (firstIndex != null && lastIndex != null && buckets != null && buckets.isNotEmpty()) {
                // A single value "5" maps to index 0 and becomes "lt10"; "150" maps to the last
                // index and becomes "gt100".
                if (firstIndex == lastIndex) {
                    if (firstIndex == 0) ranges.add("lt${buckets[firstIndex]}") // less than
                    else if (firstIndex == buckets.lastIndex) ranges.add("gt${buckets[firstIndex]}") // greater than
                } else {
                    // In the example, i runs from 0 to 2 and adds "10-20", "20-50" and "50-100"; a
                    // lowerBucket offset of 1 turns the first label into "11-20".
                    for (i in firstIndex until lastIndex) {
                        val lowOffset = bucketOffset?.lowerBucket ?: 0L
                        val highOffset = bucketOffset?.upperBucket ?: 0L
                        ranges.add(
                            (buckets[i] + lowOffset).toString() + "-" + (buckets[i + 1] + highOffset)
                        )
                    }
                }
                return ranges
            }
        } catch (e: NumberFormatException) {
            BaxterLogger.logWarn("NumberFormatException while iterating range from client map.")
        }
    }
    return null
}

private fun List<Long>?.findUpperBucketIndex(max: Long?): Int? {
    this?.forEachIndexed { i, ele ->
        if (max != null) {
            // If value less than lowValue it will return lower
            if (i == 0 && max <= ele) return i
            // Return last index
            if (i == this.lastIndex && max >= ele) return this.lastIndex
            // find buckets in between
            if (max < ele) {
                return i
            }
        }
    }
    return null
}

private fun List<Long>?.findLowerBucketIndex(min: Long?): Int? {
    this?.forEachIndexed { i, ele ->
        if (min != null) {
            // If value less than lowValue it will return lower
            if (i == 0 && min <= ele) return i
            // Return last index
            if (i == this.lastIndex && min >= ele) return this.lastIndex
            // find buckets in between
            if (min < ele) {
                // Steps back one so the bucket at or below min is used: min 15 against [10, 20,
                // ...] returns 0, the index of 10.
                return i - 1
            }
        }
    }
    return null
}

/**
 * Expand a numeric range string like "5-10" to a list of individual numbers as strings.
 * Example: "5-10" -> ["5", "6", "7", "8", "9", "10"]
 */
internal fun expandNumericRange(bucketValue: String?): List<String>? {
    // Without a dash, both substring calls return the whole string, so "7" yields ["7"]; a
    // reversed range like "9-5" yields an empty list.
    val result = mutableListOf<String>()
    return bucketValue?.let {
        try {
            val min = it.substringBefore("-").trim().toString().toLong()
            val max = it.substringAfter("-").trim().toString().toLong()

            for (i in min..max) {
                result.add(i.toString())
            }
        } catch (e: NumberFormatException) {
            BaxterLogger.logWarn("NumberFormatException while iterating range from client map.")
            // Because let is inline, this returns from expandNumericRange itself, so a bad number
            // gives null instead of a partial list.
            return null
        }
        result
    }
}

internal fun JsonElement.parseStringValue(): String? {
    // jsonPrimitive throws on arrays and objects, and the catch maps that to null; JsonNull also
    // gives null through contentOrNull.
    return try { this.jsonPrimitive.contentOrNull } catch (e: RuntimeException) { null }
}
