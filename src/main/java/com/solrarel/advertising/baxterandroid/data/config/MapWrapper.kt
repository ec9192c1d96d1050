/*
 * Serializable wrapper that decodes a JSON object's "map" list, empty when the key is absent.
 */
package com.solrarel.advertising.baxterandroid.data.config

import kotlinx.serialization.Serializable

@Serializable
internal class MapWrapper<T>(val map: List<T> = emptyList())
