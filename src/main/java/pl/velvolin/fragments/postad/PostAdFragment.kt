package pl.velvolin.fragments.postad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.util.SalaryMessageResolver
import app.jobs.JobPostingController
import app.location.picker.LocationPickerIntents
import app.posting.BookingHelper
import app.posting.SpecializationPosting
import category.picker.CategoryPickerContract
import com.fixeads.olxportugal.R
import com.google.android.material.snackbar.Snackbar
import com.norravia.category.Categories
import com.norravia.common.location.LocationPickData
import com.norravia.common.location.map.model.MapObject
import com.norravia.common.maps.MapObjectFragment
import com.norravia.common.category.chooser.CategorySuggesterViewModel
import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.AdLocation
import com.norravia.common.data.openapi.IdNamePair
import com.norravia.common.data.openapi.User
import com.norravia.common.data.openapi.parameters.AdParam
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.olx.posting.PostingService
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.CatalogueApi
import com.syletia.posting.CategoryApi
import com.syletia.posting.catalogs.CatalogsSuggestionsContract
import com.syletia.posting.catalogs.viewmodel.CatalogsViewModel
import com.syletia.posting.models.cmt.CategoryParametersMapper
import com.syletia.posting.ui.widgets.PhotoBottomSheet
import com.syletia.posting.viewmodels.PhotoBottomSheetViewModel
import core.util.ExperimentHelper
import com.syletia.posting.models.v1.AdsPostResponseMapper
import java.io.Serializable
import java.util.Locale
import jobs.JobsDescriptionController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import categories.toSimpleCategory
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import mg0.PhotoState
import navigation2.AdNavigation
import pl.norravia.location.viewmodel.PostingLocationViewModel
import pl.velvolin.activities.ParcelableAttachmentImage
import pl.velvolin.fragments.postad.viewmodel.PostAdCommunicationViewModel
import pl.velvolin.fragments.postad.viewmodel.PostJobAdWithGdprViewModel
import pl.velvolin.activities.PostAdActivity
import pl.velvolin.activities.PostAdViewModel
import pl.velvolin.data.PostingResult
import pl.velvolin.data.fields.ValueParameterField
import pl.velvolin.features.lanvomex.controller.DeliveryPostController
import pl.velvolin.features.lanvomex.controller.LanvoMexPostingController
import pl.velvolin.logic.post.PostAdFormState
import pl.velvolin.logic.post.PostAdSelreVikController
import pl.velvolin.logic.post.controller.PostAdFormController
import time.TimeProvider
import tracking.TrackerSession

/*
 * The posting form that PostAdActivity hosts. It stands nowhere in the tree: written from
 * its callers (PostAdActivity builds it with PostAdBuilder, calls setPostingReady and reads
 * getFormValues for the cancel event; HiltPostAdFragment injects it through PostAdFragmentInjector).
 * The form's layout is PostAdFormController's (bindLayout, the postad.R ids): it binds the fields every ad
 * has (title, description, contact person, e-mail, phone) to the form's values, validates them before
 * posting (setupValidators, validateAll, with the category's fields' isAllValid) and shows their errors (collectErrors/showErrors); the chosen
 * category's own fields (the price among them) come from CategoryApi and PostAdSelreVikController shows
 * them under the form (dependant_parameters_container); the controller's category field opens the category chooser (CategoryPickerContract) and
 * shows the chosen category, or the one the intent gives. While no category is set, a title typed long enough asks the category
 * suggester (CategorySuggesterQueryHandler) and CategorySuggesterCollector applies the first suggested
 * category and shows it in the controller's selected-category view. Posting sends the form's values to the posting service
 * (CatalogueApi.postOffer, or updateOffer when editing) under the posting session's id, and hands
 * the answer to the activity's success screens. The photo row above the title is PostAdPhotoFragment (a child
 * fragment): its uploaded photos go with the ad as "photos" (getPhotoSignatures, "name,rotation,width,height" each).
 */
