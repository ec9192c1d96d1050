/*
 * Runs the view side of an ad posting form. `bindLayout` must run first, because it fills every
 * `lateinit` view, records where the description sits, moves the jobs description under the
 * selected category and snapshots child visibilities. Two structures tie the rest together:
 * `fieldsByKey`, which maps `ParameterField` keys to views, and `basicFields`, which lists the
 * inputs `validateAll` may check. `bindFields`, `saveFieldValues`, `collectErrors` and
 * `showErrors` go through `fieldsByKey` to copy values in and out and to report errors. Category
 * changes rebuild the layout around `descriptionIndex`, and `clearCategory` rolls back to the
 * snapshot. Analytics events go through `Tracker2`, reading category and ad ids from
 * `formFieldsInterface.postFields` at send time.
 */
package pl.velvolin.logic.post.controller

import dl.addAdId
import dl.addBaseParams
import pl.velvolin.fragments.postad.addCategoryId
import analytics.addDeviceParams
import analytics.addParam
import analytics.addPostingPage
import tracking.addSessionParams
import pl.velvolin.fragments.postad.addUserParams
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import categorystate.CategoryUiState
import categorystate.InitialCategoryUiState
import com.norravia.common.category.chooser.CategorySuggesterViewModel
import com.norravia.common.category.model.Category
import com.norravia.common.category.model.SimpleCategory
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.withOlxTheme
import app.search.params2.addFilter
import com.norravia.motors_parts_module.domain.entities.RelatedAd
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.utils.TrackingWrapper
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.PredictionViewModel
import com.syletia.posting.ui.widgets.AIBannerInfo
import com.syletia.posting.ui.widgets.LoadingInfobox
import com.syletia.posting.ui.widgets.OmnibusBanner
import com.syletia.posting.ui.widgets.SuggestionSelected
import app.form2.ParameterFieldView
import gdpr.GdprClauseView
import gdprui.GdprActions
import jobs.JobsDescriptionController
import json.asJsonPrimitiveOrNull
import compose.CollapsableState
import pl.velvolin.fragments.postad.viewmodel.PostJobAdWithGdprViewModel
import pl.velvolin.logic.post.PostAdFormState
import pl.velvolin.logic.post.PostValidators
import pl.velvolin.widgets.inputs.compose.CategorySelectedView
import pl.velvolin.widgets.inputs.compose.ChipChooserView
import pl.velvolin.widgets.inputs.compose.JobsDescriptionView
import pl.velvolin.widgets.inputs.compose.SelectionChooserView
import pl.velvolin.widgets.inputs.compose.TextInputView
import postad.R
import postingtracking.addCountryCode
import postingtracking.addFilledFields
import postingtracking.addPostingId
import postingtracking.addPostingType
import postingtracking.addStep
import postingtracking.addTraderType
import lanvomex.addSellWithDelivery
import tracking.TrackerSession
import app.widget2.WidgetEntryNode

/**
 * `isProUser` is used only to make the email optional. `isUserLoggedIn` is read each time
 * `bindFields` runs. The constructor `postingId` is sent with every event except the
 * private/business click, which uses the `postingId` argument of `setupValidators` instead.
 */
