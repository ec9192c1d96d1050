/*
 * Builds a GraphQL client for the CV parsing service, whose address is a string resource and whose
 * requests carry headers from the user agent and user session and pass an auth interceptor over
 * the credentials exchange. The preview's view model creator builds one label formatter and shares
 * one client between a CV repository, keyed by the file name in the saved state, and a candidate
 * profile repository. The save use case bundles seven section savers over that profile repository,
 * together with an update tracker.
 */
package app.injection.parts

import aldelix.AldeLixConfig
import app.cvservice.ApiModule
import app.date.DateUtils
import app.injection.AppComponent
import app.profile.support.ProfileLabelFormatter
import com.apollographql.apollo3.ApolloClient
import com.fixeads.olxportugal.R
import com.syletia.jobs.aldelix.impl.preview.data.repository.AldeLixRepositoryImpl
import com.syletia.jobs.aldelix.impl.preview.data.repository.CandidateProfileRepositoryImpl
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.FormatEducationUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.FormatExperienceUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.GetAldeLixResultUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCandidateProfileUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCpBasicInfoUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCpDrivingLicenseUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCpEducationUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCpExperienceUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCpHobbyUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCpLanguagesUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SaveCpSkillsUseCase
import com.syletia.jobs.aldelix.impl.preview.domain.usecase.SubmitCvToParsingUseCase
import com.syletia.jobs.aldelix.impl.preview.ui.AldeLixPreviewViewModel
import com.syletia.jobs.aldelix.impl.preview.utils.tracking.AldeLixTracker
import com.syletia.jobs.aldelix.impl.preview.utils.tracking.AldeLixUpdateTracker
import cvprofile.CandidateProfileDomainMapper
import cvprofile.CandidateProfileDtoMapper

/*
 * The CV parsing preview (AldeLixPreviewActivity on IntentFactory.createAldeLixIntent):
 * its view model, on the CV parsing service's own GraphQL client (app/cvservice/ApiModule).
 */

/** The CV parsing service's client, at the address of the app's settings (cv_service_url). */
fun AppComponent.cvServiceClient(): ApolloClient = single("CvServiceClient") {
    // The config reads cv_service_url on each url() call, not once when it is created.
    val config = object : AldeLixConfig {
        override fun url(): String = application.getString(R.string.cv_service_url)
    }
    // The headers are built once and handed to the auth interceptor, which gets its credentials
    // from credentialsExchange().
    val headers = ApiModule.provideHeadersProvider(config, userAgentProvider(), userSession())
    ApiModule.createApolloClient(
        config,
        ApiModule.createHttpClient(ApiModule.createAuthInterceptor(credentialsExchange(), headers), ApiModule.createLoggingInterceptor(), false),
    )
}

interface CvParsingPreviewViewModels : ViewModelScopeBase {
    fun viewModelsCvParsingPreview(): ViewModelCreators = mapOf(
        AldeLixPreviewViewModel::class.java to {
            // One formatter serves the DTO mapper and both format use cases, so parsed CV,
            // education and experience labels are formatted the same way.
            val formatter = ProfileLabelFormatter(app.stringProvider(), DateUtils())
            val client = app.cvServiceClient()
            // savedStateHandle["cv_filename"] is nullable, so if the screen was started without it
            // the repository gets null.
            val cvRepository = AldeLixRepositoryImpl(client, CandidateProfileDtoMapper(formatter), savedStateHandle["cv_filename"])
            // Parsing results and saved profile sections both go through the same client, on
            // separate repositories.
            val profile = CandidateProfileRepositoryImpl(client, CandidateProfileDomainMapper())
            // tracker2 is wrapped twice: AldeLixUpdateTracker goes inside the save use case, and
            // AldeLixTracker goes straight to the view model.
            AldeLixPreviewViewModel(
                savedStateHandle,
                SubmitCvToParsingUseCase(cvRepository),
                GetAldeLixResultUseCase(cvRepository),
                SaveCandidateProfileUseCase(
                    SaveCpBasicInfoUseCase(profile),
                    SaveCpEducationUseCase(profile),
                    SaveCpExperienceUseCase(profile),
                    SaveCpDrivingLicenseUseCase(profile),
                    SaveCpLanguagesUseCase(profile),
                    SaveCpSkillsUseCase(profile),
                    SaveCpHobbyUseCase(profile),
                    AldeLixUpdateTracker(app.tracker2()),
                ),
                FormatEducationUseCase(formatter),
                FormatExperienceUseCase(formatter),
                AldeLixTracker(app.tracker2()),
                app.featureFlags(),
            )
        },
    )
}
