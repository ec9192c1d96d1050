/*
 * Decides whether a typed keyword should start a category suggestion load, based on its length and
 * whether the form has a category yet.
 */
package pl.velvolin.fragments.postad

/**
 * Handler for category suggester query updates in PostAdFragment
 */
internal class CategorySuggesterQueryHandler(
    private val fragment: PostAdFragment
) {

    suspend operator fun invoke(keyword: String) {
        // Example: a 15-character keyword loads nothing, while a 16-character keyword can.
        val isMinLengthReached = (keyword.length >= 16)
        val categoryId = fragment.formValues["category_id"]
        
        // A missing category entry and an entry with a null value both count as having no category
        // chosen.
        val shouldLoadSuggestions = isMinLengthReached && 
            ((categoryId == null) || (categoryId.value == null))
        
        if (shouldLoadSuggestions) {
            fragment.categorySuggesterViewModel.loadSuggestedCategories()
        }
    }
}
