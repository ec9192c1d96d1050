package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.Serializable

/** The paid categories (`paid-categories/`), as MonetizationApi returns them; its fields come with the screens that read them. */
@Serializable
class PaidCategoriesResponse
