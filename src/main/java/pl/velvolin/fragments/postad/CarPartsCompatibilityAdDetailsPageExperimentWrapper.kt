/*
 * Chooses between two ad-details layouts for car-part compatibility and renders the compatibility
 * widget into a view-binding container through Compose.
 * refreshListOfAllowedCategoriesForExperiment loads the allowed category ids on the IO dispatcher
 * and stores them in allowedCategories. It then picks the redesign callback only when the ad's
 * category is in that list and the compatibility data is non-empty. The two create methods put
 * Compose content into adCompatibilityContainer and keep a collapsed flag that starts as true, and
 * the widget's top bar flips that flag. The V2 method also draws a clickable awareness bar in a
 * separate ComposeView.
 */
package pl.velvolin.fragments.postad

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.norravia.category.Categories
import com.norravia.common.util.BugTracker
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.OlxButtons.TertiaryButton
import com.norravia.design.core.compose.withOlxTheme
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.infrastructure.repository.createExceptionHandler
import com.norravia.motors_parts_module.utils.TrackingWrapper
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import core.util.ExperimentHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.drawable.StringResources
import app.datasource.ConfigurationRepository
import compose.CollapsableState
import app.widget2.WidgetEntryNode
import dispatchers.AppCoroutineDispatchers
import ue0.BoolRes
import ue0.StringRes
import app.binding.AdDetailsBinding

/**
 * Holds the allowed-category list between a refresh and the variant choice, so calls on one
 * instance share that state.
 */
