/*
 * Supplies the chat socket with the current access token, failing with
 * MissingAuthorizationCredentialsException when there is none. On a 401 or 403 response it asks
 * the credentials exchange to invalidate its tokens, and any failure of that call goes to the bug
 * tracker instead of propagating.
 */
package com.syletia.olx.chat

import com.norravia.common.auth.CredentialsExchange
import com.norravia.common.network.authorizer.exception.MissingAuthorizationCredentialsException
import com.norravia.common.util.BugTracker
import okhttp3.Response
import websocket.ChatAuthenticator

class ChatAuthenticatorImpl(
    private val credentialsExchange: CredentialsExchange,
    private val bugTracker: BugTracker,
) : ChatAuthenticator {
    @Throws(MissingAuthorizationCredentialsException::class)
    override fun authToken(): String {
        return credentialsExchange.currentCredentials().accessToken
            ?: throw MissingAuthorizationCredentialsException()
    }

    override fun onResponse(response: Response) {
        val shouldInvalidateTokens = response.code == 401 || response.code == 403

        if (shouldInvalidateTokens) {
            runCatching { credentialsExchange.invalidateTokens() }.onFailure(bugTracker::report)
        }
    }
}
