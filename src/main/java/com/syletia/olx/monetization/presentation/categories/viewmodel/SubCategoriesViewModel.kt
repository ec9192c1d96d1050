/*
 * A ViewModel that loads the monetization packets under a category read from saved state and
 * publishes them as UI state. It filters those packets locally by search text and sends navigation
 * events when one is chosen. Loading starts in init, so state moves from Init to Loading, then to
 * SubCategories or Error. Search filters the list cached by the last successful load, so before
 * that it yields an empty list.
 */
package com.syletia.olx.monetization.presentation.categories.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.domain.usecase.GetSubcategories
import com.syletia.olx.monetization.presentation.categories.CategoryDto
import core.util.ExperimentHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.monetization.packet.MonetizationPacket

class SubCategoriesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getSubcategories: GetSubcategories,
    private val experimentHelper: ExperimentHelper
) : ViewModel() {

    /**
     * Read from saved state on every access; if the "category" entry is missing, requireNotNull
     * throws, and since _state uses it, construction fails.
     */
    private val category: CategoryDto
        get() = requireNotNull(savedStateHandle.get<CategoryDto>("category"))

    private val _state = MutableStateFlow<UiState>(UiState.Init(category))
    val state = _state.asStateFlow()

    private val _events = Channel<Event>()
    val events = _events.receiveAsFlow()

    /**
     * Cache that search filters instead of refetching; it is set only on success.
     */
    private var subCategories: List<MonetizationPacket> = emptyList()

    /**
     * Lazy, so the experiment is queried once, on the first isEnabled call, and then reused.
     */
    private val enabled by lazy {
        experimentHelper.isEnabled(CONFIG_KEY)
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Must stay below _state, because Kotlin runs property initializers and init blocks in textual
     * order.
     */
    init {
        loadSubCategories()
    }

    private fun loadSubCategories() {
        _state.value = UiState.Loading
        viewModelScope.launch {
            getSubcategories(category.id)
                .onSuccess { items ->
                    subCategories = items
                    _state.value = UiState.SubCategories(category, items)
                }.onFailure { ex ->
                    _state.value = UiState.Error(ex.message)
                }
        }
    }

    /**
     * Example: description (1,"A") with child (2,"x") and description (2,"B") give
     * (1,"A"),(2,"x"),(2,"B"), and distinctBy keeps the first id 2, giving (1,"A"),(2,"x").
     */
    fun onPackedSelected(item: MonetizationPacket) {
        viewModelScope.launch {
            // Each description and its children as (id, label) pairs, unique by id
            val descriptionChildren: List<Pair<Int, String>> = item.descriptions.flatMap { description ->
                listOf(description.id to description.label) + (description.children ?: emptyList())
            }.distinctBy { it.first }

            // Both events carry the same payload; only the destination differs.
            if (item.isRegionalPricing) {
                _events.send(Event.GoToZones(item.id, item.megaPacketId, descriptionChildren))
            } else {
                _events.send(Event.GoToVariants(item.id, item.megaPacketId, descriptionChildren))
            }
        }
    }

    /**
     * An empty query matches every item, since contains("") is true. Children match on their
     * label, the second pair value.
     */
    fun search(query: String) {
        val filtered = subCategories.filter {
            it.label.contains(query, ignoreCase = true) ||
                    it.descriptions.any { d ->
                        d.label.contains(query, ignoreCase = true) ||
                            (d.children?.any { c -> c.second.contains(query, ignoreCase = true) } ?: false)
                    }
        }
        _state.value = UiState.SubCategories(category = category, items = filtered)
    }

    sealed class Event {
        data class GoToZones(
            val packetId: String,
            val megaPacketId: String?,
            val subCategories: List<Pair<Int, String>>?
        ) : Event()

        data class GoToVariants(
            val packetId: String,
            val megaPacketId: String?,
            val subCategories: List<Pair<Int, String>>?
        ) : Event()
    }

    sealed class UiState {
        data class Init(val category: CategoryDto) : UiState()
        data object Loading : UiState()
        data class SubCategories(val category: CategoryDto, val items: List<MonetizationPacket>) : UiState()
        data class Error(val message: String?) : UiState()
    }

    companion object {
        /**
         * Key passed to the experiment check behind isEnabled.
         */
        private const val CONFIG_KEY = "EDU2R-6296"
    }
}
