/*
 * Shows a category picker for buying packages and a banner offering to re-buy an inactive product.
 * The view model's state flow drives loading, list and error rendering. Each user action first
 * writes shared values into trackingHelperParameters and sends a tracker event, then navigates. A
 * category click pushes a subcategories screen onto the activity's back stack. The banner can open
 * a bottom sheet, the packages activity, or an offerings or variants fragment, chosen by an
 * experiment flag. initUi must install the adapter before render runs, because render casts the
 * list's adapter.
 */
package com.syletia.olx.monetization.presentation.categories

import adapter.CategoriesAdapter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import categories.CategoriesProvider
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.common.extensions.viewBinding
import com.norravia.common.util.DeliveryTracker
import com.norravia.common.util.TrackingHelperParameters
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.presentation.categories.viewmodel.CategoriesViewModel
import com.syletia.olx.monetization.presentation.categories.viewmodel.CategoriesViewModel.CategoryUiState
import com.syletia.olx.monetization.presentation.categories.viewmodel.CategoriesViewModel.CategoriesUiState as UiState
import com.syletia.olx.monetization.presentation.common.ActivityTitleProperty
import com.syletia.olx.monetization.presentation.variants.VariantsBottomSheetFragment
import databinding.CategoriesFragmentBinding
import app.drawable.Dimens
import app.drawable.StringResources
import javax.inject.Inject
import monetization.Ids
import monetization.Layouts
import app.navigation.IntentFactory
import theme.BottomSpacingDecoration

class CategoriesFragment : BaseCategoriesFragment(Layouts.categories_fragment) {

    companion object {
        /**
         * Puts touchPointButton under the "touch_point_button" key in the arguments; a null value
         * is stored as given.
         */
        fun newInstance(
            touchPointButton: String?
        ): CategoriesFragment {
            return CategoriesFragment().apply {
                arguments = bundleOf(
                    "touch_point_button" to touchPointButton
                )
            }
        }
    }

    @Inject
    lateinit var tracker: DeliveryTracker

    @Inject
    lateinit var trackingHelperParameters: TrackingHelperParameters

    @Inject
    lateinit var categoriesProvider: CategoriesProvider

    private val binding by viewBinding(CategoriesFragmentBinding::bind)
    private val viewModel: CategoriesViewModel by viewModels()

    private var title: String by ActivityTitleProperty()

