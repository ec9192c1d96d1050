/*
 * Supplies a listing filter that decides from the selected category whether a parts-category tree
 * replaces the optics field, and draws that tree with the parts module's widget factory. load
 * fetches the categories that support the tree and refreshes the parts taxonomy. applyParameters
 * records the selected category and emits remove or reset events for the affected fields. render
 * builds tracking data from the category field and draws the tree widget followed by a divider.
 * The category id and the supported-category list are held in Compose state, so matches and the
 * visibility check read whatever load and the latest changed applyParameters call stored.
 */
package com.norravia.listing.filters

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.norravia.common.parameter.immutable.ImmutableParameterField
import com.norravia.common.util.BugTracker
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.motors_parts_module.domain.entities.PostCategory
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import com.norravia.motors_parts_module.infrastructure.repository.RepositoryModule
import com.norravia.motors_parts_module.utils.TrackingWrapper
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import core.util.ExperimentHelper
import kotlinx.coroutines.CoroutineScope
import app.widget2.WidgetEntryNode
import filterevents.FilterAction
import filterevents.FilterEvent
import filterproviders.FilterProvider
import app.datasource.ConfigurationRepository
import compose.CollapsableState
import ue0.StringRes

class CarPartsFilterProvider(
    private val countryCode: String,
    private val experimentHelper: ExperimentHelper,
    private val taxonomyPartsRepository: RepositoryModule,
    private val configurationRepository: ConfigurationRepository,
    private val widgetComposableFactoryView: WidgetComposableFactoryView,
    private val bugTracker: BugTracker,
) : FilterProvider {

    override val key: String = CarPartsFilterProvider::class.java.simpleName

    /**
     * Holds the result of configurationRepository.refresh() and stays empty until a load succeeds,
     * so matches and isCategoryTreeVisible are false before then.
     */
    private val categoriesWithProductFeatureSupport =
        mutableStateOf<List<String>>(emptyList())

    /**
     * Set on each changed applyParameters call; it is null when the category field is absent or is
     * not an ImmutableParameterField.
     */
    private val currentCategory = mutableStateOf<String?>(null)

    /**
     * Evaluated on first access and cached afterwards, so experimentHelper is asked only once per
     * provider instance.
     */
    private val isFeatureEnabled by lazy {
        readFeatureEnabled()
    }

    private fun readFeatureEnabled(): Boolean {
        return experimentHelper.isEnabled("CARS-33713")
    }

    private var categoryId
        get() = currentCategory.value
        set(value) {
            currentCategory.value = value
        }

    private var categories
        get() = categoriesWithProductFeatureSupport.value
        set(value) {
            categoriesWithProductFeatureSupport.value = value
        }

    /**
     * All three conditions must hold: the country code equals "pl", the current category is in the
     * supported list, and the feature flag is on; a null categoryId never matches a List<String>.
     */
    private val isCategoryTreeVisible: Boolean
        get() = countryCode == "pl" && categories.contains(categoryId) && isFeatureEnabled

    /**
     * Each refresh has its own try block, so a failing configuration refresh still lets the
     * taxonomy refresh run; errors are logged, not rethrown, and categories keeps its previous
     * value.
     */
    override suspend fun load(scope: CoroutineScope) {
        try {
            categories = configurationRepository.refresh()
        } catch (t: Throwable) {
            bugTracker.log(CarPartsFilterProviderException(t))
        }

        try {
            taxonomyPartsRepository.refreshTaxonomy(PostCategory.Ids.PARTS.id)
        } catch (t: Throwable) {
            bugTracker.log(CarPartsFilterProviderException(t))
        }
    }

    /**
     * Claims only the multi-parts field, and only while the current category is supported; unlike
     * isCategoryTreeVisible it ignores the country code and the feature flag.
     */
    override fun matches(key: String): Boolean {
        return key == MULTI_PARTS_CATEGORY_FIELD_KEY && categories.contains(categoryId)
    }

    override fun applyParameters(
        isChanged: Boolean,
        fields: Map<String, Any?>,
        mutateFields: (events: List<FilterEvent>) -> Unit,
    ) {
        // Unchanged parameters leave both the stored category and the fields untouched.
        if (!isChanged) return

        categoryId = (fields[CATEGORY_FIELD_KEY] as? ImmutableParameterField)?.value

        // When the tree is visible, the optics field is removed and the multi-parts selection is
        // reset to no values; otherwise the multi-parts field itself is removed.
        if (isCategoryTreeVisible) {
            mutateFields(
                listOf(
                    FilterEvent.Remove(key = MOTORS_OPTICS_FIELD_KEY),
                    FilterEvent.Values(key = MULTI_PARTS_CATEGORY_FIELD_KEY, values = emptyList()),
                )
            )
        } else {
            mutateFields(
                listOf(
                    FilterEvent.Remove(key = MULTI_PARTS_CATEGORY_FIELD_KEY),
                )
            )
        }
    }

    @Composable
    override fun render(
        currentField: ImmutableParameterField,
        fields: Map<String, ImmutableParameterField>,
        mutateFields: (events: List<FilterEvent>) -> Unit,
        onTrackEvent: (FilterAction) -> Unit,
    ) {
        OlxThemeAuto {
            val context = LocalContext.current
            // Throws IllegalStateException when no FragmentActivity wraps the current context,
            // because the widget needs its fragment manager.
            val activity = context.findActivity()
            val coroutineContext = LocalLifecycleOwner.current.lifecycleScope

            val categoryField = fields[CATEGORY_FIELD_KEY]
            // Without a category field, the widget gets an empty tracking map.
            val trackingData = categoryField?.let { buildTrackingData(it) } ?: HashMap()

            CreateTheContentUI(context, activity, coroutineContext, mutateFields, trackingData)
        }
    }

    // Tracking keys cat_l<n>_id / cat_l<n>_name for every category level, the selected one last
    private fun buildTrackingData(categoryField: ImmutableParameterField): HashMap<String, String> {
        val trackingData = HashMap<String, String>()
        // Example: categoryValues [("1","Motors"),("5","Parts")] with value "9" gives cat_l1_* for
        // 1, cat_l2_* for 5, then cat_l3_id "9" and cat_l3_name from displayValue; null parts
        // become empty strings.
        categoryField.categoryValues.forEachIndexed { index, categoryLevel ->
            trackingData.put("cat_l${index + 1}_id", categoryLevel.first.orEmpty())
            trackingData.put("cat_l${index + 1}_name", categoryLevel.second.orEmpty())
        }
        trackingData.put(
            "cat_l${categoryField.categoryValues.size + 1}_id",
            categoryField.value.orEmpty()
        )
        trackingData.put(
            "cat_l${categoryField.categoryValues.size + 1}_name",
            categoryField.displayValue.orEmpty()
        )
        return trackingData
    }

    @Composable
    private fun CreateTheContentUI(
        context: Context,
        activity: FragmentActivity,
        coroutineContext: LifecycleCoroutineScope,
        mutateFields: (events: List<FilterEvent>) -> Unit,
        trackingData: HashMap<String, String>,
    ) {
        val fragmentManager = activity.supportFragmentManager

        // Each item the widget reports through onItemAppeared replaces the multi-parts values with
        // that node's key, or with an empty list when the node is null.
        widgetComposableFactoryView.CreateView(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            type = Widget.Type.PART_SELECT_TREE_EXTENDED,
            emptyMessage = "",
            context = context,
            compatibilityContent = AdCompatibility(),
            compatibilityContentList = createSnapshotList(),
            fragmentManager = fragmentManager,
            scope = coroutineContext,
            widgetSpec = WidgetSpec(
                type = "PART_SELECT_TREE_EXTENDED",
                title = context.getString(StringRes.parts_type_taxonomy),
                allowSelectAnyItem = false
            ),
            alreadySelectedItem = WidgetEntryNode("", ""),
            onRelatedAdClick = {},
            onItemAppeared = { entryNode, selectable ->
                mutateFields(
                    listOf(
                        FilterEvent.Values(key = MULTI_PARTS_CATEGORY_FIELD_KEY, values = listOfNotNull(entryNode?.key))
                    )
                )
            },
            trackingInfo = null,
            dealerAds = emptyList(),
            trackingWrapper = TrackingWrapper(trackingData),
            collapsableState = CollapsableState(),
            settingsRepository = EmptyTaxonomyDataSource(),
            onTopBarClick = {},
            onSeeMoreClick = {}
        )

        OlxDivider(
            thickness = 2.dp
        )
    }

    /**
     * Uses a different experiment from isFeatureEnabled, so the provider can be enabled while the
     * tree stays hidden.
     */
    override fun isEnabled(): Boolean =
        experimentHelper.isEnabled("CARS-46927")

    /**
     * Follows baseContext through the ContextWrapper chain until it reaches a FragmentActivity;
     * hitting a context that is not a wrapper means there is none.
     */
    private fun Context.findActivity(): FragmentActivity {
        var context = this
        while (context is ContextWrapper) {
            if (context is FragmentActivity) return context
            context = context.baseContext
        }
        throw IllegalStateException("no fragment activity found")
    }

    /**
     * Returns a new empty list on every call, so each composition hands the widget a fresh list.
     */
    private fun createSnapshotList(): SnapshotStateList<Any> {
        return mutableStateListOf()
    }

    /**
     * Wraps failures from load so that logged reports carry a fixed message with the original
     * cause attached.
     */
    class CarPartsFilterProviderException(throwable: Throwable) :
        Exception("infrastructureExceptionHandler on CarPartsFilterProvider", throwable)

    companion object {
        /**
         * These field keys are shared by applyParameters, matches and render.
         */
        private const val CATEGORY_FIELD_KEY = "category_id"
        private const val MULTI_PARTS_CATEGORY_FIELD_KEY = "filter_enum_parts_category"
        private const val MOTORS_OPTICS_FIELD_KEY = "filter_enum_type"
    }
}
