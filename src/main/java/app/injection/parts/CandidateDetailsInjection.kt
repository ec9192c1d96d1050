/*
 * Builds the employer-panel candidate-details screen. pelveTiaDetailsPresenterFactory creates one
 * details repository and hands it to the fetch use case and the set-rate, status, read and note
 * use cases, so all of them go through the same GraphQL client and mappers; the fetch use case
 * also combines the chat repository and the profile CV attachment lookup. The view model receives
 * that factory plus an attachment downloader whose endpoint comes from jobsBuildConfig, and
 * changes are signalled through NotifyApplicationsModifiedUseCase on the provider from
 * pelveTiaApplicationsModifiedProvider.
 */
package app.injection.parts

import app.attachments.AttachmentDownloader
import app.injection.AppComponent
import belnevex.applications.mapper.ApplicationAttachmentMapper
import belnevex.applications.mapper.ApplicationDomainMapper
import belnevex.applications.mapper.ApplicationInputMapper
import belnevex.applications.mapper.JobApplicationChatResponseMapper
import com.norravia.bratevo.impl.data.AccountChatIntents
import com.syletia.jobs.belnevex.candidate.ui.PelveTiaDetailsActivity
import com.syletia.jobs.belnevex.candidate.ui.PelveTiaDetailsActivityHelper
import com.syletia.jobs.belnevex.candidate.ui.PelveTiaDetailsInjector
import com.syletia.jobs.belnevex.candidate.ui.PelveTiaDetailsViewModel
import com.syletia.jobs.belnevex.shared.candidate.data.repository.JobApplicationChatRepositoryImpl
import com.syletia.jobs.belnevex.shared.candidate.data.repository.JobApplicationDetailsRepositoryImpl
import com.syletia.jobs.belnevex.shared.candidate.data.repository.PelveTiaProfileRepositoryImpl
import com.syletia.jobs.belnevex.shared.candidate.data.sync.PelveTiaApplicationsModifiedProvider
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.GetPelveTiaApplicationUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.GetPelveTiaProfileCVAttachmentUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.NotifyApplicationsModifiedUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationAsReadUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationNoteUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationRateUseCase
import com.syletia.jobs.belnevex.shared.candidate.domain.usecase.SetJobApplicationStatusUseCase
import com.syletia.jobs.belnevex.shared.candidate.ui.PelveTiaDetailsPresenter
import com.syletia.jobs.belnevex.shared.candidate.ui.helpers.PelveTiaDetailsTracker
import com.syletia.jobs.shared.network.AuthCredentialsProvider
import com.syletia.jobs.shared.network.KmmBuildConfig
import com.syletia.jobs.shared.tracker.JobsSharedTracker
import date.DateUtils
import download2.DownloadHelper
import employer.network.EndpointConfig
import h30.ApplicationEnumMapper
import jobs.application.PelveTiaDetailsMapper
import jobs.application.PelveTiaProfileCvAttachmentHelper
import localization.TextProvider
import download2.NetworkChecker
import download2.RequestFactory

/*
 * The candidate details: one application of the employer panel, its chat attachments
 * and the candidate's profile CV on the jobs GraphQL service (the app's GraphQL client, on the stand-in
 * server), the presenter and view model, as BelneVexCommonModule (Koin, not in the build) declares them.
 */

/** Shared by the details screen (which notifies) and the applications list (which reads), as the module's single. */
fun AppComponent.pelveTiaApplicationsModifiedProvider(): PelveTiaApplicationsModifiedProvider =
    single("PelveTiaApplicationsModifiedProvider") { PelveTiaApplicationsModifiedProvider() }

/** The jobs modules' build settings: production hosts, the market's country and language. */
fun AppComponent.jobsBuildConfig(): KmmBuildConfig {
    // The locale is the market country's; for example a locale with country "PT" and language "pt"
    // gives the country code "pt" after lowercase() and the language "pt".
    val locale = country().locale
    // The config is rebuilt on every call, both leading flags are always false, and the full user
    // agent is read from userAgentProvider at that moment.
    return KmmBuildConfig(false, false, locale.country.lowercase(), locale.language, userAgentProvider().fullUserAgent())
}

fun AppComponent.pelveTiaDetailsPresenterFactory(): PelveTiaDetailsPresenter.PresenterFactory {
    // This one repository instance is shared by the fetch use case and the four setters below;
    // each DateUtils passed to the mappers is a separate instance.
    val detailsRepository = JobApplicationDetailsRepositoryImpl(
        graphqlClient(), ApplicationInputMapper(DateUtils()), ApplicationDomainMapper(DateUtils(), ApplicationEnumMapper(), ApplicationAttachmentMapper()),
    )
    // A new PresenterFactory, with new repositories and mappers, is built on every call; the
    // modified-applications provider is the only piece obtained through single, which is what lets
    // the details screen and the list reach the same object.
    return PelveTiaDetailsPresenter.PresenterFactory(
        belneVexOptimizeConfig(),
        PelveTiaDetailsTracker(JobsSharedTracker(tracker2()), getEmployerSegmentUseCase()),
        GetPelveTiaApplicationUseCase(
            detailsRepository,
            JobApplicationChatRepositoryImpl(graphqlClient(), JobApplicationChatResponseMapper(ApplicationAttachmentMapper())),
            PelveTiaDetailsMapper(),
            GetPelveTiaProfileCVAttachmentUseCase(
                PelveTiaProfileRepositoryImpl(graphqlClient(), AuthCredentialsProvider(credentialsExchange())),
                PelveTiaProfileCvAttachmentHelper(jobsBuildConfig(), TextProvider(application)),
            ),
        ),
        SetJobApplicationRateUseCase(detailsRepository),
        SetJobApplicationStatusUseCase(detailsRepository),
        SetJobApplicationAsReadUseCase(detailsRepository),
        SetJobApplicationNoteUseCase(detailsRepository),
        NotifyApplicationsModifiedUseCase(pelveTiaApplicationsModifiedProvider()),
    )
}

interface CandidateDetailsViewModels : ViewModelScopeBase {
    fun viewModelsCandidateDetails(): ViewModelCreators = mapOf(
        PelveTiaDetailsViewModel::class.java to {
            // The downloader gets a DownloadHelper with its own request factory and network
            // checker, and an EndpointConfig built from a fresh jobsBuildConfig().
            PelveTiaDetailsViewModel(
                app.pelveTiaDetailsPresenterFactory(),
                savedStateHandle,
                AttachmentDownloader(
                    DownloadHelper(app.application, RequestFactory(), NetworkChecker(app.application)),
                    EndpointConfig(app.jobsBuildConfig()),
                ),
            )
        },
    )
}

interface CandidateDetailsScreens : ScreenScope, PelveTiaDetailsInjector {

    /** The screen's chat opens the ad's conversations (the app's chat intents, as the buy options screen has them). */
    override fun injectActivity(activity: PelveTiaDetailsActivity) {
        // A new AccountChatIntents is created for each activity injected.
        PelveTiaDetailsActivityHelper.injectChatIntents(activity, AccountChatIntents())
    }
}
