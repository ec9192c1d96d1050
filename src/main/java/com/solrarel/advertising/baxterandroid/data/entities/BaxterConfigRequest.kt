/*
 * Wraps one non-null value of any type, without kotlinx serialization support.
 */
package com.solrarel.advertising.baxterandroid.data.entities

data class BaxterConfigRequest (
        val any: Any
)
