/*
 * Broadcasts session events to any collectors through shared flows: login with a user id, login
 * form success, logout and user attribute updates. Each publish call launches a coroutine in a
 * scope built from the given context and returns its Job. The flows have no replay or buffer. Emit
 * suspends until every current subscriber has taken the value, and an event published with no
 * subscribers is dropped.
 */
package com.norravia.common.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class UserSessionEvents(
    coroutineContext: CoroutineContext
) {
    /**
     * Every publish launches here, so cancelling the Job in the given context stops pending emits.
     */
    private val coroutineScope = CoroutineScope(coroutineContext)

    private val loginEvents = MutableSharedFlow<String>()
    val loginFlow: SharedFlow<String> = loginEvents.asSharedFlow()
    fun publishLogin(userId: String): Job = coroutineScope.launch { loginEvents.emit(userId) }

    private val loginFormSuccessEvents = MutableSharedFlow<Unit>()
    val loginFormSuccessFlow: SharedFlow<Unit> = loginFormSuccessEvents.asSharedFlow()
    fun publishLoginFormSuccess(): Job = coroutineScope.launch { loginFormSuccessEvents.emit(Unit) }

    private val logoutEvents = MutableSharedFlow<Unit>()
    val logoutFlow: SharedFlow<Unit> = logoutEvents.asSharedFlow()
    fun publishLogout(): Job = coroutineScope.launch { logoutEvents.emit(Unit) }

    private val userAttributesEvents = MutableSharedFlow<UserAttributes>()
    val userAttributesFlow: SharedFlow<UserAttributes> = userAttributesEvents.asSharedFlow()
    fun publishUserAttributes(attributes: UserAttributes): Job =
        coroutineScope.launch { userAttributesEvents.emit(attributes) }

    data class UserAttributes(
        val name: String?,
        val email: String?,
    )
}