class PostAdFragment : HiltPostAdFragment() {

    /** The posting service (AppComponent.catalogueApi()), set by PostAdFragmentInjector. */
    lateinit var catalogsService: CatalogueApi

    /** The app's tracker and whether a user is signed in, for the form controller (PostAdFragmentInjector). */
    lateinit var tracker: Tracker2
    lateinit var isUserLoggedIn: TrackerSession<Boolean>

    /** The form's fields (bound in onViewCreated). */
    lateinit var mPostAdFormController: PostAdFormController

    /** The category's parameters (CategoryApi), the experiments and the categories, for the parameter fields (PostAdFragmentInjector). */
    lateinit var categoryApi: CategoryApi
    lateinit var experimentHelper: ExperimentHelper
    lateinit var bugTracker: com.norravia.common.util.BugTracker
    lateinit var categories: Categories

    /** The chosen category's own fields (bound in onViewCreated, filled when a category is chosen). */
    lateinit var mSelreVikController: PostAdSelreVikController

    /** The posting service (PostAdFragmentMembersInjector's): the edited ad's values and photos (fetchAddingResponse). */
    lateinit var postingService: PostingService

    internal fun getPostingDataProvider(): PostingService = postingService

    /** The edited ad as the service gave it, kept to fill the category's fields once they are loaded (ExtraFieldsLoader replays it). */
    internal var photoState: PhotoState? = null

    /** The most photos the ad takes (PostAdFragmentMembersInjector's maxPhotoCount). */
    var maxPhotoCount = 0

    /** The form's photo row (a child fragment): the photos chosen are uploaded there and sent with the ad. */
    private val photoFragment: PostAdPhotoFragment get() = childFragmentManager.findFragmentById(R.id.postAdPhotos) as PostAdPhotoFragment

    /** The delivery section under the category's fields, shown when the ad can be sent with delivery. */
    private lateinit var delivery: LanvoMexPostingController

    private val formErrors = LinkedHashMap<String, String>()

    private val formState = object : PostAdFormState {
        override fun getFormValues(): Map<*, *> = this@PostAdFragment.formValues
        override fun getFormErrors(): Map<*, *> = formErrors
        override fun getPostFields(): Map<String, ParameterField> = this@PostAdFragment.formValues
        override fun getPostingType(): String? = null
    }

    internal val viewModel: PostAdViewModel by activityViewModels()

    /** The photo row's add-photo sheet (its add box shows it; PostAdPhotoFragment acts on its choices). */
    internal val photoBottomSheetViewModel: PhotoBottomSheetViewModel by activityViewModels()

    internal val formValues = LinkedHashMap<String, ParameterField>()

    /** The car-parts posting experiment (PostAdCarParts), set by PostAdFragmentInjector. */
    lateinit var carPartsPostingExperimentWrapper: CarPartsPostingExperimentWrapper
    lateinit var widgetFactory: com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory
    lateinit var configurationRepository: app.datasource.ConfigurationRepository
    private val carParts = PostAdCarParts(this)

    /** The services part's booking views (its specializations picker), set by PostAdFragmentInjector. */
    lateinit var bookingHelper: BookingHelper

    /**
     * A jobs category's form (PostAdFragmentMembersInjector's jobPostingController, set by PostAdFragmentInjector): the
     * contact layout, the item section and the GDPR clause that jobAdWithGdprViewModel holds, bound when a category is set.
     */
    lateinit var jobPostingController: JobPostingController
    internal val jobAdWithGdprViewModel: PostJobAdWithGdprViewModel by viewModels()

    /** The category suggestions for the title (CategorySuggesterQueryHandler loads them). */
    internal val categorySuggesterViewModel: CategorySuggesterViewModel by viewModels()

    /** Set once the host has a signed-in user and shows the form (setPostingReady); awaitFormReady waits for it. */
    private val isPostingReady = kotlinx.coroutines.flow.MutableStateFlow(false)

