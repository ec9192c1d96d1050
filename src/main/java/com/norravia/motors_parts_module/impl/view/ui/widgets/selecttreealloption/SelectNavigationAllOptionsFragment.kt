/*
 * Shows one step of a hierarchical selection as a dialog: a paged, searchable list of entries
 * under touchItem, with an optional breadcrumb above it. Once the view exists, a single coroutine
 * wires the buttons and breadcrumb, loads items from the repository, builds the pager and adapter,
 * sets up search, and then collects pages until the coroutine is cancelled. Tapping an entry
 * fetches its children on the IO dispatcher. With no children, the entry is recorded as the
 * selection and the listener is asked to dismiss the dialogs. Otherwise a new instance of this
 * class opens on top, listing an "all" entry and the children, and sharing the repository,
 * listener and trackingParameters map.
 */
package com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreealloption

import adapter.DesignSystemListAdapter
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SelectTreeAllOptionsNavigationStepBinding
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.norravia.motors_parts_module.impl.DrawableResources
import com.norravia.motors_parts_module.impl.Layouts
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.DesignSystemAdapter
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.DesignSystemPagingSource
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.paging.DesignSystemViewHolder
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreealloption.breadcrumb.SelectTreeAllOptionsBreadcrumbView
import com.norravia.motors_parts_module.infrastructure.repository.coroutineExceptionHandler as createErrorContext
import app.ui.drawable.IconDrawableDecoration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.SelectWidgetListener
import repositories.SelectRepository
import ui.theme.ThemeResolver
import app.widget2.WidgetEntryNode

/**
 * trackingParameters is one mutable map that is passed on to the adapter and to every child step.
 * Its "part" key is overwritten on each selection, so later tracking events carry the latest part.
 * currentBreadcrumbLevels seeds the breadcrumb ahead of touchItem's own level.
 */
