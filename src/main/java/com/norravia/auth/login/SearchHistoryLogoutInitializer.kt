/*
 * When the session is cleared, this empties the search-suggestion HistoryStorage and adds no
 * refresh behavior.
 */
package com.norravia.auth.login

import com.norravia.common.auth.AuthSessionRefresher
import com.norravia.searchsuggestion.domain.history.HistoryStorage

class SearchHistoryLogoutInitializer(
    private val historyStorage: HistoryStorage
) : AuthSessionRefresher {
    override suspend fun clearSession() {
        historyStorage.clear()
    }
}