    /** The data-collection service, when there is one (PostAdFragmentMembersInjector's dataCollectionUtils; TraderTypeChecker). */
    lateinit var dataCollectionUtils: java.util.Optional<ej.DataCollectionUtils>

    /** The catalogue model the ad is filed under, for the click and preview payloads (PostAdClickTracking). */
    internal val catalogViewModel: CatalogViewModel by viewModels()

    /**
     * The catalogue's models for the title in a catalogue category: the form's suggestion view under the
     * title opens them (CatalogsSuggestionsContract), and the model picked there fills the form's fields.
     */
    private val catalogsViewModel: CatalogsViewModel by viewModels()

    private val catalogsSuggestions = registerForActivityResult(CatalogsSuggestionsContract) { picked ->
        if (picked == null || !catalogsViewModel.isSuggestionChanged(picked)) return@registerForActivityResult
        catalogsViewModel.currentSuggestion = picked
        catalogsViewModel.setPostingFieldsValuesBasedOnSuggestion(formValues, picked.parameters, viewModel.getSessionId())
        mSelreVikController.parameterFields.values.forEach(mSelreVikController::addField)
        catalogsViewModel.showSuggestion(picked, viewModel.getSessionId())
    }

    private fun showCatalogSuggestion(model: String?) =
        mPostAdFormController.setSuggestionView(model, getString(R.string.country_code)) {
            catalogsSuggestions.launch(
                CatalogsSuggestionsContract.SuggestionsInput(
                    catalogsViewModel.suggestions, catalogsViewModel.currentSuggestion, formValues["category_id"]?.value, viewModel.getSessionId(),
                )
            )
        }

    /** The seller's declaration intro (IntroActivityContract, OnCreatePostingFormAction): a seller it does not allow to post leaves the form. */
    private val introLauncher = registerForActivityResult(contracts.IntroActivityContract) { if (!it.adPostingAllowed) activity?.finish() }

    internal fun getPhotoPickerLauncher() = introLauncher

    /** Waits until the host shows the form to a signed-in user. */
    internal suspend fun awaitFormReady(): Boolean = isPostingReady.first { it }

    /** Whether the user changed the form in a way that leaving should not lose (the auto-reposting toggle turned on). */
    internal var isFormDirty = false
        private set

    internal fun setFormDirty(dirty: Boolean) {
        isFormDirty = dirty
    }

    /** The property location section of services ads. */
    private val propertyLocation = PostAdPropertyLocation(this)

    /**
     * The category chooser through its contract, as the form's category field opens it; the
     * chosen category becomes the form's "category_id".
     */
    private val categoryPicker = registerForActivityResult(CategoryPickerContract) { result ->
        result ?: return@registerForActivityResult
        onQueryUpdated(result.selectedCategory.id)
        formValues.getValue("category_id").displayValue = result.selectedCategory.displayPath ?: result.selectedCategory.name
        mPostAdFormController.categoryView.setParameterField(formValues.getValue("category_id"))
    }

    /** The place last picked on the map chooser (it opens on it again). */
    private var pickedLocation: LocationPickData? = null

    /**
     * The form's location section: the place picked on the map chooser, the one last used (kept when an ad is posted),
     * or one found for the device's position; its events come through PostAdLocationEventCollector.
     */
    private val locationViewModel: PostingLocationViewModel by viewModels()