class CarPartsCompatibilityAdDetailsPageExperimentWrapper(
    private val tracker: BugTracker,
    private val dispatchers: AppCoroutineDispatchers,
) {

    /**
     * Used as the launch context in the refresh method; its callback hands any throwable it
     * receives to tracker.report.
     */
    val coroutineContext: CoroutineExceptionHandler = createExceptionHandler { tracker.report(it) }
    /**
     * Stays empty until the first refresh finishes, so until then isCategoryAllowed is false for
     * every id and the control callback wins.
     */
    private var allowedCategories: List<String> = listOf()

    /**
     * variantB is passed into the compatibility-redesign slot and variantControl into the car-part
     * slot, so the argument order below decides which one runs.
     */
    fun refreshListOfAllowedCategoriesForExperiment(
        categoryId: String?,
        scope: CoroutineScope,
        data: SnapshotStateList<Any>,
        repository: ConfigurationRepository,
        experimentHelper: ExperimentHelper,
        variantControl: () -> Unit,
        variantB: () -> Unit,
    ) {
        scope.launch(coroutineContext) {
            withContext(dispatchers.io) {
                // Replaces the whole list on each call and does not merge it with the old one; the
                // write happens on the io dispatcher.
                allowedCategories = repository.refresh()
            }
            // Runs only after withContext returns, back on the scope's own context, so the check
            // always sees the list that was just loaded.
            chooseCarPartViewOrCompatibilityV2View(
                categoryId,
                data,
                variantB,
                variantControl
            )
        }
    }

    /**
     * Feeds the factory tracking data, a titled spec and a fresh entry node; related-ad,
     * item-appeared and see-more callbacks are no-ops, with no dealer ads and null trackingInfo.
     */
    @Composable
    private fun CreateCompatibilityAdPageComponent(
        factory: WidgetComposableFactoryView,
        compatibilityWidgetType: Widget.Type,
        context: Context,
        partsAdCompatibility: AdCompatibility,
        compatibilityContainer: SnapshotStateList<Any>,
        fragmentManager: FragmentManager,
        lifecycleScope: LifecycleCoroutineScope,
        adId: String?,
        categoryId: String?,
        categories: Categories,
        compatibilityCollapsableState: CollapsableState,
        sellerSettingsRepository: SellerSettingsRepository,
        onTopInfoClick: () -> Unit,
    ) {
        val modifier = Modifier.padding(bottom = 12.dp)
        val emptyMessage = context.getString(StringRes.parts_compatibility_empty_list_msj)


        val trackingParams = buildTrackingParams(adId, categoryId, categories)

        val trackingWrapper = TrackingWrapper(trackingParams)

        val widgetEntryNode = WidgetEntryNode()

        val widgetSpec = WidgetSpec(
            title = context.getString(StringRes.parts_compatibility_title),
        )

        // The collapsed state and the onTopBarClick toggle both come from the caller, so this
        // component never stores its own collapse flag.
        factory.CreateView(
            modifier,
            compatibilityWidgetType,
            emptyMessage,
            context,
            partsAdCompatibility,
            compatibilityContainer,
            fragmentManager,
            lifecycleScope,
            widgetSpec,
            widgetEntryNode,
            onRelatedAdClick = {},
            onItemAppeared = { _, _ -> },
            trackingInfo = null,
            dealerAds = emptyList(),
            trackingWrapper = trackingWrapper,
            collapsableState = compatibilityCollapsableState,
            settingsRepository = sellerSettingsRepository,
            onTopBarClick = onTopInfoClick,
            onSeeMoreClick = {},
        )
    }

    /**
     * Runs compatV1Action first and then compatV2Action on each click; in the V2 path these are
     * the caller's action followed by the collapse toggle.
     */
    @Composable
    private fun CreateCompatibilityAwarenessComponent(
        it: AdDetailsBinding,
        compatV1Action: () -> Unit,
        compatV2Action: () -> Unit,
    ) {
        val invokeBoth = { compatV1Action(); compatV2Action() }
        CreateCompatibilityAwarenessComponentWithAction(it.compatibilityTopInfo, invokeBoth)
    }

    @Composable
    fun CreateCompatibilityAwarenessComponentWithAction(
        bindingComposeViewId: ComposeView,
        action: () -> Unit
    ) {
        // Set before the content so that the composition is disposed when the view tree's
        // lifecycle is destroyed, not when the view is only detached.
        bindingComposeViewId.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        bindingComposeViewId.withOlxTheme {
            Column(
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxSize()
                    .clickable { action() }
            ) {
                // Starts as false, and the effect sets it to true once after the first
                // composition, so AnimatedVisibility goes from hidden to shown and plays the enter
                // slide. Starting at true would show the bar with no animation.
                var editable by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) { editable = true }
                // The offset lambdas return minus the full height, so the bar slides down from
                // above on enter and back up on exit, over 500 ms at linear speed.
                AnimatedVisibility(
                    visible = editable,
                    enter = slideInVertically(tween(500, easing = LinearEasing)) { -it },
                    exit = slideOutVertically(tween(500, easing = LinearEasing)) { -it },
                ) {
                    OlxDivider()
                    Box(modifier = Modifier.padding(12.dp).fillMaxWidth()) {
                        // The button calls action as well, because the button may consume its own
                        // tap before the Column's clickable sees it.
                        TertiaryButton(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(StringResources.parts_compatibility_top_info),
                            onClick = { action() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds ad_id and, when the category is found, category_id plus up to three level ids. If ids
     * is ["9","5","2"], the reversed view gives cat_l1_id=2, cat_l2_id=5 and cat_l3_id=9, and any
     * further entries are ignored. With a null or unknown categoryId only ad_id is set, and its
     * value may be null.
     */
    private fun buildTrackingParams(
        adId: String?,
        categoryId: String?,
        categories: Categories
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            val category = categoryId?.let { categories.getCategory(it) }

            category?.let {
                put("category_id", it.id)
                it.ids.asReversed().forEachIndexed { index, id ->
                    when (index) {
                        0 -> put("cat_l1_id", id)
                        1 -> put("cat_l2_id", id)
                        2 -> put("cat_l3_id", id)
                    }
                }
            }

            put("ad_id", adId)
        }.toMap()
    }

    /**
     * Reads the experiment flag from a boolean resource, so its value can differ by resource
     * qualifier.
     */
    fun isPartsExperimentEnabled(resources: Resources): Boolean =
        resources.getBoolean(BoolRes.car_parts_enable_parts_experiment)

    fun createAdCompatibilityV2ViewAndMakeItVisible(
        widgetType: Widget.Type,
        adId: String,
        context: Context,
        scope: LifecycleCoroutineScope,
        binding: AdDetailsBinding,
        compatibility: AdCompatibility,
        stateCompatibility: SnapshotStateList<Any>,
        factoryView: WidgetComposableFactoryView,
        fragmentManager: FragmentManager,
        categories: Categories,
        categoryId: String?,
        sellerSettingsRepository: SellerSettingsRepository,
        action: () -> Unit
    ) {
        // Reading the SnapshotStateList here inside the composition makes the content appear once
        // items are added, even if the list was empty at first.
        binding.adCompatibilityContainer.withOlxTheme {
            if (stateCompatibility.isNotEmpty()) {
                // The toggle is remembered once but reads the delegate each time it is called, so
                // it always flips the current value: true to false, then back to true.
                var collapsableState by remember { mutableStateOf(CollapsableState(true)) }
                // Flips the collapsed state of the compatibility list
                val toggleCompatibilityState = remember {
                    { collapsableState = collapsableState.copy(!collapsableState.collapsed) }
                }
                // Drawn into binding.compatibilityTopInfo, not into this container; a click runs
                // action and then toggles the list.
                CreateCompatibilityAwarenessComponent(
                    binding, action, toggleCompatibilityState
                )
                CreateCompatibilityAdPageComponent(
                    factory = factoryView,
                    compatibilityWidgetType = widgetType,
                    context = context,
                    partsAdCompatibility = compatibility,
                    compatibilityContainer = stateCompatibility,
                    fragmentManager = fragmentManager,
                    lifecycleScope = scope,
                    adId = adId,
                    categoryId = categoryId,
                    categories = categories,
                    compatibilityCollapsableState = collapsableState,
                    sellerSettingsRepository = sellerSettingsRepository,
                    onTopInfoClick = toggleCompatibilityState
                )
            }
        }
        // Set whether or not the list has items, so the container can be visible while still
        // empty.
        binding.adCompatibilityContainer.visibility = View.VISIBLE

    }

    /**
     * Same as the V2 method but without the awareness bar, so only the widget's own top bar
     * toggles the collapsed flag.
     */
    fun createAdCompatibilityViewAndMakeItVisible(
        widgetType: Widget.Type,
        adId: String,
        context: Context,
        scope: LifecycleCoroutineScope,
        binding: AdDetailsBinding,
        compatibility: AdCompatibility,
        stateCompatibility: SnapshotStateList<Any>,
        factoryView: WidgetComposableFactoryView,
        fragmentManager: FragmentManager,
        categories: Categories,
        sellerSettingsRepository: SellerSettingsRepository,
        categoryId: String?
    ) {
        binding.adCompatibilityContainer.withOlxTheme {
            if (stateCompatibility.isNotEmpty()) {
                var collapsableState by remember { mutableStateOf(CollapsableState(true)) }
                // Flips the collapsed state of the compatibility list
                val toggleCompatibilityState = remember {
                    { collapsableState = collapsableState.copy(!collapsableState.collapsed) }
                }
                CreateCompatibilityAdPageComponent(
                    factory = factoryView,
                    compatibilityWidgetType = widgetType,
                    context = context,
                    partsAdCompatibility = compatibility,
                    compatibilityContainer = stateCompatibility,
                    fragmentManager = fragmentManager,
                    lifecycleScope = scope,
                    adId = adId,
                    categoryId = categoryId,
                    categories = categories,
                    compatibilityCollapsableState = collapsableState,
                    sellerSettingsRepository = sellerSettingsRepository,
                    onTopInfoClick = toggleCompatibilityState
                )
            }
        }
        binding.adCompatibilityContainer.visibility = View.VISIBLE
    }

    /**
     * A null categoryId gives false, because the list holds only non-null ids.
     */
    private fun isCategoryAllowed(categoryId: String?): Boolean {
        return allowedCategories.contains(categoryId)
    }

    private fun chooseCarPartViewOrCompatibilityV2View(
        categoryId: String?,
        compatibilitiContainer: SnapshotStateList<Any>,
        compatibilityRedesign: () -> Unit,
        carPartRedesign: () -> Unit
    ) {
        // Both checks are needed: an allowed category with an empty container still takes the
        // car-part path.
        if (isCategoryAllowed(categoryId) && compatibilitiContainer.isNotEmpty()) {
            compatibilityRedesign()
        } else {
            carPartRedesign()
        }
    }

}
