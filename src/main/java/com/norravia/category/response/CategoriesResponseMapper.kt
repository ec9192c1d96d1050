/*
 * Maps promo category responses one to one, in order, to PromoCategory, renaming isExternal to
 * hasExternalLink and isFeatured to featured.
 */
package com.norravia.category.response

import com.norravia.common.category.model.PromoCategory

object CategoriesResponseMapper {
    fun toPromoCategories(responses: List<PromoCategoryResponse>): List<PromoCategory> = responses.map {
        PromoCategory(id = it.id, title = it.title, subtitle = it.subtitle, url = it.url, hasExternalLink = it.isExternal, featured = it.isFeatured)
    }
}