    /** The map chooser's answer (LocationPickerIntents' request 1239, which PostAdActivity forwards here) goes to the location view model; "Post ad" on the preview (request 9382) posts the form. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9382 && resultCode == Activity.RESULT_OK) submit(requireView())
        locationViewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The place the location view model settled on becomes the form's location: its ids and point go with the ad, its
     * label shows in the field. They are read from the view model's pick, which holds the whole place when the event comes
     * (an edited ad's event carries only its city).
     */
    internal fun onLocationSelected(location: LocationPickData, autoLocation: Boolean? = false) {
        val place = locationViewModel.locationPickData
        pickedLocation = place
        mapOf(
            "city_id" to place.cityId, "district_id" to place.districtId, "region_id" to place.regionId,
            "map_lat" to place.latitude?.toString(), "map_lon" to place.longitude?.toString(),
        ).forEach(::setField)
        formValues.getValue("city_id").displayValue = place.label.ifEmpty { location.cityName }
        mPostAdFormController.setCity(formValues.getValue("city_id"))
    }

    /** The map preview under the location field: the place's point and its area. */
    internal fun onCoordinatesPicked(latitude: Double, longitude: Double, radius: Long?) {
        mPostAdFormController.mapContainer.visibility = View.VISIBLE
        val preview = MapObject(MapObject.LatLng(latitude, longitude), (radius ?: 0L).toInt(), 13, null, null, 2)
        childFragmentManager.beginTransaction().replace(
            R.id.mapContainer, MapObjectFragment().apply { arguments = bundleOf(MapObjectFragment.EXTRA_MAP_OBJECT to preview) },
        ).commitAllowingStateLoss()
    }

    internal fun getPostAdFormController() = mPostAdFormController

    /** What the form stands on, for its tracking events: the place the location view model holds. */
    internal fun getPostingState() = PostingState(locationViewModel.locationPickData, formValues["category_id"]?.value)

    internal fun getSelreVikController() = mSelreVikController

    /** Whether the seller posts as a business (the form's "private_business" field), for the payloads' delivery flag. */
    internal val isBusiness: Boolean? get() = formValues["private_business"]?.value?.let { it == "business" }

    /** The device's position is followed while the form shows (once the location permission is granted). */
    override fun onResume() {
        super.onResume()
        locationViewModel.startLocationUpdates()
    }

    override fun onPause() {
        locationViewModel.stopLocationUpdates()
        super.onPause()
    }

    /** The form's fields by key, as they stand (PostAdActivity's cancel event). */
    fun getFormValues(): Map<String, ParameterField> = formValues

    /** The host has a signed-in user and shows the form. */
    fun setPostingReady() {
        isPostingReady.value = true
    }

    internal val isEditing: Boolean get() = requireArguments().getBoolean(ARG_IS_EDIT)

