/*
 * Shows the user's purchased packages. onCreate inflates a view-binding layout with a toolbar,
 * then hosts Compose content that collects the view model's UI state and renders an error, a
 * loading screen or tabs of active and expired packages. User actions in the Compose content come
 * back as method references into the activity, which logs a screen name with the tracker and then
 * either opens a bottom sheet of category descriptions or starts the paid-categories activity. The
 * injected lateinit fields are read by that content, so they must be set before it composes.
 */
package com.syletia.olx.monetization.presentation.packages

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import categories.CategoriesProvider
import com.norravia.common.util.DeliveryTracker
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.monetization.data.model.NetworkException
import com.syletia.olx.monetization.presentation.categories.PaidCategoriesActivity
import com.syletia.olx.monetization.presentation.common.showAppUpdateDialog
import com.syletia.olx.monetization.presentation.common.showError
import com.syletia.olx.monetization.presentation.sellertakerate.loadingScreen
import com.syletia.olx.monetization.presentation.variants.VariantsBottomSheetFragment
import app.invoice.binding.PackagesBinding
import javax.inject.Inject
import app.drawable.StringResources

class PackagesActivity : PackagesActivityBase() {

    @Inject
    lateinit var tracker: DeliveryTracker

    private lateinit var binding: PackagesBinding

    @Inject
    lateinit var categoriesProvider: CategoriesProvider

    /**
     * The view model is scoped to this activity, so it and its state outlive configuration
     * changes.
     */
    private val model by viewModels<PackagesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PackagesBinding.inflate(layoutInflater)
        // The toolbar binding has to be stored first, because setting the support action bar two
        // lines down reads it back through getToolbarBinding().
        setToolbarBinding(binding.toolbar)
        setContentView(binding.root)
        setSupportActionBar(getToolbarBinding().tlToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitle(getString(StringResources.my_olx_monetization_purchased_packages))
        binding.composableContent.withOlxTheme {
            PackagesView(
                model = model,
                onBuyPackageClicked = ::onBuyPackageClicked,
                onShowCategoriesForProduct = ::onShowCategoriesForProduct,
                onBuyAgainClicked = ::onBuyAgainClicked
            )
        }
    }

    @Composable
    private fun PackagesView(
        model: PackagesViewModel,
        onBuyPackageClicked: () -> Unit,
        onShowCategoriesForProduct: (List<String>) -> Unit,
        onBuyAgainClicked: (
            packetId: String,
            megaPackageId: String?,
            zoneId: String?,
            isActive: Boolean,
            preferredProductId: String?
        ) -> Unit
    ) {
        // Loading is shown until the flow emits, and collection pauses whenever the lifecycle
        // drops below STARTED.
        val uiState by model.uiState.collectAsStateWithLifecycle(PackagesViewModel.PackagesUiState.Loading)
        Surface(
            color = getTokens().colors().background(),
            content = {
                when (val state = uiState) {
                    is PackagesViewModel.PackagesUiState.Error -> {
                        // An UnprocessableEntity network error gets the app-update dialog instead
                        // of the generic error view. Every other error goes to showError.
                        if (state.error is NetworkException.UnprocessableEntity) {
                            showAppUpdateDialog()
                        } else {
                            showError(state.error)
                        }
                    }
                    PackagesViewModel.PackagesUiState.Loading -> {
                        loadingScreen()
                    }

                    is PackagesViewModel.PackagesUiState.Success -> {
                        // Tab order follows this list: active first, then expired. Each pair
                        // couples a tab title resource with its package list.
                        PackageTabs(
                            data = listOf(
                                StringResources.monetization_packages_active to state.activePackages,
                                StringResources.monetization_packages_expired to state.expiredPackages
                            ),
                            categoriesProvider = categoriesProvider,
                            trackingHelper = tracker,
                            onBuyPackageClicked = onBuyPackageClicked,
                            onShowCategoriesForProduct = onShowCategoriesForProduct,
                            onBuyAgainClicked = onBuyAgainClicked
                        )
                    }
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate arrives here as android.R.id.home. It is routed through
        // the back dispatcher so that it behaves exactly like a back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun onShowCategoriesForProduct(descriptions: List<String>) {
        val includedCategories = getString(StringResources.monetization_packages_included_categories)
        // The bottom sheet is titled with the included-categories string and lists the
        // descriptions it receives.
        VariantsBottomSheetFragment.newInstance(includedCategories, descriptions)
            .show(supportFragmentManager, "descriptions_dialog")
    }

    private fun onBuyPackageClicked() {
        // The same label is used both as the tracked screen name and as the argument passed to
        // PaidCategoriesActivity.start.
        tracker.trackScreen("buypackage_bottom")
        PaidCategoriesActivity.start(this, "buypackage_bottom")
    }

    private fun onBuyAgainClicked(
        packetId: String,
        megaPackageId: String?,
        zoneId: String?,
        isActive: Boolean,
        preferredProductId: String?
    ) {
        // isActive only picks the tracking label: true gives active_buypackage_extend and false
        // gives expired_buypackage_extend. It is not passed to startForPackage.
        tracker.trackScreen(if (isActive) "active_buypackage_extend" else "expired_buypackage_extend")
        PaidCategoriesActivity.Companion.startForPackage(
            activity = this,
            packetId = packetId,
            megaPackageId = megaPackageId,
            zoneId = zoneId,
            preferredProductId = preferredProductId
        )
    }

    companion object
}
