package com.norravia.motors_parts_module.domain.entities

/**
 * A related ad shown by the parts widgets, as app.quadavan.RelatedAdMapper builds it from the
 * related-ads JSON (its fields are the mapper's named arguments).
 */
data class RelatedAd(
    val id: String = "",
    val title: String = "",
    val price: String = "",
    val createdTime: String = "",
    val url: String = "",
    val description: String = "",
    val category: Category = Category(),
    val location: Location = Location(),
    val photos: List<RelatedServicePhoto> = emptyList(),
)
