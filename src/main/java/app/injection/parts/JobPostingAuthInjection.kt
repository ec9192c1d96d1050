package app.injection.parts

import app.injection.AppComponent
import app.jobposting.midara.JobPostingMidaRaGate
import jobposting.BioAuthJobPostingGateway
import com.syletia.jobs.jobposting.impl.midara.data.MidaRaDataStore
import com.syletia.jobs.jobposting.impl.midara.data.MidaRaRepository
import com.syletia.jobs.jobposting.impl.midara.data.MidaRaRepositoryImpl
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.ClearMidaRaUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.CurrentYearUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.GetIsUserAuthenticatedUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.KazakhstanExperimentUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.UserIdUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.ValidateIinUseCase
import com.syletia.jobs.jobposting.impl.midara.domain.usecase.ValidateIinWithSchemeUseCase
import com.syletia.jobs.jobposting.impl.midara.ui.auth.MidaRaActivity
import com.syletia.jobs.jobposting.impl.midara.ui.auth.MidaRaActivityComponent
import com.syletia.jobs.jobposting.impl.midara.ui.auth.MidaRaViewModel
import com.syletia.jobs.jobposting.impl.midara.ui.helpers.tracking.MidaRaTracker
import com.syletia.jobs.jobposting.impl.posting.ui.helpers.tracking.JobPostingTracker
import time.TimeProvider

/*
 * The job posting authorisation (MidaRaActivity, opened by
 * IntentFactory.createMidaRaIntent).
 */

/** One store for the process: the preferences DataStore allows one instance a file. */
fun AppComponent.midaRaDataStore(): MidaRaDataStore = single("MidaRaDataStore") {
    MidaRaDataStore(application, appCoroutineDispatchers())
}

fun AppComponent.midaRaRepository(): MidaRaRepository = MidaRaRepositoryImpl(midaRaDataStore())

/**
 * What JobPostingController tells when a jobs category is set on the posting form: the first commit's job posting
 * gate (JobPostingMidaRaGate) tracks the job form (posting_module_job_form) with the category and the posting id.
 */
fun AppComponent.bioAuthJobPostingGateway(): BioAuthJobPostingGateway {
    val gate = JobPostingMidaRaGate(
        KazakhstanExperimentUseCase(experimentHelper(), country()), GetIsUserAuthenticatedUseCase(midaRaRepository(), TimeProvider()), JobPostingTracker(tracker2()),
    )
    return BioAuthJobPostingGateway { categoryId, postingId -> gate.trackPosting(categoryId, postingId.orEmpty()) }
}

interface JobPostingAuthScreens : ScreenScope, MidaRaActivityComponent {

    /** The screen injects no fields of its own: its view model comes from the map below. */
    override fun inject(midaRaActivity: MidaRaActivity) = Unit
}

interface JobPostingAuthViewModels : ViewModelScopeBase {
    fun viewModelsJobPostingAuth(): ViewModelCreators = mapOf(
        MidaRaViewModel::class.java to {
            MidaRaViewModel(
                savedStateHandle,
                ClearMidaRaUseCase(app.midaRaRepository()),
                UserIdUseCase(app.userSession()),
                ValidateIinUseCase(ValidateIinWithSchemeUseCase(CurrentYearUseCase(TimeProvider()))),
                MidaRaTracker(app.tracker2()),
            )
        },
    )
}
