/*
 * Serializable pair of nullable Long bounds, each defaulting to zero when omitted.
 */
package com.solrarel.advertising.baxterandroid.data.entities

import kotlinx.serialization.Serializable

@Deprecated("")
@Serializable
data class BucketOffset(
        val lowerBucket: Long? = 0,
        val upperBucket: Long? = 0
)
