/*
 * Loads paid categories from the monetization API and turns each returned item into a
 * PaidCategory, wrapped in a Result.
 */
package com.syletia.olx.monetization.domain.usecase

import com.syletia.olx.monetization.data.model.PaidCategory
import app.monetization.api.MonetizationApi

open class GetPaidCategoriesUseCase(
    private val api: MonetizationApi
) {

    open suspend operator fun invoke(): Result<List<PaidCategory>> {
        return execute {
            val categoriesList = api.getPaidCategories().categories

            // Name, id and order are copied unchanged, list order and size are kept, and an empty
            // list maps to an empty list.
            val categories = categoriesList.map { CategoryDto ->
                PaidCategory(
                    name = CategoryDto.name,
                    id = CategoryDto.id,
                    order = CategoryDto.order
                )
            }

            // The labelled return hands the list back as the value of the execute lambda, not as a
            // return from invoke.
            return@execute categories

        }
    }

}
