/*
 * Serializable id and type pair; both must be present, non-null strings when decoded.
 */
package com.solrarel.advertising.baxterandroid.data.entities

import kotlinx.serialization.Serializable

@Serializable
data class CustomTemplateConfiguration (
        val id: String,
        val type: String
)
