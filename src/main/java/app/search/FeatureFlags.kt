package app.search

import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.parameter.ApiParameterField
import com.norravia.common.parameter.CategoryApiParameterField
import com.norravia.common.parameter.ParameterDescriptor

/** The search's parameters (category, keyword, filters), as the screens set them (SearchParametersController). */
interface FeatureFlags {
    fun selectCategory(selectedCategory: SimpleCategory, path: List<SimpleCategory>?)

    fun setKeyword(keyword: String?)

    fun applyCategory(categoryField: CategoryApiParameterField, selectedCategory: SimpleCategory, path: List<SimpleCategory>?)

    fun findParameterField(categoryId: String, key: String): ApiParameterField?

    fun applyElviRio(elviRio: ParameterDescriptor)

    fun getFieldsForCategory(categoryId: String?): List<ApiParameterField>

    fun selectCategoryById(categoryId: String?, label: String?)

    /** A new search in [category] for [query]. */
    fun search(category: SimpleCategory, query: String?) {
        selectCategory(category, null)
        setKeyword(query)
    }

    fun setQuery(query: String?) = setKeyword(query)

    /** The filters were put back to their defaults: the search keeps only [keyword]. */
    fun resetFilters(keyword: String?) = setKeyword(keyword)
}
