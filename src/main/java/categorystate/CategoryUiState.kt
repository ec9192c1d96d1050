package categorystate

/**
 * Where the posting form's category choice stands (written from PostAdFormController, which starts
 * from [InitialCategoryUiState]).
 */
sealed interface CategoryUiState

/** No category was chosen or suggested yet. */
data object InitialCategoryUiState : CategoryUiState
