/*
 * Returns whatever the injected storage's getAll yields, with no filtering or ordering added.
 */
package search.history

import com.norravia.searchsuggestion.domain.history.HistoryStorage

class SearchHistoryReader(
    private val historyStorage: HistoryStorage
) {
    fun getHistory() = historyStorage.getAll()
}
