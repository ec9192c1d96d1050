/*
 * Holds the public employer profile screen's state: it reads employerId and employerUuid from
 * saved state, loads the profile into a StateFlow that moves from Loading to Success or Error, and
 * tracks a view once a profile arrives. Favourite toggles for the employer or for one job offer
 * call their use cases, update the Success state where a new status comes back, send tracking
 * events and emit a snackbar event. Snackbar events and limit errors go out through shared flows
 * with no replay. The click handlers only forward to the tracker. Most actions act only once the
 * state is Success.
 */
package com.syletia.jobs.employerprofile.publicprofile.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.ChangeEmployerOfferStatusUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.EmployerSurveyUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetEmployerPresentationProfileUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetValteVelErrorUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.IsOwnEmployerUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.IsUserLoggedInUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.ToggleEmployerObservedUseCase
import com.syletia.jobs.employerprofile.publicprofile.ui.helpers.EmployerProfileSnackbarMapper
import com.syletia.jobs.employerprofile.publicprofile.ui.helpers.EmployerPublicProfileTracker
import com.syletia.jobs.employerprofile.publicprofile.ui.model.EmployerProfileSnackbarType
import app.employer.EmployerFavoriteStatus
import offersdomain.JobOfferItem
import presentation.employer.EmployerProfileSnackbarEvent
import presentation.employer.EmployerProfileState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class EmployerProfileViewModel(
    savedStateHandle: SavedStateHandle,
    private val employerProfileTracker: EmployerPublicProfileTracker,
    private val getUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getValteVelErrorUseCase: GetValteVelErrorUseCase,
    private val changeEmployerFavoriteStatusUseCase: ToggleEmployerObservedUseCase,
    private val changeEmployerOfferStatusUseCase: ChangeEmployerOfferStatusUseCase,
    private val isUserProfileOwnerUseCase: IsOwnEmployerUseCase,
    private val getEmployerProfileSurveyUrlUseCase: EmployerSurveyUseCase,
    private val getEmployerPresentationProfileUseCase: GetEmployerPresentationProfileUseCase,
    private val snackBarMapper: EmployerProfileSnackbarMapper
) : ViewModel() {

    /**
     * A missing employerId argument throws IllegalArgumentException, so the ViewModel cannot be
     * built without it.
     */
    val employerId: String = savedStateHandle["employerId"]
        ?: throw IllegalArgumentException("EmployerProfile: employerId is null")
    private val employerUuid: String = savedStateHandle["employerUuid"]
        ?: throw IllegalArgumentException("EmployerProfile: employerUuid is null")

    /**
     * Starts as Loading; getEmployer replaces it with Success or Error for each profile the use
     * case emits.
     */
    private val mutableState = MutableStateFlow<EmployerProfileState>(EmployerProfileState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * With no replay, any value emitted while nothing is collecting is dropped, so the UI must
     * already be collecting.
     */
    private val mutableFavouriteSearchesLimitErrors = MutableSharedFlow<Boolean>()
    val favouriteSearchesLimitErrors = mutableFavouriteSearchesLimitErrors.asSharedFlow()

    private val mutableSnackbarEvents = MutableSharedFlow<EmployerProfileSnackbarEvent>()
    val snackbarEvents = mutableSnackbarEvents.asSharedFlow()

    /**
     * Lazy, so login status is read once, at the first snackbar, and then kept for the ViewModel's
     * lifetime.
     */
    private val userLoggedIn by lazy { isUserLoggedIn() }

    val isProfileOwner: Boolean by lazy { isUserProfileOwnerUseCase.isOwnEmployer(employerId) }

    /**
     * A getter, so the use case is called again on every read.
     */
    val surveyUrl: String?
        get() = getEmployerProfileSurveyUrlUseCase.getSurveyUrlForCountry()

    /**
     * Null unless the state is Success; the value returned is the profile's logoUrl.
     */
    val employerName: String?
        get() = (mutableState.value as? EmployerProfileState.Success)?.employerProfile?.logoUrl

    /**
     * Both calls start coroutines in viewModelScope, so loading and limit-error collection begin
     * as soon as the ViewModel is created.
     */
    init {
        getEmployer()
        observeFavouriteSearchesLimitError()
    }

    private fun isUserLoggedIn() = getUserLoggedInUseCase.isLoggedIn()

    /**
     * Each call sets Loading and starts a new collection, handing the use case this coroutine's
     * scope.
     */
    fun getEmployer() = viewModelScope.launch {
        mutableState.value = EmployerProfileState.Loading

        getEmployerPresentationProfileUseCase
            .invoke(employerId, employerUuid, this)
            .onEach { employerProfile ->
                employerProfile
                    ?.let {
                        // Success is emitted before view tracking, so the screen updates even if
                        // tracking suspends.
                        mutableState.emit(EmployerProfileState.Success(it))

                        handleSocialNetworks(it.jobOffersList)
                    }
                    ?: run {
                        // A null emission from the use case means the profile could not be loaded.
                        mutableState.emit(EmployerProfileState.Error)
                    }
            }.launchIn(this)
    }

    fun observeFavouriteSearchesLimitError() {
        getValteVelErrorUseCase()
            .onEach {
                mutableFavouriteSearchesLimitErrors.emit(it)
            }.launchIn(viewModelScope)
    }

    /**
     * Does nothing unless a profile has loaded (state is Success).
     */
    fun changeEmployerFavoriteStatus() = viewModelScope.launch {
        (mutableState.value as? EmployerProfileState.Success)?.let { successState ->
            val updatedFavorite =
                changeEmployerFavoriteStatusUseCase.toggleObservedEmployer(employerId, successState.employerProfile.favoriteStatus)
            // The state changes only when the toggle returns a status. A null result still reaches
            // handleFavouriteStatus, which emits the snackbar the mapper picks for null.
            updatedFavorite?.let {
                mutableState.value = successState.copy(
                    employerProfile = successState.employerProfile.copy(
                        favoriteStatus = it
                    )
                )
            }
            handleFavouriteStatus(updatedFavorite)
        }
    }

    fun changeJobOfferFavoriteStatus(id: String) = viewModelScope.launch {
        // A failed call becomes null, and the mapper picks a snackbar type for that null.
        val isFavorite = changeEmployerOfferStatusUseCase(id).getOrNull()
        emitSnackbar(snackBarMapper.getOfferSnackbarType(isFavorite))
    }

    fun onCloseClicked() = employerProfileTracker.trackOpenCompanyWebsite()

    fun onReportClicked() = employerProfileTracker.trackOpenJobOffersListingScreen()

    fun onJobOfferClicked(jobOfferId: String) = employerProfileTracker.trackOpenJobOffer(jobOfferId)

    fun onSocialNetworkClicked(socialsName: String) = employerProfileTracker.trackOpenCompanySocials(socialsName)

    fun onContactClicked() = employerProfileTracker.trackHiringProcessTabClick()

    fun onShareClicked() = employerProfileTracker.trackFeedbackClick()

    private suspend fun emitSnackbar(type: EmployerProfileSnackbarType) {
        // The auth snackbar is shown only to logged-out users, and only for types the mapper
        // treats as added to observed.
        val shouldShowAuthSnackbar =
            (!userLoggedIn && snackBarMapper.isAddedToObserved(type))
        mutableSnackbarEvents.emit(
            EmployerProfileSnackbarEvent(
                type = type,
                shouldShowAuthSnackbar = shouldShowAuthSnackbar,
            ),
        )
    }

    private suspend fun handleFavouriteStatus(favoriteStatus: EmployerFavoriteStatus?) {
        favoriteStatus?.let {
            // isFavorite is nullable, so a null value is tracked as a removal.
            if (favoriteStatus.isFavorite == true) {
                employerProfileTracker.trackAddEmployerToObserved()
            } else {
                employerProfileTracker.trackRemoveEmployerFromObserved()
            }
        }
        emitSnackbar(snackBarMapper.getCompanySnackbarType(favoriteStatus?.isFavorite))
    }

    private suspend fun handleSocialNetworks(jobOffers: List<JobOfferItem>?) {
        // A null list becomes empty, and offers with null ids are skipped: ids "a", null, "b" give
        // ["a", "b"].
        val actualCompanySocials = jobOffers
            ?.mapNotNull { it.id } ?: emptyList()
        employerProfileTracker.trackEmployerPublicProfileView(employerId, actualCompanySocials)
    }
}
