/*
 * Drives the buyer's purchase-details form. It reads the ad, its delivery info and the chosen
 * quantity from the SavedStateHandle and keeps the screen in one FormModel StateFlow. One-off
 * navigation and action events go out through two channels. loadUser fetches the user, preselects
 * a shipping method and then builds the form fields or resubmits. The picker screens feed back
 * through selectCity, selectPostOffice and selectCourierDetails. submitForm validates the form
 * and, when it passes, initTransaction creates a transaction and then a payment session, ending in
 * an OpenSession action.
 */
package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.util.Tracker2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session.UserNameProvider
import dispatchers.AppCoroutineDispatchers
import lanvomex.purchase.FormModel
import lanvomex.purchase.InputFieldModel
import purchaseevents.ActionEvent
import errors.LanvoMexError
import errormapping.toSafeDealError
import tracking.putAd
import deliverytracking.putProviders
import deliverytracking.putShippingMethod
import deliverytracking.putState
import deliverytracking.state
import adutils.getPriceValue
import pl.velvolin.features.lanvomex.data.uapay.mapToLanvoMexError
import pl.velvolin.features.lanvomex.domain.model.AdDeliveryInfo
import pl.velvolin.features.lanvomex.domain.model.SessionModel
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.UserModel
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice
import pl.velvolin.features.lanvomex.domain.usecase.ContactDetailsUseCase
import pl.velvolin.features.lanvomex.domain.usecase.UaPayUseCase
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.FormSection
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.InputField

