/*
 * Runs an extend request for one ad as soon as the view model is created and turns the outcome
 * into UI state or a one-off navigation event. The ad id and an optional seller take-rate product
 * are read from the saved state. A confirmation result navigates straight away. A packages result
 * loads variants for its packet ids and builds a Success state, which is kept in currState. Later
 * user actions either copy currState and re-emit it, or read it to build navigation events.
 * Because of that, those actions rely on a Success having been emitted first.
 */
package com.syletia.olx.monetization.presentation.extend

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.olx.monetization.domain.model.ActivateStatus
import com.syletia.olx.monetization.domain.model.AdMetadata
import com.syletia.olx.monetization.domain.model.Product
import com.syletia.olx.monetization.domain.provider.AdActionsProvider
import com.syletia.olx.monetization.domain.usecase.GetVariantsUseCase
import com.syletia.olx.monetization.presentation.sellertakerate.ActivationType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Locale
import multipay.R
import usertype.UserTypeProvider

class ExtendViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val getVariants: GetVariantsUseCase,
  private val userTypeProvider: UserTypeProvider,
  private val adActionsProvider: AdActionsProvider,
  val locale: Locale
) : ViewModel() {

  sealed class UiState {

    data object Loading : UiState()

    data class Success(
      val adTitle: String,
      val categoryId: Int,
      val packetIds: List<String>,
      val hasSellerTakeRateOption: Boolean,
      val hasSingleVariant: Boolean,
      val hasVariants: Boolean,
      val listingFeeVisible: Boolean,
      val zoneId: String?,
      val zoneLabel: String?,
      val adMetadata: AdMetadata?,
      val selectedType: ActivationType? = null,
      val recommendedType: ActivationType?,
      @StringRes val errorMessage: Int? = null,
      val track: Boolean
    ) : UiState()

    data class Error(val error: Throwable) : UiState()
    data class ValidationError(val description: String) : UiState()
  }

  sealed class Navigation {

    data class GoToPackages(
      val packetIds: List<String>,
      val adId: Int,
      val zoneId: String?
    ) : Navigation()

    data class GoToSellerTakeRate(
      val adId: Int,
      val sellerTakeRateProduct: Product,
      val adMetadata: AdMetadata
    ) : Navigation()

    data class GoToExtendAd(
      val packetId: String,
      val adId: Int,
      val zoneId: String?
    ) : Navigation()

    data class GoToConfirmation(
      val adId: Int,
      val duration: Int
    ) : Navigation()
  }

  companion object

  /**
   * Set only in the Packages branch of activate. Any handler that reads it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var currState: UiState.Success

  private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
  val uiState: StateFlow<UiState> get() = _uiState

  /**
   * A buffered channel exposed through receiveAsFlow hands each event to a single collector once.
   * This differs from uiState, which replays its latest value to every new collector.
   */
  private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
  val navigation: Flow<Navigation> get() = navigationChannel.receiveAsFlow()

  /**
   * If the key is missing, the ad id falls back to 0 rather than failing.
   */
  private val adId: Int
    get() = savedStateHandle.get<Int>("ad_id") ?: 0

  private fun getSellerTakeRateProduct(): Product? {
    return savedStateHandle["seller_take_rate_product"]
  }

  private val takeRateType: ActivationType?
    get() = if (getSellerTakeRateProduct() != null) ActivationType.TAKE_RATE else null

  /**
   * This pairs with takeRateType. With a take-rate product present, TAKE_RATE is preselected and
   * nothing is recommended. Without one, nothing is preselected, and PACKAGE is recommended for
   * business users and SINGLE for everyone else.
   */
  private val defaultType: ActivationType?
    get() = when {
      getSellerTakeRateProduct() != null -> null
      userTypeProvider.isBusinessUser() -> ActivationType.PACKAGE
      else -> ActivationType.SINGLE
    }

  /**
   * Starts the request at construction, so collectors first see Loading.
   */
  init {
    activate()
  }

  private fun activate() {
    viewModelScope.launch {
      try {
        // getOrThrow sends failures of extendAd into the catch below, where they become an Error
        // state.
        when (val activeStatus = adActionsProvider.extendAd(adId).getOrThrow()) {
          is ActivateStatus.Confirmation -> {
            navigationChannel.send(
              Navigation.GoToConfirmation(
                adId = adId,
                duration = activeStatus.duration ?: 30
              )
            )
          }
          is ActivateStatus.Packages -> {
            // Null ids are dropped from the list. If both ids are null the list is empty, and
            // packetIds.first() in onExtendAd would throw NoSuchElementException.
            val packetIds = listOfNotNull(activeStatus.packetId, activeStatus.packagePacketId)
            val variants = getVariants.getVariantsForIds(
              packetIds,
              adId,
              activeStatus.zoneId
            ).getOrThrow()
            // The variant map's keys split into key 1, which marks a single variant, and any other
            // key. For example, keys {1, 3} make both flags true, and an empty map makes both
            // false.
            val hasSingleVariant = variants.variants.keys.any {
              it == 1
            }
            val hasVariants = variants.variants.keys.any {
              it != 1
            }
            currState = UiState.Success(
              adTitle = activeStatus.adTitle,
              categoryId = activeStatus.categoryId.toInt(),
              packetIds = packetIds,
              hasSellerTakeRateOption = getSellerTakeRateProduct() != null,
              hasSingleVariant = hasSingleVariant,
              hasVariants = hasVariants,
              listingFeeVisible = true,
              zoneId = activeStatus.zoneId,
              zoneLabel = variants.variants.values.firstOrNull()?.let { quadruple ->
                (
                  quadruple.first
                    ?: quadruple.second
                    ?: quadruple.third
                  )?.zone?.zoneLabel
              },
              adMetadata = variants.metadata,
              selectedType = takeRateType,
              recommendedType = defaultType,
              track = true,
              errorMessage = null
            )
            _uiState.emit(currState)
          }
          is ActivateStatus.Invalid -> _uiState.emit(UiState.ValidationError(activeStatus.description))
          // Unknown carries no cause, so the Error state wraps a bare Throwable.
          ActivateStatus.Unknown -> _uiState.emit(UiState.Error(Throwable()))
        }
      } catch (throwable: Throwable) {
        // This also catches getOrThrow failures from getVariantsForIds, leaving currState unset.
        _uiState.emit(UiState.Error(throwable))
      }
    }
  }

  fun onExtendAd() {
    viewModelScope.launch {
      navigationChannel.send(
        Navigation.GoToExtendAd(
          currState.packetIds.first(),
          adId,
          currState.zoneId
        )
      )
    }
  }

  fun onNoOptionSelected() {
    viewModelScope.launch {
      // Keeps the current selection, shows the error text and turns off tracking.
      currState = currState.copy(
        track = false,
        errorMessage = R.string.multipay_activate_str_error_message
      )
      _uiState.emit(currState)
    }
  }

  fun onSellerTakeRate() {
    viewModelScope.launch {
      navigationChannel.send(
        Navigation.GoToSellerTakeRate(
          adId,
          requireNotNull(getSellerTakeRateProduct()),
          requireNotNull(currState.adMetadata)
        )
      )
    }
  }

  fun onShowPackages() {
    viewModelScope.launch {
      navigationChannel.send(
        Navigation.GoToPackages(currState.packetIds, adId, currState.zoneId)
      )
    }
  }

  fun selectType(type: ActivationType) {
    viewModelScope.launch {
      // Choosing a type clears any earlier error. Track is true only on the first Success emitted
      // by activate.
      currState = currState.copy(
        selectedType = type,
        track = false,
        errorMessage = null
      )
      _uiState.emit(currState)
    }
  }
}
