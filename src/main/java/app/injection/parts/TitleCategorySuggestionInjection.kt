package app.injection.parts

import app.category.suggestion.CategorySuggestionApi
import com.norravia.common.category.chooser.CategorySuggesterViewModel

/*
 * The posting form: the category suggester that PostAdFragment asks with the
 * ad's title (CategorySuggestionApi on the app's REST client, the categories provider resolving the
 * suggested ids).
 */

interface TitleCategorySuggestionViewModels : ViewModelScopeBase {
    fun viewModelsTitleCategorySuggestion(): ViewModelCreators = mapOf(
        CategorySuggesterViewModel::class.java to {
            CategorySuggesterViewModel(app.retrofit().create(CategorySuggestionApi::class.java), app.categoriesProvider())
        },
    )
}
