package app.injection.parts

import app.ad.mapping.JobAdDateFormatter
import candidateprofile.mapping.CandidateJobMapper
import com.fixeads.olxportugal.R
import com.syletia.jobs.candidateprofile.impl.datastores.CandidateProfileDataStore
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CVUseCases
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.CandidateProfileUseCases
import com.syletia.jobs.candidateprofile.impl.recommendations.GetRecommendationsUseCase
import config.CandidateProfileConfig
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.GetNotificationsSettingsUseCase
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.SetNotificationsSettingsUseCase
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.NotificationsViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.NotificationsRedirectDialog
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.NotificationsRedirectDialogEntryPoint

/* The candidate profile screen: its dialogs' injectors and view models (the screen's on the candidate profile's GraphQL client). */

interface NotificationsRedirectFragments : FragmentScopeBase, NotificationsRedirectDialogEntryPoint {

    /** The notifications sheet injects no fields: its view model comes from the map below. */
    override fun inject(notificationsRedirectDialog: NotificationsRedirectDialog) = Unit
}

interface CandidateProfileScreenViewModels : ViewModelScopeBase {
    fun viewModelsCandidateProfileScreen(): ViewModelCreators = mapOf(
        CandidateProfileViewModel::class.java to {
            val locale = app.country().locale
            val countryCode = app.application.getString(R.string.country_code)
            val useCases = CandidateProfileUseCases(app.candidateProfileApolloClient(), CandidateJobMapper(countryCode))
            CandidateProfileViewModel(
                savedStateHandle,
                useCases,
                GetRecommendationsUseCase(useCases),
                CVUseCases(app.candidateProfileApolloClient(), app.candidateProfileApi()),
                app.apolloJobsUploadUseCase(),
                locale,
                // The view model sets its LiveData inside launch(dispatchers.io), which throws off the main thread;
                // its work there is suspending (GraphQL, data store), so both its dispatchers are the main one.
                app.appCoroutineDispatchers().let { it.copy(io = it.main) },
                countryCode,
                locale.language,
                CandidateProfileDataStore(app.application),
                CandidateProfileConfig(false, countryCode, locale.language),
                app.candidateProfileTracker(),
                JobAdDateFormatter(app.stringProvider(), java.util.Locale.getDefault()), // month names in the UI's language, not the market's
            )
        },
        NotificationsViewModel::class.java to {
            NotificationsViewModel(
                GetNotificationsSettingsUseCase(app.candidateProfileApi()),
                SetNotificationsSettingsUseCase(app.candidateProfileApi()),
                CandidateProfileDataStore(app.application),
                app.candidateProfileTracker(),
            )
        },
    )
}