class PostAdFormController(
    private val formFieldsInterface: PostAdFormState,
    private val tracker: Tracker2,
    private val isProUser: Boolean,
    private val isUserLoggedIn: TrackerSession<Boolean>,
    private val postingId: String,
    private val jobsDescriptionController: JobsDescriptionController,
) {
    // Index of the description view in the container at bind time
    private var descriptionIndex: Int = 0

    /**
     * Every `lateinit` view below is assigned in `bindLayout`, so reading one before that call
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var categorySelectedView: CategorySelectedView
    lateinit var suggestionParams: ComposeView
    lateinit var postAdBtn: Button
    lateinit var previewAdBtn: TextView
    private lateinit var postAdIndicator: View
    private lateinit var submitContainer: View
    /**
     * Holds the candidates for `validateAll`. It includes both description views, and
     * `validateAll` filters them by `fieldVisible`, so only the one shown is checked.
     */
    private lateinit var basicFields: Array<ParameterFieldView>
    private lateinit var omnibusInfo: ComposeView
    private lateinit var aiLoader: ComposeView
    private lateinit var donorVehicle: ComposeView
    /**
     * Nullable because it comes from a plain `findViewById`. `showGdprView` only composes into it
     * through a safe call, so a missing view means no GDPR content at all.
     */
    private var gdprView: ComposeView? = null
    private lateinit var jobsDescriptionView: JobsDescriptionView
    lateinit var categoryView: SelectionChooserView
    lateinit var locationView: SelectionChooserView
    lateinit var mapContainer: FrameLayout
    lateinit var privateBusinessView: ChipChooserView
    lateinit var offerSeekView: ChipChooserView
    lateinit var titleView: TextInputView
    private lateinit var descriptionView: TextInputView
    private lateinit var contactPersonView: TextInputView
    private lateinit var emailView: TextInputView
    private lateinit var phoneNumberView: TextInputView
    lateinit var contactLabel: TextView
    private lateinit var aboutYouLabel: TextView
    private lateinit var aboutItemLabel: TextView
    lateinit var locationLabel: ComposeView
    lateinit var contactDetailsLabel: ComposeView
    private lateinit var aiBanner: ComposeView
    lateinit var postAdContainer: ViewGroup
    lateinit var itemSection: View

    // State
    private val viewVisibilities: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Several keys can share one view: `city_id`, `district_id` and `region_id` all map to
     * `locationView`. The `description` entry is rewritten by `showDescription` to point at
     * whichever description view is current, so binding, saving and errors follow that switch.
     */
    val fieldsByKey: MutableMap<String, ParameterFieldView> = mutableMapOf()
    var categoryUiState: CategoryUiState = InitialCategoryUiState

    // Top of the highest visible field with an error, -1 when none was found yet
    private var errorScrollTop: Int = 0

    /**
     * These callbacks are all invoked with a safe call, so a null listener just means the event is
     * dropped.
     */
    private var onPrivateBusinessChanged: (() -> Unit)? = null
    private var onTitleChanged: ((String?) -> Unit)? = null
    private var onTitleStatusChanged: ((Boolean) -> Unit)? = null

    fun setOnPrivateBusinessChangedListener(listener: (() -> Unit)?) {
        onPrivateBusinessChanged = listener
    }

    fun setOnTitleChangedListener(listener: ((String?) -> Unit)?) {
        onTitleChanged = listener
    }

    fun setOnTitleStatusChangedListener(listener: ((Boolean) -> Unit)?) {
        onTitleStatusChanged = listener
    }

    /**
     * Shows the banner and replaces its composed content on every call. `hidePrivateBusiness` and
     * `restoreVisibilities` can hide it again afterwards.
     */
    fun setOmnibusBannerView(tradingType: String) {
        omnibusInfo.visibility = View.VISIBLE
        omnibusInfo.setContent {
            OlxThemeAuto {
                OmnibusBanner(tradingType)
            }
        }
    }

    fun setDonorVehicle(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        fragmentManager: FragmentManager,
        repository: SellerSettingsRepository,
        widgetFactoryView: WidgetComposableFactoryView,
        onChosenItemAction: (String) -> Unit
    ) {
        // `setContent` replaces any earlier composition, so a second call rebuilds the donor
        // widget from scratch with fresh empty state.
        donorVehicle.setContent {
            OlxThemeAuto {
                val widgetSpec = WidgetSpec(
                    type = "PART_DONOR_VEHICLE",
                    title = stringResource(R.string.donor_vehicle_title),
                )
                // These no-op lambdas sit in `remember` without keys, so the widget receives the
                // same instances on every recomposition. `onChosenItemAction` is the only callback
                // that reaches the caller.
                val onRelatedAdClicked = remember { { _: RelatedAd? -> } }
                val onChange = remember { { _: WidgetEntryNode?, _: Widget.State? -> } }
                val onDismiss = remember { { } }

                widgetFactoryView.CreateView(
                    Modifier.padding(bottom = 10.dp),
                    Widget.Type.PART_DONOR_VEHICLE,
                    "",
                    context,
                    AdCompatibility(),
                    mutableStateListOf(),
                    fragmentManager,
                    lifecycleScope,
                    widgetSpec,
                    WidgetEntryNode(),
                    onRelatedAdClicked,
                    onChange,
                    null,
                    emptyList(),
                    TrackingWrapper(),
                    CollapsableState(),
                    repository,
                    onDismiss,
                    onChosenItemAction,
                )
            }
        }
    }

    fun setSuggestionView(suggestionTitle: String?, countryCode: String, onClick: () -> Unit) {
        // The autofill event is sent only for a non-empty title, yet the suggestion view below is
        // shown either way.
        if (!suggestionTitle.isNullOrEmpty()) {
            tracker.trackPostingEvent("posting_catalog_model_autofill", false) { params ->
                params.addPostingId(postingId)
                params.addPostingPage()
                params.addCategoryId(getCategoryId())
                params.addCountryCode(countryCode)
                params.addParam("model_name", suggestionTitle)
                // Counts the post fields that are visible and hold a non-empty value. For example,
                // with 5 fields, 3 of them visible and 2 of those filled, `filters_count` is 2.
                params.values["filters_count"] = formFieldsInterface.postFields
                    .filterValues { it.isVisible && !it.value.isNullOrEmpty() }
                    .size
            }
        }
        suggestionParams.visibility = View.VISIBLE
        // Each tap first tracks `posting_catalog_click` and then runs the caller's `onClick`.
        suggestionParams.withOlxTheme {
            SuggestionSelected(
                text = suggestionTitle,
                onClick = {
                    tracker.trackPostingEvent("posting_catalog_click", false) { params ->
                        params.addCountryCode(countryCode)
                        params.addPostingId(postingId)
                        params.addPostingPage()
                        params.addCategoryId(getCategoryId())
                    }
                    onClick.invoke()
                }
            )
        }
    }

    /**
     * Wires click and validity analytics for each tracked input. It is called only from
     * `setupValidators`, so the views must already be bound.
     */
    private fun setTrackers(isEdit: Boolean, isLanvomex: Boolean?, traderType: String?, postingId: String?) {
        privateBusinessView.setOnClickListener {
            tracker.trackPostingEvent("posting_field_click", isEdit) { params ->
                params.addPostingId(postingId)
                params.addCategoryId(getCategoryId())
                // Sends the chooser's value as it stands at the moment of the click, not the value
                // after the click is handled.
                params.addFilter("private_business", privateBusinessView.value)
            }
        }
        // Each field gets two events: one when it becomes active and one when its input validates.
        // The event names differ per field.
        setFieldTrackers(titleView, isEdit, isLanvomex, traderType, "posting_title_click", "posting_title_valid")
        setFieldTrackers(
            descriptionView, isEdit, isLanvomex, traderType,
            "posting_description_click", "posting_description_valid"
        )
        setFieldTrackers(
            contactPersonView, isEdit, isLanvomex, traderType,
            "posting_person_click", "posting_person_valid"
        )
        setFieldTrackers(emailView, isEdit, isLanvomex, traderType, "posting_email_click", "posting_email_valid")
        setFieldTrackers(
            phoneNumberView, isEdit, isLanvomex, traderType,
            "posting_phone_click", "posting_phone_valid"
        )
        setFieldTrackers(
            categoryView, isEdit, isLanvomex, traderType,
            "posting_category_click", "posting_category_valid"
        )
        setFieldTrackers(
            jobsDescriptionView, isEdit, isLanvomex, traderType,
            "posting_module_job_description_click", "posting_module_job_description_valid"
        )
    }

    private fun setFieldTrackers(
        field: ParameterFieldView,
        isEdit: Boolean,
        isLanvomex: Boolean?,
        traderType: String?,
        clickEventName: String,
        validEventName: String
    ) {
        // Installs the focus/active listener first, then the validation listener, on the same
        // field.
        setStatusChangeInterface(field, isEdit, isLanvomex, traderType, clickEventName)
        setInputValidResultInterface(field, isEdit, isLanvomex, traderType, validEventName)
    }

    private fun setStatusChangeInterface(
        field: ParameterFieldView,
        isEdit: Boolean,
        isLanvomex: Boolean?,
        traderType: String?,
        eventName: String
    ) {
        field.setStatusChangeListener { isActive ->
            if (field.getParameterField()?.key == "title") {
                onTitleStatusChanged?.invoke(isActive)
            }
            // Only activation is tracked; becoming inactive sends nothing.
            if (isActive) {
                tracker.trackPostingEvent(eventName, isEdit) { params ->
                    params.addBaseParams()
                    params.addUserParams()
                    params.addSessionParams()
                    params.addDeviceParams()
                    params.addSellWithDelivery(isLanvomex)
                    params.addPostingId(postingId)
                    params.addCategoryId(getCategoryId())
                    params.addTraderType(traderType)
                    // Edit mode identifies the existing ad by its id. A new posting sends the
                    // posting type from the form state instead.
                    if (isEdit) params.addAdId(getAdId())
                    else params.addPostingType(formFieldsInterface.postingType)
                }
            }
        }
    }

    private fun setInputValidResultInterface(
        field: ParameterFieldView,
        isEdit: Boolean,
        isLanvomex: Boolean?,
        traderType: String?,
        eventName: String
    ) {
        field.setValidationResultListener { isValid ->
            if (isValid) {
                tracker.trackPostingEvent(eventName, isEdit) { params ->
                    params.addBaseParams()
                    params.addUserParams()
                    params.addSessionParams()
                    params.addDeviceParams()
                    params.addSellWithDelivery(isLanvomex)
                    params.addPostingId(postingId)
                    params.addCategoryId(getCategoryId())
                    params.addTraderType(traderType)
                    if (isEdit) params.addAdId(getAdId())
                    else params.addPostingType(formFieldsInterface.postingType)
                }
            }
        }
    }

    /**
     * Read from the live form state, so each event carries the category chosen when it is sent.
     * The result is null while there is no `category_id` field.
     */
    fun getCategoryId(): String? = formFieldsInterface.postFields["category_id"]?.value

    fun getAdId(): String? = formFieldsInterface.postFields["id"]?.value

    /**
     * Both an unknown key and a null key return null.
     */
    fun getField(key: String?): ParameterFieldView? = fieldsByKey[key]

    private fun setDescription(description: String) {
        // Autofill never overwrites text the user typed. In that case nothing changes and no event
        // is sent, and the field loader also stays as it was.
        if (descriptionView.value.isEmpty()) {
            descriptionView.setLoaderVisibility(false)
            descriptionView.setValue(description)
            tracker.trackPostingEvent("posting_description_autofill", false) { params ->
                params.addPostingPage()
                params.addCategoryId(getCategoryId())
                params.addPostingId(postingId)
                params.addFilledFields(formFieldsInterface.postFields)
            }
        }
    }

    fun setPredictedDescription(uiState: PredictionViewModel.FetchState.TitleAndParamsFetched) {
        // A missing or non-primitive `description` becomes an empty string, which still goes
        // through `setDescription`. Either way the AI loader is hidden and the banner is shown.
        val description = uiState.data["description"]?.asJsonPrimitiveOrNull()?.content
        setDescription(description ?: "")
        hideAiLoader()
        showAiBanner()
    }

    fun setSuggestedCategory(uiState: CategorySuggesterViewModel.SuggesterState) {
        // Any other suggester state is ignored and leaves the category UI untouched.
        if (uiState is CategorySuggesterViewModel.SuggesterState.ShowSuggestion) {
            hideCategoryView()
            showCategorySelected()
            categorySelectedView.setSelectedCategory(uiState)
            tracker.trackPostingEvent("posting_category_autofill", false) { params ->
                params.addPostingPage()
                params.addCategoryId(getCategoryId())
                // Category autofill is always reported as step 1 of the posting flow.
                params.addStep(1)
                params.addPostingId(postingId)
            }
        }
    }

    private fun showGdprView(model: PostJobAdWithGdprViewModel, isEdit: Boolean, view: View) {
        // Does nothing when `gdprView` was not found in the layout.
        gdprView?.setContent {
            val uiState by model.uiState.collectAsStateWithLifecycle()
            // `initialize` runs inside the composable body, so it runs again whenever `uiState`
            // changes and this scope recomposes.
            model.initialize(getCategoryId(), postingId, getAdId(), isEdit)

            // `R.id.gdprView` is the same view held in `gdprView`, so composing the content also
            // makes it visible.
            val rootView: View = view.findViewById(R.id.gdprView)
            rootView.visibility = View.VISIBLE

            OlxThemeAuto {
                // A null clause is shown as empty text. The third argument below tells the view
                // whether any clause exists.
                val gdprText = uiState.gdprClause ?: ""
                val postAdContainer = view.findViewById<ViewGroup>(R.id.postAdContainer)

                // `remember(model)` keeps each callback stable for one view model instance and
                // recreates it only when a different model is passed.
                val onGdprCheckboxCheckedChange = remember(model) {
                    { newValue: Boolean -> model.onSaveAsDefaultToggled(newValue) }
                }
                val onGdprTooltipTextChanged = remember(model) {
                    { newValue: String -> model.setGdprClause(newValue) }
                }
                val onGdprTooltipVisibilityChanged = remember(model) {
                    { model.onGdprTooltipVisibilityChanged() }
                }
                val onGdprHtmlTextClicked = remember(model) {
                    { expanded: Boolean ->
                        if (expanded) {
                            model.expandGdprText()
                        } else {
                            model.collapseGdprText()
                        }
                    }
                }

                GdprClauseView(
                    gdprText,
                    uiState.saveAsDefaultCheckboxChecked,
                    !uiState.gdprClause.isNullOrEmpty(),
                    uiState.shouldShowGdprTooltip,
                    Modifier.padding(top = 16.dp),
                    postAdContainer,
                    uiState.saveDefaultGdprCheckboxVisible,
                    GdprActions(
                        onGdprCheckboxCheckedChange,
                        onGdprTooltipTextChanged,
                        onGdprTooltipVisibilityChanged,
                        onGdprHtmlTextClicked,
                    )
                )
            }
        }
    }

    fun updateGdprView(viewModel: PostJobAdWithGdprViewModel, show: Boolean, isEdit: Boolean, rootView: View) {
        // `show` picks between composing the clause and hiding it. Both paths look up
        // `R.id.gdprView` under `rootView`.
        if (show) showGdprView(viewModel, isEdit, rootView)
        else hideGdprView(viewModel, rootView)
    }

    private fun hideGdprView(model: PostJobAdWithGdprViewModel, view: View) {
        // Tells the view model first, then hides the view. The composed content itself is left in
        // place.
        model.setGdprVisible(false)
        val gdpr = view.findViewById<View>(R.id.gdprView)
        gdpr.visibility = View.GONE
    }

    fun hidePostAdProgress() {
        // The submit buttons and the progress indicator are always toggled as a pair, so exactly
        // one of them is visible after either call.
        submitContainer.visibility = View.VISIBLE
        postAdIndicator.visibility = View.GONE
    }

    fun showPostAdProgress() {
        submitContainer.visibility = View.GONE
        postAdIndicator.visibility = View.VISIBLE
    }

    fun bindLayout(layout: View) {
        // Order matters in this method. `descriptionIndex` is recorded before
        // `attachJobsDescription` or any section change moves children, and `cacheVisibilities`
        // runs after all setup, so the snapshot reflects the prepared layout.
        postAdContainer       = layout.findViewById(R.id.container)
        itemSection           = layout.findViewById(R.id.itemSection)

        postAdBtn             = layout.findViewById(R.id.postAdBtn)
        previewAdBtn          = layout.findViewById(R.id.previewAdBtn)
        postAdIndicator       = layout.findViewById(R.id.postAdIndicator)
        submitContainer       = layout.findViewById(R.id.submitContainer)

        titleView             = layout.findViewById(R.id.titleView)
        // Pressing the keyboard's Next action on the title opens the category chooser, but only
        // while no category is chosen.
        titleView.onNextActionListener = {
            val category = categoryView.value
            if (category.isNullOrEmpty()) {
                categoryView.performClick()
            }
        }
        titleView.setOnValueChangedListener { field -> onTitleChanged?.invoke(field?.value) }
        titleView.setStatusChangeListener { status -> onTitleStatusChanged?.invoke(status) }

        descriptionView       = layout.findViewById(R.id.descriptionView)
        // If `descriptionView` is child 4 here, `updateSectionsLayout` later puts it back at 4,
        // and `updateItemSection` places the item section at 3 or 5.
        descriptionIndex = postAdContainer.indexOfChild(descriptionView)

        contactPersonView     = layout.findViewById(R.id.contactPersonView)
        emailView             = layout.findViewById(R.id.emailView)
        phoneNumberView       = layout.findViewById(R.id.phoneNumberView)
        // Phone and email get matching keyboard layouts. Title and description options are set
        // later in `setupValidators`.
        phoneNumberView.keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Phone)
        emailView.keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email)

        categoryView          = layout.findViewById(R.id.categoryChooser)
        categorySelectedView  = layout.findViewById(R.id.categorySelected)
        suggestionParams      = layout.findViewById(R.id.suggestionParams)

        privateBusinessView   = layout.findViewById(R.id.privateBusinessChooser)
        // Both chip choosers allow only one chip at a time.
        privateBusinessView.singleSelection = true
        offerSeekView         = layout.findViewById(R.id.offerSeekChooser)
        offerSeekView.singleSelection = true

        locationView          = layout.findViewById(R.id.locationChooser)
        mapContainer          = layout.findViewById(R.id.mapContainer)
        donorVehicle          = layout.findViewById(R.id.donorVehicleContainer)
        omnibusInfo           = layout.findViewById(R.id.omnibusInfo)
        gdprView              = layout.findViewById(R.id.gdprView)

        aiLoader              = layout.findViewById(R.id.aiLoader)
        aiBanner              = layout.findViewById(R.id.aiBanner)

        aboutItemLabel        = layout.findViewById(R.id.aboutItem)
        aboutYouLabel         = layout.findViewById(R.id.aboutYou)
        contactLabel          = layout.findViewById(R.id.contact)
        locationLabel         = layout.findViewById(R.id.locationLabel)
        contactDetailsLabel   = layout.findViewById(R.id.contactDetailsLabel)

        jobsDescriptionView   = layout.findViewById(R.id.jobsDescriptionView)

        // These helpers all read the views assigned above, so they have to come after every
        // `findViewById`.
        setBasicFields()
        registerFieldKeys()
        setupPrivateBusinessListener()
        attachJobsDescription()
        setAiLoader()
        setAiBanner()
        cacheVisibilities(postAdContainer)
        setupLabels()
    }

    private fun setBasicFields() {
        // Array order decides validation order, because `validateAll` walks the visible entries of
        // this array in reverse.
        basicFields = arrayOf(
            titleView,
            categoryView,
            locationView,
            privateBusinessView,
            descriptionView,
            contactPersonView,
            emailView,
            phoneNumberView,
            offerSeekView,
            jobsDescriptionView
        )
    }

    /**
     * `jobsDescriptionView` is not registered here. It takes the `description` key only when
     * `showDescription(true)` runs.
     */
    private fun registerFieldKeys() {
        fieldsByKey["category_id"]       = categoryView
        fieldsByKey["city_id"]           = locationView
        fieldsByKey["district_id"]       = locationView
        fieldsByKey["region_id"]         = locationView
        fieldsByKey["private_business"]  = privateBusinessView
        fieldsByKey["offer_seek"]        = offerSeekView
        fieldsByKey["title"]             = titleView
        fieldsByKey["description"]       = descriptionView
        fieldsByKey["person"]            = contactPersonView
        fieldsByKey["email"]             = emailView
        fieldsByKey["phone"]             = phoneNumberView
    }

    private fun setupPrivateBusinessListener() {
        privateBusinessView.setOnValueChangedListener { onPrivateBusinessChanged?.invoke() }
    }

    private fun attachJobsDescription() {
        // Gives the view its controller before it is moved, so the controller is already set when
        // the view is re-added.
        jobsDescriptionView.jobsDescriptionController = jobsDescriptionController

        // Re-inserting directly after `categorySelectedView` puts the jobs description under the
        // chosen category. If that view is not a direct child, `indexOfChild` returns -1 and the
        // insert lands at index 0.
        postAdContainer.removeView(jobsDescriptionView)
        postAdContainer.addView(
            jobsDescriptionView,
            postAdContainer.indexOfChild(categorySelectedView) + 1
        )
    }

    private fun setupLabels() {
        // These labels are Compose content. `setContactLayout` and `updateSectionsLayout` only
        // toggle their visibility.
        contactDetailsLabel.withOlxTheme { ContactDetailsLabel() }
        locationLabel.withOlxTheme { LocationLabel() }
    }

    private fun setAiLoader() {
        // Only the content is set here. `showDescriptionLoading` and `hideAiLoader` control when
        // it is shown.
        aiLoader.setContent { LoadingInfobox() }
    }

    private fun setAiBanner() {
        aiBanner.withOlxTheme { AIBannerInfo() }
    }

    /**
     * Walks the tree depth first, keyed by view id. Views sharing an id, including those with no
     * id (`View.NO_ID`), overwrite each other, so the last one visited wins.
     */
    private fun cacheVisibilities(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            viewVisibilities[child.id] = child.visibility
            if (child is ViewGroup) {
                cacheVisibilities(child)
            }
        }
    }

    private fun restoreVisibilities(group: ViewGroup) {
        // Each stored id is applied to the first view `findViewById` returns for it.
        for ((id, visibility) in viewVisibilities) {
            group.findViewById<View>(id)?.visibility = visibility
        }
        // After the snapshot is applied, three things are forced: the omnibus banner is hidden,
        // the private/business chooser counts as visible, and `setContactLayout(false, false)`
        // switches back to the standard description.
        omnibusInfo.visibility = View.GONE
        privateBusinessView.fieldVisible = true
        setContactLayout(false, false)
    }

    fun clearCategory() {
        // Clearing the display value and flagging an error shows the chooser as empty and
        // required. The rest of the form then returns to its bind-time visibilities.
        val view = categoryView
        view.displayValue = null
        view.setError(true)
        restoreVisibilities(postAdContainer)
    }

    fun hidePrivateBusiness() {
        // `fieldVisible` controls whether `validateAll` checks the chooser. The omnibus banner
        // follows it in both directions.
        privateBusinessView.fieldVisible = false
        omnibusInfo.visibility = View.GONE
    }

    fun showPrivateBusiness() {
        privateBusinessView.fieldVisible = true
        omnibusInfo.visibility = View.VISIBLE
    }

    fun hideOfferSeek() {
        offerSeekView.fieldVisible = false
    }

    fun showOfferSeek() {
        offerSeekView.fieldVisible = true
    }

    private fun showDescription(isJobDescription: Boolean) {
        // The text is copied before the key is remapped, so the jobs editor receives what was
        // typed in the plain description.
        if (isJobDescription) {
            copyDescriptionToJobs()
            fieldsByKey["description"] = jobsDescriptionView
        } else {
            fieldsByKey["description"] = descriptionView
        }
        // `fieldVisible` decides validation and `visibility` decides display. Setting both keeps
        // the hidden description out of `validateAll`.
        jobsDescriptionView.fieldVisible = isJobDescription
        descriptionView.fieldVisible = !isJobDescription
        jobsDescriptionView.visibility = if (isJobDescription) View.VISIBLE else View.GONE
        descriptionView.visibility = if (isJobDescription) View.GONE else View.VISIBLE
    }

    private fun copyDescriptionToJobs() {
        // Copies only when a `description` field exists and the plain view has text. The text goes
        // into the shared `ParameterField`, then the jobs view is reset and rebound to that field.
        val field = formFieldsInterface.postFields["description"]
        if (field != null) {
            val value = descriptionView.value
            if (value.isNotEmpty()) {
                field.value = value
                jobsDescriptionView.resetDescription()
                jobsDescriptionView.setParameterField(field)
            }
        }
    }

    /** The ad's "collections" field, when its category has one (OnPostAdErrorAction's error event; written from its call). */
    fun getCollections(): String? = (formFieldsInterface.getFormValues()["collections"] as? ParameterField)?.value

    fun setContactLayout(isJobDescription: Boolean, showContactDetails: Boolean) {
        // The contact label is shown exactly when the two detail labels are hidden.
        locationLabel.visibility = if (showContactDetails) View.VISIBLE else View.GONE
        contactDetailsLabel.visibility = if (showContactDetails) View.VISIBLE else View.GONE
        contactLabel.visibility = if (!showContactDetails) View.VISIBLE else View.GONE
        // Every contact layout change also picks which description view is active.
        showDescription(isJobDescription)
    }

    fun setLocationVisibility(visible: Boolean) {
        // `fieldVisible` removes location from validation, and the view and map are hidden
        // together with it.
        locationView.fieldVisible = visible
        locationView.visibility = if (visible) View.VISIBLE else View.GONE
        mapContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCity(city: ParameterField) {
        // One view serves `city_id`, `district_id` and `region_id`.
        locationView.setParameterField(city)
    }

    fun restoreCategory(selectedCategory: Category) {
        categorySelectedView.setRestoredCategory(selectedCategory)
    }

    fun setCategory(
        selectedCategory: SimpleCategory,
        categoryPath: String?,
        showSections: Boolean,
        showAboutItem: Boolean
    ) {
        // Order matters: `updateItemSection` runs after `updateSectionsLayout` and sets
        // `aboutItemLabel` again, so `showAboutItem` decides that label's final visibility.
        categorySelectedView.setSimpleCategory(selectedCategory, categoryPath)
        updateSectionsLayout(showSections)
        updateItemSection(showAboutItem)
    }

    // Moves description, omnibus info and private/business chooser either into their sections or back
    // to the original description position
    private fun updateSectionsLayout(showSections: Boolean) {
        val group = postAdContainer
        // The three views are removed first, so the positions below are measured on a container
        // without them.
        group.removeView(descriptionView)
        group.removeView(omnibusInfo)
        group.removeView(privateBusinessView)
        // The contact label is the inverse of the two section labels.
        aboutItemLabel.visibility = if (showSections) View.VISIBLE else View.GONE
        aboutYouLabel.visibility = if (showSections) View.VISIBLE else View.GONE
        contactLabel.visibility = if (!showSections) View.VISIBLE else View.GONE

        val itemSectionPosition = postAdContainer.indexOfChild(itemSection)
        val locationPosition = postAdContainer.indexOfChild(locationView)
        // With sections off, the three views go back to `descriptionIndex` and the two slots after
        // it. For example, with `descriptionIndex` 4 they land at 4, 5 and 6. With sections on,
        // the description follows the item section, and the other two follow location at offsets
        // measured before any insert.
        val descriptionPosition = if (showSections) itemSectionPosition + 1 else descriptionIndex
        val omnibusPosition = if (showSections) locationPosition + 1 else descriptionPosition + 1
        val privateBusinessPosition = if (showSections) locationPosition + 2 else descriptionPosition + 2

        val container = postAdContainer
        container.addView(descriptionView, descriptionPosition)
        container.addView(omnibusInfo, omnibusPosition)
        container.addView(privateBusinessView, privateBusinessPosition)
    }

    private fun updateItemSection(showAboutItem: Boolean) {
        aboutItemLabel.visibility = if (showAboutItem) View.VISIBLE else View.GONE
        postAdContainer.removeView(itemSection)
        // The item section is placed relative to the bind-time description index rather than the
        // description's current position. For example, with `descriptionIndex` 5 it lands at 4
        // when shown and at 6 otherwise.
        val position = if (showAboutItem) descriptionIndex - 1 else descriptionIndex + 1
        postAdContainer.addView(itemSection, position)
    }

    fun setPostAdButtonText(text: String?) {
        postAdBtn.text = text
    }

    fun hideDescriptionLoading() {
        // Hides both the standalone AI loader and the loader inside the description field.
        hideAiLoader()
        descriptionView.setLoaderVisibility(false)
    }

    fun showDescriptionLoading() {
        // The in-field loader appears only over an empty description, while the AI loader is shown
        // in every case.
        if (descriptionView.value.isEmpty()) {
            descriptionView.setLoaderVisibility(true)
        }
        aiLoader.visibility = View.VISIBLE
    }

    private fun hideAiLoader() {
        aiLoader.visibility = View.GONE
    }

    fun hideAiBanner() {
        aiBanner.visibility = View.GONE
    }

    private fun showAiBanner() {
        aiBanner.visibility = View.VISIBLE
    }

    private fun hideCategoryView() {
        categoryView.visibility = View.GONE
    }

    private fun showCategorySelected() {
        categorySelectedView.visibility = View.VISIBLE
    }

    fun hideSuggestionView() {
        suggestionParams.visibility = View.GONE
    }

    fun hideDonorVehicle() {
        donorVehicle.visibility = View.GONE
    }

    fun showDonorVehicle() {
        donorVehicle.visibility = View.VISIBLE
    }

    fun setupValidators(
        context: Context,
        isEdit: Boolean,
        isLanvomex: Boolean?,
        traderType: String?,
        postingId: String?
    ) {
        // Needs `bindLayout` first, because it assigns validators to bound views and then installs
        // the trackers on them.
        titleView.validator = PostValidators.titleValidator(context)
        titleView.keyboardOptions = KeyboardOptions.Default.copy(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Next
        )
        descriptionView.validator = PostValidators.descriptionValidator(context)
        descriptionView.keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences)
        contactPersonView.validator = PostValidators.personNameValidator(context)
        // Email is required only for a new posting by a non-pro user. For example, `isEdit` false
        // and `isProUser` false give `emailValidator(true)`; either flag true makes it optional.
        val isEmailOptional = isEdit || isProUser
        emailView.validator = PostValidators.emailValidator(!isEmailOptional)
        phoneNumberView.validator = PostValidators.phoneValidator(false, context)
        setTrackers(isEdit, isLanvomex, traderType, postingId)
    }

    fun bindFields(mPostFields: Map<String, ParameterField>, isEdit: Boolean) {
        // Email is not bound when editing while logged in. The login flag is read at each call,
        // and the choosers other than category and location are not bound here.
        bindFieldValues(
            mPostFields, isEdit && isUserLoggedIn.get(),
            "category_id", "city_id", "title", "description", "person", "email", "phone"
        )
    }

    private fun bindFieldValues(fields: Map<String, ParameterField>, skipEmail: Boolean, vararg keys: String) {
        // Drops `email` only when `skipEmail` is true; every other key always passes through.
        keys.filter { "email" != it || !skipEmail }
            .forEach { bindField(fields, it) }
    }

    private fun bindField(fields: Map<String, ParameterField>, key: String) {
        val field = fields[key]
        if (field != null) {
            setFieldParameter(field, key)
        }
    }

    private fun setFieldParameter(field: ParameterField, key: String) {
        // Keys without a registered view are ignored silently. `city_id` lands on `locationView`.
        fieldsByKey[key]?.setParameterField(field)
    }

    fun saveFieldValues(mPostFields: Map<String, ParameterField>) {
        // Copies view values back into the shared field objects. Category and location are not
        // saved here, and `description` resolves to the view currently mapped to it.
        saveFieldValuesFor(
            mPostFields,
            "title", "description", "person", "email", "phone", "private_business", "offer_seek"
        )
    }

    private fun saveFieldValuesFor(fields: Map<String, ParameterField>, vararg keys: String) {
        for (key in keys) {
            saveFieldValue(fields, key)
        }
    }

    private fun saveFieldValue(fields: Map<String, ParameterField>, key: String) {
        val field = fields[key]
        val view = fieldsByKey[key]
        // Nothing happens when either the field or the view is missing, so a key present on only
        // one side is skipped.
        if (field != null && view != null) {
            field.value = view.value
        }
    }

    fun collectErrors(errors: MutableMap<String, String>) {
        // Keys whose view is not in `fieldsByKey` are skipped, and keys whose view is not in an
        // error state add nothing.
        collectErrorsFor(
            errors,
            "category_id", "city_id", "private_business", "offer_seek", "title", "description", "person", "email",
            "phone"
        )
    }

    private fun collectErrorsFor(errors: MutableMap<String, String>, vararg keys: String) {
        for (key in keys) {
            collectError(errors, key)
        }
    }

    private fun collectError(errors: MutableMap<String, String>, key: String) {
        val field = fieldsByKey[key]
        if (field != null) {
            putError(errors, key, field)
        }
    }

    private fun putError(errors: MutableMap<String, String>, key: String, field: ParameterFieldView) {
        // An error state of `false` or null counts as no error.
        if (field.getErrorState() == true) {
            errors[key] = field.error.toString()
        }
    }

    fun showErrors(errors: Map<String, String>, initialTop: Int): Int {
        // Returns the smallest top among visible views that received an error, or `initialTop` if
        // none is higher. For example, starting at -1 with errors on title (top 120) and email
        // (top 480), the result is 120.
        errorScrollTop = initialTop
        // Title and description errors are only ever set here, never cleared. Only Compose-based
        // views among them move the scroll target.
        showErrorIfPresent(titleView, errors, "title")
        showErrorIfPresent(descriptionView, errors, "description")
        // `city_id` runs first and clears `locationView` when it has no error. Region and district
        // then only add errors, because clearing for them would wipe a `city_id` error on the same
        // view.
        showFieldErrors(errors, true, "city_id", "private_business", "offer_seek", "category_id", "person", "email", "phone")
        showFieldErrors(errors, false, "region_id", "district_id")
        return errorScrollTop
    }

    private fun showFieldErrors(errors: Map<String, String>, clearIfMissing: Boolean, vararg keys: String) {
        for (key in keys) {
            showFieldErrorByKey(errors, key, clearIfMissing)
        }
    }

    private fun showFieldErrorByKey(errors: Map<String, String>, key: String, clearIfMissing: Boolean) {
        val field = fieldsByKey[key]
        if (field != null) {
            showFieldError(field, errors, key, clearIfMissing)
        }
    }

    private fun showFieldError(
        field: ParameterFieldView,
        errors: Map<String, String>,
        key: String,
        clearIfMissing: Boolean
    ) {
        // Focus is cleared on every processed field, whether or not it has an error.
        field.clearFocus()
        if (errors.containsKey(key)) {
            field.reportError(errors[key])
            if (field is View) {
                updateErrorScrollTop(field)
            }
        } else if (clearIfMissing) {
            // Reporting an empty string is how a stale error is removed.
            field.reportError("")
        }
    }

    private fun showErrorIfPresent(field: ParameterFieldView, errors: Map<String, String>, key: String) {
        if (errors.containsKey(key)) {
            field.reportError(errors[key])
            // Unlike `showFieldError`, this only moves the scroll target for `AbstractComposeView`
            // fields.
            if (field is AbstractComposeView) {
                updateErrorScrollTop(field)
            }
        }
    }

    private fun updateErrorScrollTop(view: View) {
        // Hidden and gone views never change the scroll target. A value of -1 accepts the first
        // visible top.
        if (view.visibility == View.VISIBLE) {
            val top = view.top
            if (errorScrollTop == -1 || errorScrollTop > top) {
                errorScrollTop = top
            }
        }
    }

    fun validateAll(): Boolean {
        // Only fields with `fieldVisible` set count. With no visible fields the result is true.
        val visible = basicFields.filter { it.fieldVisible }
        var res = true
        if (visible.isNotEmpty()) {
            for (field in visible.reversed()) {
                // The non-short-circuit `and` validates every visible field even after a failure,
                // so each one shows its own result. The walk runs from the end of `basicFields`
                // back to the title.
                res = res and field.validate(false)
            }
        }
        return res
    }

}
