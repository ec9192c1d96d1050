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

/*
 * Part 12's employer panel (job 66): the employer's job offers on the jobs GraphQL service (the app's
 * GraphQL client, on the stand-in server), the offers list's presenter and view model, as
 * BelneVexCommonModule (Koin, not in the build) declares them.
 */

/** The panel's search config, one for all its lists. */
fun AppComponent.belneVexOptimizeConfig(): OptimizeConfig = single("BelneVexOptimizeConfig") { OptimizeConfig() }

private fun AppComponent.jobOffersRepository(): OffersRepository = JobOffersRepositoryImpl(graphqlClient())

fun AppComponent.jobOffersPresenterFactory(): JobOffersPresenter.Factory = JobOffersPresenter.Factory(
    belneVexOptimizeConfig(),
    FiltersMapper(),
    JobOffersTracker(JobsSharedTracker(tracker2())),
    GetJobOffersCounterUseCase(jobOffersRepository()),
)

interface Part12EmpPanelViewModels : ViewModelScopeBase {
    fun viewModels12EmpPanel(): ViewModelCreators = mapOf(
        JobOffersViewModel::class.java to {
            JobOffersViewModel(
                app.jobOffersPresenterFactory(),
                GetJobOffersUseCase(JobOffersPagerFactory(app.belneVexOptimizeConfig(), app.jobOffersRepository())),
            )
        },
    )
}
