/*
 * Describes a badge payload decoded with kotlinx.serialization: brand and country meta, plus items
 * holding a name, an amount and achievement strings.
 */
package com.norravia.velrafen.badges

import kotlinx.serialization.Serializable

/**
 * Null defaults on every field let payloads with missing keys still decode.
 */
@Serializable
data class BadgeResponse(
    val meta: Meta? = null,
    val body: List<Item>? = null,
) {
    @Serializable
    data class Meta(
        val brand: String? = null,
        val country: String? = null,
    )

    @Serializable
    data class Item(
        val name: String? = null,
        val data: Data? = null,
        val achievements: List<String>? = null,
    ) {
        @Serializable
        data class Data(
            val amount: Int? = null,
        )
    }
}
