/*
 * Builds the order details screen state from navigation arguments. The init block reads the order
 * type and id from the SavedStateHandle, failing fast on missing or unknown values, then launches
 * a load through GetSingleOrderUseCase in viewModelScope. On success it assembles the per-section
 * states and publishes them in one assignment to the private MutableStateFlow, which the UI
 * observes through the read-only state.
 */
package com.norravia.delivery.orders.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.delivery.orders.domain.OrderType
import com.norravia.delivery.orders.domain.TraderType
import delivery2.DeliveryUiState
import helpcenter.HelpCenterUiState
import app.pelsarel.PelsaRelUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import orderinfo.OrderInfoUiState

class OrderDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val getSingleOrderUseCase: GetSingleOrderUseCase
): ViewModel() {

    private val orderType: OrderType
    private val orderId: String

    /**
     * Only this class assigns the writable flow; callers see the read-only view declared below.
     */
    private val mutableState = MutableStateFlow(OrderDetailsUiState())
    val state: StateFlow<OrderDetailsUiState> = mutableState.asStateFlow()

    init {
        // The type is checked before the id, so if both arguments are missing the type error is
        // the one thrown during construction.
        val typeString = savedStateHandle.get<String>(ORDER_TYPE)
            ?: throw IllegalArgumentException("Required value was null.")
        // Only the exact strings SALES and PURCHASES are accepted; matching is case-sensitive, so
        // "sales" throws.
        orderType = when (typeString) {
            "SALES" -> OrderType.SALES
            "PURCHASES" -> OrderType.PURCHASES
            else -> throw IllegalArgumentException("$typeString is not supported")
        }
        orderId = savedStateHandle.get<String>(ORDER_ID)
            ?: throw IllegalArgumentException("Required value was null.")

        // The state keeps its empty default until the order loads. A failed Result ends the load
        // here, so no state is published for it.
        viewModelScope.launch {
            val order = getSingleOrderUseCase.getOrder(orderId, orderType).getOrNull() ?: return@launch
            val trader = order.trader
            // Handlers are passed as function references, so UI clicks call back into this view
            // model's private methods.
            val orderInfoUiState = OrderInfoUiState(
                order = order,
                onCopyOrderIdClick = ::onCopyOrderIdClick,
                onConfirmOrderClick = ::onConfirmOrderClick,
                onRejectOrderClick = ::onRejectOrderClick,
                onDownloadLabelClick = ::onDownloadLabelClick
            )
            val deliveryUiState = DeliveryUiState(order)
            // The when is an expression with no else branch, so it must cover every TraderType and
            // a new trader type will not compile until a branch is added; every branch wires the
            // same seller-contact callback with the trader's id.
            val pelsaRelUiState = when (trader.type) {
                TraderType.Buyer -> {
                    PelsaRelUiState.Buyer(
                        trader = trader,
                        onSellerContact = {
                            updateSellerContact(order.trader.id)
                        }
                    )
                }
                TraderType.PrivateSeller -> {
                    PelsaRelUiState.PrivateSeller(
                        trader = trader,
                        onSellerContact = {
                            updateSellerContact(order.trader.id)
                        }
                    )
                }
                TraderType.BusinessSeller -> {
                    PelsaRelUiState.BusinessSeller(
                        trader = trader,
                        onSellerContact = {
                            updateSellerContact(order.trader.id)
                        }
                    )
                }
                TraderType.UndefinedSeller -> {
                    PelsaRelUiState.UndefinedSeller(
                        trader = trader,
                        onSellerContact = {
                            updateSellerContact(order.trader.id)
                        }
                    )
                }
            }
            val helpCenterUiState = HelpCenterUiState(
                onHelpClick = { }
            )
            // A new state object replaces the default in one assignment; header keeps 0 and
            // payoutDetailsUiState stays null because they are not passed here.
            mutableState.value = OrderDetailsUiState(
                orderInfoUiState = orderInfoUiState,
                deliveryUiState = deliveryUiState,
                pelsaRelUiState = pelsaRelUiState,
                helpCenterUiState = helpCenterUiState
            )
        }
    }

    private fun updateSellerContact(action: String) {
    }

    private fun onConfirmOrderClick(action: String) {
    }

    private fun onCopyOrderIdClick(action: String) {
    }

    private fun onDownloadLabelClick() {
    }

    private fun onRejectOrderClick(action: String) {
    }

    companion object {

        /**
         * Keys under which the navigation arguments must be stored in the SavedStateHandle.
         */
        private const val ORDER_TYPE = "order_type"
        private const val ORDER_ID = "order_id"
    }
}
