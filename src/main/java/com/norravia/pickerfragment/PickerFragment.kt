/*
 * Shows a searchable, selectable list screen whose items come from a view model that loads them
 * once, filters them by a search query and tracks the current selection. The view model's lazy
 * load, filtered list and selected index are derived from one another through LiveData and a
 * StateFlow; the fragment binds them into a data-binding layout and a RecyclerView. The selection
 * is a pair of the item and whether a click set it. Clicks update the selection, which redraws row
 * state and dividers and, when a result key exists, posts a fragment result. The view model's
 * selected-index refresh is triggered from onViewCreated, after the binding is set up.
 */
package com.norravia.pickerfragment

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import extensions.onCreateViewDataBinding
import com.norravia.pickerfragment.databinding.FragmentPickerBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * Subclasses supply the view model, item titles and the empty-message resource; a null
 * itemClickListener makes rows non-clickable.
 */
abstract class PickerFragment<Item : Any> : Fragment() {
    private companion object {}

    abstract class ViewModel<Item> : androidx.lifecycle.ViewModel() {
        /**
         * The Boolean is true only when a row click set the selection; loading and query changes
         * write false.
         */
        val selection: MutableLiveData<Pair<Item?, Boolean>> = MutableLiveData(null to false)

        val searchQuery: MutableLiveData<String> =
            object : MutableLiveData<String>() {
                // Null and "" count as equal, so null to "" keeps the selection while "ab" to
                // "abc" clears it; the new query is stored before the selection is cleared.
                override fun setValue(value: String?) {
                    val oldValue = getValue()
                    val notChanged = (oldValue ?: "") == (value ?: "")
                    super.setValue(value)
                    if (!notChanged) {
                        selection.value = null to false
                    }
                }
            }

        /**
         * Stays null until either source emits; a query typed before items load filters an empty
         * list.
         */
        private val _filteredItems: MediatorLiveData<List<Item>> =
            MediatorLiveData<List<Item>>().apply {
                val itemsLiveData =
                    liveData {
                        emit(items.await())
                    }

                // Ignores the emitted value and reads both sources' current values, so either
                // change recomputes from the latest pair.
                val update: (Any) -> Unit = { _ ->
                    value = filterItems(itemsLiveData.value.orEmpty(), searchQuery.value.orEmpty())
                }

                addSource(itemsLiveData, update)

                addSource(searchQuery, update)
            }

        val filteredItemsView: LiveData<List<Item>>
            get() = _filteredItems

        /**
         * Becomes true once loading the items has failed and is being retried. It's never set back to false.
         */
        val loading = ObservableBoolean(false)

        /**
         * Loads the items once, retrying every second until loading succeeds.
         */
        val items: Deferred<List<Item>> =
            viewModelScope.async(start = CoroutineStart.LAZY) {
                // The loop only ends through the return below; viewModelScope runs on the main
                // thread, so selection can be set directly.
                while (true) {
                    runCatching {
                        val (items, selected) = loadItems()
                        // A selection not in the list throws inside runCatching, so it is handled
                        // as a failure and retried like any other.
                        check(selected == null || items.contains(selected)) {
                            "loadItems returned an invalid value. Refer to its documentation"
                        }
                        selection.value = selected to false
                        return@async items
                    }.onFailure {
                        // Set on the first failure, before waiting one second for the next
                        // attempt.
                        loading.set(true)
                        delay(1000)
                    }
                }
                // Gives the block a result expression of the declared type; the loop never falls
                // through.
                @Suppress("UNREACHABLE_CODE")
                error("unreachable")
            }

        /**
         * Starts false and only turns true once loading finishes with an empty list; collecting it
         * also starts the load.
         */
        open val isEmpty =
            flow {
                emit(items.await().isEmpty())
            }.stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                false,
            )

        /**
         * Publishes the selected item's position in the filtered list, or null.
         */
        private val selectedIndexLive =
            object : MediatorLiveData<Int?>() {
                // Once a refresh has seen a loaded filtered list, this stays true and the index is
                // always null afterwards.
                var filteredLoaded = false
                private val observer: (Any?) -> Unit = {
                    val items = _filteredItems.value
                    val selected = selection.value?.first
                    value =
                        if (items == null || selected == null || filteredLoaded) {
                            null
                        } else {
                            items.indexOf(selected).takeIf { it != -1 }
                        }
                }

                init {
                    addSource(_filteredItems, observer)
                    addSource(selection, observer)
                }

                // If items load only after the refresh, the index is still computed from them; a
                // later refresh with items present then turns it off.
                fun refresh() {
                    filteredLoaded = filteredLoaded || _filteredItems.value != null
                    observer(Unit)
                }
            }

        val selectedIndex: MediatorLiveData<Int?> get() = selectedIndexLive

        fun refreshSelectedIndex() {
            selectedIndexLive.refresh()
        }

        /**
         * Returns the items to display and the initial selection, which must be null or one of
         * the returned items. Failures are retried.
         */
        abstract suspend fun loadItems(): Pair<List<Item>, Item?>

