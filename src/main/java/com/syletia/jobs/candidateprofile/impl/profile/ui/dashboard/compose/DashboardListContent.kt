/*
 * Builds the dashboard's scrolling list only from state holders and callbacks its caller passes
 * in, and holds nothing of its own. renderList first reads the profile UI state, and if that is
 * not visible the column stays empty. Otherwise it reads the dashboard status to choose between
 * the full profile section and the empty-profile row. It then always adds the visibility,
 * experience and notifications rows, and ends with a disable row only when the status is enabled.
 * DashboardSurfaceContent creates it with the same arguments and calls renderList inside a
 * Surface.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.b3_2
import androidx.compose.ui.Alignment
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel
import dashboard.DashboardStatus

/**
 * Each constructor value goes unchanged to one of the row composables; onEmptyAction becomes
 * VisibilityItem's onCvOptions, not onCvOptions itself, so keep the two apart when rewiring.
 */
internal class DashboardListContent(
    private val listState: LazyListState,
    private val profileState: b3_2<*>,
    private val dashboardStatus: b3_2<DashboardStatus?>,
    private val fragment: DashboardComposeFragment,
    private val cvInfoState: b3_2<File?>,
    private val experienceState: b3_2<List<Experience>?>,
    private val skillsState: b3_2<List<String>?>,
    private val educationState: b3_2<List<Education>?>,
    private val settings: NotificationsSettings?,
    private val isCvPublic: Boolean,
    private val isOpenToWork: Boolean,
    private val onCvOptions: () -> Unit,
    private val onEditCv: (Boolean) -> Unit,
    private val onSkills: (Boolean, Boolean) -> Unit,
    private val onEducation: () -> Unit,
    private val onExperience: () -> Unit,
    private val model: CandidateProfileViewModel,
    private val onCvEdit: () -> Unit,
    private val onInterests: (Boolean) -> Unit,
    private val showEmptyState: Boolean,
    private val onDrivingLicence: (Boolean) -> Unit,
    private val preferencesState: b3_2<Event<PreferenceData>?>,
    private val onEmptyAction: (Boolean) -> Unit,
    private val onAddCv: () -> Unit,
    private val onAddEducation: () -> Unit,
    private val onAddExperience: () -> Unit,
    private val onAddSkills: () -> Unit,
    private val onAddInterests: (Boolean) -> Unit,
    private val onAddLicence: () -> Unit,
    private val onDisable: () -> Unit
) {
    /**
     * Must run inside composition; each item lambda is registered with the LazyColumn, which
     * composes it as that row comes into view.
     */
    @Composable
    fun renderList() {
        LazyColumn(
            state = listState,
            horizontalAlignment = Alignment.g
        ) {
            val profileUi = DashboardComposeFragment.readProfileUiState(profileState)
            // The rows and their order depend only on this check and the two status checks below.
            if (profileUi.isVisible()) {
                val dashboard = DashboardComposeFragment.readDashboardStatus(dashboardStatus)
                // A null status fails the == true test, so null and disabled both take the
                // empty-profile branch.
                if (dashboard?.isEnabled() == true) {
                    item {
                        ProfileSectionItem(
                            fragment = fragment,
                            settings = settings,
                            isCvPublic = isCvPublic,
                            isOpenToWork = isOpenToWork,
                            onCvOptions = onCvOptions,
                            onEditCv = onEditCv,
                            onSkills = onSkills,
                            onEducation = onEducation,
                            onExperience = onExperience,
                            model = model,
                            onCvEdit = onCvEdit,
                            onInterests = onInterests,
                            cvInfoState = cvInfoState,
                            experienceState = experienceState,
                            skillsState = skillsState,
                            educationState = educationState
                        )
                    }
                } else {
                    item {
                        EmptyProfileItem(
                            showEmptyState = showEmptyState,
                            onDrivingLicence = onDrivingLicence
                        )
                    }
                }

                // These three rows follow whichever branch ran above, so every visible profile
                // shows them.
                item {
                    VisibilityItem(
                        onCvOptions = onEmptyAction,
                        onAddCv = onAddCv,
                        onAddEducation = onAddEducation,
                        onAddExperience = onAddExperience,
                        skillsState = skillsState,
                        preferenceState = preferencesState,
                        dashboardStatus = dashboardStatus
                    )
                }

                item {
                    ExperienceItem(
                        onAddSkills = onAddSkills,
                        onAddInterests = onAddInterests,
                        experienceState = experienceState
                    )
                }

                item {
                    NotificationsItem(
                        settings = settings,
                        onAddLicence = onAddLicence
                    )
                }

                // The status is read again here. Enabled gives five rows (profile, visibility,
                // experience, notifications, disable), while null or disabled gives four, with the
                // empty-profile row first and no disable row.
                val dashboard2 = DashboardComposeFragment.readDashboardStatus(dashboardStatus)
                if (dashboard2?.isEnabled() == true) {
                    item {
                        DisableItem(onDisable = onDisable)
                    }
                }
            }
        }
    }
}
