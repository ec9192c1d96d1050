/*
 * Drives an experiment-gated car-parts posting form: it adds, removes or hides parameter fields in
 * a caller-owned LinkedHashMap keyed by field key, and it builds the donor-vehicle and
 * parts-taxonomy widgets. Widget callbacks write the chosen values back into that map and push the
 * changed fields to the parameters controller. Configured parts categories, the part_number field
 * taken out of the map and the chosen category path live in instance fields, so one instance
 * should serve one form. refreshConfiguredPartsCategories must finish before category checks can
 * succeed, and categories must be added before the taxonomy widget reads them.
 */
package pl.velvolin.fragments.postad

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.util.BugTracker
import com.norravia.motors_parts_module.domain.entities.PostCategory
import com.norravia.motors_parts_module.infrastructure.repository.RepositoryModule
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.infrastructure.repository.createExceptionHandler
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import com.syletia.olx.posting.models.ParameterField
import app.datasource.ConfigurationRepository
import core.util.ExperimentHelper
import extensions.putField
import app.widget.WidgetEntry
import app.widget2.WidgetEntryNode
import selrevik.SelreVikController
import pl.velvolin.data.fields.ValueParameterField
import pl.velvolin.logic.post.controller.PostAdFormController
import resources.IdRes
import widgetconfig.WidgetConfig
import resources.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Encapsulates the car-parts posting experiment logic (CARS-27653 / CARS-51915). */
class CarPartsPostingExperimentWrapper(
    private val tracker: BugTracker,
) {

    companion object

    // Exception handler for the coroutines launched by this class; reports failures to the tracker.
    private val scope = createExceptionHandler {
        tracker.trackException(it)
    }
    /**
     * Holds the part_number field while the part-number feature is off, so that a later enabled
     * bind can put the same object back; it is null until bindPartNumberField runs with the
     * feature disabled.
     */
    private var partNumberField: ParameterField? = null
    private var partsCategoryField: ParameterField? = null
    /**
     * Stays empty until refreshConfiguredPartsCategories finishes, so isPartsCategoryConfigured
     * returns false for every id before then.
     */
    private var partsCategories: List<String> = emptyList()
    /**
     * Holds the chosen category first, then its parents in reversed order. Nothing in this class
     * clears it, so later additions go after the first entries, and buildCategoryParams reads only
     * the first three.
     */
    private val selectedCategories: MutableList<SimpleCategory> = mutableListOf()

    /**
     * If the map has no "type" entry, this returns a new field with key "action" without adding it
     * to the map.
     */
    fun getTypeFieldOrDefault(postFields: LinkedHashMap<String, ParameterField>): ParameterField =
        postFields["type"] ?: ParameterField("action", "action", null)

    fun configureDonorSelector(
        fragment: Fragment,
        postFields: LinkedHashMap<String, ParameterField>,
        hasCarParts: Boolean,
        experimentHelper: ExperimentHelper,
        mPostAdFormController: PostAdFormController,
        mSelreVikController: SelreVikController,
        sellerSettingsRepository: SellerSettingsRepository,
        composableWidgetFactoryView: WidgetComposableFactoryView,
    ) {
        // When the gate fails, the donor picker is hidden and no selection callback is registered.
        if (hasCarParts && experimentHelper.isEnabled("CARS-51915")) {
            mPostAdFormController.setDonorVehicle(
                context = fragment.requireContext(),
                lifecycleScope = fragment.lifecycleScope,
                fragmentManager = fragment.parentFragmentManager,
                repository = sellerSettingsRepository,
                widgetFactoryView = composableWidgetFactoryView,
            ) { selectedValue ->
                // The selected value is a ":"-separated list; make, model and generation sit at odd positions.
                postFields["donor_make"]?.value = selectedValue.split(":").takeIf { 1 < it.size }?.get(1).orEmpty()
                // Example: "a:Audi:b:A4:c:B8" gives make Audi, model A4 and generation B8. A
                // shorter value such as "a:Audi" sets the missing parts to an empty string rather
                // than leaving the old values.
                postFields["donor_model"]?.value = selectedValue.split(":").takeIf { 3 < it.size }?.get(3).orEmpty()
                postFields["donor_generation"]?.value = selectedValue.split(":").takeIf { 5 < it.size }?.get(5).orEmpty()
                // Copies the new values into the views already on screen, so the form shows the
                // change without being rebuilt.
                mSelreVikController.findFieldView("donor_make")?.value = postFields["donor_make"]?.value
                mSelreVikController.findFieldView("donor_model")?.value = postFields["donor_model"]?.value
                mSelreVikController.findFieldView("donor_generation")?.value = postFields["donor_generation"]?.value
            }
            mPostAdFormController.showDonorVehicle()
        } else {
            mPostAdFormController.hideDonorVehicle()
        }
    }

    fun bindPartNumberField(
        postFields: LinkedHashMap<String, ParameterField>,
        experimentEnabled: Boolean,
    ) {
        // With the feature off, the entry is taken out of the map and stored. With it on, the
        // stored object goes back in, so the same field instance returns across toggles.
        if (experimentEnabled) {
            postFields.putField("part_number", partNumberField)
        } else {
            partNumberField = postFields.remove("part_number")
        }
    }

    fun bindPartsCategoryField(
        postFields: LinkedHashMap<String, ParameterField>,
        experimentEnabled: Boolean,
    ) {
        if (experimentEnabled) {
            postFields.putField("parts_category", partsCategoryField)
        } else {
            partsCategoryField = getTypeFieldOrDefault(postFields)
        }
    }

    fun setPartsNumberVisible(rootLayout: View, visible: Boolean) {
        rootLayout.findViewById<View>(IdRes.partsNumberContainer).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setPartsTaxonomyVisible(rootLayout: View, visible: Boolean) {
        rootLayout.findViewById<View>(IdRes.partsTaxonomyContainer).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Example: category C with parents [P1, P2] gives [C, P2, P1]. A null parents list adds only
     * C.
     */
    fun addCategoryWithParents(category: SimpleCategory, parents: List<SimpleCategory>?) {
        selectedCategories.add(category)
        if (parents != null) {
            selectedCategories.addAll(parents.reversed())
        }
    }

    fun setSelectedCategoryWithParentsAndCreateWithBindingPartsTaxonomyView(
        lifecycle: LifecycleCoroutineScope,
        dataPartsWrapper: PartsData,
        viewPartsWrapper: BaseCardTextBinding2,
        parametersController: SelreVikController,
    ) {
        addCategoryWithParents(
            category = dataPartsWrapper.category,
            parents = dataPartsWrapper.parents,
        )
        // Preselects the current parts_category value of the map, or an empty key if there is
        // none. The category params are read while the widget is built, so addCategoryWithParents
        // has to run first, as it does here.
        val partsTaxonomyView = viewPartsWrapper.widgetFactory.createWidget(
            context = viewPartsWrapper.activity,
            scope = lifecycle,
            fragmentManager = viewPartsWrapper.fragmentManager,
            type = Widget.Type.PART_SELECT_TREE,
            alreadySelectedItem = WidgetEntryNode(
                key = dataPartsWrapper.postFields["parts_category"]?.value.orEmpty(),
            ),
            onWidgetChange = { _, widgetEntryNode, _ ->
                lifecycle.launch(scope) {
                    // A null node becomes an empty WidgetEntryNode, so the callback takes the
                    // removal branch. Failures inside the launched coroutine go to the tracker
                    // through the class's handler.
                    onPartTaxonomySelectedAction(
                        widgetEntryNode ?: WidgetEntryNode(),
                        dataPartsWrapper.postFields,
                        dataPartsWrapper.taxonomyPartsRepository,
                        parametersController
                    )
                }

            },
            config = WidgetConfig(
                extraParams = buildCategoryParams(),
                spec = WidgetSpec(
                    type = "PART_SELECT_TREE",
                    title = viewPartsWrapper.activity.getString(StringRes.parts_category_taxonomy),
                    allowSelectAnyItem = true,
                ),
            ),
        )
        // Each call adds one more widget view to the container; existing children are not removed.
        viewPartsWrapper.rootView
            .findViewById<FrameLayout>(IdRes.partsTaxonomyContainer)
            .addView(partsTaxonomyView)
    }

    suspend fun updateFieldsForTaxonomy(
        postFields: LinkedHashMap<String, ParameterField>,
        partsRepository: RepositoryModule,
        selectedEntry: WidgetEntryNode,
        parametersController: SelreVikController,
    ) {
        // Only the repository lookup runs on IO; the field writes after it run on the caller's
        // dispatcher.
        postFields["type"]?.value = withContext(Dispatchers.IO) { partsRepository.getPartType(selectedEntry.key) }
        postFields["type"]?.isVisible = false
        // Replaces any existing parts_category entry with a new field whose label is the entry's
        // label and whose value is the entry's key. Both the type and parts_category fields are
        // then hidden and passed to the controller.
        postFields["parts_category"] = ValueParameterField(
            "parts category",
            "parts_category",
            selectedEntry.label,
            null
        ).apply {
            value = selectedEntry.key
        }
        postFields["parts_category"]?.value = selectedEntry.key
        postFields["parts_category"]?.isVisible = false
        postFields["type"]?.let { f ->
            parametersController.addField(f)
        }
        postFields["parts_category"]?.let { f ->
            parametersController.addField(f)
        }
    }

    suspend fun checkActiveExperimentAndCreateAdCompatibility(
        categoryId: String?,
        repository: ConfigurationRepository,
        experimentHelper: ExperimentHelper,
        createAdCompatibilityViewAndMakeItVisibleAction: () -> Unit
    ) {
        // The refresh runs on the caller's dispatcher, which is IO when started from
        // establishAdCompatibilityUiComponentIfAvailableBasedOn. Only the check and the view
        // callback are switched to Main.
        val configurableCategories = repository.refresh()
        withContext(Dispatchers.Main) {
            // Checks the category against the list just fetched, not the cached partsCategories.
            if (isCarPartsExperimentEnabled(experimentHelper) && containsCategory(configurableCategories, categoryId)) {
                createAdCompatibilityViewAndMakeItVisibleAction()
            }
        }
    }

    fun refreshPartsCategories(
        scope: CoroutineScope,
        repository: ConfigurationRepository,
    ) {
        refreshConfiguredPartsCategories(scope, repository)
    }

    fun createCarPartNumberField(): ParameterField {
        return ParameterField(
            "action",
            "action",
            null
        ).apply {
            value = "carPartNumber"
        }
    }

    fun createDataField(widgetEntry: WidgetEntry): ParameterField {
        return ParameterField(
            "data",
            "data",
            null
        ).apply {
            value = widgetEntry.value
        }
    }

    fun establishAdCompatibilityUiComponentIfAvailableBasedOn(
        categoryId: String?,
        repository: ConfigurationRepository,
        experimentHelper: ExperimentHelper,
        createAdCompatibilityViewAndMakeItVisibleAction: () -> Unit
    ) {
        // The cached list acts as a cheap first filter. If it has not been loaded yet, no fetch
        // starts and the compatibility view is never created.
        if (isPartsCategoryConfigured(categoryId)) {
            // A new IO scope is used that is not tied to any lifecycle. The handler passed as
            // context sends any failure to the tracker.
            CoroutineScope(Dispatchers.IO).launch(scope) {
                checkActiveExperimentAndCreateAdCompatibility(categoryId, repository, experimentHelper, createAdCompatibilityViewAndMakeItVisibleAction)
            }
        }
    }

    fun buildCategoryParams(): Map<String, Any?> {
        val extraParams = mutableMapOf<String, Any?>()
        // Maps by position, not by depth. With [C, P2, P1], index 0 (C) fills the l3 keys, index 1
        // (P2) the l1 keys and index 2 (P1) the l2 keys. Entries past index 2 are ignored, and an
        // empty list gives an empty map.
        selectedCategories.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    extraParams["cat_l3_id"] = item.id
                    extraParams["cat_l3_name"] = item.name
                }
                1 -> {
                    extraParams["cat_l1_id"] = item.id
                    extraParams["cat_l1_name"] = item.name
                }
                2 -> {
                    extraParams["cat_l2_id"] = item.id
                    extraParams["cat_l2_name"] = item.name
                }
            }
        }
        return extraParams
    }

    fun hideDonorFields(experimentHelper: ExperimentHelper, field: ParameterField) {
        if (experimentHelper.isEnabled("CARS-51915")) {
            hideFieldByKey("donor_make", field)
            hideFieldByKey("donor_model", field)
            hideFieldByKey("donor_generation", field)
        }
    }

    fun hidePartsFieldsIfCategorySet(categoryId: String?, field: ParameterField) {
        // A null id skips the lookup, so no field is hidden.
        if (categoryId != null && isPartsCategoryConfigured(categoryId)) {
            hideFieldByKey("parts_category", field)
            hideFieldByKey("type", field)
        }
    }

    /**
     * Each call changes at most the one field passed in, and only when its key matches. Callers
     * therefore apply this to every field one at a time.
     */
    fun hideFieldByKey(key: String, field: ParameterField) {
        if (field.key == key) {
            field.isVisible = false
        }
    }

    fun isCarPartsExperimentEnabled(experimentHelper: ExperimentHelper): Boolean =
        experimentHelper.isEnabled("CARS-27653")

    fun isPartsCategoryConfigured(categoryId: String?): Boolean =
        partsCategories.contains(categoryId)

    fun containsCategory(categoryId: List<String>, category: String?): Boolean =
        categoryId.contains(category)

    // -------------------------------------------------------------------------
    // Dependant Parameters
    // -------------------------------------------------------------------------

    fun applyFieldVisibility(
        supercategoryId: String?,
        paramField: ParameterField,
        experimentHelper: ExperimentHelper,
    ) {
        // Both checks run on every field, so one field can be hidden by either rule.
        hideDonorFields(experimentHelper, paramField)
        hidePartsFieldsIfCategorySet(supercategoryId, paramField)
    }

    // -------------------------------------------------------------------------
    // Posting
    // -------------------------------------------------------------------------

    fun fillWidgetPostFields(
        widgetEntry: WidgetEntry,
        postFields: LinkedHashMap<String, ParameterField>,
    ) {
        // Overwrites any earlier "data" and "action" entries with new fields. The action value
        // "carPartNumber" comes from createCarPartNumberField.
        postFields["data"] = createDataField(widgetEntry)
        postFields["action"] = createCarPartNumberField()
        // If no part_number field was stored, the label is dropped, because the safe call does
        // nothing on null.
        partNumberField?.value = widgetEntry.label
        postFields.putField("part_number", partNumberField)
    }

    suspend fun onPartTaxonomySelectedAction(
        widgetEntryNode: WidgetEntryNode,
        postFields: LinkedHashMap<String, ParameterField>,
        repository: RepositoryModule,
        parametersController: SelreVikController,
    ) {
        // Clearing the selection removes only parts_category; the type field keeps the value set
        // by the last selection.
        if (widgetEntryNode.isEmpty()) {
            postFields.remove("parts_category")
        } else {
            // Called from the widget's lifecycleScope launch, so this is already on the main thread;
            // updateFieldsForTaxonomy moves only its repository lookup to IO.
            updateFieldsForTaxonomy(postFields, repository, widgetEntryNode, parametersController)
        }
    }

    fun refreshConfiguredPartsCategories(
        scope: CoroutineScope,
        repository: ConfigurationRepository,
    ) {
        // "this.scope" names the class's exception handler, because the parameter scope shadows
        // it. A failed refresh leaves the previous list in place and goes to the tracker.
        scope.launch(this.scope) {
            partsCategories = repository.refresh()
        }
    }

    fun refreshPartsTaxonomy(
        lifecycleScope: LifecycleCoroutineScope,
        taxonomyPartsRepository: RepositoryModule,
    ) {
        // The refresh runs on IO inside the caller's lifecycle scope, so it is cancelled together
        // with that scope.
        lifecycleScope.launch(scope) {
            withContext(Dispatchers.IO) {
                taxonomyPartsRepository.refreshTaxonomy(PostCategory.Ids.PARTS.id)
            }
        }
    }
}
