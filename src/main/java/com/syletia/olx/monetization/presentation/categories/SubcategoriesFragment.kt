/*
 * Shows a chosen category's header and a searchable list of its packets, driven by a view model's
 * state and event flows. onViewCreated sets up the list and search bar, then feeds the view
 * model's state into render and its events into onEvent for as long as the view lives. render
 * switches the spinner, search bar, list and empty placeholder for each state, and showCategory
 * paints the header, with an icon looked up by category id. Each event fills tracking fields from
 * the fragment's category argument, then pushes the offerings, variants or zones screen onto the
 * parent fragment manager's back stack.
 */
package com.syletia.olx.monetization.presentation.categories

import adapter.SubCategoriesAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import categories.CategoriesProvider
import coil.load
import colors.ColorResolver
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.syletia.olx.monetization.presentation.categories.viewmodel.SubCategoriesViewModel
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import app.drawable.StringResources
import databinding.SubcategoriesFragmentBinding
import javax.inject.Inject
import app.monetization.packet.MonetizationPacket
import monetizationres.Ids
import monetizationres.Layouts

class SubcategoriesFragment : BaseSubcategoriesFragment(Layouts.subcategories_fragment) {

    companion object {
        /**
         * The category is stored under the key "category", the same key the category getter reads,
         * so the two must stay in step.
         */
        fun newInstance(category: CategoryDto) = SubcategoriesFragment().apply {
            arguments = bundleOf("category" to category)
        }
    }

    val binding by viewBinding(SubcategoriesFragmentBinding::bind)
    val viewModel by viewModels<SubCategoriesViewModel>()
    private var title by ActivityTitleProperty()
    /** The category chosen on the list (the "category" argument), for tracking. */
    private val category get() = requireNotNull(requireArguments().getParcelable<CategoryDto>("category"))

    @Inject lateinit var tracker: DeliveryTracker
    @Inject lateinit var trackingHelperParameters: TrackingHelperParameters
    @Inject lateinit var categoriesProvider: CategoriesProvider