class PurchaseDetailsViewModel(
    private val userNameProvider: UserNameProvider,
    private val contactDetailsUseCase: ContactDetailsUseCase,
    private val uaPayUseCase: UaPayUseCase,
    private val dispatchers: AppCoroutineDispatchers,
    private val tracker: Tracker2,
    val parametersController: CurrencyParameterState,
    stateHandle: SavedStateHandle,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Both the ad and the delivery info are required, so the ViewModel cannot be created without
     * them; a missing key throws IllegalArgumentException during construction.
     */
    val ad: Ad = stateHandle["PurchaseDetailsActivity.ad"]
        ?: throw IllegalArgumentException("Required value was null.")

    val adDeliveryInfo = (stateHandle.get<AdDeliveryInfo>("PurchaseDetailsActivity.ad_delivery_info")
    ?: throw IllegalArgumentException("Required value was null."))

    /**
     * Defaults to 1 when absent. It scales the ad weight and price passed to findPostOffice and is
     * sent to createTransaction.
     */
    val selectedQuantity: Int = stateHandle["PurchaseDetailsActivity.selected_quantity"] ?: 1

    private val _state = MutableStateFlow(FormModel())
    val state = _state.asStateFlow()

    /**
     * With a buffer of one, a navigation event waits for a collector. A second trySend before that
     * event is collected fails without suspending.
     */
    private val _navigationFlow: Channel<NavigationEvent> = Channel(1)
    val navigationFlow: Flow<NavigationEvent> = _navigationFlow.receiveAsFlow()

    /**
     * A rendezvous channel holds nothing. send suspends until a collector takes the event, and
     * trySend succeeds only while a collector is already waiting.
     */
    private val _actionFlow: Channel<ActionEvent> = Channel(Channel.RENDEZVOUS)
    val actionFlow: Flow<ActionEvent> = _actionFlow.receiveAsFlow()

    /**
     * Seeds the state with the ad and the type of every offered shipping method before any user
     * data is loaded.
     */
    init {
        _state.update {
            it.copy(
                ad = ad,
                shippingDataModel = it.shippingDataModel.copy(shippingMethods = adDeliveryInfo.delivery.shipping.methods.map { method -> method.type })
            )
        }
    }

    /**
     * Replaces the whole formFields list with one model per InputField.allFields(), each filled
     * from the user. Any values typed earlier are overwritten.
     */
    fun buildFormFields(user: UserModel) {
        tracker.trackEvent("delivery_purchase_buyer_info") {
            putAd(ad)
            putState(adDeliveryInfo.state)
            putProviders(adDeliveryInfo.delivery.shipping)
        }

        _state.update {
            it.copy(formFields = InputField.allFields().map { field ->
                when (field) {
                    InputField.FIRSTNAME -> InputFieldModel(
                        field = field,
                        value = user.firstName
                    )
                    InputField.LASTNAME -> InputFieldModel(
                        field = field,
                        value = user.lastName
                    )
                    InputField.PATRONYMIC -> InputFieldModel(
                        field = field,
                        value = user.patronymic
                    )
                    InputField.EMAIL -> InputFieldModel(
                        field = field,
                        value = user.email
                    )
                    InputField.PHONE_NUMBER -> InputFieldModel(
                        field = field,
                        value = user.phone
                    )
                }
            })
        }
    }

    /**
     * Sets Loading, then runs two dependent calls on the IO dispatcher: createTransaction with the
     * recipient built from the current state, then createSession with the new transaction's id.
     */
    fun initTransaction() {
        setUiState(UiState.Loading)
        viewModelScope.launch {
            val initResult = withContext(dispatchers.io) {
                contactDetailsUseCase.createTransaction(
                    adId = ad.id,
                    shippingData = _state.value.toRecipient(),
                    selectedQuantity = selectedQuantity
                )
            }

            initResult.exceptionOrNull()?.let { throwable ->
                val error = throwable.toSafeDealError()
                setUiState(UiState.ErrorState(error))
                // These two error codes close the screen; any other code shows an error dialog
                // instead. Either way the UI state stays ErrorState.
                if (error.code == "FORBIDDEN" || error.code == "NOT_FOUND") {
                    _actionFlow.send(ActionEvent.Close)
                } else {
                    _actionFlow.send(ActionEvent.ErrorDialog(error))
                }
                return@launch
            }
            // A failed result already returned above, so this only unwraps the success value.
            val initialized = initResult.getOrThrow()

            val sessionResult = withContext(dispatchers.io) {
                uaPayUseCase.createSession(initialized.id)
            }
            // Unlike the Result above, the session call reports failure through an error field. A
            // non-null error maps to a LanvoMexError and skips opening the session.
            sessionResult.error?.let { apiError ->
                val error = apiError.mapToLanvoMexError()
                setUiState(UiState.ErrorState(error))
                _actionFlow.send(ActionEvent.ErrorDialog(error))
            } ?: kotlin.run {
                val session = sessionResult.data?.id ?: ""
                val sessionModel = SessionModel(session, initialized)
                // Because the channel is a rendezvous, Success is set only after a collector has
                // received OpenSession.
                _actionFlow.send(ActionEvent.OpenSession(sessionModel))
                setUiState(UiState.Success)
            }
        }
    }

    /**
     * Returns the launched Job. When reSubmitForm is true, the form is submitted right after
     * prefilling and buildFormFields is skipped, so the existing field list is kept.
     */
    fun loadUser(reSubmitForm: Boolean = false) = viewModelScope.launch {
        setUiState(UiState.Loading)
        val result = withContext(dispatchers.io) {
            contactDetailsUseCase.getUserDetails(userNameProvider.userName)
        }
        result.exceptionOrNull()?.let { throwable ->
            setUiState(UiState.LoadErrorState(throwable.toSafeDealError()))
        } ?: kotlin.run {
            val user = result.getOrThrow()
            setUiState(UiState.Success)
            prefillInputs(user)
            // Takes the first method flagged isPreselected. If there is none, selectShippingMethod
            // returns null and leaves the state untouched; passing false suppresses the
            // provider-select tracking.
            val selectedShippingMethod = adDeliveryInfo.delivery.shipping
                .methods.firstOrNull { it.isPreselected }?.type
            selectShippingMethod(selectedShippingMethod, false)
            if (reSubmitForm) {
                submitForm()
            } else {
                buildFormFields(user)
            }
        }
    }

    /**
     * Clears the post office and courier details because they were chosen for the previous city,
     * then asks for the post-office picker for the new city.
     */
    fun selectCity(city: City) {
        _state.update {
            it.copy(
                shippingDataModel = it.shippingDataModel.copy(
                    city = city,
                    postOffice = null,
                    courierDetails = null
                )
            )
        }
        requestPostOfficePicker(city)
    }

    /**
     * Stores the courier details and navigates back to the purchase-details screen.
     */
    fun selectCourierDetails(courierDetails: CourierDetails) {
        _state.update {
            it.copy(
                shippingDataModel = it.shippingDataModel.copy(
                    courierDetails = courierDetails
                )
            )
        }
        requestPurchaseDetails()
    }

    /**
     * Stores the post office and navigates back to the purchase-details screen.
     */
    fun selectPostOffice(postOffice: PostOffice) {
        _state.update {
            it.copy(
                shippingDataModel = it.shippingDataModel.copy(
                    postOffice = postOffice
                )
            )
        }
        requestPurchaseDetails()
    }

    /**
     * Each request returns the ChannelResult of trySend, so callers can see when the one-slot
     * buffer was full.
     */
    fun requestCityPicker() = _navigationFlow.trySend(NavigationEvent.CityPicker)

    fun requestPostOfficePicker(city: City) = _navigationFlow.trySend(NavigationEvent.PostOfficePicker(city))

    fun requestPurchaseDetails() = _navigationFlow.trySend(NavigationEvent.PurchaseDetails)

    fun setExpandedSection(section: FormSection?) {
        _state.update {
            it.copy(scrollToFormSection = section)
        }
    }

    /**
     * Returns null when no method is given and Unit after updating. The userInteraction flag
     * separates user picks from the automatic preselection in loadUser.
     */
    fun selectShippingMethod(shippingMethod: Transaction.ShippingMethod?, userInteraction: Boolean = true): Unit? {
        if(shippingMethod == null) return null
        _state.update {
            // Restores the user's saved shipping data for this method, if any.
            val shippingMethodData = it.user.shippingData[shippingMethod]

            // Courier methods keep only courier details, the others only a post office
            var postOffice = shippingMethodData?.findPostOffice(ad.weight.times(selectedQuantity), ad.getPriceValue(getApplication<Application>()).times(selectedQuantity))
            if (shippingMethod.isCourier) postOffice = null
            var courierDetails = shippingMethodData?.courierDetails
            if (!shippingMethod.isCourier) courierDetails = null
            var city = shippingMethodData?.savedCity
            // The saved city is shown only alongside a kept post office or courier details, so a
            // city never appears on its own.
            if (postOffice == null && courierDetails == null) city = null

            it.copy(
                shippingDataModel = it.shippingDataModel.copy(
                    selectedShippingMethod = shippingMethod,
                    showShippingMethodError = false,
                    city = city,
                    postOffice = postOffice,
                    courierDetails = courierDetails
                )
            )
        }
        // Only picks made by the user are tracked.
        if (userInteraction)
            tracker.track("delivery_provider_select") {
                putAd(ad)
                putShippingMethod(shippingMethod)
                putState(adDeliveryInfo.state)
            }
        return Unit
    }

    /**
     * Tracks the submit attempt first. It then flags a missing shipping method and marks every
     * field as interacted, so validation messages appear even on untouched fields.
     */
    fun submitForm() {
        tracker.track("delivery_purchase_buyer_info_submit") {
            putAd(ad)
            putShippingMethod(state.value.shippingDataModel.selectedShippingMethod)
            putState(adDeliveryInfo.state)
        }
        _state.update {
            val isValid = it.shippingDataModel.hasShippingMethod
            it.copy(
                shippingDataModel = it.shippingDataModel.copy(
                    showShippingMethodError = !isValid
                ),
                formFields = it.formFields.map { field -> field.copy(hadUserInteraction = true) }
            )
        }

        if (_state.value.isValid) {
            // An empty or changed phone closes the screen instead of starting a transaction. In
            // both branches the expanded section is cleared.
            if (_state.value.isUserPhoneEmpty || _state.value.isPhoneChanged) {
                _actionFlow.trySend(ActionEvent.Close)
            } else {
                initTransaction()
            }
            setExpandedSection(null)
        } else {
            val isInvalid = _state.value.formFields.any { !it.isValid }
            // mapOf keeps insertion order, so after filtering the first failing section is chosen
            // in this order: shipping method, pickup point, contact details. That section is then
            // scrolled to.
            val errors = mapOf(
                FormSection.SHIPPING_METHOD to _state.value.shippingDataModel.showShippingMethodError,
                FormSection.PICKUP_POINT to !_state.value.shippingDataModel.isDeliveryComplete,
                FormSection.CONTACT_DETAILS to isInvalid,
            ).filterValues { it }

            setExpandedSection(errors.keys.first())
            tracker.track("delivery_buyer_form_error") {
                putAd(ad)
                putShippingMethod(state.value.shippingDataModel.selectedShippingMethod)
                putState(adDeliveryInfo.state)
            }
        }
    }

    /**
     * Replaces the field whose InputField matches. A field not already in the list is not added.
     */
    fun updateInput(newInput: InputFieldModel) {
        _state.update {
            it.copy(
                formFields = it.formFields.map { field ->
                    if (newInput.field == field.field) {
                        newInput
                    } else field
                }
            )
        }
    }

    fun setUiState(uiState: UiState) {
        _state.update {
            it.copy(datasetState = uiState)
        }
    }

    /**
     * Stores the user and refreshes only the phone value of existing fields; all other fields keep
     * their current values.
     */
    private fun prefillInputs(user: UserModel) {
        _state.update {
            it.copy(
                user = user,
                formFields = it.formFields.map { field ->
                    if (field.field == InputField.PHONE_NUMBER) {
                        field.copy(value = user.phone)
                    } else {
                        field
                    }
                }
            )
        }
    }

    /**
     * LoadErrorState comes from loadUser failures and ErrorState from initTransaction failures, so
     * the screen can react to each differently.
     */
    sealed class UiState {
        data object Loading : UiState()
        data object Success : UiState()
        class ErrorState(val error: LanvoMexError) : UiState()
        class LoadErrorState(val error: LanvoMexError) : UiState()
    }

    /**
     * PostOfficePicker carries the city whose post offices should be listed.
     */
    sealed class NavigationEvent {
        data object CityPicker : NavigationEvent()
        data class PostOfficePicker(val city: City) : NavigationEvent()
        data object PurchaseDetails : NavigationEvent()
    }

    companion object
}