internal open class SelectNavigationAllOptionsFragment(
    val title: String,
    val touchItem: WidgetEntryNode,
    private var selectedItem: WidgetEntryNode = WidgetEntryNode(),
    val repository: SelectRepository,
    private val currentBreadcrumbLevels: Map<String, String?> = mutableMapOf(),
    val widgetListener: SelectWidgetListener,
    val breadcrumbEnabled: Boolean = true,
    val trackingParameters: MutableMap<String, Any>,
    private val itemsToBeDisplay: List<WidgetEntryNode>
) : DialogFragment(Layouts.fragment_tree_all_options_navigation_step_layout) {
    /**
     * Exceptions thrown in coroutines launched with this context are handed to logError, so a
     * failing load or click is logged instead of being rethrown.
     */
    private val retry: CoroutineContext = createErrorContext { logError(it) }

    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding throws outside that
     * window.
     */
    private var binding: SelectTreeAllOptionsNavigationStepBinding? = null
    /**
     * Assigned in initListOfElements, which must finish before collectDataAndSubmit reads it.
     */
    private lateinit var mPage: Flow<PagingData<WidgetEntryNode>>
    /**
     * Filled from repository.getItems() before createAdapter runs, because the adapter receives
     * this list when it is built.
     */
    private var children: List<WidgetEntryNode> = emptyList()
    /**
     * Set in initListOfElements, so onFilterChanged, handleVisibility and the search filter all
     * depend on that step having run.
     */
    private lateinit var mDesignSystemListAdapter: DesignSystemAdapter

    /**
     * The two callbacks differ. A click drills down through onSelectedAnItemBasedOn, which may
     * open a child step. A selection only records the item and sets the breadcrumb text to its
     * label, without dismissing anything.
     */
    private val mViewHolderClickListener = object : DesignSystemViewHolder.SelectItemListener {
        override fun onItemClicked(selectedItem: WidgetEntryNode) {
            lifecycleScope.launch(retry) {
                onSelectedAnItemBasedOn(selectedItem)
            }
        }

        override fun onItemSelected(item: WidgetEntryNode) {
            lifecycleScope.launch(retry) {
                selectItem(item)
                widgetListener.setSelectBreadcrumbText(item.label)
            }
        }
    }

    /**
     * refresh makes the pager build a new DesignSystemPagingSource through its factory.
     * handleVisibility then runs against the adapter's current count.
     */
    private fun onFilterChanged() {
        mDesignSystemListAdapter.refresh()
        handleVisibility()
        Ninja.trackEvent("filter_page_carpartscategory_change", trackingParameters)
    }

    /**
     * With zero items the list is hidden and the pick button is shown. Otherwise the button is
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private fun handleVisibility() {
        if (mDesignSystemListAdapter.itemCount == 0) {
            getBinding().list.visibility = View.GONE
            getBinding().pickFormListButton.visibility = View.VISIBLE
        } else {
            getBinding().list.visibility = View.VISIBLE
            getBinding().pickFormListButton.visibility = View.INVISIBLE
        }
    }

    /**
     * This is the leaf path. The level is added before levelsRepresentation is read, so the text
     * sent to the listener includes the chosen item.
     */
    private fun showBreadcrumb(item: WidgetEntryNode) {
        getBinding().breadcrumb.addLevel(
            inputValue = item.key to item.label
        )
        selectItem(item)
        Ninja.trackEvent("filter_page_carpartscategory_valid", trackingParameters)
        widgetListener.setSelectBreadcrumbText(getBinding().breadcrumb.levelsRepresentation)
        widgetListener.dismissDialogs()
    }

    private fun onCloseClicked() {
        Ninja.trackEvent("filter_page_carpartscategory_close", trackingParameters)
        widgetListener.dismissDialogs()
    }

    /**
     * Also used as the fragment tag when child steps are shown.
     */
    private fun getTagName(): String? {
        return SelectNavigationAllOptionsFragment::class.simpleName
    }

    private fun logError(exception: Exception) {
        // The message is reported to the log together with the exception.
        Log.e(getTagName(), "SelectNavigationAllOptionsFragment is having some problem in background. ${exception.message}", exception)
    }

    /**
     * Returning true tells SearchView that the close was handled here, so its default close
     * behaviour is skipped.
     */
    private fun onSearchClosed(): Boolean {
        with(getBinding()) {
            searchView.onActionViewCollapsed()
            toolbarTitle.visibility = View.VISIBLE
        }
        return true
    }

    private fun onSearchOpened() {
        Ninja.trackEvent("filter_page_carpartscategory_search", trackingParameters)
        getBinding().toolbarTitle.visibility = View.GONE
    }

    /**
     * The child lookup runs on the IO dispatcher, and the result decides the path. An empty list,
     * which is always the case for "all" entries, ends the selection. A non-empty list opens a
     * child step that carries this step's own selectedItem property rather than the clicked item.
     */
    private suspend fun onSelectedAnItemBasedOn(item: WidgetEntryNode) {

        val children = withContext(Dispatchers.IO) {
            fetchChildren(item)
        }

        if (children.isEmpty()) {
            showBreadcrumb(item)
        } else {
            Ninja.trackEvent("filter_page_carpartscategory_change", trackingParameters)
            val items = buildListWithAllOption(item, children)
            val fragment = createChildFragment(
                title = title,
                touchItem = item,
                selectedItem = selectedItem,
                items = items.toList(),
                levels = getBinding().breadcrumb.levels
            )
            // The child dialog is shown on the same fragment manager, stacked above this one,
            // which stays open.
            fragment.show(requireFragmentManager(), getTagName())
        }
    }

    /**
     * The breadcrumb starts from the inherited levels plus touchItem's key and label. Choosing an
     * earlier level dismisses this step, which returns to the step beneath it.
     */
    private fun setupBreadcrumb() {
        getBinding().breadcrumb.initLevels(
            inputValues = currentBreadcrumbLevels,
            inValue = touchItem.key to touchItem.label
        )
        getBinding().breadcrumb.setOnChangePreviousSelectionListener(
            object : SelectTreeAllOptionsBreadcrumbView.OnChangePreviousSelectionListener {
                override fun onChangePreviousSelection() {
                    dismiss()
                }
            }
        )
    }

    private fun initEmptyAction() {
        getBinding().pickFormListButton.setOnClickListener {
            onFilterChanged()
        }
    }

    private fun initToolbarTitle() {
        getBinding().toolbarTitle.text = title
    }

    /**
     * Tracking parameters are bound to the breadcrumb even when it is hidden.
     */
    private fun initBreadcrumb() {
        if (breadcrumbEnabled) {
            getBinding().breadcrumb.visibility = View.VISIBLE
            setupBreadcrumb()
        } else {
            getBinding().breadcrumb.visibility = View.GONE
        }
        getBinding().breadcrumb.bindTrackingParameters(trackingParameters)
    }

    private fun initCloseButton() {
        getBinding().closeDialogButton.setOnClickListener {
            onCloseClicked()
        }
    }

    /**
     * Children must be loaded before the adapter is created. The pager requests 15 items per page,
     * and cachedIn keeps loaded pages in lifecycleScope so re-collecting the flow does not reload
     * them. The data observer only reacts to full onChanged notifications.
     */
    private suspend fun initListOfElements() {

        withContext(Dispatchers.IO) {
            children = repository.getItems()
        }

        val config = PagingConfig(pageSize = 15)

        mPage = Pager(
            config = config,
            pagingSourceFactory = { DesignSystemPagingSource(touchItem, repository) }
        ).flow
            .cachedIn(lifecycleScope)

        mDesignSystemListAdapter = createAdapter()
        mDesignSystemListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                handleVisibility()
            }
        })

        with(getBinding().list) {
            adapter = mDesignSystemListAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(IconDrawableDecoration(context, 1, DrawableResources.item_divider))
        }
    }

    /**
     * collect suspends for as long as the flow is active, so nothing placed after this call in the
     * same coroutine would run.
     */
    private suspend fun collectDataAndSubmit() {
        mPage.collect {
            mDesignSystemListAdapter.submitData(it)
        }
    }

    /**
     * The listener object implements both the platform and AppCompat query interfaces. Both text
     * changes and submits feed the adapter's filter, and returning false leaves SearchView's
     * default handling in place.
     */
    private fun initSearchExperience() {
        with(getBinding().searchView) {
            setOnCloseListener { onSearchClosed() }

            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) onSearchOpened()
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener,
                androidx.appcompat.widget.SearchView.OnQueryTextListener {

                private fun applySearchQuery(query: String?) {
                    mDesignSystemListAdapter.filter.filter(query)
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    applySearchQuery(newText)
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    applySearchQuery(query)
                    return false
                }
            })
        }
    }

    /**
     * Writes into the shared map, so later tracking events in this step and in child steps report
     * this label.
     */
    private fun selectItem(item: WidgetEntryNode) {
        trackingParameters["part"] = item.label
        widgetListener.setSelectItem(item)
    }

    /**
     * Example: an item with key "12" and label "Brakes" and children [a, b, a] gives ["<all
     * string> Brakes" with key "12", a, b]. toSet drops children that are equal under equals and
     * keeps first-seen order.
     */
    private fun buildListWithAllOption(
        item: WidgetEntryNode,
        children: List<WidgetEntryNode>
    ): MutableList<WidgetEntryNode> {
        val allItem = WidgetEntryNode(item.key, "${getString(StringResources.all)} ${item.label}")
        val items = mutableListOf(allItem)
        items.addAll(children.toSet())
        return items
    }

    private fun createAdapter(): DesignSystemAdapter {
        return DesignSystemListAdapter(
            context = context,
            itemsToBeDisplay = itemsToBeDisplay,
            children = children,
            clickListener = mViewHolderClickListener,
            selectedItem = selectedItem,
            trackingParameters = trackingParameters
        )
    }

    private fun createChildFragment(
        title: String,
        touchItem: WidgetEntryNode,
        selectedItem: WidgetEntryNode,
        items: List<WidgetEntryNode>,
        levels: Map<String, String?>
    ): DialogFragment {

        return SelectNavigationAllOptionsFragment(
            title = title,
            touchItem = touchItem,
            selectedItem = selectedItem,
            repository = repository,
            currentBreadcrumbLevels = levels,
            widgetListener = widgetListener,
            trackingParameters = trackingParameters,
            itemsToBeDisplay = items
        )
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): SelectTreeAllOptionsNavigationStepBinding = binding!!

    /**
     * Returns an empty list for synthetic entries without calling the repository, which sends them
     * down the leaf path.
     */
    private suspend fun fetchChildren(item: WidgetEntryNode): List<WidgetEntryNode> {
        return if (isAllOption(item))
            emptyList()
        else
            repository.getChildren(item.key)
    }

    /**
     * The synthetic entries are the widget's root "*" entry and the "all <parent>" entry that
     * buildListWithAllOption puts first, with this step's parent key; no children are fetched for
     * them.
     */
    private fun isAllOption(item: WidgetEntryNode) = item.key == "*" ||
        (item.key == touchItem.key && item.label == "${getString(StringResources.all)} ${touchItem.label}")

    /**
     * The dialog theme is resolved from the current context each time the fragment asks for it.
     */
    override fun getTheme() = ThemeResolver.getDialogTheme(requireContext())

    /**
     * The title feature is requested here, before the dialog's content is set, so the window shows
     * no title bar.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectTreeAllOptionsNavigationStepBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The init steps run in order inside one coroutine. The search listener is installed only
     * after initListOfElements has suspended for IO and created the adapter, and collection is
     * started last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch(retry) {
            initEmptyAction()
            initToolbarTitle()
            initCloseButton()
            initBreadcrumb()
            initListOfElements()
            initSearchExperience()
            collectDataAndSubmit()
        }
    }

    /**
     * Every shown step, children included, is registered with the listener before it is shown, so
     * the listener can dismiss the whole stack at once.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        widgetListener.addDialogFragment(this)
        super.show(manager, tag)
    }
}
