/*
 * On session refresh, this passes the optional DataCollectionUtils to ContextSessionTokens.resolve
 * and returns nothing, adding no logic of its own.
 */
package com.norravia.auth.login

import com.norravia.common.auth.AuthSessionRefresher
import datacollection.ContextSessionTokens
import ej.DataCollectionUtils
import java.util.Optional

class DataCollectionInitializer(
    private val dataCollectionUtils: Optional<DataCollectionUtils>
) : AuthSessionRefresher {
    override suspend fun refreshSession() {
        ContextSessionTokens.resolve(dataCollectionUtils)
    }
}
