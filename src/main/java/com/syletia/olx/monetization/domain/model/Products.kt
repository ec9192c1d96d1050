package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The products on offer (`products/`); its fields come with the screens that read them. */
@Serializable
class Products(
    val metadata: AdMetadata? = null,
    @SerialName("data") val list: List<Product> = emptyList(),
)