    //region View bootstrap
    private fun initUi() = binding.run {
        title = getString(StringResources.select_category)

        mainList.addItemDecoration(
            DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        )
        // Taps go to viewModel::onPackedSelected. updateAdapter later casts mainList.adapter back
        // to SubCategoriesAdapter, so setting an adapter of another type here would make that cast
        // fail.
        mainList.adapter = SubCategoriesAdapter(viewModel::onPackedSelected)

        /*  Search bar focus / query  */
        categorySearchBar.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) tracker.trackTap(trackingHelperParameters)
        }
        // Each query change goes straight to viewModel.search; the filtered list comes back
        // through the state flow, not through this callback.
        categorySearchBar.onQueryTextChanged = viewModel::search
    }
    //endregion

    override fun onResume() {
        super.onResume()
        // Refresh tracking state
        trackingHelperParameters.entryPoint = "category_group_choice"
        trackingHelperParameters.categoryName = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi must run before collection starts, because render's updateAdapter depends on the
        // adapter set there.
        initUi()

        //state
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.state, ::render)
        //events
        viewLifecycleOwner.collectLatestLifecycleFlow(viewModel.events, ::onEvent)

        tracker.trackGo(trackingHelperParameters)
    }

    //region State renderer
    fun render(state: SubCategoriesViewModel.UiState) = binding.run {
        when (state) {
            is SubCategoriesViewModel.UiState.Init -> {
                // Init shows only the header and hides the spinner and search bar; mainList and
                // the placeholder keep whatever visibility they had before.
                loading.isVisible      = false
                categorySearchBar.isVisible = false
                showCategory(state.category)
            }

            is SubCategoriesViewModel.UiState.Loading -> {
                loading.isVisible           = true
                categorySearchBar.isVisible = false
                mainList.isVisible          = false
                emptySearchPlaceholder.isVisible = false
            }

            is SubCategoriesViewModel.UiState.SubCategories -> {
                loading.isVisible           = false
                showCategory(state.category)
                categorySearchBar.isVisible = true
                mainList.isVisible          = true
                updateAdapter(mainList, state.items)
                // The list stays visible even when empty. For example, a search that matches
                // nothing yields empty items, so no rows are shown and the placeholder appears.
                emptySearchPlaceholder.isVisible =
                    state.items.isEmpty()
            }

            is SubCategoriesViewModel.UiState.Error -> {
                loading.isVisible = false
                // Error only hides the spinner and shows a toast; the search bar, list and
                // placeholder keep their previous visibility.
                Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
            }
        }
    }
    //endregion

    fun showCategory(category: CategoryDto) {
        binding.run {
            categoryName.text = category.name
            categoryCard.setCardBackgroundColor(
                ColorResolver.backgroundColor(requireContext(), category.backgroundColor)
            )

            // The icon is set only when the provider knows this id as a string, the category has
            // an icon and its URL is not empty. Otherwise categoryIcon keeps what it already
            // showed, and the tint is skipped as well.
            categoriesProvider.getCategory(category.id.toString())
                ?.icon?.url
                ?.takeIf { it.isNotEmpty() }
                ?.let { url ->
                    categoryIcon.load(url)
                    categoryIcon.backgroundTintList = ColorStateList.valueOf(
                        ColorResolver.iconTint(requireContext(), category.iconTint)
                    )
                }
        }
    }

    //region Event handler
    fun onEvent(event: SubCategoriesViewModel.Event) {
        when (event) {
            is SubCategoriesViewModel.Event.GoToVariants -> {
                // Tracking reads the fragment's category argument, not the category held in the
                // state.
                trackingHelperParameters.categoryId   = category.id.toString()
                trackingHelperParameters.categoryName = category.name
                tracker.trackMarkRead(trackingHelperParameters)

                // Choose destination
                val (containerId, fragment, tag) =
                    if (viewModel.isEnabled())
                        // Both branches pass the ids through listOfNotNull. For example, packetId
                        // 7 with a null megaPacketId gives [7].
                        Triple(
                            Ids.composableContent,
                            promoteFragment(
                                OFFERINGS_FRAGMENT,
                                "packet_ids" to listOfNotNull(event.packetId, event.megaPacketId)
                            ),
                            "offerings_fragment"
                        )
                    else
                        Triple(
                            Ids.content,
                            promoteFragment(
                                VARIANTS_FRAGMENT,
                                "packet_ids" to listOfNotNull(event.packetId, event.megaPacketId)
                            ),
                            "variants_fragment"
                        )

                // A null fragment from promoteFragment stops here without a commit, but the
                // tracking call above has already fired.
                fragment ?: return
                parentFragmentManager.commit {
                    // Only the offerings branch hides this fragment, because its new screen goes
                    // into Ids.composableContent instead of replacing content in Ids.content.
                    if (viewModel.isEnabled()) hide(this@SubcategoriesFragment)
                    replace(containerId, fragment, tag)
                    addToBackStack(null)
                }
            }

            is SubCategoriesViewModel.Event.GoToZones -> {
                trackingHelperParameters.categoryId   = category.id.toString()
                trackingHelperParameters.categoryName = category.name
                tracker.trackMarkRead(trackingHelperParameters)

                // Zones get the two ids under separate keys, unlike the single "packet_ids" list
                // above, and a null result skips the commit.
                val zones = promoteFragment(
                    ZONES_FRAGMENT,
                    "packet_id" to event.packetId,
                    "mega_packet_id" to event.megaPacketId,
                    "show_title" to true
                ) ?: return
                parentFragmentManager.commit {
                    replace(
                        Ids.content,
                        zones
                    )
                    addToBackStack(null)
                }
            }
        }
    }
    //endregion

    //region Adapter helpers
    private fun updateAdapter(recycler: RecyclerView, value: List<MonetizationPacket>) {
        (recycler.adapter as SubCategoriesAdapter).submitList(value)
    }
    //endregion
}
