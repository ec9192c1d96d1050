/*
 * Turns the category callback into a click handler with no arguments that passes the paid
 * product's categoryPaths each time it is invoked.
 */
package com.syletia.olx.monetization.presentation.categories

import app.monetization.model.PaidProduct

// Opens the categories of the paid product
class CategoryClickAction(
    private val onShowCategoriesForProduct: Function1<String?, Unit>,
    private val paidProduct: PaidProduct,
) : Function0<Unit> {
    override fun invoke(): Unit = invokeCategoryClick()

    fun invokeCategoryClick() = onShowCategoriesForProduct.invoke(paidProduct.content.categoryPaths)
}
