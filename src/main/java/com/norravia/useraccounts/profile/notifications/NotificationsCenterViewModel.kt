/*
 * Holds the notification centre's settings and the folded state of their subtitles, each in its
 * own state flow. The UI calls in through callbacks. A switch change posts one field to the
 * notifications API and then calls the view model's onLoadData. Loading starts as soon as the view
 * model is built, so uiState begins as Loading.
 */
package com.norravia.useraccounts.profile.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.notifications.NotificationsApi
import com.norravia.useraccounts.profile.data.model.NotificationDefinition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import notificationsettings.NotificationItemState

/**
 * The notification centre's settings: loaded from and saved to users/me/notifications/ (written
 * from its callers: the activity, the settings screen and onLoadData).
 */
class NotificationsCenterViewModel(internal val notificationsApi: NotificationsApi) : ViewModel() {

    /**
     * Loaded keeps either the settings or the failure of the load in its Result.
     */
    sealed class UiState {
        object Loading : UiState()
        class Loaded(val result: Result<NotificationDefinition>) : UiState()
    }

    enum class NotificationDestination { EMAIL, IN_APP }

    interface ViewModelCallbacks {
        fun onChangeSetting(item: NotificationItemState, destination: NotificationDestination)
        fun setSubtitleCollapsed(type: Int, collapsed: Boolean)
        fun onLoadData()
    }

    internal val mutableState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = mutableState

    private val collapsed = MutableStateFlow<Map<Int, Boolean>>(emptyMap())
    /** The subtitles the user folded or unfolded, by item type. */
    val editedSettings: StateFlow<Map<Int, Boolean>> = collapsed

    val callbacks = object : ViewModelCallbacks {
        override fun onChangeSetting(item: NotificationItemState, destination: NotificationDestination) {
            // A type or destination with no server field (for example DISCOUNT by email) returns
            // at once: nothing is sent and nothing is reloaded.
            val field = settingField(item.type, destination) ?: return
            // Example: REPLIES with IN_APP and isChecked true posts mapOf("views_count_weekly" to
            // "1").
            val on = if (destination == NotificationDestination.EMAIL) item.isEnabled else item.isChecked
            viewModelScope.launch {
                // runCatching drops a failed update, so the reload below runs whether the post
                // succeeded or not.
                runCatching { notificationsApi.updateNotificationDefinitions(mapOf(field to if (on) "1" else "0")) }
                // The switches then show what the server holds.
                this@NotificationsCenterViewModel.onLoadData()
            }
        }

        override fun setSubtitleCollapsed(type: Int, collapsed: Boolean) {
            // += builds a new map with this type's entry added or replaced. The StateFlow gets a
            // new value and emits.
            this@NotificationsCenterViewModel.collapsed.value += type to collapsed
        }

        override fun onLoadData() {
            // The state switches to Loading right away, before the coroutine starts.
            setLoading(true)
            viewModelScope.launch { this@NotificationsCenterViewModel.onLoadData() }
        }
    }

    /**
     * Initialisers run in declaration order, so this block must stay below mutableState and
     * callbacks. If it were placed above them, it would use them before they are set.
     */
    init {
        callbacks.onLoadData()
    }

    /**
     * Only true has an effect; false leaves the current state unchanged.
     */
    internal fun setLoading(loading: Boolean) {
        if (loading) mutableState.value = UiState.Loading
    }

    companion object {
        /**
         * The server's field behind each switch: email is an item's enabled flag, in-app its
         * checked flag, as NotificationItemsProvider reads them from NotificationDefinition.
         */
        internal fun settingField(type: Int, destination: NotificationDestination): String? {
            val email = destination == NotificationDestination.EMAIL
            return when (type) {
                NotificationItemState.MARKETING_CONSENT -> if (email) "push" else "status_change"
                NotificationItemState.REPLIES -> if (email) "favourite_reminder" else "views_count_weekly"
                NotificationItemState.NEW_ADS -> if (email) "views_count_monthly" else "advice_weekly"
                // DISCOUNT has no email field, so its email switch sends nothing. Its in-app field
                // is advice_monthly, the one setting that may be missing from the answer.
                NotificationItemState.DISCOUNT -> if (email) null else "advice_monthly"
                NotificationItemState.PF_DISCOUNT -> if (email) "search_alerts" else "suggested_searches"
                else -> null
            }
        }
    }
}
