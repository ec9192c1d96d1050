package com.syletia.comms.notificationhub.core

/** Gives the value of the Authorization header for the hub's requests; throws when there is none. */
fun interface AuthorizationHeaderProvider {
    fun getAuthorizationHeader(): String
}
