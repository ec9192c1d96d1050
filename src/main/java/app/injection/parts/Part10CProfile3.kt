package app.injection.parts

import com.syletia.jobs.candidateprofile.impl.datastores.CandidateProfileDataStore
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.GetNotificationsSettingsUseCase
import com.syletia.jobs.candidateprofile.impl.profile.domain.usecases.SetNotificationsSettingsUseCase
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.NotificationsViewModel
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.NotificationsRedirectDialog
import com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications.NotificationsRedirectDialogEntryPoint

/* Part 10's candidate profile screen (job 63): its dialogs' injectors and view models. */

interface Part10CProfile3Fragments : FragmentScopeBase, NotificationsRedirectDialogEntryPoint {

    /** The notifications sheet injects no fields: its view model comes from the map below. */
    override fun inject(notificationsRedirectDialog: NotificationsRedirectDialog) = Unit
}

interface Part10CProfile3ViewModels : ViewModelScopeBase {
    fun viewModels10CProfile3(): ViewModelCreators = mapOf(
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
