/*
 * Exposes user ids taken from the saved state, each read lazily on first access.
 */
package app.pelnotro.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import app.rating.RatingComposablesFactory

class PelnoTroViewModel(
    private val savedStateHandle: SavedStateHandle,
    val ratingComposablesFactory: Provider<RatingComposablesFactory>
) : ViewModel() {
    /**
     * Throws IllegalArgumentException on the first read if the key is absent.
     */
    val userId: String by lazy { requireNotNull(savedStateHandle["userId"]) }
    val userUuid: String? by lazy { savedStateHandle["userUUID"] }
}
