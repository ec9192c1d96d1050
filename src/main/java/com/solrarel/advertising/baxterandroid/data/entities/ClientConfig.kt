/*
 * Settings holder where only base URL and site code are required; other fields default to null,
 * empty or false.
 */
package com.solrarel.advertising.baxterandroid.data.entities

data class ClientConfig(
        val baseUrl: String,
        val urlPath: String? = null,
        val siteCode: String,
        val headers: Map<String, String>? = null,
        val experiments: List<String> = emptyList(),
        val logging: Boolean = false,
        val debugMode: Boolean = false
)
