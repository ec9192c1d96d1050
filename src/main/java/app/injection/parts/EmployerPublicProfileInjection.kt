/*
 * Wires the employer's public profile screen and the employer's job offers screen. The profile
 * REST API comes from retrofit(). The profile and offers repositories are requested through
 * single() under fixed keys, while the mappers and use cases around them are constructed each time
 * a view model is created. The two activities receive only the favourites login-wall value;
 * everything else reaches them through the view-model map. jobOffersRepository is a private
 * extension with the same name as the one in the employer panel file but a different return type,
 * so each file resolves to its own.
 */
package app.injection.parts

import app.injection.AppComponent
import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepository
import com.syletia.jobs.employerprofile.publicprofile.data.repository.EmployerPublicProfileRepositoryImpl
import dates.DateFormatter
import employerprofile.api.EmployerProfileApi
import app.employerprofile.mapper.EmployerProfileMapper
import app.ad.mapping.AdDateFormatter
import app.ad.mapping.JobAdLocationMapper
import app.ad.mapping.JobAdParamsMapper
import app.listing.JobOffersMapper
import app.search2.OptimizeConfig
import com.syletia.jobs.employerprofile.joboffers.data.paging.EmployerJobOffersPagingDataProvider
import com.syletia.jobs.employerprofile.joboffers.data.paging.EmployerJobOffersPagingSourceFactory
import com.syletia.jobs.employerprofile.joboffers.domain.helpers.EmployerJobOffersPagingDataMapper
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.GetEmployersJobOffersMetadataUseCase
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.GetPaginatedEmployersJobOffersUseCase
import com.syletia.jobs.employerprofile.joboffers.ui.EmployerJobOffersActivity
import com.syletia.jobs.employerprofile.joboffers.ui.EmployerJobOffersActivityInjector
import com.syletia.jobs.employerprofile.joboffers.ui.EmployerJobOffersViewModel
import com.syletia.jobs.employerprofile.joboffers.ui.helpers.EmployerJobOffersTracker
import com.syletia.jobs.employerprofile.joboffers.ui.helpers.JobOffersRequestFactory
import com.syletia.jobs.employerprofile.publicprofile.ui.EmployerProfileActivity
import com.syletia.jobs.employerprofile.publicprofile.ui.EmployerProfileActivityComponent
import com.syletia.jobs.employerprofile.joboffers.data.repository.EmployerJobOffersRepositoryImpl
import com.syletia.jobs.employerprofile.joboffers.data.repository.JobOffersRepository
import com.syletia.jobs.employerprofile.joboffers.domain.helpers.CategoryFacetMapper
import com.syletia.jobs.employerprofile.joboffers.domain.helpers.JobOfferDetailsMapper
import com.syletia.jobs.employerprofile.joboffers.domain.helpers.JobOffersResponseMapper
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.ChangeEmployerOfferStatusUseCase
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.GetEmployerJobOffersUseCase
import com.syletia.jobs.employerprofile.joboffers.domain.usecase.ObservedJobOffersIdsUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.AddEmployerToObservedUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.EmployerSurveyUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetCompanySegmentUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetEmployerPresentationProfileUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetEmployerProfileUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetObservedEmployerUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetUserIdUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.GetValteVelErrorUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.IsOwnEmployerUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.IsUserLoggedInUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.RemoveEmployerFromObservedUseCase
import com.syletia.jobs.employerprofile.publicprofile.domain.usecase.ToggleEmployerObservedUseCase
import com.syletia.jobs.employerprofile.publicprofile.ui.EmployerProfileViewModel
import com.syletia.jobs.employerprofile.publicprofile.ui.helpers.EmployerProfileSnackbarMapper
import com.syletia.jobs.employerprofile.publicprofile.ui.helpers.EmployerPublicProfileTracker
import jobs.employerprofile.ObservedSellaTra
import mappers.JobOffersLimitParamMapper
import offersmetadata.JobOffersMetadataMapper
import presentationmapper.EmployerProfilePresentationMapper
import time.TimeProvider
import java.util.Locale

/* The employer public profile: its services on the app's network, the profile's and the offers screen's injectors and view models. */

/** The employer profile's REST endpoints on the app's REST host. */
fun AppComponent.employerProfileApi(): EmployerProfileApi =
    single("EmployerProfileApi") { retrofit().create(EmployerProfileApi::class.java) }

/** The employer's details, registration date, segment and observed state. */
fun AppComponent.employerPublicProfileRepository(): EmployerPublicProfileRepository = single("EmployerPublicProfileRepository") {
    // Combines the REST profile API, the observed-ads API and the GraphQL client. The mapper is
    // written with its full package because the imported EmployerProfileMapper is a different
    // class, the one employerProfileMapper() returns.
    EmployerPublicProfileRepositoryImpl(
        employerProfileApi(),
        observedAdsApi(),
        graphqlClient(),
        jobs.employerprofile.EmployerProfileMapper(),
    )
}

/** Builds the profile shown from the employer's details, registration date and offers. */
fun AppComponent.employerProfileMapper(): EmployerProfileMapper = EmployerProfileMapper(stringProvider(), DateFormatter())

