/*
 * Checks SlotInterval.getSlotIndex and the bucket helpers getBucketRanges and expandNumericRange
 * against fixed inputs and expected outputs.
 */
package com.solrarel.advertising.baxterandroid.common

import com.solrarel.advertising.baxterandroid.data.entities.SlotInterval
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules Baxter places list ads and targeting buckets by. */
class SlotUtilsTest {

    @Test
    fun slotIndexFollowsStartFrequencyAndEnd() {
        val interval = SlotInterval(startAt = 2, frequency = 3, endAt = 9)
        // With start 2, frequency 3 and end 9, positions 2, 5 and 8 give indexes 0, 1 and 2;
        // position 1 comes before the start and 11 past the end, so both give -1.
        assertEquals(listOf(-1, 0, 1, 2, -1), listOf(1, 2, 5, 8, 11).map { interval.getSlotIndex(it) })
    }

    @Test
    fun bucketRangesComeFromTheKeysBuckets() {
        val buckets = Json.parseToJsonElement("""{"price": [10, 20, 30]}""").jsonObject
        // The range 15-25 overlaps buckets 10-20 and 20-30; 5 lies under the first edge and gives
        // lt10; a non-numeric value gives null.
        assertEquals(listOf("10-20", "20-30"), getBucketRanges("price", buckets, "15-25", null))
        assertEquals(listOf("lt10"), getBucketRanges("price", buckets, "5", null))
        assertEquals(null, getBucketRanges("price", buckets, "cheap", null))
        // Both ends are included: 5-7 expands to 5, 6 and 7.
        assertEquals(listOf("5", "6", "7"), expandNumericRange("5-7"))
    }
}
