/*
 * Shows search suggestions for the current query in a RecyclerView, fed by a fragment-scoped view
 * model. The host sends query text through updateSearchSequence, and results come back
 * asynchronously on the view model's suggestions flow. Each non-null list is handed to the adapter
 * and then to the updated listener. The adapter splits the list into a history section and a
 * suggestions section, each with a header. Item rows report removals and clicks back through the
 * fragment's private callbacks to whichever listener is set at that moment.
 */
package com.norravia.searchsuggestion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drawable.StringResources
import com.fixeads.olxportugal.R
import app.ui.hideKeyboard
import com.norravia.common.parameter.ParameterHelper
import com.norravia.common.util.Tracker2
import com.norravia.searchsuggestion.domain.history.HistoryStorage
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector

class SuggestionsFragment : SearchSuggestionBaseFragment() {
    companion object {
        /**
         * Returns false so the touch is not consumed and the list still scrolls. Only ACTION_MOVE
         * hides the keyboard, so a plain tap leaves it open.
         */
        fun hideKeyboardOnScroll(view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_MOVE) {
                view.hideKeyboard()
            }
            return false
        }
    }

    private val viewModel: SearchSuggestionViewModel by this.viewModels()

    /**
     * These listeners stay null until the host sets them; while unset, the events are silently
     * dropped.
     */
    private var onSuggestionSelectedListener: ((SearchParam, List<SearchParam>?) -> Unit)? = null
    private var onSearchItemRemovedListener: ((SearchParam) -> Unit)? = null
    var onSuggestionsUpdatedListener: ((List<SearchParam>) -> Unit)? = null
        /**
         * The private setter is renamed on the JVM because its default name and signature would
         * clash with the explicit setOnSuggestionsUpdatedListener method below.
         */
        @JvmName("assignOnSuggestionsUpdatedListener")
        private set

    @Inject
    lateinit var parameterHelper: ParameterHelper

    @Inject
    lateinit var historyStorage: HistoryStorage

    @Inject
    lateinit var tracker: Tracker2

    /**
     * A null emission is ignored, so the previous list stays on screen. The adapter is updated
     * before the listener runs, so the listener sees what is already displayed.
     */
    private val suggestionsCollector = object : FlowCollector<List<SearchParam>?> {
        override suspend fun emit(value: List<SearchParam>?) {
            if (value != null) {
                adapter.setData(value)
                onSuggestionsUpdatedListener?.invoke(value)
            }
        }
    }

    private lateinit var adapter: SuggestionsAdapter

    /**
     * Results do not return from this call; they arrive later through suggestionsCollector.
     */
    fun updateSearchSequence(sequence: String) {
        viewModel.onQueryChanged(sequence)
    }

    fun setOnSearchItemRemovedListener(listener: ((SearchParam) -> Unit)?) {
        onSearchItemRemovedListener = listener
    }

    fun setOnSuggestionsUpdatedListener(listener: ((List<SearchParam>) -> Unit)?) {
        onSuggestionsUpdatedListener = listener
    }

    fun setOnSuggestionSelectedListener(listener: ((SearchParam, List<SearchParam>?) -> Unit)?) {
        onSuggestionSelectedListener = listener
    }

    private fun onSearchItemRemoved(searchItem: SearchParam) {
        onSearchItemRemovedListener?.invoke(searchItem)
    }

    private fun onSuggestionSelected(suggestion: SearchParam, suggestions: List<SearchParam>?) {
        onSuggestionSelectedListener?.invoke(suggestion, suggestions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection waits until the fragment is started, which comes after onViewCreated has
        // assigned adapter. Collecting earlier would touch the uninitialized lateinit property.
        lifecycleScope.launchWhenStarted {
            viewModel.suggestions.collect(suggestionsCollector)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.suggestions_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val suggestionsList = view.findViewById<RecyclerView>(R.id.suggestions_list)
        suggestionsList.layoutManager = LinearLayoutManager(requireContext())
        suggestionsList.setOnTouchListener { v, event -> hideKeyboardOnScroll(v, event) }
        // The adapter gets method references rather than the listener fields, so listeners set or
        // replaced after the adapter is built still receive events.
        adapter = SuggestionsAdapter(
            LayoutInflater.from(requireContext()),
            parameterHelper,
            historyStorage,
            tracker,
            ::onSearchItemRemoved,
            ::onSuggestionSelected
        )
        suggestionsList.adapter = adapter
    }

    /**
     * Turns a flat SearchParam list into header rows and item rows, and binds each row by its view
     * type.
     */
    internal class SuggestionsAdapter(
        private val inflater: LayoutInflater,
        private val parameterHelper: ParameterHelper,
        private val historyStorage: HistoryStorage,
        private val tracker: Tracker2,
        private val listener: (SearchParam) -> Unit,
        private val onSuggestionClick: ((SearchParam, List<SearchParam>?) -> Unit)?
    ) : RecyclerView.Adapter<SuggestionViewHolder>() {

        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_DIVIDER = 1
            private const val TYPE_ITEM = 2

            /**
             * Adds nothing, not even the header, when suggestions is empty, so an empty section
             * never shows a lone title.
             */
            fun addSection(
                items: ArrayList<SuggestionListItem>,
                @StringRes header: Int,
                suggestions: List<SearchParam>
            ) {
                if (suggestions.isNotEmpty()) {
                    items.add(SuggestionHeaderItem(header))
                    items.addAll(suggestions.map { SearchParamItem(it) })
                }
            }
        }

        /**
         * Replaced as a whole by setData and never edited in place.
         */
        private var items: List<SuggestionListItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
            return when (viewType) {
                TYPE_HEADER -> {
                    // The header layout is cast to TextView here, so onBindViewHolder can set the
                    // title text straight on itemView.
                    val view = inflater.inflate(R.layout.suggestions_header, parent, false) as TextView
                    SuggestionViewHolder(view)
                }
                TYPE_DIVIDER -> {
                    val view = inflater.inflate(R.layout.suggestions_divider, parent, false)
                    SuggestionViewHolder(view)
                }
                TYPE_ITEM -> {
                    val view = inflater.inflate(R.layout.list_item_search, parent, false)
                    HistorySuggestionsViewHolder(
                        view,
                        parameterHelper,
                        historyStorage,
                        tracker,
                        listener,
                        onSuggestionClick
                    )
                }
                else -> throw IllegalStateException("Invalid view holder type")
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // The row kind is decided by the item's class, not by its position.
            return when (items[position]) {
                is SuggestionHeaderItem -> TYPE_HEADER
                is SearchParamItem -> TYPE_ITEM
                else -> super.getItemViewType(position)
            }
        }

        /**
         * The safe casts leave a row unbound rather than crash if the holder or item does not
         * match the expected type.
         */
        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            when (getItemViewType(position)) {
                TYPE_HEADER -> {
                    val header = (items[position] as? SuggestionHeaderItem)?.titleRes
                    if (header != null) {
                        (holder.itemView as? TextView)?.setText(header)
                    }
                }
                // The holder gets the whole list plus the position, not just its own item.
                TYPE_ITEM -> (holder as? HistorySuggestionsViewHolder)?.bind(items, position)
            }
        }

        // History entries form the first section, all other suggestions the second.
        fun setData(data: List<SearchParam>) {
            // Example: data [A(history), B, C] gives five rows: last_search header, A,
            // suggested_searches header, B, C. Filtering keeps the input order within each
            // section. Empty data gives an empty list, which clears the screen.
            val items = ArrayList<SuggestionListItem>()
            if (data.isNotEmpty()) {
                addSection(items, StringResources.last_search, data.filter { it.isFromSearchHistory })
                addSection(items, StringResources.suggested_searches, data.filter { !it.isFromSearchHistory })
            }
            this.items = items
            // There is no diffing, so every visible row is rebound on each update.
            notifyDataSetChanged()
        }
    }
}
