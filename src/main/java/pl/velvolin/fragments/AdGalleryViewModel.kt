/*
 * Exposes whether the ad named by the saved-state "adId" is in the observed set, as a StateFlow,
 * and toggles that membership through ObservedAdsRepository. Each toggle runs from the callback
 * handed to the favorites login wall.
 */
package pl.velvolin.fragments

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.isNotActive
import com.norravia.listing.favorites.domain.ShowFavoritesLoginWall
import com.norravia.listing.observed.ObservedAdsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AdGalleryViewModel(
    savedStateHandle: SavedStateHandle,
    private val observedAdsManager: ObservedAdsRepository,
    val showFavoritesLoginWall: ShowFavoritesLoginWall
) : ViewModel() {

    companion object

    /**
     * A missing "adId" argument becomes an empty id rather than null.
     */
    val adId: String = savedStateHandle.get<String>("adId").orEmpty()

    /**
     * Collection starts eagerly in viewModelScope, so the value is false until the repository's
     * first emission and then tracks membership.
     */
    val observedState = observedAdsManager.observeChanges()
        .map { observedIds -> observedIds.contains(adId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private var toggleJob: Job? = null

    fun onObservedClick() {
        showFavoritesLoginWall.show(ShowFavoritesLoginWall.TouchPointButton.AD) {
            // A new toggle is launched only when isNotActive() on the previous job holds, and the
            // new job replaces the stored one.
            if (toggleJob.isNotActive()) {
                toggleJob = viewModelScope.launch {
                    observedAdsManager.toggleObserved(adId)
                }
            }
        }
    }
}
