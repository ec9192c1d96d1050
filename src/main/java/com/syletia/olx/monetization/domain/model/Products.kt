package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.Serializable

/** The products on offer (`products/`); its fields come with the screens that read them. */
@Serializable
class Products
