/*
 * Shows one level of a hierarchical picker as a dialog: a paged, filterable list of entries under
 * `selectedItem`, with a breadcrumb, search box and close button. Tapping an entry asks the
 * repository for that entry's children. If there are none, the entry becomes the selection and
 * every registered dialog is dismissed. Otherwise a new instance of this class opens for the next
 * level, taking the current breadcrumb levels with it. View setup is a fixed chain of suspend
 * lambdas run in one coroutine. Nested instances share the same repository, listener and
 * tracking-map objects.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EventTracker
import app.ui.drawable.IconDrawableDecoration
import app.widget2.WidgetEntryNode
import bindings.SelectTreeNavigationStepBinding
import com.fixeads.olxportugal.R
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.DesignSystemAdapter
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.DesignSystemPagingSource
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.SelectTreePaging
import com.norravia.motors_parts_module.infrastructure.repository.coroutineExceptionHandler as createExceptionHandler
import listeners.SelectWidgetListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repositories.SelectRepository
import ui.theme.ThemeResolver

/**
 * All state comes in through the constructor. `selectedItem` is the root passed to the paging
 * source and the last breadcrumb level, while `currentItem` is what the adapter receives as its
 * selected item.
 */
open class SelectNavigationFragment(
    private val currentItem: WidgetEntryNode = WidgetEntryNode(),
    private val selectedItem: WidgetEntryNode = WidgetEntryNode(),
    private val title: String,
    private val itemsToBeDisplay: List<WidgetEntryNode>,
    private val isEditing: Boolean = false,
    private val repository: SelectRepository,
    private val currentBreadcrumbLevels: BreadcrumbLevels = mutableMapOf(),
    private val widgetListener: SelectWidgetListener,
    private val showBreadcrumb: Boolean = true,
    private val trackingParameters: MutableMap<String, Any>
) : DialogFragment() {

    /**
     * Set only by `initListOfElements`. Reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var pagingDataFlow: Flow<PagingData<WidgetEntryNode>>
    private lateinit var designSystemListAdapter: DesignSystemAdapter
    private var _binding: SelectTreeNavigationStepBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`. Outside that window the `!!` throws.
     */
    private val binding get() = _binding!!
    private var childItems: List<WidgetEntryNode> = emptyList()
    /**
     * Used for both the init coroutine and the click coroutines, so their exceptions end up in
     * `logBackgroundError`.
     */
    private val exceptionHandler = createExceptionHandler(this::logBackgroundError)

    private fun trackSelection(item: WidgetEntryNode) {
        val catName = item.key
        // Writes into the map that nested dialogs also hold, so later events from any of them
        // carry this "part" value.
        trackingParameters["part"] = catName
        EventTracker.trackEvent(
            isEditing,
            "posting_module_carpartscategory_valid",
            "editing_module_carpartscategory_valid",
            trackingParameters
        )
    }

    private val viewHolderClickListener = object : SelectTreePaging.SelectItemListener {
        override fun click(selectedItem: WidgetEntryNode) {
            // Launched in a coroutine because the child lookup is a suspend call. `lifecycleScope`
            // cancels it when the fragment is destroyed.
            lifecycleScope.launch(exceptionHandler) {
                onSelectedAnItemBasedOn(selectedItem)
            }
        }

        override fun onBind(item: WidgetEntryNode) {
            // Nothing
        }
    }

    private fun onChangePreviousSelection() {
        // Makes the Pager invalidate and call its factory again, so loading restarts with a fresh
        // `DesignSystemPagingSource`.
        designSystemListAdapter.refresh()
        updateListVisibility()

        EventTracker.trackEvent(
            isEditing,
            "posting_module_carpartscategory_change",
            "editing_module_carpartscategory_change",
            trackingParameters
        )
    }

    private val initEmptyAction: suspend () -> Unit = {
        binding.pickFormListButton.setOnClickListener {
            onChangePreviousSelection()
        }
    }

    private val initToolbarTitle: suspend () -> Unit = {
        binding.toolbarTitle.text = title
    }

    private val initCloseButton: suspend () -> Unit = {
        binding.closeDialogButton.setOnClickListener {
            onBackSelected()
        }
    }

    private fun updateListVisibility() {
        // For example, zero items hides the list and shows the button. Any item count shows the
        // list and makes the button `INVISIBLE`, which keeps its layout space.
        if (designSystemListAdapter.itemCount == 0) {
            binding.list.visibility = View.GONE
            binding.pickFormListButton.visibility = View.VISIBLE
        } else {
            binding.list.visibility = View.VISIBLE
            binding.pickFormListButton.visibility = View.INVISIBLE
        }
    }

    private fun updateBreadcrumb(item: WidgetEntryNode) {
        // The leaf is added before the representation is read, so the text sent to the listener
        // ends with this item.
        binding.breadcrumb.addLevel(value = item.key to item.label)

        applySelection(item)
        widgetListener.setSelectBreadcrumbText(binding.breadcrumb.getLevelsRepresentation())
        // Closes every dialog registered through `show`, not only this one.
        widgetListener.dismissDialogs()
    }

    private val initBreadcrumb: suspend () -> Unit = {
        binding.breadcrumb.setEditing(isEditing)

        if (showBreadcrumb) {
            binding.breadcrumb.visibility = View.VISIBLE

            // Levels are only set up when the breadcrumb is shown, but tracking parameters are
            // applied either way.
            setupBreadcrumb()
        } else {
            binding.breadcrumb.visibility = View.GONE
        }
        binding.breadcrumb.applyTrackingParameters(trackingParameters)
    }

    private val initListOfElements: suspend () -> Unit = {
        val limit = 15
        val config = PagingConfig(pageSize = limit)
        pagingDataFlow = Pager(config) {
            // The factory runs for every new paging generation. `cachedIn` shares the loaded pages
            // across collectors within the fragment's lifecycle.
            DesignSystemPagingSource(selectedItem, repository)
        }.flow.cachedIn(lifecycleScope)

        designSystemListAdapter = createAdapter(currentItem)
        designSystemListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only the whole-data-set notification is overridden, so range-specific insert or
            // remove notifications do not call `updateListVisibility`.
            override fun onChanged() {
                super.onChanged()
                updateListVisibility()
            }
        })
        binding.list.adapter = designSystemListAdapter
        binding.list.layoutManager = LinearLayoutManager(binding.list.context)
        binding.list.addItemDecoration(
            IconDrawableDecoration(
                binding.list.context,
                DividerItemDecoration.VERTICAL,
                R.drawable.item_divider
            )
        )
    }

    private val collectDataAndSubmit: suspend () -> Unit = {
        pagingDataFlow.collect {
            // `collect` does not return while the scope is active, which is why this task must
            // stay last in the init list.
            designSystemListAdapter.submitData(it)
        }
    }

    /**
     * Open so subclasses can supply a different adapter. The parameter receives `currentItem` from
     * `initListOfElements`.
     */
    open fun createAdapter(selectedItem: WidgetEntryNode): DesignSystemAdapter {
        return DesignSystemAdapter(
            itemsToBeDisplay,
            isEditing,
            selectedItem,
            childItems,
            viewHolderClickListener,
            trackingParameters
        )
    }

    fun createChildDialog(
        title: String,
        item: WidgetEntryNode,
        isEditing: Boolean,
        list: List<WidgetEntryNode>,
        levels: BreadcrumbLevels
    ): DialogFragment {
        // The child keeps `currentItem`, takes the tapped item as its paging root and the fetched
        // options as its display list. `showBreadcrumb` falls back to its default of true.
        return SelectNavigationFragment(
            currentItem,
            item,
            title,
            list,
            isEditing,
            repository = repository,
            currentBreadcrumbLevels = levels,
            widgetListener = widgetListener,
            trackingParameters = trackingParameters
        )
    }

    private fun onBackSelected() {
        EventTracker.trackEvent(
            isEditing,
            "posting_module_carpartscategory_back",
            "editing_module_carpartscategory_back",
            trackingParameters
        )

        // Back dismisses the whole stack of picker dialogs through the listener.
        widgetListener.dismissDialogs()
    }

    private val initSearchExperience: suspend () -> Unit = {
        binding.searchView.setOnCloseListener(this::onSearchClosed)
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) onSearchFocused()
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            // The object implements both the framework and the AppCompat listener interfaces. Only
            // the one matching the binding's `SearchView` type is used.
            override fun onQueryTextSubmit(query: String?): Boolean {
                applyFilter(query)
                // Returning false leaves the `SearchView`'s default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                applyFilter(newText)
                return false
            }

            private fun applyFilter(text: String?) {
                // Submit and text change both pass the raw text, which may be null, to the
                // adapter's `Filter`.
                designSystemListAdapter.filter.filter(text)
            }
        })
    }

    private fun tag(): String? {
        // Used both as the log tag and as the fragment tag for child dialogs.
        return SelectNavigationFragment::class.simpleName
    }

    fun logBackgroundError(e: Exception) {
        Log.e(tag(), "SelectNavigationFragment is having some problem in background. ${e.message}", e)
    }

    fun onSearchClosed(): Boolean {
        // Brings back the title that `onSearchFocused` hid. Returning true tells the `SearchView`
        // the close was handled.
        binding.searchView.onActionViewCollapsed()
        binding.toolbarTitle.visibility = View.VISIBLE
        return true
    }

    fun onSearchFocused() {
        EventTracker.trackEvent(
            isEditing,
            "posting_module_carpartscategory_search",
            "editing_module_carpartscategory_search",
            trackingParameters,
        )
        binding.toolbarTitle.visibility = View.GONE
    }

    suspend fun onSelectedAnItemBasedOn(item: WidgetEntryNode) {
        //We check if have options
        withContext(Dispatchers.IO) {
            // The repository call runs on the IO dispatcher. The result returns to the caller's
            // context before any UI work happens.
            repository.getChildren(item.key)
        }.let { options ->
            if (options.isEmpty()) {
                updateBreadcrumb(item)
            } else {
                EventTracker.trackEvent(
                    isEditing,
                    "posting_module_carpartscategory_change",
                    "editing_module_carpartscategory_change",
                    trackingParameters
                )

                // If there is more category options we open dialog
                createChildDialog(
                    title,
                    item,
                    isEditing,
                    options,
                    binding.breadcrumb.levels
                ).show(
                    requireFragmentManager(),
                    tag(),
                )
            }
        }
    }

    private fun applySelection(item: WidgetEntryNode) {
        trackSelection(item)
        widgetListener.setSelectItem(item)
    }

    override fun getTheme(): Int {
        // The dialog theme is resolved from the context, so this needs the fragment to be
        // attached.
        return ThemeResolver.getDialogTheme(requireContext())
    }

    private fun setupBreadcrumb() {
        binding.breadcrumb.initLevels(
            currentBreadcrumbLevels,
            selectedItem.key to selectedItem.label
        )
        // Choosing an earlier breadcrumb level dismisses only this dialog, which reveals the
        // parent level.
        binding.breadcrumb.setOnChangePreviousSelectionListener(this::dismiss)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // `requestFeature` has to run before the dialog's content is set, which is why it happens
        // here rather than after view creation.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SelectTreeNavigationStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so views are not held after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The init tasks run one after another in this order
        val listOfInitTaskForTheView = arrayListOf(
            initEmptyAction,
            initToolbarTitle,
            initCloseButton,

            initBreadcrumb,

            initListOfElements,
            initSearchExperience,
            collectDataAndSubmit,
        )
        // All tasks run in sequence in one coroutine. `initListOfElements` must come before search
        // and collection because those read the `lateinit` adapter and flow.
        lifecycleScope.launch(exceptionHandler) {
            for (task in listOfInitTaskForTheView) {
                task()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Registers before showing so `dismissDialogs` can reach this dialog too.
        widgetListener.addDialogFragment(this)
        super.show(manager, tag)
    }
}