    private val adId: Int get() = requireArguments().getInt(ARG_AD_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_postad, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.postAdPhotos, PostAdPhotoFragment.newInstance(null)).commitNow()
        }
        photoFragment.setMaxPhotoCount(maxPhotoCount)
        requireActivity().findViewById<ComposeView>(R.id.photoBottomSheet).setContent { PhotoBottomSheetContent(this).renderPhotoBottomSheet() }
        mapOf(
            "category_id" to R.string.postad_choose_category, "city_id" to R.string.location, "title" to R.string.postad_title_hint, "description" to R.string.postad_description_hint,
            "person" to R.string.postad_person_hint, "email" to R.string.postad_email_hint, "phone" to R.string.postad_phone_hint,
        ).forEach { (key, label) -> formValues.getOrPut(key) { ParameterField(key, getString(label), null) } }
        mPostAdFormController = PostAdFormController(formState, tracker, false, isUserLoggedIn, viewModel.getSessionId(), JobsDescriptionController()).apply {
            bindLayout(view)
            setContactLayout(false, false)
            setupValidators(requireContext(), isEditing, null, null, viewModel.getSessionId())
            // Every field, the e-mail too, is bound (an edited ad's e-mail is shown and sent back; bound with isEditing, a
            // signed-in user's e-mail field was left without its label and value, and saving cleared it).
            bindFields(formValues, false)
            setOnTitleChangedListener {
                categorySuggesterViewModel.setQuery(it)
                catalogsViewModel.updateSearch(query = it)
            }
            categoryView.setOnClickListener {
                categoryPicker.launch(
                    CategoryPickerContract.CategoryPickerInput(
                        currentCategoryId = formValues["category_id"]?.value ?: "0",
                        postingId = viewModel.getSessionId(),
                    )
                )
            }
            categoryView.clickListener = categoryView::performClick
            locationView.setOnClickListener { LocationPickerIntents.startPicker(requireActivity(), pickedLocation) }
            locationView.clickListener = locationView::performClick
            postAdBtn.setOnClickListener { submit(view) }
            previewAdBtn.setOnClickListener { AdNavigation.openAdPreview(this@PostAdFragment, previewAd(), null, null) }
        }
        mSelreVikController = PostAdSelreVikController(
            view, this, requireContext(), tracker, isEditing, viewModel.getSessionId(), experimentHelper, categories,
            getString(R.string.country_code), SalaryMessageResolver(TimeProvider()),
        )
        propertyLocation.bind(view.findViewById(R.id.propertyLocation), adId.takeIf { isEditing }?.toString().orEmpty(), viewModel.getSessionId(), isEditing)
        delivery = DeliveryPostController(requireContext(), viewModel.getSessionId())
        delivery.init(layoutInflater, view.findViewById(R.id.deliveryContainer), savedInstanceState)
        mSelreVikController.setValueChangedCallback(LanvomexAvailabilityCheckOne(this))
        mSelreVikController.setSpecializationsCallback(BookingSpecializationsCallback(this))
        carParts.bind()
        requireArguments().getString(ARG_CATEGORY)?.let { onQueryUpdated(it) }
        if (isEditing && savedInstanceState == null) viewLifecycleOwner.lifecycleScope.launch { loadEditedAd() }
        viewLifecycleOwner.lifecycleScope.launch {
            val onQuery = CategorySuggesterQueryHandler(this@PostAdFragment)
            categorySuggesterViewModel.debouncedQuery.collect { onQuery(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            categorySuggesterViewModel.suggestions.collect(CategorySuggesterCollector(this@PostAdFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch { locationViewModel.eventFlow.collect(PostAdLocationEventCollector(this@PostAdFragment)) }
        viewLifecycleOwner.lifecycleScope.launch {
            catalogsViewModel.uiState.collect { state ->
                when (state) {
                    is CatalogsViewModel.UiEvent.SuggestionsFetched -> if (state.data.isEmpty()) {
                        mPostAdFormController.hideSuggestionView()
                    } else {
                        catalogsViewModel.applySuggestionParams(formValues, state.data)
                        showCatalogSuggestion(catalogsViewModel.currentSuggestion?.model)
                    }
                    is CatalogsViewModel.UiEvent.SuggestionDisplayed -> showCatalogSuggestion(state.suggestion?.model)
                    CatalogsViewModel.UiEvent.SuggestionHidden -> mPostAdFormController.hideSuggestionView()
                }
            }
        }
        if (savedInstanceState == null) {
            locationViewModel.observeLocation()
            if (!isEditing) locationViewModel.updateLocationFromFields(formValues, false)
        }
    }

    /**
     * The add-photo sheet (camera and gallery), shown while photoBottomSheetViewModel says so; the sheet closed
     * by the user (a choice, back, the scrim) tells the view model again (SheetVisibilityEffect).
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    internal fun renderContentDirect() {
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        LaunchedEffect(sheetState) { SheetVisibilityEffect(sheetState, this@PostAdFragment)() }
        OlxThemeAuto { PhotoBottomSheet(photoBottomSheetViewModel, sheetState) }
    }

    /** Edit mode: the ad's values, its category and its photos (downloaded into the photo row) come into the form. */
    private suspend fun loadEditedAd() {
        val state = fetchAddingResponse(this, adId.toString()).getOrNull() ?: return
        photoState = state
        state.form.forEach { (key, value) -> formValues[key]?.value = value }
        mPostAdFormController.bindFields(formValues, false)
        state.form["category_id"]?.let { id ->
            onQueryUpdated(id)
            showCategory(id)
        }
        // The ad's place (its ids, point and label) becomes the form's location, as a place picked on the map does.
        listOf("region_id", "district_id", "map_lat", "map_lon").forEach { key -> state.form[key]?.let { setField(key, it) } }
        if (state.form["city_id"] != null) {
            formValues.getValue("city_id").displayValue = state.form["city_name"]
            locationViewModel.applyFieldsLocation(formValues)
        }
        photoFragment.setDraftValue(adId.toString())
        photoFragment.downloadPhotosForEdit(null, adId.toString(), state.photos)
    }

    /** The category's path shows in the form's category field once the category tree has it. */
    private fun showCategory(categoryId: String) = viewLifecycleOwner.lifecycleScope.launch {
        val category = categories.getCategories().mapNotNull { categories.getCategory(categoryId) }.first()
        formValues.getValue("category_id").displayValue = category.toSimpleCategory().displayPath
        mPostAdFormController.categoryView.setParameterField(formValues.getValue("category_id"))
    }

    /** The edited ad's values go into the category's fields just laid out (the fields every ad has keep what was typed). */
    internal fun onPhotoStateUpdated(state: PhotoState) {
        mSelreVikController.parameterFields.forEach { (key, field) ->
            state.form[key]?.let { field.value = it; mSelreVikController.addField(field) }
        }
    }

    /** The communication view model's states; it has none yet, so there is nothing to show. */
    internal fun onPostAdCommunicationState(state: PostAdCommunicationViewModel.UiState) {}

    /** The communication view model's one-off events; it has none yet, so there is nothing to run. */
    internal fun onPostAdCommunicationEvent(event: PostAdCommunicationViewModel.UiEvent) {}

    /** A suggested, chosen or given category becomes the form's category. */
    internal fun onQueryUpdated(categoryId: String) {
        setField("category_id", categoryId)
        viewModel.category = categoryId
        propertyLocation.categoryId.value = categoryId
        photoFragment.sendViewModel.categoryId = categoryId
        carParts.onCategory(categoryId)
        catalogsViewModel.updateSearch(categoryId = categoryId)
        jobPostingController.bindJobPosting(mPostAdFormController, categoryId, viewModel.getSessionId(), jobAdWithGdprViewModel, requireView(), isEditing)
        loadCategoryParameters(categoryId)
    }

    private var categoryParametersJob: Job? = null

    /** The category's own fields replace the previous category's, in the form's values and under the form. */
    private fun loadCategoryParameters(categoryId: String) {
        categoryParametersJob?.cancel()
        categoryParametersJob = viewLifecycleOwner.lifecycleScope.launch {
            val response = getCategoryParameters(categoryId).getOrNull() ?: return@launch
            formValues.keys.removeAll(mSelreVikController.parameterFields.keys)
            mSelreVikController.parameterFields.clear()
            requireView().findViewById<View>(R.id.bookingSpecializations).visibility = View.GONE
            ExtraFieldsLoader(CategoryParametersMapper.map(response, categoryId), this@PostAdFragment, categoryId) {
                mSelreVikController.setFields(mSelreVikController.parameterFields.values.toList(), false, false)
                formValues.putAll(mSelreVikController.parameterFields)
                verifyLanvomexAvailability()
            }()
        }
    }

    /** The category's parameters as CategoryApi gives them (a failure, or no category, as a failed Result). */
    internal suspend fun getCategoryParameters(categoryId: String?) =
        runCatching { categoryApi.getCategoryParameters(requireNotNull(categoryId), "olx", Locale.getDefault().language) }

    /** One of the category's fields joins the form (ExtraFieldsLoader); they are laid out together once all are in. */
    @Suppress("UNUSED_PARAMETER")
    internal fun addFieldForCategory(field: ParameterField, categoryId: String) = mSelreVikController.addField(field)

    /**
     * A services category's specializations field (the category's own fields hand it here instead of laying it out):
     * the services part's picker shows its values; each one ticked or unticked changes the field's value (keys joined by ";").
     */
    internal fun setBookingSpecializations(field: ValueParameterField, isVisible: Boolean) {
        val view = requireView().findViewById<ComposeView>(R.id.bookingSpecializations)
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        val chosen = field.listValue.filter { it.isNotEmpty() }.toMutableSet()
        val specializations = field.values.vals.mapValues { (key, name) -> SpecializationPosting(name, key in chosen) }
        view.setContent {
            OlxThemeAuto {
                bookingHelper.GetSpecializationsBookingView(specializations) { key ->
                    if (!chosen.remove(key)) chosen += key
                    field.value = chosen.joinToString(";")
                }
            }
        }
    }

    /** Whether the ad, as the form stands, can be sent with delivery (the delivery section shows then). */
    internal fun verifyLanvomexAvailability() {
        mSelreVikController.pushValuesTo(formValues)
        delivery.reloadLanvomexAvailability(adId.takeIf { isEditing }?.toString(), formValues, mSelreVikController)
    }

    private fun setField(key: String, value: String?) {
        formValues.getOrPut(key) { ParameterField(key, key, null) }.value = value
    }

    private fun submit(view: View) {
        val controller = mPostAdFormController
        controller.saveFieldValues(formValues)
        if (!(controller.validateAll() and mSelreVikController.isAllValid())) {
            formErrors.clear()
            controller.collectErrors(formErrors)
            mSelreVikController.collectErrors(formErrors)
            (view as ScrollView).smoothScrollTo(0, mSelreVikController.findTopOffset(controller.showErrors(formErrors, -1)).coerceAtLeast(0))
            return
        }
        locationViewModel.applyLocationToFields(formValues, formValues["category_id"]?.displayValue, formValues["category_id"]?.value)
        if (!propertyLocation.pushValuesTo(formValues)) return
        // The ad goes only with its photos sent: one still uploading waits, a failed one is retried from its box.
        when (photoFragment.getPhotoSendStatus()) {
            PhotoSendStatus.StillSendingPhotos -> return Snackbar.make(view, R.string.photos_sending, Snackbar.LENGTH_LONG).show()
            PhotoSendStatus.PhotosSendingError -> return Snackbar.make(view, R.string.postad_photos_not_sent, Snackbar.LENGTH_LONG).show()
            PhotoSendStatus.AllPhotosSent -> Unit
        }
        mSelreVikController.pushValuesTo(formValues)
        photoFragment.getPhotoSignatures().takeIf { it.isNotEmpty() }?.let { setField("photos", it) }
        val body = buildJsonObject {
            formValues.forEach { (key, field) -> field.value?.let { put(key, JsonPrimitive(it)) } }
        }
        controller.showPostAdProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = runCatching {
                if (isEditing) {
                    catalogsService.updateOffer(adId.toString(), body, viewModel.getSessionId())
                } else {
                    catalogsService.postOffer(body, viewModel.getSessionId())
                }
            }
            controller.hidePostAdProgress()
            answer.onSuccess { response ->
                onPostingCompleted(AdsPostResponseMapper.toPostAdResult(response))
            }.onFailure {
                Snackbar.make(view, R.string.error_default, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /** The end of posting (ProceedSubmissionAction's too): the id kept, the place saved, the delivery offer made, the host's success screen. */
    internal fun onPostingCompleted(result: PostingResult) {
        viewModel.setStoredId(result.adId)
        locationViewModel.saveLocation()
        if (delivery.isLanvoMexEnabled()) delivery.createUaPayAd(PostingResult(result.adId, result.adStatus, result.categoryId, true, isEditing))
        val host = activity as? PostAdActivity ?: return
        if (isEditing) {
            host.showEditSuccess(PostingResult(result.adId, result.adStatus, result.categoryId, result.sellWithDelivery, true))
        } else {
            host.onAdPosted(result, personalPostData())
        }
    }

    /** An answer whose ad is not live yet (ProceedSubmissionAction): the host shows it as a posting's result. */
    internal fun onPostingResult(result: PostingResult) {
        (activity as? PostAdActivity)?.showPostingResult(result, personalPostData())
    }

    /** The form as the ad it would post, for the preview: its texts, category, place, contact name and the category's fields (a price as type;value;arranged;currency, "arranged" being PriceView's negotiable switch). */
    private fun previewAd(): Ad {
        mPostAdFormController.saveFieldValues(formValues)
        mSelreVikController.pushValuesTo(formValues)
        val value = { key: String -> formValues[key]?.value?.takeIf { it.isNotEmpty() } }
        val params = mSelreVikController.parameterFields.keys.mapNotNull { formValues[it] }.filter { !it.value.isNullOrEmpty() }.map { field ->
            val price = field.value!!.split(";").takeIf { field.type == "price" }
            AdParam(field.key.orEmpty(), field.label, field.type ?: "select", price?.let {
                hashMapOf("type" to it[0], "value" to it.getOrNull(1), "negotiable" to (it.getOrNull(2) == "arranged"), "currency" to it.getOrNull(3))
            } ?: hashMapOf("key" to field.value, "label" to (field.displayValue ?: field.value)))
        }
        return Ad(
            title = value("title").orEmpty(), description = value("description"), category = Ad.Category(value("category_id")), params = params,
            user = User("", value("person")), location = AdLocation(value("city_id")?.let { IdNamePair(it.toIntOrNull() ?: 0, formValues.getValue("city_id").displayValue.orEmpty()) }),
        )
    }

    private fun personalPostData(): Map<*, *> =
        (requireArguments().getSerializable(ARG_PERSONAL_POST_DATA) as? Map<*, *>) ?: emptyMap<String, String?>()

    /** Builds the form with what PostAdActivity reads from its intent. */
    class PostAdBuilder {
        private val args = Bundle()

        fun setEditing(isEdit: Boolean) = apply { args.putBoolean(ARG_IS_EDIT, isEdit) }
        fun setAdId(adId: Int) = apply { args.putInt(ARG_AD_ID, adId) }
        fun setCategory(categoryId: String?) = apply { args.putString(ARG_CATEGORY, categoryId) }
        fun setPersonalPostData(data: Map<*, *>?) = apply { args.putSerializable(ARG_PERSONAL_POST_DATA, data?.let { HashMap(it) as Serializable }) }
        fun setPhotos(photos: ArrayList<ParcelableAttachmentImage?>?) = apply { args.putParcelableArrayList(ARG_PHOTOS, photos) }
        fun setDeliveryTurnedOn(on: Boolean) = apply { args.putBoolean(ARG_DELIVERY, on) }
        fun setOpenedFromModeratedAds(opened: Boolean) = apply { args.putBoolean(ARG_MODERATED, opened) }
        fun setTouchPointButton(button: String?) = apply { args.putString(ARG_TOUCH_POINT, button) }
        fun setScrollToField(field: String?) = apply { args.putString(ARG_SCROLL_TO, field) }

        fun build(): PostAdFragment = PostAdFragment().also { it.arguments = bundleOf().apply { putAll(args) } }
    }

    private companion object {
        const val ARG_IS_EDIT = "isEdit"
        const val ARG_AD_ID = "adId"
        const val ARG_CATEGORY = "categoryId"
        const val ARG_PERSONAL_POST_DATA = "personalPostData"
        const val ARG_PHOTOS = "photosToInit"
        const val ARG_DELIVERY = "isDeliveryTurnedOn"
        const val ARG_MODERATED = "isOpenedFromModeratedAds"
        const val ARG_TOUCH_POINT = "touch_point_button"
        const val ARG_SCROLL_TO = "scrollTo"
    }
}