    /**
     * Resets the choice to "l1_choice" and clears the category on every resume, so a category set
     * by onItemClicked does not carry over when the user comes back from the subcategories screen.
     */
    override fun onResume() {
        super.onResume()
        trackingHelperParameters.setChoice("l1_choice")
        trackingHelperParameters.setCategory(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // Collection is tied to viewLifecycleOwner, so render, which reads the binding, only runs
        // while the view exists; initUi runs first so the adapter is already in place.
        collectLatestLifecycleFlow(viewLifecycleOwner, viewModel.state, ::render)
        tracker.trackKeyboardShown()
    }

    private fun initUi() {
        title = getString(StringResources.select_category)
        binding.mainList.apply {
            // Adds bottom spacing of olx_grid_8 pixels through BottomSpacingDecoration.
            addItemDecoration(BottomSpacingDecoration(resources.getDimensionPixelSize(Dimens.olx_grid_8)))
            adapter = CategoriesAdapter(
                categoriesProvider = categoriesProvider,
                onCategoryClick = ::onItemClicked
            )
        }
    }
    private fun onBuyAgainClicked(
        packetId: String,
        megaPackageId: String?,
        zoneId: String?,
        preferredProductId: String?
    ) {
        trackingHelperParameters.setButtonText(viewModel.touchPointButtonText)
        tracker.trackDetail(trackingHelperParameters)
        // With the experiment on, the offerings fragment goes into composableContent and also gets
        // preferred_product_id; otherwise the variants fragment goes into content. listOfNotNull
        // drops a null mega package, so packetId "a" with megaPackageId null gives packet_ids
        // ["a"].
        val (container, fragment) = if (viewModel.isExperimentEnabled()) {
            Ids.composableContent to promoteFragment(
                OFFERINGS_FRAGMENT,
                "packet_ids" to listOfNotNull(packetId, megaPackageId),
                "zone_id" to zoneId,
                "touch_point_button" to "buypackage_buyagain",
                "preferred_product_id" to preferredProductId
            )
        } else {
            Ids.content to promoteFragment(
                VARIANTS_FRAGMENT,
                "packet_ids" to listOfNotNull(packetId, megaPackageId),
                "zone_id" to zoneId,
                "touch_point_button" to "buypackage_buyagain"
            )
        }
        // When promoteFragment returns null, the method stops here; the tracking above has already
        // been sent, but no transaction is made.
        fragment ?: return
        requireActivity().supportFragmentManager.beginTransaction().apply {
            // The flag is read again here; with the experiment on, this fragment is removed in the
            // same transaction before the replace.
            if (viewModel.isExperimentEnabled()) {
                remove(this@CategoriesFragment)
            }
            replace(container, fragment)
            // A back-stack entry lets Back undo the whole transaction, including the removal.
            addToBackStack(null)
            commit()
        }
    }

    private fun onItemClicked(item: CategoryUiState) {
        // Stores the clicked category as an id-to-name pair; onResume clears it again.
        trackingHelperParameters.setCategory(item.id to item.name)
        trackingHelperParameters.setButtonText(viewModel.touchPointButtonText)
        tracker.trackFilterOpen(trackingHelperParameters)
        requireActivity().supportFragmentManager.beginTransaction().apply {
            // Replaces the content container with a subcategories screen built from the item's id,
            // name and colours.
            replace(
                Ids.content,
                SubcategoriesFragment.newInstance(item.toCategoryDto())
            )
            addToBackStack(null)
            commit()
        }
    }

    private fun onSeeMyPackageClick() {
        trackingHelperParameters.setButtonText(viewModel.touchPointButtonText)
        tracker.trackView(trackingHelperParameters)
        startActivity(IntentFactory.createPackagesIntent(requireContext()))
    }

    /**
     * The product's description strings are passed to the bottom sheet as its categoryIds.
     */
    private fun onShowCategoriesForProduct(descriptions: List<String>) {
        trackingHelperParameters.setButtonText(viewModel.touchPointButtonText)
        tracker.trackJump(trackingHelperParameters)
        VariantsBottomSheetFragment
            .newInstance(
                label = getString(StringResources.monetization_packages_included_categories),
                categoryIds = descriptions
            )
            .show(parentFragmentManager, "descriptions_dialog")
    }

    /**
     * Error hides only the spinner and leaves the list's visibility as it was, then shows the
     * message in a long toast; Uninitialized changes nothing.
     */
    private fun render(state: UiState) {
        when (state) {
            is UiState.Loading -> {
                binding.loading.isVisible = true
                binding.mainList.isVisible = false
            }
            is UiState.Categories -> {
                // Items are submitted before the list becomes visible, so it is not shown empty
                // first.
                binding.mainList.submitCategories(state.items)
                binding.loading.isVisible = false
                binding.mainList.isVisible = true

                // The banner content is set again on every Categories state and receives this
                // fragment's handlers.
                binding.buyAgainBanner.withOlxTheme {
                    BuyAgainView(
                        model = viewModel,
                        onShowCategories = ::onShowCategoriesForProduct,
                        onSeeMyPackage = ::onSeeMyPackageClick,
                        onBuyAgain = ::onBuyAgainClicked
                    )
                }
            }

            is UiState.Error -> {
                binding.loading.isVisible = false
                Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
            }
            is UiState.Uninitialized -> Unit
        }
    }

    private fun RecyclerView.submitCategories(categories: List<CategoryUiState>) {
        // This cast throws if the adapter is not a CategoriesAdapter; initUi installs one.
        val adapter = adapter as CategoriesAdapter
        adapter.submit(categories)
    }

    private fun CategoryUiState.toCategoryDto(): CategoryDto =
        CategoryDto(id, this.name, frontendColor, backgroundColor)

    @Composable
    private fun BuyAgainView(
        model: CategoriesViewModel,
        onShowCategories: (List<String>) -> Unit,
        onSeeMyPackage: () -> Unit,
        onBuyAgain: (packetId: String, megaPackageId: String?, zoneId: String?, preferredProductId: String?) -> Unit
    ) {
        // Starts as null, so no banner is drawn until the view model's flow emits an inactive
        // product.
        val product by model.getInactiveProductFlow().collectAsStateWithLifecycle(null)

        Surface(
            color = getTokens().colors.backgroundColor
        ) {
            // The descriptions lambda ignores its argument and converts each of the product's
            // content descriptions to a string. The buy-again lambda drops the click when packetId
            // is null, since onBuyAgainClicked needs a non-null id.
            product?.let {
                BuyAgainBanner(
                    paidProduct = it,
                    categoriesProvider = categoriesProvider,
                    onShowCategoriesForProduct = { _ -> onShowCategories(it.content.descriptions.map(Any?::toString)) },
                    onSeeMyPackageClick = onSeeMyPackage,
                    onBuyAgainClick = { packetId, megaPackageId, zoneId, productId -> packetId?.let { id -> onBuyAgain(id, megaPackageId, zoneId, productId) } },
                )
            }
        }
    }
}
