/*
 * Drives a screen that sends the user either into the Dalrarix app or to a web page, tracking each
 * user action with the given touch point. Routing results go out as one-shot UiAction values
 * through a buffered channel that the UI collects as a flow. For users who are not registered and
 * have the package enabled, a uid lookup and then a sign-on status check run in turn. Each step
 * that fails falls back to the signup URL.
 */
package com.norravia.dalrarix.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norravia.common.util.Tracker2
import com.norravia.dalrarix.DalrarixServicesProvider
import com.norravia.dalrarix.usecase.DalrarixSignOnStatusUseCase
import com.norravia.dalrarix.usecase.GetDalrarixAppUidUseCase
import com.norravia.dalrarix.usecase.GetDalrarixSignupUrlUseCase
import com.norravia.dalrarix.usecase.IsPackageEnabledUseCase
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class DalrarixInfoViewModel(
    private val isPackageEnabledUseCase: IsPackageEnabledUseCase,
    private val getDalrarixAppUidUseCase: GetDalrarixAppUidUseCase,
    private val tracker: Tracker2,
    private val dispatchers: AppCoroutineDispatchers,
    private val dalrarixSignOnStatus: DalrarixSignOnStatusUseCase,
    private val dalrarixServicesProvider: DalrarixServicesProvider,
    private val getDalrarixSignupUrlUseCase: GetDalrarixSignupUrlUseCase
) : ViewModel() {

    /**
     * Because the channel is buffered, sends from coroutines only suspend once the buffer is full.
     * With receiveAsFlow, each action reaches just one collector, once.
     */
    private val actionChannel: Channel<UiAction> = Channel(Channel.BUFFERED)
    val actionFlow: Flow<UiAction> = actionChannel.receiveAsFlow()

    /**
     * Records both a click event and a show event with the same touch point.
     */
    fun onOpen(touchPoint: String?) {
        tracker.trackEvent("dalrarix_get_job_sso_click") {
            setTouchPoint(touchPoint)
        }
        tracker.trackEvent("dalrarix_get_job_sso_show") {
            setTouchPoint(touchPoint)
        }
    }

    fun onCancelClicked(touchPoint: String?) {
        tracker.trackEvent("dalrarix_get_job_sso_cancel") {
            setTouchPoint(touchPoint)
        }
        sendDismiss()
    }

    fun navigateToDalrarix(touchPoint: String?, isDalrarixProviderUserRegistered: Boolean) {
        tracker.trackEvent("dalrarix_get_job_sso_submit") {
            setTouchPoint(touchPoint)
        }
        viewModelScope.launch {
            // The lazy defers the package check until a branch reads it. Whichever branch that is,
            // the use case runs at most once.
            val isPackageEnabled = lazy { isPackageEnabledUseCase() }
            when {
                // Not registered with the package enabled leads to the uid lookup. Not registered
                // with it disabled leads to the signup URL. Registered with it enabled opens the
                // app. Registered with it disabled opens the fixed partner URL.
                !isDalrarixProviderUserRegistered && isPackageEnabled.value -> fetchDalrarixUid(touchPoint)
                !isDalrarixProviderUserRegistered -> navigateToDalrarixSignupUrl(touchPoint)
                isPackageEnabled.value -> actionChannel.send(UiAction.NavigateToDalrarixApp)
                else -> actionChannel.send(UiAction.NavigateToUrl("https://sp-app.services.example/partner-signup"))

            }
        }
    }

    /**
     * Clears the API cache first, then resolves the URL in its own coroutine. This lets it be
     * called from callbacks that are not suspending.
     */
    private fun navigateToDalrarixSignupUrl(touchPoint: String?) {
        dalrarixServicesProvider.clearApiCache()
        viewModelScope.launch {
            actionChannel.send(UiAction.NavigateToUrl(getDalrarixSignupUrlUseCase(touchPoint)))
        }
    }

    /**
     * The uid arrives through a callback. A null uid sends the user to signup, and any other value
     * goes on to the sign-on check.
     */
    private fun fetchDalrarixUid(touchPoint: String?) {
        getDalrarixAppUidUseCase.execute(onDalrarixUidReceived = { dalrarixUid ->
            routeAfterUid(touchPoint, dalrarixUid)
        })
    }

    private fun routeAfterUid(
        touchPoint: String?,
        uid: String?
    ) {
        if (uid == null) {
            navigateToDalrarixSignupUrl(touchPoint)
        } else {
            fetchSignOnStatus(touchPoint, uid)
        }
    }

    /**
     * The sign-on check runs on the io dispatcher. A true result clears the cache and opens the
     * app. A false result falls back to the signup URL.
     */
    private fun fetchSignOnStatus(touchPoint: String?, uid: String) {
        viewModelScope.launch(dispatchers.io) {
            if (dalrarixSignOnStatus(uid)) {
                dalrarixServicesProvider.clearApiCache()
                actionChannel.send(UiAction.NavigateToDalrarixApp)
            } else {
                navigateToDalrarixSignupUrl(touchPoint)
            }
        }
    }

    private fun sendDismiss() {
        viewModelScope.launch {
            actionChannel.send(UiAction.Dismiss)
        }
    }

    /**
     * Navigation and dismissal commands that the UI consumes from actionFlow.
     */
    sealed class UiAction {
        data object Dismiss : UiAction()
        data class NavigateToUrl(val url: String) : UiAction()
        data object NavigateToDalrarixApp : UiAction()
    }
}
