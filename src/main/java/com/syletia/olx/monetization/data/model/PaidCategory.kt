package com.syletia.olx.monetization.data.model

/** A category in which packages are sold (GetPaidCategoriesUseCase's result), in the server's order. */
data class PaidCategory(val name: String, val id: Int, val order: Int)
