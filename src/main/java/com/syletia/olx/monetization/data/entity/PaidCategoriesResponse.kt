package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.Serializable

/** The paid categories (`paid-categories/`), as MonetizationApi returns them; the keys are chosen (the code names only the fields). */
@Serializable
class PaidCategoriesResponse(val categories: List<Category>) {

    @Serializable
    class Category(val id: Int, val name: String, val order: Int = 0)
}
