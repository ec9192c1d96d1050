/*
 * Holds the state behind a bottom navigation bar: the selected tab, the bound NavController, chat
 * state and counters for the logged-in user. A tab click goes through onNavigationItemClicked,
 * which tracks it. selectTab then decides whether to navigate or to emit a one-off action on the
 * events flow for the UI to handle. Until bindNavController is called, the tracker sees a null
 * current destination.
 */
package pl.velvolin.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import chat.ChatHelper
import com.norravia.common.models.bratevo.OrderCounters
import com.norravia.common.parameter.ParamFieldsControllerHelper
import com.norravia.listing.ViewTypeStore
import com.norravia.navigation.compose.NavigationItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import bratevo.CountersDataProvider
import navtracking.BottomNavTracker
import core.util.UserSession

class BottomNavigationViewModel(
    private val brateVoDataProvider: CountersDataProvider,
    private val userSession: UserSession,
    private val paramFieldsControllerHelper: ParamFieldsControllerHelper,
    private val bottomNavTracker: BottomNavTracker,
    private val viewTypeManager: ViewTypeStore,
    chatHelper: ChatHelper
) : ViewModel() {

    sealed class BottomNavAction {
        data object LaunchPostAd : BottomNavAction()
        data object LaunchMessagesLogin : BottomNavAction()
    }

    val chatState = chatHelper.chatState()

    /**
     * Null until refreshData first finishes. Logged-out users get a default OrderCounters instead
     * of fetched values.
     */
    private val loginRequestFlow = MutableStateFlow<OrderCounters?>(null)
    val loginRequests = loginRequestFlow.asStateFlow()

    private val navControllerFlow = MutableStateFlow<NavController?>(null)
    val navControllerState = navControllerFlow.asStateFlow()

    private val selectedItemFlow = MutableStateFlow(NavigationItem.Home)
    val selectedItemState = selectedItemFlow.asStateFlow()

    /**
     * Rendezvous channel: each send suspends until the UI collects the action, and receiveAsFlow
     * hands each action to only one collector with no replay.
     */
    private val eventChannel = Channel<BottomNavAction>()

    fun refreshData() {
        viewModelScope.launch {
            if (!userSession.isLoggedIn()) {
                loginRequestFlow.value = OrderCounters()
                return@launch
            }
            // A failed fetch yields default counters instead of propagating an exception out of
            // the coroutine.
            loginRequestFlow.update {
                runCatching {
                    brateVoDataProvider.fetchCounters()
                }.getOrElse {
                    OrderCounters() // default values
                }
            }
        }
    }

    val events = eventChannel.receiveAsFlow()

    fun toggleViewType() {
        viewTypeManager.clearViewType()
    }

    fun bindNavController(navController: NavController) {
        navControllerFlow.value = navController
        // Sync initial state
        paramFieldsControllerHelper.setCurrentDestination(navController.graph.id)
    }

    /**
     * Returns true if the click should proceed to navigation.
     * Returns false if it's an external action that should NOT trigger navigation.
     */
    fun onNavigationItemClicked(item: NavigationItem): Boolean {
        bottomNavTracker.trackItemClick(
            item = item,
            currentDestination = { currentDestinationId() },
        )
        // The highlighted tab changes only on true. PostAd, or Messages while logged out, keep the
        // previous tab selected.
        val canNavigate = selectTab(item)
        if (canNavigate) {
            selectedItemFlow.value = item
        }
        return canNavigate
    }

    fun selectTab(item: NavigationItem): Boolean {
        when (item) {
            NavigationItem.PostAd -> {
                // Launched because send suspends until the UI collects. The method returns false
                // straight away without waiting for delivery.
                viewModelScope.launch {
                    eventChannel.send(BottomNavAction.LaunchPostAd)
                }
                return false
            }

            // For a logged-in user, Messages falls through to return true without updating the
            // current destination, unlike the else branch.
            NavigationItem.Messages -> {
                if (userSession.isLoggedIn().not()) {
                    viewModelScope.launch {
                        eventChannel.send(BottomNavAction.LaunchMessagesLogin)
                    }
                    return false
                }
            }

            else -> {
                paramFieldsControllerHelper.setCurrentDestination(item.destinationId)
            }
        }
        return true
    }

    private fun currentDestinationId(): Int? {
        return navControllerState.value?.currentDestination?.id
    }
}
