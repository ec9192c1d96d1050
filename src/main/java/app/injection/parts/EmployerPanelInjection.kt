/*
 * Builds the employer panel's object graph: job offers and job applications read over the app's
 * GraphQL client, with their presenter factories and view models. Only the panel's search config
 * is requested through single(); repositories, presenter factories and use cases are constructed
 * again on every call. Both presenter factories take the same config and wrap tracker2() in
 * JobsSharedTracker; the applications tracker also gets the employer-segment use case. The
 * view-model map is the entry point, and each lambda assembles its whole chain when its view model
 * is created.
 */
package app.injection.parts

import app.injection.AppComponent
import app.search2.OptimizeConfig
import belnevex.offers.mapping.GetJobOffersUseCase
import com.syletia.jobs.belnevex.offers.data.paging.JobOffersPagerFactory
import com.syletia.jobs.belnevex.offers.ui.JobOffersViewModel
import com.syletia.jobs.belnevex.shared.offers.data.repository.JobOffersRepositoryImpl
import com.syletia.jobs.belnevex.shared.offers.data.repository.OffersRepository
import com.syletia.jobs.belnevex.shared.offers.domain.usecase.GetJobOffersCounterUseCase
import com.syletia.jobs.belnevex.shared.offers.ui.JobOffersPresenter
import com.syletia.jobs.belnevex.shared.offers.ui.helpers.FiltersMapper
import com.syletia.jobs.belnevex.shared.offers.ui.helpers.JobOffersTracker
import com.syletia.jobs.shared.tracker.JobsSharedTracker
import com.norravia.myads.impl.network.ApolloService
import com.syletia.jobs.belnevex.applications.domain.usecase.GetJobApplicationsUseCase
import com.syletia.jobs.belnevex.applications.ui.JobApplicationsViewModel
import com.syletia.jobs.belnevex.shared.applications.data.repository.JobApplicationsRepositoryImpl
import com.syletia.jobs.belnevex.shared.applications.domain.usecase.DeleteJobApplicationUseCase
import com.syletia.jobs.belnevex.shared.applications.domain.usecase.GetJobApplicationsCounterUseCase
import com.syletia.jobs.belnevex.shared.applications.ui.JobApplicationsPresenter
import com.syletia.jobs.belnevex.shared.applications.ui.helpers.ApplicationFilterMapper
import com.syletia.jobs.belnevex.shared.applications.ui.helpers.JobApplicationsTracker
import com.syletia.jobs.belnevex.shared.employer.domain.usecase.GetEmployerSegmentUseCase
import com.syletia.jobs.employerprofile.impl.type.EmployerSegment
import employer.query.GetEmployerSegmentQuery
import date.DateUtils
import h30.ApplicationEnumMapper
import h30.ApplicationParamsMapper
import h30.ApplicationResponseMapper

/*
 * The employer panel: the employer's job offers on the jobs GraphQL service (the app's
 * GraphQL client, on the stand-in server), the offers list's presenter and view model, as
 * BelneVexCommonModule (Koin, not in the build) declares them.
 */

/** The panel's search config, one for all its lists. */
fun AppComponent.belneVexOptimizeConfig(): OptimizeConfig = single("BelneVexOptimizeConfig") { OptimizeConfig() }

/**
 * Private to this file, so it does not clash with the private jobOffersRepository of another
 * return type in the employer profile file; each call creates a new repository.
 */
private fun AppComponent.jobOffersRepository(): OffersRepository = JobOffersRepositoryImpl(graphqlClient())

/**
 * A new factory on each call; its counter use case gets a repository of its own.
 */
fun AppComponent.jobOffersPresenterFactory(): JobOffersPresenter.Factory = JobOffersPresenter.Factory(
    belneVexOptimizeConfig(),
    FiltersMapper(),
    JobOffersTracker(JobsSharedTracker(tracker2())),
    GetJobOffersCounterUseCase(jobOffersRepository()),
)

/** The signed-in employer's segment (GetEmployerSegment, as the account menu's employer item reads it). */
fun AppComponent.getEmployerSegmentUseCase(): GetEmployerSegmentUseCase = GetEmployerSegmentUseCase {
    // The user id is read from the session each time the use case runs, not when it is built.
    // dataAssertNoErrors fails on a response with errors, and UNKNOWN__, the value a generated
    // GraphQL enum takes for a type the client does not know, becomes null. Any other segment is
    // returned as its enum name.
    ApolloService(graphqlClient(), appCoroutineDispatchers()).query(GetEmployerSegmentQuery(userSession().userId))
        .dataAssertNoErrors.employerSegment.type.takeIf { it != EmployerSegment.UNKNOWN__ }?.name
}

/**
 * A new repository on each call. One JobApplicationsViewModel creation calls it three times: twice
 * through the presenter factory (delete and counter) and once for GetJobApplicationsUseCase.
 */
fun AppComponent.jobApplicationsRepository(): JobApplicationsRepositoryImpl = JobApplicationsRepositoryImpl(graphqlClient(), ApplicationParamsMapper(), ApplicationResponseMapper(DateUtils(), ApplicationEnumMapper()))

/**
 * Deleting and counting applications each get a separate repository instance, with the same shared
 * config as the list.
 */
fun AppComponent.jobApplicationsPresenterFactory(): JobApplicationsPresenter.PresenterFactory = JobApplicationsPresenter.PresenterFactory(
    belneVexOptimizeConfig(),
    ApplicationFilterMapper(),
    JobApplicationsTracker(JobsSharedTracker(tracker2()), getEmployerSegmentUseCase()),
    GetJobApplicationsCounterUseCase(jobApplicationsRepository()),
    DeleteJobApplicationUseCase(jobApplicationsRepository()),
)

interface EmployerPanelViewModels : ViewModelScopeBase {
    // Keyed by view-model class; a lambda runs only when its view model is requested, and it
    // builds a fresh chain each time.
    fun viewModelsEmployerPanel(): ViewModelCreators = mapOf(
        JobOffersViewModel::class.java to {
            // Builds two offers repositories: one inside the presenter factory's counter use case
            // and one for the pager.
            JobOffersViewModel(
                app.jobOffersPresenterFactory(),
                GetJobOffersUseCase(JobOffersPagerFactory(app.belneVexOptimizeConfig(), app.jobOffersRepository())),
            )
        },
        JobApplicationsViewModel::class.java to {
            // savedStateHandle comes from the view-model scope, and the same
            // belneVexOptimizeConfig() goes to the presenter factory and to the list use case.
            JobApplicationsViewModel(
                app.jobApplicationsPresenterFactory(),
                savedStateHandle,
                GetJobApplicationsUseCase(app.belneVexOptimizeConfig(), app.jobApplicationsRepository()),
            )
        },
    )
}
