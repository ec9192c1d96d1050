/*
 * Loads paid categories into a StateFlow of UI state and, in the same coroutine, fetches the last
 * inactive paid product into a second flow. Construction starts the load, so observers see
 * Loading, then either a Categories list or an Error. Calling loadCategories again retries. Each
 * category's colors come from the categories provider by its position in the list.
 */
package com.syletia.olx.monetization.presentation.categories.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.monetization.api.MonetizationApi
import app.monetization.model.PaidProduct
import categories.CategoriesProvider
import com.syletia.olx.monetization.data.model.PaidCategory
import com.syletia.olx.monetization.domain.usecase.GetPaidCategoriesUseCase
import com.syletia.olx.monetization.domain.usecase.runUseCase
import core.util.ExperimentHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoriesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getCategories: GetPaidCategoriesUseCase,
    private val categoriesProvider: CategoriesProvider,
    private val monetizationApi: MonetizationApi,
    private val experimentHelper: ExperimentHelper
) : ViewModel() {

    private val mutableState: MutableStateFlow<CategoriesUiState> = MutableStateFlow(CategoriesUiState.Uninitialized)
    val state: StateFlow<CategoriesUiState> = mutableState.asStateFlow()

    private val inactiveProductFlow = MutableStateFlow<PaidProduct?>(null)
    fun getInactiveProductFlow(): StateFlow<PaidProduct?> = inactiveProductFlow

    /**
     * Read from saved state on every access; null when the key was never set.
     */
    val touchPointButtonText: String? get() = savedStateHandle.get<String>("touch_point_button")

    /**
     * Evaluated once, on the first call to isExperimentEnabled; later changes in the helper's
     * answer are not seen.
     */
    private val experimentEnabled: Boolean by lazy {
        experimentHelper.isBlank("EDU2R-6296")
    }

    init {
        loadCategories()
    }

    fun isExperimentEnabled() = experimentEnabled

    fun loadCategories() {
        // Set synchronously before the coroutine starts, so a retry shows Loading at once.
        mutableState.value = CategoriesUiState.Loading
        viewModelScope.launch {
            getCategories()
                .onSuccess { categories ->
                    mutableState.value = CategoriesUiState.Categories(categories.mapIndexed { index, paidCategory ->
                        paidCategory.toUiState(index)
                    })
                }
                .onFailure { error ->
                    mutableState.value = CategoriesUiState.Error(error.message)
                }
            // Runs after the categories call finishes, whether it succeeded or failed. A failure
            // here is dropped, and the flow keeps its previous value, which starts as null.
            runUseCase { monetizationApi.getLastInactiveProduct() }
                .onSuccess { product ->
                    inactiveProductFlow.emit(product.item)
                }
        }
    }

    /**
     * Colors follow list position, not id: the third category uses index 2 even if its id is 40.
     */
    private fun PaidCategory.toUiState(index: Int): CategoryUiState =
        CategoryUiState(
            id = id,
            name = name,
            frontendColor = categoriesProvider.getFrontendColor(index),
            backgroundColor = categoriesProvider.getBackgroundColor(index)
        )

    data class CategoryUiState(
        val id: Int,
        val name: String,
        val frontendColor: Int,
        val backgroundColor: Int
    )

    sealed class CategoriesUiState {
        data object Uninitialized : CategoriesUiState()
        data object Loading : CategoriesUiState()
        data class Categories(val items: List<CategoryUiState>) : CategoriesUiState()
        data class Error(val message: String?) : CategoriesUiState()
    }
}
