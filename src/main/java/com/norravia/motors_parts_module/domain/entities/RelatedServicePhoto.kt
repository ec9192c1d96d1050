package com.norravia.motors_parts_module.domain.entities

/** A related ad's photo, as app.quadavan.RelatedAdMapper builds it (link with the size filled in). */
data class RelatedServicePhoto(
    val thumbnailWidth: String = "",
    val thumbnailHeight: String = "",
    val link: String = "",
)
