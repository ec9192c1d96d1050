/*
 * Fills one suggestion row from the list item at a position, each time bind runs. A past search's
 * subtitle comes from the filters HistoryStorage saved for it, and any other row's from the
 * suggested category's label; the subtitle is hidden when neither gives text. Taps go back through
 * the two callbacks, which carry the row's SearchParam.
 */
package com.norravia.searchsuggestion.ui

import android.view.View
import android.widget.TextView
import com.fixeads.olxportugal.R
import com.norravia.common.parameter.ParameterHelper
import com.norravia.common.util.Tracker2
import com.norravia.searchsuggestion.domain.history.HistoryStorage

/**
 * A suggestion row (written from its one caller, SuggestionsFragment): the keyword; under it the
 * suggested category, or for a past search the number of filters it ran with; a past search can be
 * removed.
 */
internal class HistorySuggestionsViewHolder(
    itemView: View,
    private val parameterHelper: ParameterHelper,
    private val historyStorage: HistoryStorage,
    private val tracker: Tracker2,
    private val onRemove: (SearchParam) -> Unit,
    private val onSuggestionClick: ((SearchParam, List<SearchParam>?) -> Unit)?,
) : SuggestionViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.suggestion_title)
    private val subtitle: TextView = itemView.findViewById(R.id.suggestion_subtitle)
    private val remove: View = itemView.findViewById(R.id.suggestion_remove)

    fun bind(items: List<SuggestionListItem>, position: Int) {
        // A row that isn't a SearchParamItem, such as a section header, is left as it was.
        val param = (items[position] as? SearchParamItem)?.param ?: return
        title.text = param.keyword
        val context = itemView.context
        val details = if (param.isFromSearchHistory) {
            // A count of 0 gives no subtitle; a count of 2 fills the filters string with 2.
            parameterHelper.countActiveParameters(historyStorage.getSearchParamsForQuery(param.keyword))
                .takeIf { it > 0 }?.let { context.getString(R.string.search_history_filters, it) }
        } else {
            param.categoryData?.label?.let { context.getString(R.string.search_suggestion_in_category, it) }
        }
        subtitle.text = details
        subtitle.visibility = if (details == null) View.GONE else View.VISIBLE
        remove.visibility = if (param.isFromSearchHistory) View.VISIBLE else View.GONE
        remove.setOnClickListener { onRemove(param) }
        itemView.setOnClickListener {
            // Headers are dropped, so the callback gets every suggestion in list order alongside
            // the one tapped.
            onSuggestionClick?.invoke(param, items.filterIsInstance<SearchParamItem>().map { it.param })
        }
    }
}
