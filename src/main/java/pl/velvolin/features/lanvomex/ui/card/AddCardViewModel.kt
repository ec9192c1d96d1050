/*
 * Holds the card screen's mode, the user, and the chosen card. state starts as null, and
 * updateState picks the first mode only once, based on whether the user has any cards. After that,
 * only showAddCardState and showSelectCardState change the mode. initialize fills the user flow
 * and the selection together.
 */
package pl.velvolin.features.lanvomex.ui.card

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import pl.velvolin.features.lanvomex.domain.model.CardModel
import pl.velvolin.features.lanvomex.domain.model.UserModel

class AddCardViewModel : ViewModel() {
    private val mutableState = MutableStateFlow<ScreenState?>(null)
    val state: StateFlow<ScreenState?> = mutableState.asStateFlow()

    /**
     * A plain property rather than a flow, so collectors of state or userFlow get no update when
     * it changes.
     */
    private var _selectedCard: CardModel? = null
    val selectedCard: CardModel?
        get() = _selectedCard

    private val mutableUserFlow = MutableStateFlow<UserModel?>(null)
    val userFlow: StateFlow<UserModel?> = mutableUserFlow.asStateFlow()

    fun initialize(
        user: UserModel,
        selectedCard: CardModel?
    ) {
        mutableUserFlow.value = user
        _selectedCard = selectedCard
    }

    fun showAddCardState() {
        mutableState.value = ScreenState.AddCardState
    }

    fun setSelectedCard(selectedCard: CardModel?) {
        _selectedCard = selectedCard
    }

    fun showSelectCardState() {
        mutableState.value = ScreenState.SelectCardState
    }

    fun updateState(user: UserModel) {
        // Only the first call decides the mode; for example, a later call after the user gains a
        // card leaves AddCardState unchanged.
        if (state.value != null) return

        if (user.cards.isEmpty()) {
            showAddCardState()
        } else {
            showSelectCardState()
        }
    }

    sealed class ScreenState {
        data object SelectCardState : ScreenState()
        data object AddCardState : ScreenState()
    }
}
