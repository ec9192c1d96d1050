/*
 * As a (JsonBuilder) -> Unit, it can be passed to Json { } so decoding skips unknown keys and
 * accepts lenient input.
 */
package com.solrarel.advertising.baxterandroid.common

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings applied to the JSON builder.
 */
internal object JsonBuilderConfig : (JsonBuilder) -> Unit {
    override fun invoke(config: JsonBuilder) {
        with(config) {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