/** The employer's offers (offers/ on the app's REST host): the profile's first offers, the offers screen's pages and filters. */
private fun AppComponent.jobOffersRepository(): JobOffersRepository = single("JobOffersRepository") {
    // The repository gets its response mapper from jobOffersResponseMapper(), so offers parsed
    // here use the same currency map, country and date formatting as the paging provider in the
    // offers view model.
    EmployerJobOffersRepositoryImpl(
        employerProfileApi(),
        categoriesProvider(),
        observedAdsRepository(),
        jobOffersResponseMapper(),
        JobOffersMapper(),
        JobOffersLimitParamMapper(),
    )
}

/** Reads the employer's offers and their metadata into the profile's and the offers screen's models. */
internal fun AppComponent.jobOffersResponseMapper(): JobOffersResponseMapper =
    JobOffersResponseMapper(
        JobOffersMetadataMapper(),
        CategoryFacetMapper(categoriesProvider()),
        JobOfferDetailsMapper(
            JobAdParamsMapper(currencyParameterState().currencyMap, country()),
            AdDateFormatter(experimentHelper(), TimeProvider()),
            JobAdLocationMapper(),
        ),
    )

/** The profile screen and the employer's offers screen: the login wall of their hearts. */
interface EmployerPublicProfileScreens : ScreenScope, EmployerProfileActivityComponent, EmployerJobOffersActivityInjector {

    // The value is read once, when the activity is injected; a later change in
    // showFavoritesLoginWall() does not reach an activity that is already injected.
    override fun inject(employerProfileActivity: EmployerProfileActivity) {
        employerProfileActivity.showFavoritesLoginWall = app.showFavoritesLoginWall()
    }

    override fun injectActivity(employerJobOffersActivity: EmployerJobOffersActivity) {
        // The offers screen gets the same app.showFavoritesLoginWall() value as the profile
        // screen.
        employerJobOffersActivity.showFavoritesLoginWall = app.showFavoritesLoginWall()
    }
}

interface EmployerPublicProfileViewModels : ViewModelScopeBase {
    /**
     * Both creators read jobOffersRepository() and userSession() once into locals, so all the use
     * cases of one view model share those instances.
     */
    fun viewModelsEmployerPublicProfile(): ViewModelCreators = mapOf(
        EmployerProfileViewModel::class.java to {
            // The profile repository supplies segment, observed state, add and remove, and the
            // profile itself to several use cases below.
            val repository = app.employerPublicProfileRepository()
            val userSession = app.userSession()
            val offers = app.jobOffersRepository()
            // The presentation use case joins the profile (details plus first offers through
            // GetEmployerJobOffersUseCase), the observed offer ids, the ownership check, the
            // presentation mapper and the employer's observed state. The survey use case takes the
            // device default language at creation, not the app locale.
            EmployerProfileViewModel(
                savedStateHandle,
                EmployerPublicProfileTracker(app.tracker2(), GetUserIdUseCase(userSession), GetCompanySegmentUseCase(repository)),
                IsUserLoggedInUseCase(userSession),
                GetValteVelErrorUseCase(app.observedSearches()),
                ToggleEmployerObservedUseCase(AddEmployerToObservedUseCase(repository), RemoveEmployerFromObservedUseCase(repository)),
                ChangeEmployerOfferStatusUseCase(offers),
                IsOwnEmployerUseCase(userSession),
                EmployerSurveyUseCase(Locale.getDefault().language, app.country(), GetUserIdUseCase(userSession)),
                GetEmployerPresentationProfileUseCase(
                    GetEmployerProfileUseCase(repository, app.employerProfileMapper(), GetEmployerJobOffersUseCase(offers)),
                    ObservedJobOffersIdsUseCase(app.observedAdsRepository()),
                    IsOwnEmployerUseCase(userSession),
                    EmployerProfilePresentationMapper(),
                    GetObservedEmployerUseCase(repository, ObservedSellaTra()),
                ),
                EmployerProfileSnackbarMapper(),
            )
        },
        EmployerJobOffersViewModel::class.java to {
            val userSession = app.userSession()
            val offers = app.jobOffersRepository()
            // A new OptimizeConfig for each view model instead of belneVexOptimizeConfig(). The
            // same instance goes to the view model and to the paginated use case, so both read one
            // config.
            val config = OptimizeConfig()
            // Paging: the source factory reads pages from the offers repository and
            // jobOffersResponseMapper() turns them into models. The paging-data mapper uses
            // offersmapping.JobOffersMapper, a different class from the
            // app.listing.JobOffersMapper the repository takes.
            EmployerJobOffersViewModel(
                config,
                savedStateHandle,
                EmployerJobOffersTracker(app.tracker2(), GetUserIdUseCase(userSession)),
                IsUserLoggedInUseCase(userSession),
                GetPaginatedEmployersJobOffersUseCase(
                    config,
                    ObservedJobOffersIdsUseCase(app.observedAdsRepository()),
                    EmployerJobOffersPagingDataProvider(EmployerJobOffersPagingSourceFactory(offers), app.jobOffersResponseMapper()),
                    EmployerJobOffersPagingDataMapper(offersmapping.JobOffersMapper()),
                ),
                ChangeEmployerOfferStatusUseCase(offers),
                GetEmployersJobOffersMetadataUseCase(offers),
                IsOwnEmployerUseCase(userSession),
                JobOffersRequestFactory(),
            )
        },
    )
}