        abstract fun filterItems(
            items: List<Item>,
            query: String,
        ): List<Item>
    }

    private inner class PickerViewHolder(
        itemView: View,
        selectable: Boolean,
    ) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = requireNotNull(itemView.findViewById(android.R.id.text1))
        private val subtitleView: TextView = requireNotNull(itemView.findViewById(android.R.id.text2))
        private var item: Item? = null

        init {
            // Each holder observes selection for the view's lifetime, so rows update their
            // selected state without being rebound.
            viewModel.selection.observe(viewLifecycleOwner) { (selected, _) ->
                itemView.isSelected = item == selected
            }
            if (selectable) {
                itemView.setOnClickListener {
                    // Marks the selection as click-driven, which is what posts the fragment
                    // result.
                    viewModel.selection.value = item to true
                }
            }
        }

        fun bind(item: Item) {
            this.item = item
            titleView.text = if (item == null) null else getItemTitle(item)
            val subtitle = getSubtitle(item)
            subtitleView.text = subtitle
            subtitleView.visibility = if (subtitle == null) View.GONE else View.VISIBLE
            // Needed because a recycled holder now shows a different item than its observer last
            // compared.
            itemView.isSelected = (this.item == viewModel.selection.value?.first)
        }
    }

    private inner class PickerAdapter(private val selectable: Boolean) : RecyclerView.Adapter<PickerViewHolder>() {
        private var items: List<Item> = listOf()

        /**
         * Replaces the whole list and redraws every row.
         */
        fun submitList(value: List<Item>) {
            items = value
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): PickerViewHolder =
            PickerViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.fragment_picker_item, parent, false),
                selectable,
            )

        override fun onBindViewHolder(
            holder: PickerViewHolder,
            index: Int,
        ) {
            holder.bind(items[index])
        }
    }

    private inner class DividerDecoration : RecyclerView.ItemDecoration() {
        private val tempRect = Rect()
        private val divider: Drawable =
            checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.simple_list_divider_double_inset))

        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // With clipToPadding the divider stays inside the horizontal padding.
            val (left, right) =
                if (parent.clipToPadding) {
                    parent.paddingLeft to parent.width - parent.paddingRight
                } else {
                    0 to parent.width
                }
            // A divider goes below the last child and below any child that is selected or followed by a selected one.
            parent
                .children
                .windowed(2, 1, true)
                .filter { window ->
                    val view1 = window[0]
                    // windowed with partial windows gives the last child a window of size one.
                    val view2 = window.getOrNull(1)
                    view2 == null || view1.isSelected || view2.isSelected
                }.forEach { views ->
                    val child = views[0]
                    parent.getDecoratedBoundsWithMargins(child, tempRect)
                    val bottom = child.bottom + child.translationY.roundToInt()
                    // Centres the divider in the gap between the child's bottom and its decorated
                    // bottom; translation is added so it follows animated rows. Example: bottom
                    // 100, decorated bottom 110, height 2 gives top 104.
                    val top = bottom + (tempRect.bottom + child.translationY.roundToInt() - bottom) / 2 - divider.intrinsicHeight / 2
                    divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                    divider.draw(canvas)
                }
        }
    }

    /**
     * When non-null, every click selection posts an empty result bundle under this key.
     */
    open val resultKey: String? = null

    open val emptyMessage: String? = null

    abstract val viewModel: ViewModel<Item>

    open fun getSubtitle(item: Item): String? = null

    /**
     * Only called from bind; the holder shows whatever it returns.
     */
    abstract fun getItemTitle(item: Item): String?

    open fun getHeaderView(): View? = null

    @StringRes
    abstract fun getEmptyMessageResId(): Int

    abstract val itemClickListener: ((Item) -> Unit)?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes with the fragment's lifecycle, not the view's; if selection already holds a
        // click when observing starts, the result is posted then too.
        resultKey?.let { resultKey ->
            viewModel.selection.observe(this) { (_, fromClick) ->
                if (fromClick) {
                    setFragmentResult(resultKey, bundleOf())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        onCreateViewDataBinding(FragmentPickerBinding::inflate, container) {
            items = viewModel.filteredItemsView
            selectedItem = viewModel.selection.map { it.first }
            selectedIndex = viewModel.selectedIndex
            emptyText = getString(getEmptyMessageResId())
            emptyMessage = this@PickerFragment.emptyMessage
            searchQuery = viewModel.searchQuery
            loading = viewModel.loading
            empty = viewModel.isEmpty
            // Without a click listener rows get no click handler, so the selection only comes from
            // loading.
            isSelectable = itemClickListener != null
            val recyclerView = this.recyclerView
            val adapter = PickerAdapter(isSelectable)
            viewLifecycleOwner.let { owner ->
                viewModel.filteredItemsView.observe(owner, adapter::submitList)
            }
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(DividerDecoration())
            // Dividers depend on row selection, so they are redrawn whenever the selection
            // changes.
            viewModel.selection.observe(viewLifecycleOwner) { recyclerView.invalidateItemDecorations() }
            getHeaderView()?.let {
                headerContainer.addView(it)
            }
            // Does nothing while no item is selected.
            setOnConfirm {
                viewModel.selection.value?.first?.let {
                    itemClickListener?.invoke(it)
                }
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding has started observing, so the selected index is first evaluated
        // against whatever filtered list has loaded.
        viewModel.refreshSelectedIndex()
    }
}
