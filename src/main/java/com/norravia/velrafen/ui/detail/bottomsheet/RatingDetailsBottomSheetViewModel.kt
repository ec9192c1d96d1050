/*
 * Loads one rating by UUID from the repository and turns it into a UI state that varies with
 * whether the rating was received or given. State lives in a SavedMutableStateFlow backed by the
 * SavedStateHandle, so a restored Content or Error is reused instead of being fetched again.
 * fetchData moves the state to Loading, then to Content or Error, and can be called again to
 * retry. Both constructor values come from the launching intent's extras, and construction fails
 * if either one is absent.
 */
package com.norravia.velrafen.ui.detail.bottomsheet

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.core.android.flow.SavedMutableStateFlow
import com.norravia.velrafen.data.model.RatingDetailsModel
import com.norravia.velrafen.data.repository.RatingDetailsRepository
import com.norravia.velrafen.ui.detail.RatingDetailsShowMode
import com.norravia.velrafen.ui.detail.bottomsheet.model.RatingDetailsRowModel
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import rs.RatingToTextMapper
import app.drawable.StringResources

internal class RatingDetailsBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: RatingDetailsRepository,
    private val ratingToTextMapper: RatingToTextMapper,
) : ViewModel() {

    /**
     * Throws at construction if the key is missing, so the ViewModel never exists without a UUID.
     */
    private val ratingUuid = requireNotNull(savedStateHandle.get<String>("RatingDetailsActivity.RatingUUID"))

    private val showMode =
        requireNotNull(savedStateHandle.get<RatingDetailsShowMode>("RatingDetailsActivity.RatingDetailsMode"))

    private val stateFlow: SavedMutableStateFlow<State> = SavedMutableStateFlow(
        savedStateHandle = savedStateHandle,
        key = "RatingDetailsBottomSheetViewModel.State",
        initialState = MutableStateFlow<State>(State.Init),
        // Loading is transient and is not persisted
        shouldSaveState = { stateToSave: State -> stateToSave !is State.Loading }
    )

    val state: StateFlow<State> = stateFlow

    init {
        // Only a fresh Init state triggers loading; a restored Content or Error stays as it is
        // until fetchData is called explicitly.
        if (stateFlow.value is State.Init) {
            fetchData()
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            // Set before the request, so a retry from Error also shows Loading first.
            stateFlow.assignValue(State.Loading)

            // Any throwable from the repository becomes State.Error carrying that throwable, and
            // the coroutine does not crash.
            runCatching {
                repository.getRatingDetails(ratingUuid)
            }.fold(
                onSuccess = { model ->
                    val title = when (showMode) {
                        // The header title depends only on the show mode. RECEIVED uses the
                        // received-title resource and GIVEN uses the placed-title resource.
                        RatingDetailsShowMode.RECEIVED -> StringResources.rm_received_rating_details_title
                        RatingDetailsShowMode.GIVEN -> StringResources.rm_placed_rating_details_title
                    }

                    stateFlow.assignValue(
                        State.Content(
                            uuid = ratingUuid,
                            headerLabel = title,
                            rows = model.buildRowModels(),
                            stars = model.stars,
                            ratingText = requireNotNull(ratingToTextMapper.map(model.stars)).toInt(),
                            tags = model.tags.map { tag -> tag.label },
                            isDeleted = model.deletionReason != null,
                            comment = model.comment
                        )
                    )
                },
                onFailure = { throwable -> stateFlow.assignValue(State.Error(throwable)) },
            )
        }
    }

    /**
     * Returns a fixed-position list in this order: deletion reason, seller, buyer, item, order
     * date, rating date, with null marking a row that does not apply. For example, a GIVEN rating
     * with a seller name and no deletion yields [null, seller, null, item, orderDate, ratingDate].
     * Consumers must therefore skip nulls.
     */
    private fun RatingDetailsModel.buildRowModels(): List<RatingDetailsRowModel?> {
        return listOf(
            deletionReason?.let { reason ->
                RatingDetailsRowModel.Text(
                    labelStringRes = StringResources.rm_placed_rating_details_deletion_reason_label,
                    value = reason,
                    maxLines = 2,
                )
            },
            if (showMode == RatingDetailsShowMode.GIVEN) {
                // The seller row appears only in GIVEN mode, and only when the ad has a seller
                // name.
                adDetails.sellerName?.let { sellerName ->
                    RatingDetailsRowModel.Text(
                        labelStringRes = StringResources.rm_placed_rating_details_seller_name_label,
                        value = sellerName,
                    )
                }
            } else {
                null
            },
            if (showMode == RatingDetailsShowMode.RECEIVED) {
                // The buyer row appears only in RECEIVED mode, and only when buyerName is
                // non-null.
                buyerName?.let { buyerName ->
                    RatingDetailsRowModel.Text(
                        labelStringRes = StringResources.rm_received_rating_details_buyer_name_label,
                        value = buyerName
                    )
                }
            } else {
                null
            },
            RatingDetailsRowModel.Text(
                labelStringRes = when (showMode) {
                    // The same ad title is labelled as the item sold in RECEIVED mode and as the
                    // order name in GIVEN mode.
                    RatingDetailsShowMode.RECEIVED -> StringResources.rm_received_rating_details_item_sold_label
                    RatingDetailsShowMode.GIVEN -> StringResources.rm_placed_rating_details_order_name_label
                },
                value = adDetails.title,
                maxLines = 2,
            ),
            RatingDetailsRowModel.Date(
                labelStringRes = StringResources.rm_placed_rating_details_order_date_label,
                dateInMillis = orderDateInMillis,
            ),
            RatingDetailsRowModel.Date(
                labelStringRes = StringResources.rm_placed_rating_details_rating_date_label,
                dateInMillis = placedDateInMillis,
            )
        )
    }

    /**
     * Marked Serializable so that every state can be written into the SavedStateHandle.
     */
    interface State : Serializable {
        data object Init : State
        data object Loading : State
        data class Error(val throwable: Throwable) : State
        /**
         * isDeleted is true exactly when the model has a deletion reason, and that same reason
         * also produces the first row.
         */
        data class Content(
            val uuid: String,
            @StringRes val headerLabel: Int,
            val rows: List<RatingDetailsRowModel?>,
            val stars: Int,
            @StringRes val ratingText: Int,
            val tags: List<String>,
            val isDeleted: Boolean,
            val comment: String?,
        ) : State
    }
}
