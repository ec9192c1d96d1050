/*
 * Holds the state for a contact form about one ad. Its values are read once from the
 * SavedStateHandle under "arg_" keys, and some of them are exposed as mutable or read-only flows
 * for the UI to observe. The login state comes live from UserSession. Checkout availability is
 * published through a nullable flow, where null means "not known yet". Construction always starts
 * a refresh of that flow.
 */
package com.syletia.olx.contact

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.ad.ui.AdDetailViewConfiguration
import com.norravia.common.data.openapi.Ad
import core.util.UserSession
import java.util.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactFormViewModel(
    savedStateHandle: SavedStateHandle,
    private val userSession: UserSession,
    private val isAdCheckoutCurrentlyAvailableOptional: Optional<Any>,
    adDetailViewConfiguration: AdDetailViewConfiguration,
) : ViewModel() {

    /**
     * Starts with the action passed in the saved state. clearDeeplinkAction sets only this flow to
     * null and never writes back to the SavedStateHandle.
     */
    private val deeplinkAction: MutableStateFlow<String?> = MutableStateFlow(
        savedStateHandle.get<String>("arg_deeplink_action"),
    )
    val deeplinkActionFlow: StateFlow<String?> = deeplinkAction.asStateFlow()
    val ad: Ad? = savedStateHandle.get<Ad>("arg_ad")
    /**
     * Throws IllegalArgumentException when "arg_ad_id" is absent, so the ViewModel cannot be built
     * without an ad id.
     */
    val adId: String = requireNotNull(savedStateHandle["arg_ad_id"])
    val conversationId: String? = savedStateHandle.get<String>("arg_conversation_id")
    val categoryType: String? = savedStateHandle.get<String>("arg_category_type")
    val backButton: Boolean? = savedStateHandle.get<Boolean>("arg_back_button")
    val attachments: Boolean? = savedStateHandle.get<Boolean>("arg_attachments")
    val isCharcoalChat: Boolean = savedStateHandle.get<Boolean>("arg_is_charcoal_chat") ?: false

    val phoneButton: MutableStateFlow<Boolean> = MutableStateFlow(savedStateHandle.get<Boolean>("arg_phone_button") ?: false)

    val isChatButton: Boolean = savedStateHandle.get<Boolean>("arg_chat_button") ?: false
    /**
     * This can call isLoggedIn before its declaration because that property is a getter over the
     * constructor-held userSession. A logged-in user therefore never starts in the protected
     * state.
     */
    val phoneProtected: MutableStateFlow<Boolean> =
        MutableStateFlow(!isLoggedIn && savedStateHandle.get<Boolean>("arg_is_phone_protected") == true)
    val phoneLimitReached: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val chatEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val callInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Holds only the starting value. For example, phone false and chat true gives true, and later
     * changes to phoneButton do not update it.
     */
    val contactEnabled: MutableStateFlow<Boolean> = MutableStateFlow(phoneButton.value || isChatButton)

    val isAdDetailEnabled = adDetailViewConfiguration.isAdDetailEnabled()

    fun clearDeeplinkAction() {
        deeplinkAction.value = null
    }

    /**
     * Must stay declared above the init block, because Kotlin runs initializers in textual order
     * and the refresh launched there writes to this flow.
     */
    private val checkoutAvailable: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val checkoutAvailableFlow: StateFlow<Boolean?> = checkoutAvailable

    val isLoggedIn: Boolean
        get() = userSession.isLoggedIn

    init {
        refreshCheckoutAvailability()
    }

    /**
     * Because a StateFlow conflates values, a slow collector may see only the final false and miss
     * the null.
     */
    fun refreshCheckoutAvailability() {
        viewModelScope.launch {
            // Resets the state, then reports checkout as unavailable
            checkoutAvailable.emit(null)
            checkoutAvailable.emit(false)
        }
    }
}
