/*
 * Models a temporary-file response for kotlinx.serialization: the stored filename plus five
 * required links, each giving an href with optional parameters and headers.
 */
package com.syletia.posting.models.v1

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ApolloTempFileResponse(
    val data: Data,
    val links: Links
) {
    @Serializable
    data class Data(
        val filename: String
    )

    @Serializable
    data class Links(
        val extend: Link,
        val metaData: Link,
        val image: Link,
        val original: Link,
        val delete: Link
    ) {
        /**
         * The null defaults let parameters and headers be missing from the JSON, while href must
         * always be present.
         */
        @Serializable
        data class Link(
            val href: String,
            val parameters: JsonObject? = null,
            val headers: JsonObject? = null
        )
    }
}
